// Stand-in for the game's net.minecraftforge.fml.common.network.ByteBufUtils: varints and length-prefixed UTF-8 strings on a ByteBuf.
package net.minecraftforge.fml.common.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

/**
 * Unlike FML's ByteBufUtils, this stub has no NBT tag or item stack helpers, only varints and
 * strings.
 */
public class ByteBufUtils {
    public static int varIntByteCount(int toCount) {
        int count = 1;
        while ((toCount & ~0x7F) != 0) {
            toCount >>>= 7;
            count++;
        }
        return count;
    }

    /** Reads 7 bits per byte, low group first; more than maxSize bytes is an error. */
    public static int readVarInt(ByteBuf buf, int maxSize) {
        if (maxSize < 1 || maxSize > 5) throw new IllegalArgumentException("Varint length is between 1 and 5, not " + maxSize);
        int value = 0;
        int size = 0;
        int b;
        do {
            b = buf.readByte();
            value |= (b & 0x7F) << (size++ * 7);
            if (size > maxSize) throw new IllegalArgumentException("Varint too big (max " + maxSize + ")");
        } while ((b & 0x80) != 0);
        return value;
    }

    public static void writeVarInt(ByteBuf to, int toWrite, int maxSize) {
        if (varIntByteCount(toWrite) > maxSize) throw new IllegalArgumentException("Integer " + toWrite + " is too big for " + maxSize + " varint bytes");
        while ((toWrite & ~0x7F) != 0) {
            to.writeByte((toWrite & 0x7F) | 0x80);
            toWrite >>>= 7;
        }
        to.writeByte(toWrite);
    }

    /** A 2-byte varint length, then the UTF-8 bytes. */
    public static String readUTF8String(ByteBuf from) {
        int len = readVarInt(from, 2);
        String str = from.toString(from.readerIndex(), len, StandardCharsets.UTF_8);
        from.readerIndex(from.readerIndex() + len);
        return str;
    }

    public static void writeUTF8String(ByteBuf to, String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        if (varIntByteCount(bytes.length) > 2) throw new IllegalArgumentException("String too long: " + bytes.length + " bytes");
        writeVarInt(to, bytes.length, 2);
        to.writeBytes(bytes);
    }
}
