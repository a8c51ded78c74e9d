// Stand-in for the game's net.minecraft.client.audio.MusicTicker: holds the background music state; it waits, plays its music type's song (booked, not heard) and, once the song has stopped, waits again.
package net.minecraft.client.audio;

import java.util.Random;

import wily.legacy.mixin.client.MusicTickerAccessor;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public class MusicTicker implements MusicTickerAccessor {
    private final Random random = new Random();
    private final Minecraft field_147677_b;
    private ISound currentMusic;
    private int timeUntilNextMusic = 100;

    public MusicTicker(Minecraft mc) {
        this.field_147677_b = mc;
    }

    /**
     * A song that is no longer playing is let go, with a wait drawn between the music type's minimum and maximum
     * delay; with no song the wait counts down, and then the music type's song plays.
     */
    public void func_73660_a() {
        MusicType type = field_147677_b.func_147109_W();
        if (currentMusic != null && !field_147677_b.func_147118_V().legacy$getSoundManager().func_148597_a(currentMusic)) {
            currentMusic = null;
            timeUntilNextMusic = type.func_148634_b() + random.nextInt(type.func_148633_c() - type.func_148634_b() + 1);
        }
        if (currentMusic == null && timeUntilNextMusic-- <= 0) {
            currentMusic = new PositionedSoundRecord(type.func_188768_a(), SoundCategory.MUSIC, 1.0F, 1.0F);
            field_147677_b.func_147118_V().func_147682_a(currentMusic);
        }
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

    /** The music to play where the player is, with the shortest and longest wait between its songs. */
    public enum MusicType {
        MENU("music.menu", 20, 600),
        GAME("music.game", 12000, 24000);

        private final SoundEvent sound;
        private final int minDelay;
        private final int maxDelay;

        MusicType(String sound, int minDelay, int maxDelay) {
            this.sound = new SoundEvent(new ResourceLocation(sound));
            this.minDelay = minDelay;
            this.maxDelay = maxDelay;
        }

        public SoundEvent func_188768_a() {
            return sound;
        }

        public int func_148634_b() {
            return minDelay;
        }

        public int func_148633_c() {
            return maxDelay;
        }
    }
}
