// Stand-in for the game's net.minecraft.item.ItemAxe: the axes.
package net.minecraft.item;

public class ItemAxe extends ItemTool {
}
