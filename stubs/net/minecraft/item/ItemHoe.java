// Stand-in for the game's net.minecraft.item.ItemHoe: the hoes.
package net.minecraft.item;

public class ItemHoe extends Item {
}
