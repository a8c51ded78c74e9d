/*
 * Reads SoundHandler's private sndManager through a generated getter, used by casting a
 * SoundHandler to this interface.
 */
package wily.legacy.mixin.client;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.audio.SoundManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(SoundHandler.class)
public interface SoundHandlerAccessor {
    @Accessor("sndManager")
    SoundManager legacy$getSoundManager();
}
