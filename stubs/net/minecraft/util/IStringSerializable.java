// Stand-in for the game's net.minecraft.util.IStringSerializable: a value with a lowercase name.
package net.minecraft.util;

public interface IStringSerializable {
    String func_176610_l();
}
