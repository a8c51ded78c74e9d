/*
 * Shows a scrollable panel of the world's players, built from the integrated server's player list
 * when one is running and from the connection's network player info otherwise. Initialization
 * collects and sorts the profiles into one row button per player, and layout positions the five
 * rows that the scroll offset exposes and registers only those as buttons. Each tick rebuilds
 * everything when the player count changes, while the mouse wheel and scrollList shift the offset
 * and lay out again.
 */
package wily.legacy.client.screen;

import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import wily.legacy.client.Legacy4JClient;
import wily.legacy.client.LegacyRenderUtil;
import wily.legacy.client.control.ControlTooltips;
import wily.legacy.client.control.ControllerScreen;
import wily.legacy.client.gui.LegacyListButton;
import wily.legacy.entity.PlayerIdentifiers;

/**
 * Lists participants in the world.
 * Clicking an entry either hands the chosen name to the pick callback or, for the host, opens host-side actions for that player.
 */
public class PlayersScreen extends GuiScreen implements ControlTooltips.Provider, ControllerScreen {
    private static final ResourceLocation PLAYER_ICON = new ResourceLocation("legacy", "textures/gui/icon/map_player.png");
    private static final int PANEL_WIDTH = 250;
    private static final int PANEL_HEIGHT = 190;
    private static final int ROW_HEIGHT = 30;
    private static final int VISIBLE_ROWS = 5;

    private final List<PlayerButton> players = new ArrayList<>();
    private final GuiScreen parent;
    private final Consumer<String> onPick;
    private GuiButton hostOptions;
    private int panelX, panelY;
    private int scroll;
    private float alpha = 0.5F;

    public PlayersScreen() {
        this(null, null);
    }

    public PlayersScreen(GuiScreen parent, Consumer<String> onPick) {
        this.parent = parent;
        this.onPick = onPick;
    }

    public static void drawPlayerIcon(int x, int y, int size, int color) {
        // Unpacks a 0xRRGGBB colour into tint channels: for example, 0xFF8800 gives 1.0, about
        // 0.53 and 0.0; the tint is reset to white afterwards so later draws are not coloured.
        GlStateManager.func_179131_c((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, 1.0F);
        LegacyRenderUtil.blit(PLAYER_ICON, x, y, size, size);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
    }

    private List<GameProfile> playerProfiles() {
        List<GameProfile> profiles = new ArrayList<>();
        IntegratedServer server = field_146297_k.func_71401_C();
        if (server != null) {
            for (EntityPlayerMP player : server.func_184103_al().func_181057_v()) {
                // In pick mode the local player is skipped, so the callback can only receive
                // someone else's name.
                if (onPick != null && player.func_70005_c_().equals(field_146297_k.field_71439_g.func_70005_c_())) continue;
                profiles.add(player.func_146103_bH());
            }
        } else {
            for (NetworkPlayerInfo info : field_146297_k.func_147114_u().func_175106_d()) {
                profiles.add(info.func_178845_a());
            }
        }
        // Sorts by identifier index first, with unknown players last. Ties put the local player
        // first, because false orders before true. Remaining ties fall back to the name, ignoring
        // case.
        profiles.sort(Comparator.comparingInt(PlayersScreen::sortIndex)
                .thenComparing(profile -> !profile.getName().equals(field_146297_k.field_71439_g.func_70005_c_()))
                .thenComparing(GameProfile::getName, String.CASE_INSENSITIVE_ORDER));
        return profiles;
    }

    private static int sortIndex(GameProfile profile) {
        int index = PlayerIdentifiers.getIndex(profile.getId());
        // A negative index means no identifier was found; Integer.MAX_VALUE pushes such players
        // behind every indexed one.
        return index >= 0 ? index : Integer.MAX_VALUE;
    }

    private boolean isHost() {
        return field_146297_k.func_71387_A();
    }

    private void layout() {
        field_146292_n.clear();
        // Clamps the offset to 0 through size minus 5: with 8 players a scroll of 7 becomes 3, and
        // with 3 players the upper bound is -2, so the offset stays 0.
        scroll = Math.max(0, Math.min(scroll, players.size() - VISIBLE_ROWS));
        for (int i = 0; i < players.size(); i++) {
            PlayerButton button = players.get(i);
            button.field_146125_m = i >= scroll && i < scroll + VISIBLE_ROWS;
            button.field_146128_h = panelX + 10;
            // Visible rows start 22 pixels below the panel top and are spaced 30 apart, so the row
            // at index scroll sits first.
            button.field_146129_i = panelY + 22 + (i - scroll) * ROW_HEIGHT;
            button.field_146120_f = 230;
            // Only visible rows are registered, so hidden rows are neither drawn nor clicked by
            // the base screen.
            if (button.field_146125_m) field_146292_n.add(button);
        }
        // The host options button is rebuilt on every layout and placed 36 pixels above the panel,
        // only for a host outside pick mode.
        if (isHost() && onPick == null) field_146292_n.add(hostOptions = new GuiButton(0, panelX, panelY - 36, PANEL_WIDTH, 20, I18n.func_135052_a("legacy.menu.host_options")));
    }

    public void func_73866_w_() {
        panelX = (field_146294_l - PANEL_WIDTH) / 2;
        // Centres the panel, then shifts it 20 pixels down, which leaves room for the host options
        // button above it.
        panelY = (field_146295_m - PANEL_HEIGHT) / 2 + 20;
        players.clear();
        for (GameProfile profile : playerProfiles()) {
            players.add(new PlayerButton(profile));
        }
        layout();
    }

    public void func_73876_c() {
        // Only the count is compared, so the list is rebuilt when players join or leave, and the
        // selection and scroll layout are redone.
        if (playerProfiles().size() != players.size()) func_73866_w_();
    }

    public void addControlTooltips(List<ControlTooltips.Entry> tooltips) {
        ControlTooltips.addSelect(tooltips, field_146292_n);
        tooltips.add(ControlTooltips.of(Keyboard.KEY_ESCAPE, "gui.back"));
    }

    public boolean func_73868_f() {
        return false;
    }

    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // A key code of 0 is excluded, so a host options binding whose code is 0 never fires. That
        // binding closes the screen only when it was opened without a parent.
        if (keyCode == Keyboard.KEY_ESCAPE || (parent == null && keyCode != 0 && keyCode == Legacy4JClient.keyHostOptions.func_151463_i())) field_146297_k.func_147108_a(parent);
        else super.func_73869_a(typedChar, keyCode);
    }

    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton == 0) {
            for (PlayerButton button : players) {
                // Rows are handled before the base class, and the early return stops the same
                // click from also reaching the registered buttons.
                if (button.field_146125_m && button.func_146116_c(field_146297_k, mouseX, mouseY)) {
                    button.onClick(mouseX, mouseY);
                    return;
                }
            }
        }
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    protected void func_146284_a(GuiButton button) {
        if (button == hostOptions) field_146297_k.func_147108_a(new HostOptionsScreen(this));
    }

    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int wheel = Mouse.getEventDWheel();
        if (wheel == 0) return;
        // Each wheel event moves exactly one row whatever its magnitude; scrolling up lowers the
        // offset, and layout clamps it.
        scroll += wheel > 0 ? -1 : 1;
        layout();
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        boolean hovered = false;
        for (PlayerButton button : players) hovered |= (button.field_146125_m && button.isMouseOver(mouseX, mouseY));
        // Eases the panel alpha toward 1.0 while a visible row is hovered and toward 0.5
        // otherwise; from 0.5 with partialTicks 1 it becomes 0.5 + 0.5 × 0.18 = 0.59.
        alpha += ((hovered ? 1.0F : 0.5F) - alpha) * Math.min(1.0F, partialTicks * 0.18F);
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(770, 771, 1, 0);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, alpha);
        LegacyRenderUtil.renderPanel(panelX, panelY, PANEL_WIDTH, PANEL_HEIGHT, true);
        // Opacity is restored before the title and buttons so that only the panel fades.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        field_146289_q.func_78276_b(I18n.func_135052_a("legacy.menu.players_invite"), panelX + 11, panelY + 8, LegacyRenderUtil.GRAY_TEXT);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    private class PlayerButton extends LegacyListButton {
        /**
         * The UUID is kept so the icon and the host options screen can look up the player's
         * colour.
         */
        private final UUID id;

        private PlayerButton(GameProfile profile) {
            super(profile.getName());
            this.id = profile.getId();
        }

        private boolean isMouseOver(int mouseX, int mouseY) {
            // The bounds are half-open, so a point on the right or bottom edge counts as outside.
            return mouseX >= field_146128_h && mouseY >= field_146129_i && mouseX < field_146128_h + field_146120_f && mouseY < field_146129_i + field_146121_g;
        }

        protected void renderIcon(Minecraft minecraft, int iconX, int iconY, int size) {
            drawPlayerIcon(iconX, iconY, size, PlayerIdentifiers.getVisualColor(id));
        }

        protected void renderIconHighlight(Minecraft minecraft, int mouseX, int mouseY, int iconX, int iconY, int size) {
        }

        public void onClick(int mouseX, int mouseY) {
            // Marks this row as the only selected one.
            for (PlayerButton button : players) button.selected = button == this;
            if (onPick != null) {
                onPick.accept(field_146126_j);
                // In pick mode, the name is handed over before the parent is shown again. Outside
                // pick mode, non-hosts get no action.
                field_146297_k.func_147108_a(parent);
            } else if (isHost())
                field_146297_k.func_147108_a(new PlayerHostOptionsScreen(PlayersScreen.this, field_146126_j, PlayerIdentifiers.getVisualColor(id)));
        }

        /**
         * Left empty because row clicks arrive through onClick from the screen's mouse handler.
         */
        public void onPress() {
        }
    }

    public boolean scrollList(int direction) {
        int previous = scroll;
        scroll += direction;
        layout();
        // Reports whether the clamped offset actually moved: at the top, a direction of -1 is
        // clamped back to 0 and returns false.
        return scroll != previous;
    }
}
