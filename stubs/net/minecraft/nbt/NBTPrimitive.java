// Stand-in for the game's net.minecraft.nbt.NBTPrimitive: a numeric NBT value readable as any number type.
package net.minecraft.nbt;

public abstract class NBTPrimitive extends NBTBase {
    /** The value, which every getter below reads as its own number type. */
    abstract Number value();

    public long func_150291_c() {
        return value().longValue();
    }

    public int func_150287_d() {
        return value().intValue();
    }

    public short func_150289_e() {
        return value().shortValue();
    }

    public byte func_150290_f() {
        return value().byteValue();
    }

    public double func_150286_g() {
        return value().doubleValue();
    }

    public float func_150288_h() {
        return value().floatValue();
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && ((NBTPrimitive) other).func_150286_g() == func_150286_g();
    }

    @Override
    public int hashCode() {
        return Double.hashCode(func_150286_g()) ^ func_74732_a();
    }
}
