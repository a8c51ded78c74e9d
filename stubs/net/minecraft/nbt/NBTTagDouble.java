// Stand-in for the game's net.minecraft.nbt.NBTTagDouble: a double NBT value.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagDouble extends NBTPrimitive {
    private double data;

    public NBTTagDouble(double data) {
        this.data = data;
    }

    @Override
    public byte func_74732_a() {
        return 6;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagDouble(data);
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeDouble(data);
    }

    @Override
    void read(DataInput input, int depth) throws IOException {
        // No size-tracker charge here, unlike the game's read.
        data = input.readDouble();
    }

    @Override
    Number value() {
        return data;
    }

    @Override
    public String toString() {
        return data + "d";
    }
}
