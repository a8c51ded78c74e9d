/*
 * Intercepts SoundHandler's setSoundLevel at its start. With
 * LegacyOptions.unlinkMusicFromMasterVolume on, a MASTER change goes straight to the shadowed
 * SoundManager's func_188771_a and the handler's own body is cancelled.
 */
package wily.legacy.mixin.client;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.audio.SoundManager;
import net.minecraft.util.SoundCategory;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wily.legacy.client.LegacyOptions;

@Mixin(SoundHandler.class)
public abstract class SoundHandlerMixin {
    @Shadow
    @Final
    private SoundManager field_147694_f;

    @Inject(method = "setSoundLevel", at = @At("HEAD"), cancellable = true)
    private void legacy$keepMusicPlaying(SoundCategory category, float volume, CallbackInfo ci) {
        // Any other category, or the option switched off, falls through to the unchanged
        // setSoundLevel body.
        if (LegacyOptions.unlinkMusicFromMasterVolume && category == SoundCategory.MASTER) {
            field_147694_f.func_188771_a(category, volume);
            ci.cancel();
        }
    }
}
