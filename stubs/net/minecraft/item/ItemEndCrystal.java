// Stand-in for the game's net.minecraft.item.ItemEndCrystal: the end crystal item.
package net.minecraft.item;

public class ItemEndCrystal extends Item {
}
