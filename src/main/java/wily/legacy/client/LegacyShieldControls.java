package wily.legacy.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;

/**
 * Legacy shield controls: with the option on, sneaking raises a shield held in either hand (tick),
 * sneaking with a raised shield does not slow the player (EntityPlayerSPMixin) and no "block" use
 * hint is shown (InGameTooltips).
 */
public final class LegacyShieldControls {
    /** Set while the shield is up because sneak is held. */
    private static boolean raised;

    private LegacyShieldControls() {
    }

    /**
     * Once a client tick (LegacyClientEvents), in game with no screen open: while sneak is held the
     * shield is used through the player controller, as a right-click would, and kept up against the
     * game's own key handling (MinecraftMixin on processKeyBinds); letting go lowers it.
     */
    public static void tick(Minecraft minecraft) {
        EntityPlayerSP player = minecraft.field_71439_g;
        if (player == null || minecraft.field_71462_r != null) return;
        boolean sneak = LegacyOptions.legacyShieldControls && minecraft.field_71474_y.field_74311_E.func_151470_d();
        if (sneak && !player.func_184587_cr()) {
            for (EnumHand hand : EnumHand.values())
                if (isLegacyShield(player.func_184586_b(hand))) {
                    minecraft.field_71442_b.func_187101_a(player, minecraft.field_71441_e, hand);
                    raised = player.func_184587_cr();
                    break;
                }
        } else if (!sneak && raised) {
            raised = false;
            minecraft.field_71442_b.func_78766_c(player);
        }
    }

    /** True while the player's item in use is the shield that sneak holds up. */
    public static boolean isRaised(EntityPlayer player) {
        return raised && isLegacyShield(player.func_184607_cu());
    }

    /** A blocking item (a shield) while the legacyShieldControls option is on. */
    public static boolean isLegacyShield(ItemStack stack) {
        return LegacyOptions.legacyShieldControls && !stack.func_190926_b() && stack.func_77975_n() == EnumAction.BLOCK;
    }
}
