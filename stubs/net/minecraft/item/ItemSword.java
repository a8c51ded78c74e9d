// Stand-in for the game's net.minecraft.item.ItemSword: the swords.
package net.minecraft.item;

public class ItemSword extends Item {
}
