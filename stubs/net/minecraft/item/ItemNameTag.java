// Stand-in for the game's net.minecraft.item.ItemNameTag: the name tag.
package net.minecraft.item;

public class ItemNameTag extends Item {
}
