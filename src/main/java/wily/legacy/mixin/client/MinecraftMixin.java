package wily.legacy.mixin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.SoundHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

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
}
