// Stand-in for the game's net.minecraft.item.ItemTool: a digging tool.
package net.minecraft.item;

public abstract class ItemTool extends Item {
}
