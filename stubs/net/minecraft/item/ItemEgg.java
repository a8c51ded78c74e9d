// Stand-in for the game's net.minecraft.item.ItemEgg: the egg.
package net.minecraft.item;

public class ItemEgg extends Item {
}
