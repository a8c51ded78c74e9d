// Stand-in for the game's net.minecraft.client.audio.MusicTicker: holds the background music state (no music plays here).
package net.minecraft.client.audio;

import wily.legacy.mixin.client.MusicTickerAccessor;

import net.minecraft.client.Minecraft;

public class MusicTicker implements MusicTickerAccessor {
    private final Minecraft field_147677_b;
    private ISound currentMusic;
    private int timeUntilNextMusic = 100;

    public MusicTicker(Minecraft mc) {
        this.field_147677_b = mc;
    }

    /** Counts down to the next song; with no music to pick, nothing starts. */
    public void func_73660_a() {
        if (currentMusic == null && timeUntilNextMusic > 0) --timeUntilNextMusic;
    }

    /** The ticks left before the next song may start; a host read, for checks. */
    public int getTimeUntilNextMusic() {
        return timeUntilNextMusic;
    }

    // The accessor mixin MusicTickerAccessor only exposes members; with no mixins applied, the stand-in implements it itself.
    public ISound legacy$getCurrentMusic() {
        return currentMusic;
    }

    public void legacy$setCurrentMusic(ISound currentMusic) {
        this.currentMusic = currentMusic;
    }

    public void legacy$setTimeUntilNextMusic(int timeUntilNextMusic) {
        this.timeUntilNextMusic = timeUntilNextMusic;
    }
}
