// Stand-in for the game's net.minecraft.inventory.ClickType: the kinds of window click the mod sends.
package net.minecraft.inventory;

public enum ClickType {
    PICKUP,
    QUICK_MOVE,
    SWAP,
    CLONE,
    THROW
}
