// Stand-in for the game's net.minecraft.item.ItemShears: the shears.
package net.minecraft.item;

public class ItemShears extends Item {
}
