/*
 * Hooks setLoadingProgress in two places. Once Forge's own loading screen handler declines to
 * draw, the legacy world-loading renderer draws the screen if the option is on. The legacy gamma
 * overlay is drawn just before the display updates.
 */
package wily.legacy.mixin.client;

import java.io.IOException;

import net.minecraft.client.LoadingScreenRenderer;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraftforge.fml.client.FMLClientHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wily.legacy.client.LegacyGamma;
import wily.legacy.client.LegacyLoading;
import wily.legacy.client.LegacyOptions;

@Mixin(LoadingScreenRenderer.class)
public abstract class LoadingScreenRendererMixin {
    @Shadow private String field_73727_a;
    @Shadow private String field_73726_c;

    @Redirect(method = "setLoadingProgress", at = @At(
            value = "INVOKE",
            target = "Lnet/minecraftforge/fml/client/FMLClientHandler;handleLoadingScreen(Lnet/minecraft/client/gui/ScaledResolution;)Z",
            remap = false
    ))
    private boolean legacy$renderLoading(FMLClientHandler handler, ScaledResolution resolution, int progress) throws IOException {
        // Forge's handler always gets the first call; if it returns true it has already drawn, and
        // the legacy screen is skipped.
        if (handler.handleLoadingScreen(resolution)) return true;
        // The returned value replaces Forge's answer. False leaves setLoadingProgress to draw as
        // normal, and true after the legacy render marks the screen as already drawn.
        if (!LegacyOptions.legacyLoadingAndConnecting) return false;
        // Note the argument order: field_73726_c comes before field_73727_a, followed by the
        // progress value passed to setLoadingProgress.
        LegacyLoading.renderWorldLoading(resolution.func_78326_a(), resolution.func_78328_b(), field_73726_c, field_73727_a, progress);
        return true;
    }

    /**
     * Runs right before updateDisplay, so the gamma overlay is part of the frame that is about to
     * be shown.
     */
    @Inject(method = "setLoadingProgress", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Minecraft;updateDisplay()V"))
    private void legacy$renderGamma(int progress, CallbackInfo ci) {
        LegacyGamma.render();
    }
}
