// Stand-in for the game's net.minecraft.item.ItemEnderPearl: the ender pearl.
package net.minecraft.item;

public class ItemEnderPearl extends Item {
}
