/*
 * Lets code read and replace MusicTicker's private currentMusic field and write its
 * timeUntilNextMusic field, through accessors on a MusicTicker cast to this interface.
 */
package wily.legacy.mixin.client;

import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.MusicTicker;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(MusicTicker.class)
public interface MusicTickerAccessor {
    @Accessor("currentMusic")
    ISound legacy$getCurrentMusic();

    @Accessor("currentMusic")
    void legacy$setCurrentMusic(ISound currentMusic);

    @Accessor("timeUntilNextMusic")
    void legacy$setTimeUntilNextMusic(int timeUntilNextMusic);
}
