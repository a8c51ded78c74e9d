// Stand-in for the game's net.minecraft.item.ItemExpBottle: the bottle o' enchanting.
package net.minecraft.item;

public class ItemExpBottle extends Item {
}
