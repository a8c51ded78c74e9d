// Stand-in for the game's net.minecraft.item.ItemBoat: the boat items.
package net.minecraft.item;

public class ItemBoat extends Item {
}
