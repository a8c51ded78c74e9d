// Stand-in for the game's net.minecraft.item.ItemSkull: the mob heads.
package net.minecraft.item;

public class ItemSkull extends Item {
}
