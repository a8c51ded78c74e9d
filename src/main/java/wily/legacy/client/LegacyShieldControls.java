package wily.legacy.client;

import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;

/**
 * Legacy shield controls: with the option on, sneaking with a raised shield does not slow the
 * player (EntityPlayerSPMixin) and no "block" use hint is shown (InGameTooltips).
 */
public final class LegacyShieldControls {
    private LegacyShieldControls() {
    }

    /** A blocking item (a shield) while the legacyShieldControls option is on. */
    public static boolean isLegacyShield(ItemStack stack) {
        return LegacyOptions.legacyShieldControls && !stack.func_190926_b() && stack.func_77975_n() == EnumAction.BLOCK;
    }
}
