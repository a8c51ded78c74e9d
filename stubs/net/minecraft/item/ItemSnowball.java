// Stand-in for the game's net.minecraft.item.ItemSnowball: the snowball.
package net.minecraft.item;

public class ItemSnowball extends Item {
}
