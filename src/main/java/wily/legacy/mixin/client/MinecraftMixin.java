package wily.legacy.mixin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.SoundHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wily.legacy.client.LegacyIntro;
import wily.legacy.client.LegacyMusicFader;

@Mixin(Minecraft.class)
public abstract class MinecraftMixin {
    /**
     * Loading or leaving a world stops every sound but the music, which LegacyMusicFader.changeWorld
     * then fades out.
     */
    @Redirect(method = "loadWorld", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/audio/SoundHandler;stopSounds()V"))
    private void legacy$keepMusic(SoundHandler handler) {
        LegacyMusicFader.stopAllExceptMusic();
    }

    /**
     * Just before the start-up splash is shown, the intro's current brand goes over it while the
     * intro runs (renderSplash draws nothing once it is skipped or done).
     */
    @Inject(method = "drawSplashScreen", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Minecraft;updateDisplay()V"))
    private void legacy$drawIntroSplash(CallbackInfo ci) {
        LegacyIntro.renderSplash();
    }
}
