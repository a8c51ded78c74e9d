// Stand-in for the game's net.minecraft.item.ItemBucket: the buckets.
package net.minecraft.item;

public class ItemBucket extends Item {
}
