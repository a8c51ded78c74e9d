// Stand-in for the game's net.minecraft.item.ItemElytra: the elytra.
package net.minecraft.item;

public class ItemElytra extends Item {
}
