// Stand-in for the game's net.minecraft.item.EnumAction: the use animation of an item.
package net.minecraft.item;

public enum EnumAction {
    NONE,
    EAT,
    DRINK,
    BLOCK,
    BOW
}
