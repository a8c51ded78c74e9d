// Stand-in for the game's net.minecraft.item.ItemBed: the bed item.
package net.minecraft.item;

public class ItemBed extends Item {
}
