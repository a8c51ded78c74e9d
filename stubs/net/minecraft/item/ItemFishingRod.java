// Stand-in for the game's net.minecraft.item.ItemFishingRod: the fishing rod.
package net.minecraft.item;

public class ItemFishingRod extends Item {
}
