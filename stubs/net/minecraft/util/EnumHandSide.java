// Stand-in for the game's net.minecraft.util.EnumHandSide: left or right hand side.
package net.minecraft.util;

public enum EnumHandSide {
    LEFT,
    RIGHT
}
