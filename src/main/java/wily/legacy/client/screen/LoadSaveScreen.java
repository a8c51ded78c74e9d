package wily.legacy.client.screen;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.GameRules;
import net.minecraft.world.storage.WorldInfo;
import net.minecraft.world.storage.WorldSummary;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import wily.legacy.client.LegacyAlbums;
import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyRenderUtil;
import wily.legacy.client.LegacySaveCache;
import wily.legacy.client.WorldOptions;
import wily.legacy.client.control.ControlTooltips;
import wily.legacy.client.gui.AlbumSelector;
import wily.legacy.client.gui.LegacyPanelButton;

/**
 * Console worlds menu screen used to load an existing save: shows it, lets the player pick its
 * album and change its options, and starts it (from the save cache when that is on).
 */
public class LoadSaveScreen extends GuiScreen implements ControlTooltips.Provider {
    private final GuiScreen parent;
    private final WorldSummary summary;
    private final ResourceLocation icon;
    /**
     * Filled from the save's level.dat on the first init; WorldMoreOptionsScreen edits it with
     * creating false, so only the fire rule and the game tab are offered.
     */
    private WorldOptions options;
    private AlbumSelector albumSelector;
    private LegacyPanelButton moreOptionsButton;
    private LegacyPanelButton loadButton;
    /**
     * Set when SaveInfoScreen returns here after OK, so the next tick starts the world.
     */
    private boolean launchPending;
    /**
     * Stops a second launch, for example from Enter and a click in quick succession.
     */
    private boolean launched;
    private int panelX;
    private int panelY;
    private int panelWidth;
    private int panelHeight;

    public LoadSaveScreen(GuiScreen parent, WorldSummary summary, ResourceLocation icon) {
        this.parent = parent;
        this.summary = summary;
        this.icon = icon;
    }

    @Override
    public void func_73866_w_() {
        if (albumSelector == null) {
            options = readOptions();
            albumSelector = new AlbumSelector(I18n.func_135052_a("legacy.menu.albums.texture_packs"));
            // The album stored with the world is preselected; without one the current album stays.
            albumSelector.select(LegacyAlbums.getForWorld(summary.func_75786_a()));
            moreOptionsButton = new LegacyPanelButton(I18n.func_135052_a("legacy.menu.more_options"), () -> field_146297_k.func_147108_a(new WorldMoreOptionsScreen(this, options, false)));
            loadButton = new LegacyPanelButton(I18n.func_135052_a("legacy.menu.load_save.load"), this::loadWorld);
        }
        boolean sd = LegacyOptions.getUIMode().isSD();
        panelWidth = sd ? 180 : 245;
        panelHeight = sd ? 138 : 170;
        // The panel and the album tooltip box to its right are centred together, as in
        // CreateWorldScreen.
        panelX = (field_146294_l - panelWidth - AlbumSelector.getTooltipWidth()) / 2;
        panelY = (field_146295_m - panelHeight) / 2;
        int layoutX = panelX + (sd ? 9 : 13);
        int layoutWidth = sd ? 162 : 220;
        CreateWorldScreen.place(field_146292_n, albumSelector, layoutX, panelY + (sd ? 40 : 55), layoutWidth, 45);
        CreateWorldScreen.place(field_146292_n, moreOptionsButton, layoutX, panelY + (sd ? 92 : 115), layoutWidth, sd ? 18 : 20);
        CreateWorldScreen.place(field_146292_n, loadButton, layoutX, panelY + (sd ? 112 : 140), layoutWidth, sd ? 18 : 20);
    }

    /**
     * Starts from the save's own state: hardcore, cheats and the listed game rules. PvP is not
     * stored with a 1.12 world and keeps its default, on.
     */
    private WorldOptions readOptions() {
        WorldOptions worldOptions = new WorldOptions();
        WorldInfo info = field_146297_k.func_71359_d().func_75803_c(summary.func_75786_a());
        if (info == null) return worldOptions;
        worldOptions.hardcore = info.func_76093_s();
        worldOptions.allowCheats = info.func_76086_u();
        GameRules rules = info.func_82574_x();
        for (String rule : WorldOptions.GAME_RULES) {
            if (rules.func_82765_e(rule)) worldOptions.gameRules.put(rule, rules.func_82766_b(rule));
        }
        return worldOptions;
    }

    /**
     * Shows the autosave notice first unless skipInitialSaveWarning is on; its OK comes back here
     * and the world starts on the next tick.
     */
    private void loadWorld() {
        if (launched) return;
        if (LegacyOptions.skipInitialSaveWarning) {
            launch();
        } else {
            launchPending = true;
            field_146297_k.func_147108_a(new SaveInfoScreen(this));
        }
    }

    private void launch() {
        if (launched) return;
        launched = true;
        launchPending = false;
        String folder = summary.func_75786_a();
        String album = albumSelector.getSelected().id;
        LegacyAlbums.apply(album);
        // The copy into current-world is made now; beginLaunch runs in any case so an earlier
        // launch's state is reset, and without saveCache it leaves the cache inactive.
        if (LegacyOptions.saveCache) LegacySaveCache.prepareExistingWorld(folder);
        LegacySaveCache.beginLaunch(folder, null);
        // This screen is closed before the world launches.
        field_146297_k.func_147108_a(null);
        field_146297_k.func_71371_a(folder, summary.func_75788_b(), null);
        // Written after the launch, so with the cache active it goes into the running copy.
        LegacyAlbums.saveForWorld(folder, album);
        IntegratedServer server = field_146297_k.func_71401_C();
        if (server == null) return;
        // Values are copied now for the task that runs later on the server thread.
        Map<String, Boolean> rules = new LinkedHashMap<>(options.gameRules);
        boolean allowPvp = options.pvp;
        // Cheats are written only when changed by hand, and never for hardcore.
        boolean setCheats = options.cheatsChanged && !options.hardcore;
        boolean allowCheats = options.allowCheats;
        server.func_152344_a(() -> {
            server.func_71188_g(allowPvp);
            rules.forEach((rule, value) -> server.func_71218_a(0).func_82736_K().func_82764_b(rule, value.toString()));
            if (setCheats) server.func_71218_a(0).func_72912_H().func_176121_c(allowCheats);
        });
    }

    @Override
    public void func_73876_c() {
        if (launchPending && field_146297_k.field_71462_r == this) launch();
    }

    @Override
    public void addControlTooltips(List<ControlTooltips.Entry> tooltips) {
        ControlTooltips.addSelect(tooltips, field_146292_n);
        tooltips.add(ControlTooltips.of(Keyboard.KEY_RETURN, "legacy.menu.load_save.load"));
        tooltips.add(ControlTooltips.of(Keyboard.KEY_ESCAPE, "gui.back"));
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        if (keyCode == Keyboard.KEY_ESCAPE) field_146297_k.func_147108_a(parent);
        else if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER) loadWorld();
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int wheel = Mouse.getEventDWheel();
        // Same scaling as CreateWorldScreen: raw mouse pixels to GUI coordinates, Y flipped.
        if (wheel != 0 && albumSelector.isMouseOver(Mouse.getEventX() * field_146294_l / field_146297_k.field_71443_c,
                field_146295_m - Mouse.getEventY() * field_146295_m / field_146297_k.field_71440_d - 1)) {
            albumSelector.scroll(wheel < 0 ? 1 : -1);
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        boolean sd = LegacyOptions.getUIMode().isSD();
        LegacyRenderUtil.renderDefaultBackground(this, false);
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(770, 771, 1, 0);
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
        albumSelector.renderTooltipBox(field_146289_q, panelX + panelWidth - 2, panelY + 5, AlbumSelector.getTooltipWidth(), panelHeight - 10);
        GlStateManager.func_179147_l();
        LegacyRenderUtil.renderPanel(panelX, panelY, panelWidth, panelHeight, false);
        // The world icon, then the save's name and its game mode to its right.
        int iconSize = sd ? 24 : 32;
        int iconX = panelX + (sd ? 9 : 13);
        int iconY = panelY + (sd ? 9 : 13);
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
        field_146297_k.func_110434_K().func_110577_a(icon);
        Gui.func_146110_a(iconX, iconY, 0.0f, 0.0f, iconSize, iconSize, iconSize, iconSize);
        int textX = iconX + iconSize + 6;
        String name = summary.func_75788_b() == null || summary.func_75788_b().isEmpty() ? summary.func_75786_a() : summary.func_75788_b();
        LegacyRenderUtil.renderScrollingString(field_146289_q, name, textX, iconY, panelX + panelWidth - (sd ? 9 : 13), iconY + iconSize / 2, LegacyRenderUtil.GRAY_TEXT, false);
        String mode = summary.func_75789_g() ? "hardcore" : summary.func_75790_f().func_77149_b();
        field_146289_q.func_78276_b(I18n.func_135052_a("selectWorld.gameMode") + ": " + I18n.func_135052_a("selectWorld.gameMode." + mode), textX, iconY + iconSize / 2 + 2, LegacyRenderUtil.GRAY_TEXT);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
