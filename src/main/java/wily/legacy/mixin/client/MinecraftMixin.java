package wily.legacy.mixin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.entity.player.EntityPlayer;

import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wily.legacy.client.LegacyIntro;
import wily.legacy.client.LegacyMusicFader;
import wily.legacy.client.LegacyShieldControls;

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

    /**
     * The game stops an item in use once the use key is up; a shield that sneak holds up
     * (LegacyShieldControls) stays raised, so it blocks.
     */
    @WrapWithCondition(method = "processKeyBinds", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/multiplayer/PlayerControllerMP;onStoppedUsingItem(Lnet/minecraft/entity/player/EntityPlayer;)V"))
    private boolean legacy$keepShieldRaised(PlayerControllerMP controller, EntityPlayer player) {
        return !LegacyShieldControls.isRaised(player);
    }
}
