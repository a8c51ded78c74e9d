// Stand-in for the game's net.minecraft.nbt.NBTTagInt: a int NBT value.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagInt extends NBTPrimitive {
    private int data;

    public NBTTagInt(int data) {
        this.data = data;
    }

    @Override
    public byte func_74732_a() {
        return 3;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagInt(data);
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeInt(data);
    }

    @Override
    void read(DataInput input, int depth) throws IOException {
        // No size-tracker charge here, unlike the game's read.
        data = input.readInt();
    }

    @Override
    Number value() {
        return data;
    }

    @Override
    public String toString() {
        return data + "";
    }
}
