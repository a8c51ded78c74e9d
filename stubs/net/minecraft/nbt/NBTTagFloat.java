// Stand-in for the game's net.minecraft.nbt.NBTTagFloat: a float NBT value.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagFloat extends NBTPrimitive {
    private float data;

    public NBTTagFloat(float data) {
        this.data = data;
    }

    @Override
    public byte func_74732_a() {
        return 5;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagFloat(data);
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeFloat(data);
    }

    @Override
    void read(DataInput input, int depth) throws IOException {
        // No size-tracker charge here, unlike the game's read.
        data = input.readFloat();
    }

    @Override
    Number value() {
        return data;
    }

    @Override
    public String toString() {
        return data + "f";
    }
}
