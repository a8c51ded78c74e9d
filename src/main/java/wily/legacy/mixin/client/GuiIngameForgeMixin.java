/*
 * Lifts the tool-highlight and record-overlay HUD text by the configured HUD offset. Each method
 * gets a matrix push and translate at its head, and one shared handler pops it at return, so
 * pushes and pops stay balanced.
 */
package wily.legacy.mixin.client;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraftforge.client.GuiIngameForge;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wily.legacy.client.LegacyOptions;

@Mixin(value = GuiIngameForge.class, remap = false)
public abstract class GuiIngameForgeMixin {
    @Inject(method = "renderToolHighlight", at = @At("HEAD"))
    private void legacy$beginToolHighlight(CallbackInfo ci) {
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(0.f, LegacyOptions.getHUDOffset(), 0.f);
    }

    @Inject(method = "renderRecordOverlay", at = @At("HEAD"))
    private void legacy$beginRecordOverlay(CallbackInfo ci) {
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(0.f, LegacyOptions.getHUDOffset(), 0.f);
    }

    /**
     * A RETURN injection runs before every return instruction, so an early return still pops the
     * matrix pushed at the head.
     */
    @Inject(method = {"renderToolHighlight", "renderRecordOverlay"}, at = @At("RETURN"))
    private void legacy$endHud(CallbackInfo ci) {
        GlStateManager.func_179121_F();
    }
}
