// Stand-in for the game's net.minecraft.util.ChatAllowedCharacters: characters not allowed in file names.
package net.minecraft.util;

public class ChatAllowedCharacters {
    public static final char[] field_71567_b = new char[]{'/', '\n', '\r', '\t', '\u0000', '\f', '`', '?', '*', '\\', '<', '>', '|', '"', ':'};
}
