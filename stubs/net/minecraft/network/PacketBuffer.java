// Stand-in for the game's net.minecraft.network.PacketBuffer: a ByteBuf view over another buffer, with NBT compound reading and writing.
package net.minecraft.network;

import java.io.IOException;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.DuplicatedByteBuf;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

@SuppressWarnings("deprecation")
public class PacketBuffer extends DuplicatedByteBuf {
    public PacketBuffer(ByteBuf wrapped) {
        super(wrapped);
    }

    /** A null compound is written as a single 0 byte. */
    public PacketBuffer func_150786_a(NBTTagCompound compound) {
        if (compound == null) {
            writeByte(0);
        } else {
            try {
                CompressedStreamTools.func_74800_a(compound, new ByteBufOutputStream(this));
            } catch (IOException exception) {
                throw new IllegalStateException(exception);
            }
        }
        return this;
    }

    public NBTTagCompound func_150793_b() throws IOException {
        int start = readerIndex();
        if (readByte() == 0) return null;
        readerIndex(start);
        return CompressedStreamTools.func_74794_a(new ByteBufInputStream(this));
    }
}
