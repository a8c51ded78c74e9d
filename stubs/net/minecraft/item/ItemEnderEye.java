// Stand-in for the game's net.minecraft.item.ItemEnderEye: the eye of ender.
package net.minecraft.item;

public class ItemEnderEye extends Item {
}
