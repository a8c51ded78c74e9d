// Stand-in for the game's net.minecraft.item.ItemArrow: the arrows.
package net.minecraft.item;

public class ItemArrow extends Item {
}
