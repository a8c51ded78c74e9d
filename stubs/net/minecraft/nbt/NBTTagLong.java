// Stand-in for the game's net.minecraft.nbt.NBTTagLong: a long NBT value.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagLong extends NBTPrimitive {
    private long data;

    public NBTTagLong(long data) {
        this.data = data;
    }

    @Override
    public byte func_74732_a() {
        return 4;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagLong(data);
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeLong(data);
    }

    @Override
    void read(DataInput input, int depth) throws IOException {
        // No size-tracker charge here, unlike the game's read.
        data = input.readLong();
    }

    @Override
    Number value() {
        return data;
    }

    @Override
    public String toString() {
        return data + "L";
    }
}
