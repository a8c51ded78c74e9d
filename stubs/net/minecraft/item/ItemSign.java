// Stand-in for the game's net.minecraft.item.ItemSign: the sign item.
package net.minecraft.item;

public class ItemSign extends Item {
}
