// Stand-in for the game's net.minecraft.nbt.NBTTagShort: a short NBT value.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagShort extends NBTPrimitive {
    private short data;

    public NBTTagShort(short data) {
        this.data = data;
    }

    @Override
    public byte func_74732_a() {
        return 2;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagShort(data);
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeShort(data);
    }

    @Override
    void read(DataInput input, int depth) throws IOException {
        // No size-tracker charge here, unlike the game's read.
        data = input.readShort();
    }

    @Override
    Number value() {
        return data;
    }

    @Override
    public String toString() {
        return data + "s";
    }
}
