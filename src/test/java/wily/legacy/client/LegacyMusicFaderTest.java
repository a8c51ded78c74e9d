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

    private void ticks(int count) {
        for (int i = 0; i < count; i++) mc.func_71407_l();
    }

    /** Lets any fade or world change left by earlier tests run out. */
    @BeforeEach
    void settle() {
        ticks(71);
    }

    @AfterEach
    void stopSounds() {
        for (ISound sound : played) manager.func_148602_b(sound);
        musicTicker.legacy$setCurrentMusic(null);
        ticks(71);
        if (mc.field_71441_e == null && mc.field_71462_r == null) mc.func_147108_a(null);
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

    @Test
    void leavingAWorldFadesTheMusicAndDelaysTheNextSong() {
        TestGame.openWorld("p8-music");
        ticks(1);
        ISound music = playMusic();
        mc.func_71403_a(null);
        ticks(1);
        assertEquals(69 / 70F, LegacyMusicFader.getVolume(music), 0.001F);
        assertEquals(1200, mc.func_181535_r().getTimeUntilNextMusic());
        ticks(69);
        assertFalse(manager.legacy$isActive(music));
    }
}
