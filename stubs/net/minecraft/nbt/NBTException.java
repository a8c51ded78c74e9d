// Stand-in for the game's net.minecraft.nbt.NBTException: thrown by the SNBT parser on malformed text.
package net.minecraft.nbt;

public class NBTException extends Exception {
    public NBTException(String message, String text, int index) {
        super(message + " at: " + text.substring(0, Math.min(text.length(), index)) + "<--[HERE]");
    }
}
