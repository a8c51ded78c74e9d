// Stand-in for the game's net.minecraft.client.AnvilConverterException: thrown when the save list cannot be read.
package net.minecraft.client;

public class AnvilConverterException extends Exception {
    public AnvilConverterException(String message) {
        super(message);
    }
}
