// Stand-in for the game's net.minecraft.client.audio.SoundManager: the sound system's bookkeeping; there is no sound system here, so a play posts PlaySoundEvent and books the resulting sound as playing until it is stopped.
package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.client.settings.GameSettings;
import net.minecraft.util.SoundCategory;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;

import wily.legacy.client.LegacySoundManager;

// The behaviour mixin SoundManagerMixin adds LegacySoundManager; with no mixins applied, the stand-in implements it over its own bookkeeping.
public class SoundManager implements LegacySoundManager {
    private final SoundHandler field_148622_c;
    private final GameSettings field_148619_d;
    /** Whether a sound system is running; never, in the stand-in. */
    private boolean field_148617_f;
    private final Map<String, ISound> field_148629_h = new HashMap<>();
    private final Map<ISound, String> field_148630_i = new HashMap<>();
    private final Multimap<SoundCategory, String> field_188776_k = HashMultimap.create();
    private final List<ITickableSound> field_148625_l = new ArrayList<>();
    private final Map<ISound, Integer> field_148626_m = new HashMap<>();
    private final Map<String, Integer> field_148624_n = new HashMap<>();
    private final List<String> field_189000_p = new ArrayList<>();
    /** The volume last applied per category. */
    private final Map<SoundCategory, Float> volumes = new EnumMap<>(SoundCategory.class);

    public SoundManager(SoundHandler handler, GameSettings options) {
        this.field_148622_c = handler;
        this.field_148619_d = options;
    }

    /** Posts PlaySoundEvent; the event's resulting sound (none if a handler cleared it) is booked on a channel, not heard. */
    public void func_148611_c(ISound sound) {
        PlaySoundEvent event = new PlaySoundEvent(this, sound, sound.func_147650_b().func_110623_a());
        MinecraftForge.EVENT_BUS.post(event);
        ISound result = event.getResultSound();
        if (result == null) return;
        String channel = UUID.randomUUID().toString();
        field_148629_h.put(channel, result);
        field_148630_i.put(result, channel);
        field_188776_k.put(result.func_184365_d(), channel);
    }

    public void func_148602_b(ISound sound) {
        String channel = field_148630_i.remove(sound);
        if (channel != null) {
            field_148629_h.remove(channel);
            field_188776_k.values().remove(channel);
        }
        field_148626_m.remove(sound);
    }

    /** Stops every sound. */
    public void func_148614_c() {
        for (ISound sound : new ArrayList<>(field_148630_i.keySet())) func_148602_b(sound);
    }

    public boolean func_148597_a(ISound sound) {
        return field_148630_i.containsKey(sound);
    }

    /** Applies a category volume (master applies to all). */
    public void func_188771_a(SoundCategory category, float volume) {
        volumes.put(category, volume);
    }

    /** The volume last applied to a category, 1 until set. */
    public float getAppliedVolume(SoundCategory category) {
        return volumes.getOrDefault(category, 1.0F);
    }

    @Override
    public void legacy$stopAllExceptMusic() {
        for (ISound sound : new ArrayList<>(field_148630_i.keySet())) if (!isMusic(sound)) func_148602_b(sound);
    }

    @Override
    public List<ISound> legacy$getMusic() {
        List<ISound> music = new ArrayList<>();
        for (ISound sound : field_148629_h.values()) if (isMusic(sound)) music.add(sound);
        return music;
    }

    @Override
    public boolean legacy$isActive(ISound sound) {
        return field_148630_i.containsKey(sound) || field_148626_m.containsKey(sound);
    }

    private static boolean isMusic(ISound sound) {
        return sound.func_184365_d() == SoundCategory.MUSIC || sound.func_184365_d() == SoundCategory.RECORDS;
    }
}
