package wily.legacy.client;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.SoundManager;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.util.SoundCategory;

import wily.legacy.mixin.client.MusicTickerAccessor;
import wily.legacy.mixin.client.SoundHandlerAccessor;

/**
 * Fades music and record sounds out instead of cutting them off. Queued records and resumed
 * background music wait until every fade has finished.
 */
public class LegacyMusicFader {
    private static final int FADE_TICKS = 70;
    private static final int NEXT_SONG_DELAY = 1200;

    private static final Map<ISound, Integer> FADING = new HashMap<>();
    private static ISound queuedRecord, currentRecord, lastMusic;
    private static boolean resumeMusic;
    private static int ticks;

    public static boolean isMusic(ISound sound) {
        SoundCategory category = sound.func_184365_d();
        return category == SoundCategory.MUSIC || category == SoundCategory.RECORDS;
    }

    public static float getVolume(ISound sound) {
        Integer end = FADING.get(sound);
        // Volume falls linearly from 1 to 0 over 70 ticks. With 35 ticks left it is 0.5.
        return end == null ? 1.0F : Math.max(0.0F, (end - ticks) / (float) FADE_TICKS);
    }

    // Background music only ticks while no record is playing and no resume is pending.
    public static boolean shouldTickMusic() {
        return currentRecord == null && !resumeMusic;
    }

    // Fades a sound out; sounds that are not active are left alone.
    public static void fadeOut(ISound sound) {
        if (sound == null) return;
        if (sound == queuedRecord) {
            // Not playing yet, so just drop it from the queue.
            queuedRecord = null;
        } else if (legacySoundManager().legacy$isActive(sound)) {
            // putIfAbsent keeps the first end tick, so repeated calls never lengthen a running
            // fade.
            FADING.putIfAbsent(sound, ticks + FADE_TICKS);
        }
    }

    public static void playRecord(ISound sound) {
        MusicTickerAccessor musicTicker = musicTicker();
        fadeOut(musicTicker.legacy$getCurrentMusic());
        musicTicker.legacy$setCurrentMusic(null);
        currentRecord = sound;

        // A record starts at once only when nothing is fading. Otherwise tick plays it after the
        // fades end.
        if (FADING.isEmpty())
            Minecraft.func_71410_x().func_147118_V().func_147682_a(sound);
        else
            queuedRecord = sound;
    }

    public static void stopRecord(ISound sound) {
        fadeOut(sound);
        // Only the current record triggers the delay before the next song.
        if (sound == currentRecord) waitAfterRecord();
    }

    public static void changeWorld(WorldClient oldWorld, WorldClient newWorld) {
        MusicTickerAccessor musicTicker = musicTicker();
        ISound music = musicTicker.legacy$getCurrentMusic();

        if (oldWorld != null) {
            // This is captured before the state below is cleared.
            boolean wasPlaying = music != null || currentRecord != null;
            for (ISound sound : legacySoundManager().legacy$getMusic())
                fadeOut(sound);
            queuedRecord = null;
            currentRecord = null;

            if (newWorld == null) {
                // Leaving the world: wait before the next song.
                musicTicker.legacy$setTimeUntilNextMusic(NEXT_SONG_DELAY);
            } else if (wasPlaying) {
                // Switching worlds: resume music once the fades are done.
                musicTicker.legacy$setCurrentMusic(null);
                resumeMusic = true;
            }
        } else if (newWorld != null && newWorld.field_73011_w.getDimension() != 0 && music != null) {
            // Entering a world outside the overworld: stop the current song.
            fadeOut(music);
            musicTicker.legacy$setCurrentMusic(null);
            musicTicker.legacy$setTimeUntilNextMusic(NEXT_SONG_DELAY);
        }
    }

    public static void stopAllExceptMusic() {
        legacySoundManager().legacy$stopAllExceptMusic();
    }

    public static void tick() {
        ticks++;
        // A song the music ticker let go because it stopped leaves the game's wait before the next
        // one. Music Frequency keeps it (Default), cuts it to the music type's minimum delay
        // (Frequent) or to none (Constant).
        ISound music = musicTicker().legacy$getCurrentMusic();
        if (music == null && lastMusic != null && !legacySoundManager().legacy$isActive(lastMusic) && LegacyOptions.musicFrequency > 0)
            musicTicker().legacy$setTimeUntilNextMusic(LegacyOptions.musicFrequency == 2 ? 0 : Minecraft.func_71410_x().func_147109_W().func_148634_b());
        lastMusic = music;
        if (FADING.isEmpty() && queuedRecord == null && currentRecord == null && !resumeMusic) return;

        SoundManager soundManager = soundManager();
        Set<SoundCategory> categories = EnumSet.noneOf(SoundCategory.class);
        // Stop finished fades and refresh the volume of categories that still have fading sounds.
        Iterator<Map.Entry<ISound, Integer>> iterator = FADING.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<ISound, Integer> entry = iterator.next();
            if (ticks >= entry.getValue()) {
                soundManager.func_148602_b(entry.getKey());
                iterator.remove();
            } else {
                categories.add(entry.getKey().func_184365_d());
            }
        }
        for (SoundCategory category : categories)
            soundManager.func_188771_a(category, 1.0F);

        // The current record stopped on its own.
        if (currentRecord != null && currentRecord != queuedRecord && !legacySoundManager().legacy$isActive(currentRecord))
            waitAfterRecord();
        // Queued records and resumed music both wait for the last fade to end.
        if (!FADING.isEmpty()) return;

        if (queuedRecord != null) {
            Minecraft.func_71410_x().func_147118_V().func_147682_a(queuedRecord);
            queuedRecord = null;
        }
        if (resumeMusic) {
            resumeMusic = false;
            // A delay of 0 lets the next song start right away.
            musicTicker().legacy$setTimeUntilNextMusic(0);
        }
    }

    private static void waitAfterRecord() {
        currentRecord = null;
        // Keep the next song away for a while after a record.
        musicTicker().legacy$setTimeUntilNextMusic(NEXT_SONG_DELAY);
    }

    private static SoundManager soundManager() {
        return ((SoundHandlerAccessor) Minecraft.func_71410_x().func_147118_V()).legacy$getSoundManager();
    }

    private static LegacySoundManager legacySoundManager() {
        return (LegacySoundManager) soundManager();
    }

    private static MusicTickerAccessor musicTicker() {
        return (MusicTickerAccessor) Minecraft.func_71410_x().func_181535_r();
    }
}
