// Stand-in for the game's net.minecraft.nbt.NBTTagByte: a byte NBT value.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Equality and hash come from NBTPrimitive, unlike the game's NBTTagByte, whose hash is the type
 * id XOR the byte.
 */
public class NBTTagByte extends NBTPrimitive {
    private byte data;

    public NBTTagByte(byte data) {
        this.data = data;
    }

    @Override
    public byte func_74732_a() {
        return 1;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagByte(data);
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeByte(data);
    }

    @Override
    void read(DataInput input, int depth) throws IOException {
        data = input.readByte();
    }

    @Override
    Number value() {
        return data;
    }

    @Override
    public String toString() {
        return data + "b";
    }
}
