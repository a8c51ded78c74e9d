// Stand-in for the game's net.minecraft.client.audio.PositionedSoundRecord: a non-positional sound made from a sound event.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public class PositionedSoundRecord implements ISound {
    private final ResourceLocation location;
    private final SoundCategory category;
    private final float volume;
    private final float pitch;

    public PositionedSoundRecord(SoundEvent sound, SoundCategory category, float volume, float pitch) {
        this.location = sound.func_187503_a();
        this.category = category;
        this.volume = volume;
        this.pitch = pitch;
    }

    /** A master-category sound at volume 0.25, like button clicks. */
    public static PositionedSoundRecord func_184371_a(SoundEvent sound, float pitch) {
        return new PositionedSoundRecord(sound, SoundCategory.MASTER, 0.25F, pitch);
    }

    public static PositionedSoundRecord func_194007_a(SoundEvent sound, float pitch, float volume) {
        return new PositionedSoundRecord(sound, SoundCategory.MASTER, volume, pitch);
    }

    @Override
    public ResourceLocation func_147650_b() {
        return location;
    }

    @Override
    public SoundCategory func_184365_d() {
        return category;
    }

    /**
     * The volume here and the pitch below come back as given; the game scales both by those of the
     * sound resolved from its location.
     */
    public float func_147653_e() {
        return volume;
    }

    public float func_147655_f() {
        return pitch;
    }
}
