package wily.legacy.mixin.client;

import net.minecraft.client.gui.GuiScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wily.legacy.client.LegacyTips;
import wily.legacy.client.control.ControllerManager;

/**
 * Offsets the mouse X position by the tip slide shift of the screen.
 */
@Mixin(GuiScreen.class)
public abstract class GuiScreenMixin {

    /**
     * Only the first int stored is shifted, and Y is left as is. Example: raw 300 with shift 40
     * becomes 260.
     */
    @ModifyVariable(
            method = "handleMouseInput",
            at = @At(value = "STORE", ordinal = 0),
            ordinal = 0)
    private int legacy$slideMouseForTip(int rawX) {
        return rawX - LegacyTips.getSlideShift((GuiScreen) (Object) this);
    }

    /**
     * Reports Shift as held while the controller is quick-moving, so vanilla's Shift-click path is used.
     */
    @Inject(method = "isShiftKeyDown", at = @At("HEAD"), cancellable = true)
    private static void legacy$controllerQuickMove(CallbackInfoReturnable<Boolean> cir) {
        // When not quick-moving, the real key state is used unchanged.
        if (ControllerManager.isQuickMoving()) {
            cir.setReturnValue(true);
        }
    }
}
