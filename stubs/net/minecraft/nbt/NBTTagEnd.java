// Stand-in for the game's net.minecraft.nbt.NBTTagEnd: the end marker, also the element type of an empty list.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;

public class NBTTagEnd extends NBTBase {
    @Override
    public byte func_74732_a() {
        return 0;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagEnd();
    }

    @Override
    void write(DataOutput output) {
    }

    @Override
    void read(DataInput input, int depth) {
    }

    @Override
    public String toString() {
        return "END";
    }
}
