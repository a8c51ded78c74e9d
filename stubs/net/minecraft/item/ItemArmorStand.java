// Stand-in for the game's net.minecraft.item.ItemArmorStand: the armor stand item.
package net.minecraft.item;

public class ItemArmorStand extends Item {
}
