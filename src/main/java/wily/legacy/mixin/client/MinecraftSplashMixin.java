package wily.legacy.mixin.client;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wily.legacy.client.LegacyIntro;

@Mixin(Minecraft.class)
public abstract class MinecraftSplashMixin {
    /**
     * Just before the start-up splash is shown, the intro's current brand goes over it while the
     * intro runs (renderSplash draws nothing once it is skipped or done).
     */
    @Inject(method = "drawSplashScreen", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Minecraft;updateDisplay()V"))
    private void legacy$drawIntroSplash(CallbackInfo ci) {
        LegacyIntro.renderSplash();
    }
}
