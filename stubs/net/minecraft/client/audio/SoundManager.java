// Stand-in for the game's net.minecraft.client.audio.SoundManager: the sound system's bookkeeping; there is no sound system here, so plays only post PlaySoundEvent.
package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.client.settings.GameSettings;
import net.minecraft.util.SoundCategory;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;

public class SoundManager {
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

    /** Posts PlaySoundEvent; the sound itself is not played. */
    public void func_148611_c(ISound sound) {
        PlaySoundEvent event = new PlaySoundEvent(this, sound, sound.func_147650_b().func_110623_a());
        MinecraftForge.EVENT_BUS.post(event);
    }

    public void func_148602_b(ISound sound) {
        String channel = field_148630_i.remove(sound);
        if (channel != null) field_148629_h.remove(channel);
        field_148626_m.remove(sound);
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
}
