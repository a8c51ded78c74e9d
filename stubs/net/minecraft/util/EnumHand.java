// Stand-in for the game's net.minecraft.util.EnumHand: the main and the off hand.
package net.minecraft.util;

public enum EnumHand {
    MAIN_HAND,
    OFF_HAND
}
