// Stand-in for the game's net.minecraft.item.ItemRedstone: redstone dust.
package net.minecraft.item;

public class ItemRedstone extends Item {
}
