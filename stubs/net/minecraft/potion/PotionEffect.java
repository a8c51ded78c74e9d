// Stand-in for the game's net.minecraft.potion.PotionEffect: an effect with a duration and amplifier (0 is level I).
package net.minecraft.potion;

import net.minecraft.nbt.NBTTagCompound;

public class PotionEffect {
    private final Potion potion;
    private final int duration;
    private final int amplifier;

    public PotionEffect(Potion potion, int duration, int amplifier) {
        this.potion = potion;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public PotionEffect(Potion potion, int duration) {
        this(potion, duration, 0);
    }

    public PotionEffect(Potion potion) {
        this(potion, 0, 0);
    }

    public Potion func_188419_a() {
        return potion;
    }

    public int func_76459_b() {
        return duration;
    }

    public int func_76458_c() {
        return amplifier;
    }

    /**
     * Only Id, Amplifier and Duration are written; the game's method also stores Ambient and
     * ShowParticles.
     */
    public NBTTagCompound func_82719_a(NBTTagCompound tag) {
        tag.func_74774_a("Id", (byte) Potion.func_188409_a(potion));
        tag.func_74774_a("Amplifier", (byte) amplifier);
        tag.func_74768_a("Duration", duration);
        return tag;
    }

    public static PotionEffect func_82722_b(NBTTagCompound tag) {
        Potion potion = Potion.func_188412_a(tag.func_74771_c("Id") & 255);
        return potion == null ? null : new PotionEffect(potion, tag.func_74762_e("Duration"), Math.max(0, tag.func_74771_c("Amplifier")));
    }
}
