/*
 * Repositions each toast instance by replacing the translate call in its render with a
 * horizontally centred one plus a slot-based vertical offset. It also exposes its toast through
 * LegacyToasts.Instance so other code can read it.
 */
package wily.legacy.mixin.client;

import net.minecraft.client.gui.toasts.IToast;
import net.minecraft.client.renderer.GlStateManager;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import wily.legacy.client.LegacyToasts;

@Mixin(targets = "net.minecraft.client.gui.toasts.GuiToast$ToastInstance")
public abstract class GuiToastInstanceMixin implements LegacyToasts.Instance {
    @Shadow @Final private IToast field_193688_b;

    @Redirect(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/GlStateManager;translate(FFF)V"))
    private void legacy$centerToast(float x, float y, float z, int screenWidth, int slot) {
        // The incoming x is turned into a visibility fraction. For example, screenWidth 400 and x
        // 320 give 80/160 = 0.5, which LegacyToasts.getY combines with the slot and the toast
        // height.
        float visibility = (screenWidth - x) / 160.0f;
        int height = LegacyToasts.getHeight(field_193688_b);
        // x is centred from the toast width, and the original z is kept.
        GlStateManager.func_179109_b((screenWidth - LegacyToasts.getWidth(field_193688_b)) / 2.0f, LegacyToasts.getY(height, slot, visibility), z);
    }

    @Override
    public IToast legacy$getToast() {
        return field_193688_b;
    }
}
