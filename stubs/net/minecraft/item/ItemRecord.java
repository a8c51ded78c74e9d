// Stand-in for the game's net.minecraft.item.ItemRecord: the music discs.
package net.minecraft.item;

public class ItemRecord extends Item {
}
