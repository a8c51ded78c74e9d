// Stand-in for the game's net.minecraft.item.ItemSpade: the shovels.
package net.minecraft.item;

public class ItemSpade extends ItemTool {
}
