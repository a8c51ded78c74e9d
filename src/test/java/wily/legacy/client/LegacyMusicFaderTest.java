package wily.legacy.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.audio.SoundManager;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import wily.legacy.TestGame;
import wily.legacy.mixin.client.MusicTickerAccessor;
import wily.legacy.mixin.client.SoundHandlerAccessor;

class LegacyMusicFaderTest {
    private final Minecraft mc = TestGame.start();
    private final SoundHandler handler = mc.func_147118_V();
    private final SoundManager manager = ((SoundHandlerAccessor) handler).legacy$getSoundManager();
    private final MusicTickerAccessor musicTicker = (MusicTickerAccessor) mc.func_181535_r();
    private final List<ISound> played = new ArrayList<>();
    private final int musicFrequency = LegacyOptions.musicFrequency;

    private void ticks(int count) {
        for (int i = 0; i < count; i++) mc.func_71407_l();
    }

    /**
     * Lets any fade or world change left by earlier tests run out. The music ticker's own song
     * stops and, at Default frequency, the next one waits until a test starts it.
     */
    @BeforeEach
    void settle() {
        LegacyOptions.musicFrequency = 0;
        handler.func_147683_b(musicTicker.legacy$getCurrentMusic());
        musicTicker.legacy$setCurrentMusic(null);
        musicTicker.legacy$setTimeUntilNextMusic(Integer.MAX_VALUE);
        ticks(71);
    }

    @AfterEach
    void stopSounds() {
        for (ISound sound : played) manager.func_148602_b(sound);
        musicTicker.legacy$setCurrentMusic(null);
        ticks(71);
        if (mc.field_71441_e == null && mc.field_71462_r == null) mc.func_147108_a(null);
        LegacyOptions.musicFrequency = musicFrequency;
    }

    private ISound play(String name, SoundCategory category) {
        ISound sound = new PositionedSoundRecord(new SoundEvent(new ResourceLocation(name)), category, 1.0F, 1.0F);
        handler.func_147682_a(sound);
        played.add(sound);
        return sound;
    }

    /** Background music as the music ticker starts it. */
    private ISound playMusic() {
        ISound music = play("music.game", SoundCategory.MUSIC);
        musicTicker.legacy$setCurrentMusic(music);
        return music;
    }

    @Test
    void aRecordFadesTheMusicOutOverItsTicksThenPlays() {
        ISound music = playMusic();
        assertTrue(manager.legacy$isActive(music));
        ISound record = play("record.13", SoundCategory.RECORDS);
        assertFalse(manager.legacy$isActive(record));
        assertNull(musicTicker.legacy$getCurrentMusic());

        assertEquals(1.0F, LegacyMusicFader.getVolume(music), 0.001F);
        ticks(35);
        assertEquals(0.5F, LegacyMusicFader.getVolume(music), 0.001F);
        ticks(35);
        assertFalse(manager.legacy$isActive(music));
        assertTrue(manager.legacy$isActive(record));
    }

    @Test
    void musicIsHeldBackWhileARecordPlaysAndForAWhileAfter() {
        ISound record = play("record.cat", SoundCategory.RECORDS);
        // With no music to fade, the record starts at once.
        assertTrue(manager.legacy$isActive(record));
        assertFalse(manager.legacy$isActive(play("music.game", SoundCategory.MUSIC)));

        // The jukebox stops the record; the next song waits 1200 ticks.
        manager.func_148602_b(record);
        ticks(1);
        assertEquals(1200, mc.func_181535_r().getTimeUntilNextMusic());
        assertTrue(manager.legacy$isActive(play("music.game", SoundCategory.MUSIC)));
    }

    /**
     * A record taken out of the jukebox is stopped through the sound handler; at the head of the
     * sound manager's stopSound, SoundManagerMixin hands it to the fader first.
     */
    @Test
    void aRecordTakenOutWhileTheMusicFadesIsNeverPlayed() {
        playMusic();
        ISound record = play("record.13", SoundCategory.RECORDS);
        ticks(10);
        LegacyMusicFader.stopRecord(record);
        handler.func_147683_b(record);
        assertEquals(1200, mc.func_181535_r().getTimeUntilNextMusic());
        ticks(60);
        assertFalse(manager.legacy$isActive(record));
    }

    /**
     * MinecraftMixin turns the world load's stopSounds into stopAllExceptMusic, so in the game the
     * music fades out over the leave. The stand-in applies no mixins: its world load stops every
     * sound, so the test makes the mixin's call just before.
     */
    @Test
    void leavingAWorldStopsAllButTheMusicAndDelaysTheNextSong() {
        TestGame.openWorld("p8-music");
        ticks(1);
        ISound music = playMusic();
        ISound step = play("block.stone.step", SoundCategory.BLOCKS);
        LegacyMusicFader.stopAllExceptMusic();
        assertFalse(manager.legacy$isActive(step));
        assertTrue(manager.legacy$isActive(music));
        mc.func_71403_a(null);
        ticks(1);
        assertEquals(1200, mc.func_181535_r().getTimeUntilNextMusic());
    }

    @Test
    void musicFrequencySetsTheWaitAfterASong() {
        LegacyOptions.musicFrequency = 2;
        musicTicker.legacy$setTimeUntilNextMusic(0);
        ticks(1);
        ISound song = musicTicker.legacy$getCurrentMusic();
        // The song ends; at Constant the next starts on the tick after the ticker lets it go.
        handler.func_147683_b(song);
        ticks(2);
        ISound next = musicTicker.legacy$getCurrentMusic();
        assertTrue(next != null && next != song && manager.legacy$isActive(next));

        // At Default the game's wait stands.
        LegacyOptions.musicFrequency = 0;
        handler.func_147683_b(next);
        ticks(2);
        assertNull(musicTicker.legacy$getCurrentMusic());
    }
}
