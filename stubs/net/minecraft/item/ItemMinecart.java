// Stand-in for the game's net.minecraft.item.ItemMinecart: the minecart items.
package net.minecraft.item;

public class ItemMinecart extends Item {
}
