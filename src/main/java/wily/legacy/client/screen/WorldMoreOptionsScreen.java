/*
 * Edits a WorldOptions object through a two-tab panel: tab 0 holds world-generation widgets (only
 * when creating) plus the fire rule, and tab 1 holds game options and game rules. Widgets are
 * built once into per-tab lists. layoutList rebuilds the screen's button list from the selected
 * tab, starting at that tab's scroll offset and stopping at the first widget that no longer fits.
 * The mouse wheel, scrollList and tab switches each change state and then lay the list out again.
 * A single shared seed field is positioned and drawn by SeedBox, and its trimmed text is stored
 * back into options.seed in func_146281_b.
 */
package wily.legacy.client.screen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyRenderUtil;
import wily.legacy.client.WorldOptions;
import wily.legacy.client.control.ControlTooltips;
import wily.legacy.client.control.ControllerScreen;
import wily.legacy.client.gui.LegacySlider;
import wily.legacy.client.gui.LegacyTabList;
import wily.legacy.client.gui.LegacyWidget;
import wily.legacy.client.gui.TickBox;

public class WorldMoreOptionsScreen extends GuiScreen implements ControlTooltips.Provider, ControllerScreen {
    private final GuiScreen parent;
    private final WorldOptions options;
    private final boolean creating;
    private final LegacyTabList tabList;
    /**
     * One widget list per tab, indexed by tabList.getSelected(); index 0 and 1 follow the order
     * the tabs are added in the constructor.
     */
    private final List<List<LegacyWidget>> lists = Arrays.asList(new ArrayList<>(), new ArrayList<>());
    /**
     * First visible widget index for each tab, so switching tabs keeps each tab's own scroll
     * position.
     */
    private final int[] scroll = new int[2];
    private GuiTextField seedField;
    /**
     * Set by layoutList when a widget was cut off; it gates scrolling down and the down arrow.
     */
    private boolean canScrollDown;
    private int panelX;
    private int panelY;
    private int panelWidth;
    private int panelHeight;

    public WorldMoreOptionsScreen(GuiScreen parent, WorldOptions options, boolean creating) {
        this.parent = parent;
        this.options = options;
        this.creating = creating;
        // The order of these two add calls fixes which list each tab shows.
        this.tabList = new LegacyTabList().add(I18n.func_135052_a("legacy.menu.world_options")).add(I18n.func_135052_a("legacy.menu.game_options"));
    }

    @Override
    public void func_73866_w_() {
        Keyboard.enableRepeatEvents(true);
        // Init can run again, for example on resize; the null check builds the field and widgets
        // only once, so typed text survives and widgets are not appended twice.
        if (seedField == null) {
            seedField = new GuiTextField(0, field_146289_q, 0, 0, 200, 20);
            seedField.func_146203_f(32);
            seedField.func_146180_a(options.seed);
            addOptions();
        }
        // Centres the panel. For example, on a 427-wide screen in SD mode, panelX = (427 - 176) /
        // 2 = 125.
        boolean sd = LegacyOptions.getUIMode().isSD();
        panelWidth = sd ? 176 : 244;
        panelHeight = sd ? 156 : 199;
        panelX = (field_146294_l - panelWidth) / 2;
        panelY = (field_146295_m - panelHeight) / 2;
        // The tab bar starts above the panel and overlaps it: in SD it is 19 tall and starts 13
        // above, leaving 6 px over the panel.
        tabList.init(panelX, panelY - (sd ? 13 : 24), panelWidth, sd ? 19 : 30);
        layoutList();
    }

    private void addOptions() {
        List<LegacyWidget> world = lists.get(0);
        // When not creating, the world tab holds only the fire-spread rule.
        if (creating) {
            world.add(new Label(I18n.func_135052_a("selectWorld.enterSeed")));
            world.add(new SeedBox());
            world.add(new Label(I18n.func_135052_a("selectWorld.seedInfo")));
            world.add(new TickBox(I18n.func_135052_a("legacy.menu.selectWorld.amplified_world"), () -> options.amplified, () -> {
                options.amplified = !options.amplified;
                // Amplified and superflat exclude each other, so turning one on clears the other.
                if (options.amplified) options.superflat = false;
            }));
            // An empty label is a 9 px spacer.
            world.add(new Label(""));
            // The 0..1 slider maps onto largeBiomes. It is disabled while amplified or superflat
            // is set.
            world.add(LegacySlider.ofInt(0, () -> 1, () -> options.largeBiomes ? 1 : 0,
                    v -> options.largeBiomes = v == 1,
                    () -> I18n.func_135052_a("legacy.menu.selectWorld.biome_scale") + ": " + I18n.func_135052_a("legacy.menu.selectWorld.biome_scale." + (options.largeBiomes ? "large" : "medium")))
                    .enabledWhen(() -> !options.amplified && !options.superflat));
            world.add(new TickBox(I18n.func_135052_a("legacy.menu.generate_structures"), () -> options.generateStructures, () -> options.generateStructures = !options.generateStructures));
            // In hardcore the box shows unticked and is disabled, but the stored bonusChest value
            // is kept.
            world.add(new TickBox(I18n.func_135052_a("legacy.menu.bonus_chest"), () -> options.bonusChest && !options.hardcore, () -> options.bonusChest = !options.bonusChest)
                    .enabledWhen(() -> !options.hardcore));
            world.add(new TickBox(I18n.func_135052_a("legacy.menu.selectWorld.superflat_world"), () -> options.superflat, () -> {
                options.superflat = !options.superflat;
                if (options.superflat) options.amplified = false;
            }));
        }
        world.add(gameRule("fire_spreads", "doFireTick", () -> true));

        List<LegacyWidget> game = lists.get(1);
        // Used both as the tick state for host privileges and as the enabled condition for the
        // cheat-gated rules, so those rules lock while cheats are off or hardcore is on.
        BooleanSupplier cheats = () -> options.allowCheats && !options.hardcore;
        game.add(new TickBox(I18n.func_135052_a("legacy.gamerule.player_vs_player"), () -> options.pvp, () -> options.pvp = !options.pvp));
        game.add(new TickBox(I18n.func_135052_a("legacy.menu.hostPrivileges"), cheats, () -> options.setAllowCheats(!options.allowCheats)).enabledWhen(() -> !options.hardcore));
        game.add(gameRule("daylight_cycle", "doDaylightCycle", cheats));
        game.add(gameRule("weather_cycle", "doWeatherCycle", cheats));
        game.add(gameRule("keep_inventory", "keepInventory", cheats));
        game.add(gameRule("mob_spawning", "doMobSpawning", cheats));
        game.add(gameRule("mob_griefing", "mobGriefing", cheats));
        game.add(gameRule("mob_loot", "doMobLoot", () -> true));
        game.add(gameRule("tile_drops", "doTileDrops", () -> true));
        game.add(gameRule("natural_regeneration", "naturalRegeneration", () -> true));
    }

    /**
     * The label key is legacy.gamerule.<name>; the tick state is read and toggled through options
     * by rule id.
     */
    private LegacyWidget gameRule(String name, String rule, BooleanSupplier enabled) {
        return new TickBox(I18n.func_135052_a("legacy.gamerule." + name), () -> options.getGameRule(rule), () -> options.toggleGameRule(rule)).enabledWhen(enabled);
    }

    private void layoutList() {
        field_146292_n.clear();
        int tab = tabList.getSelected();
        List<LegacyWidget> list = lists.get(tab);
        int listHeight = panelHeight - 20;
        int spacing = LegacyOptions.getUIMode().isSD() ? 2 : 3;
        // Clamps the offset to [0, size - 1]; on an empty list, size - 1 is -1 and the max makes
        // it 0.
        scroll[tab] = Math.max(0, Math.min(scroll[tab], list.size() - 1));
        int y = 0;
        canScrollDown = false;
        for (int i = scroll[tab]; i < list.size(); i++) {
            LegacyWidget widget = list.get(i);
            // Keeps 12 px free for the scroll arrow, unless this is the last widget and the list
            // is unscrolled. In HD listHeight is 179, so a 20-tall widget at y = 150 stops the
            // layout (182 > 179) unless it is the last one at offset 0 (170 fits).
            if (y + widget.getHeight() + (i == list.size() - 1 && scroll[tab] == 0 ? 0 : 12) > listHeight) {
                canScrollDown = true;
                break;
            }
            // Widgets are inset 10 px and stretched to the panel width minus both insets.
            widget.field_146128_h = panelX + 10;
            widget.field_146129_i = panelY + 10 + y;
            widget.func_175211_a(panelWidth - 20);
            field_146292_n.add(widget);
            y += widget.getHeight() + spacing;
        }
    }

    @Override
    public void func_73876_c() {
        seedField.func_146178_a();
    }

    @Override
    public void func_146281_b() {
        Keyboard.enableRepeatEvents(false);
        options.seed = seedField.func_146179_b().trim();
    }

    @Override
    public void func_146274_d() throws IOException {
        // Regular mouse handling runs first; a negative wheel delta reveals the next widget.
        super.func_146274_d();
        int wheel = Mouse.getEventDWheel();
        int tab = tabList.getSelected();
        if (wheel < 0 && canScrollDown) scroll[tab]++;
        else if (wheel > 0 && scroll[tab] > 0) scroll[tab]--;
        else return;
        layoutList();
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // Unfocusing before super matters: SeedBox's hit test, reached through super, refocuses
        // the field only when the click lands inside it.
        seedField.func_146195_b(false);
        // Returning after a tab click keeps the same click from also reaching a widget of the new
        // tab.
        if (mouseButton == 0 && tabList.mouseClicked(mouseX, mouseY)) {
            layoutList();
            return;
        }
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    @Override
    public void addControlTooltips(List<ControlTooltips.Entry> tooltips) {
        ControlTooltips.addSelect(tooltips, field_146292_n);
        tooltips.add(ControlTooltips.of(Keyboard.KEY_ESCAPE, "gui.back"));
        // The hint names the other tab, the one a bracket key would switch to.
        tooltips.add(ControlTooltips.either(Keyboard.KEY_LBRACKET, Keyboard.KEY_RBRACKET, tabList.getSelected() == 0 ? "legacy.menu.game_options" : "legacy.menu.world_options"));
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        if (keyCode == Keyboard.KEY_ESCAPE) {
            // Escape leaves at once, even while the seed field has focus.
            field_146297_k.func_147108_a(parent);
        } else if (seedField.func_146206_l()) {
            seedField.func_146201_a(typedChar, keyCode);
        } else if ((keyCode == Keyboard.KEY_LBRACKET || keyCode == Keyboard.KEY_LEFT || keyCode == Keyboard.KEY_RBRACKET || keyCode == Keyboard.KEY_RIGHT) && tabList.cycle(1)) {
            layoutList();
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        boolean sd = LegacyOptions.getUIMode().isSD();
        LegacyRenderUtil.renderDefaultBackground(this, false);
        tabList.renderUnselected(field_146289_q);
        GlStateManager.func_179147_l();
        // These are the OpenGL constants for standard alpha blending of colour, with the source
        // alpha written as-is.
        GlStateManager.func_179120_a(770, 771, 1, 0);
        GlStateManager.func_179131_c(1, 1, 1, 1);
        // Draw order: unselected tabs, then the panel over them, then the selected tab, then the
        // widgets, then the arrows on top.
        LegacyRenderUtil.renderPanel(panelX, panelY, panelWidth, panelHeight, sd);
        tabList.renderSelected(field_146289_q);
        super.func_73863_a(mouseX, mouseY, partialTicks);
        LegacyRenderUtil.renderScrollArrows(panelX + 10, panelY + 10, panelWidth - 20, panelHeight - 20, scroll[tabList.getSelected()] > 0, canScrollDown);
    }

    @Override
    public boolean scrollList(int direction) {
        int tab = tabList.getSelected();
        // Refuses to go down unless something was cut off, or up past offset 0. A false result
        // tells the caller nothing moved; the direction is added as given.
        if (direction > 0 ? !canScrollDown : scroll[tab] <= 0) return false;
        scroll[tab] += direction;
        layoutList();
        return true;
    }

    private static class Label extends LegacyWidget {
        private Label(String message) {
            // Empty or SD labels are 9 tall; HD labels with text are 13.
            super(message.isEmpty() ? 9 : LegacyOptions.getUIMode().isSD() ? 9 : 13, message);
        }

        @Override
        public void func_191745_a(Minecraft minecraft, int mouseX, int mouseY, float delta) {
            // The text is centred more in the taller HD label (4 px) than in the 9 px one (2 px).
            minecraft.field_71466_p.func_78276_b(field_146126_j, field_146128_h + 1, field_146129_i + (field_146121_g == 13 ? 4 : 2), LegacyRenderUtil.GRAY_TEXT);
        }

        @Override
        public boolean func_146116_c(Minecraft minecraft, int mouseX, int mouseY) {
            // Returning false keeps labels from reacting to clicks.
            return false;
        }
    }

    /**
     * An inner class so it can reach the shared seedField. Each frame it syncs the field's bounds
     * to its own, inset by 1 px, before drawing it.
     */
    private class SeedBox extends LegacyWidget {
        private SeedBox() {
            super(20, "");
        }

        @Override
        public void func_191745_a(Minecraft minecraft, int mouseX, int mouseY, float delta) {
            seedField.field_146209_f = field_146128_h + 1;
            seedField.field_146210_g = field_146129_i + 1;
            seedField.field_146218_h = field_146120_f - 2;
            seedField.field_146219_i = field_146121_g - 2;
            seedField.func_146194_f();
        }

        @Override
        public boolean func_146116_c(Minecraft minecraft, int mouseX, int mouseY) {
            // A click inside focuses the field and forwards the click so the cursor moves;
            // returning false avoids any button action.
            boolean inside = mouseX >= field_146128_h && mouseY >= field_146129_i && mouseX < field_146128_h + field_146120_f && mouseY < field_146129_i + field_146121_g;
            if (inside) {
                seedField.func_146195_b(true);
                seedField.func_146192_a(mouseX, mouseY, 0);
            }
            return false;
        }
    }
}
