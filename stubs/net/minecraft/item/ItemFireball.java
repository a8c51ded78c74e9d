// Stand-in for the game's net.minecraft.item.ItemFireball: the fire charge.
package net.minecraft.item;

public class ItemFireball extends Item {
}
