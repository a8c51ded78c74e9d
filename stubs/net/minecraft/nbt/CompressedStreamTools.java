// Stand-in for the game's net.minecraft.nbt.CompressedStreamTools: binary NBT reading and writing, plain or gzipped (level.dat).
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressedStreamTools {
    public static NBTTagCompound func_74796_a(InputStream input) throws IOException {
        try (DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(input)))) {
            return func_74794_a(data);
        }
    }

    public static void func_74799_a(NBTTagCompound compound, OutputStream output) throws IOException {
        try (DataOutputStream data = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(output)))) {
            func_74800_a(compound, data);
        }
    }

    /** Writes to a temporary file first, then replaces the target. */
    public static void func_74795_b(NBTTagCompound compound, File file) throws IOException {
        File temp = new File(file.getAbsolutePath() + "_tmp");
        if (temp.exists()) temp.delete();
        try (OutputStream output = new FileOutputStream(temp)) {
            func_74799_a(compound, output);
        }
        if (file.exists()) file.delete();
        if (!temp.renameTo(file)) throw new IOException("Failed to replace " + file);
    }

    public static NBTTagCompound func_74794_a(DataInput input) throws IOException {
        byte type = input.readByte();
        // A lone end tag gives an empty compound in this stub; the game throws the root-tag
        // IOException for it.
        if (type == 0) return new NBTTagCompound();
        input.readUTF();
        NBTBase tag = NBTBase.create(type);
        if (!(tag instanceof NBTTagCompound)) throw new IOException("Root tag must be a named compound tag");
        tag.read(input, 0);
        return (NBTTagCompound) tag;
    }

    public static void func_74800_a(NBTTagCompound compound, DataOutput output) throws IOException {
        output.writeByte(compound.func_74732_a());
        output.writeUTF("");
        compound.write(output);
    }

    public static NBTTagCompound func_74797_a(File file) throws IOException {
        if (!file.exists()) return null;
        try (InputStream input = new FileInputStream(file)) {
            return func_74796_a(input);
        }
    }
}
