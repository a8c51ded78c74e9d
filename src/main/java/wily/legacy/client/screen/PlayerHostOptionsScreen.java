package wily.legacy.client.screen;

import java.util.function.BiConsumer;
import java.util.function.Predicate;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.integrated.IntegratedServer;

import wily.legacy.client.LegacyOptions;
import wily.legacy.client.gui.TickBox;
import wily.legacy.entity.LegacyTrust;

/**
 * The host's options for one player: the rights LegacyTrust stores for them. Each toggle is
 * applied on the integrated server's thread to the player of that name, as HostOptionsScreen does.
 */
public class PlayerHostOptionsScreen extends LegacyOptionsScreen {
    private final String playerName;
    private final int color;

    public PlayerHostOptionsScreen(GuiScreen parent, String playerName, int color) {
        super(parent);
        this.playerName = playerName;
        this.color = color;
    }

    @Override
    protected boolean fitsContent() {
        return true;
    }

    @Override
    protected void addOptions() {
        // As in HostOptionsScreen, nothing is offered without an integrated server.
        IntegratedServer server = field_146297_k.func_71401_C();
        if (server == null) return;
        // Per-player rights matter only while Trust Players is off; otherwise everyone has them.
        for (LegacyTrust.Permission permission : LegacyTrust.Permission.values()) {
            options.add(option(server, "legacy.menu.host_options.player." + permission.option, player -> LegacyTrust.get(player, permission),
                    (player, value) -> LegacyTrust.set(player, permission, value)).enabledWhen(() -> !LegacyTrust.isTrustEnabled(server)));
        }
        options.add(option(server, "legacy.menu.host_options.player.mayFly", LegacyTrust::mayFly, LegacyTrust::setMayFly));
        options.add(option(server, "legacy.menu.host_options.player.disableExhaustion", LegacyTrust::isExhaustionDisabled, LegacyTrust::setExhaustionDisabled));
        options.add(option(server, "legacy.menu.host_options.player.invisible", LegacyTrust::isHostInvisible, LegacyTrust::setHostInvisible));
    }

    /**
     * The player is looked up by name each time, so a player who left reads unchecked and a click
     * then does nothing. The new value is computed at click time and written in the deferred task.
     */
    private TickBox option(IntegratedServer server, String key, Predicate<EntityPlayerMP> get, BiConsumer<EntityPlayerMP, Boolean> set) {
        return new TickBox(I18n.func_135052_a(key), () -> {
            EntityPlayerMP player = server.func_184103_al().func_152612_a(playerName);
            return player != null && get.test(player);
        }, () -> {
            EntityPlayerMP player = server.func_184103_al().func_152612_a(playerName);
            if (player == null) return;
            boolean value = !get.test(player);
            server.func_152344_a(() -> {
                EntityPlayerMP target = server.func_184103_al().func_152612_a(playerName);
                if (target != null) set.accept(target, value);
            });
        });
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);
        // The player's coloured icon and name sit just above the panel, as in PlayersScreen.
        boolean sd = LegacyOptions.getUIMode().isSD();
        int size = sd ? 11 : 16;
        GlStateManager.func_179147_l();
        PlayersScreen.drawPlayerIcon(panelX, panelY - size - 4, size, color);
        field_146289_q.func_175063_a(playerName, panelX + size + 4, panelY - size - 4 + (size - 8) / 2f, 0xFFFFFF);
    }
}
