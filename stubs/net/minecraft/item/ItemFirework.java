// Stand-in for the game's net.minecraft.item.ItemFirework: the firework rocket.
package net.minecraft.item;

public class ItemFirework extends Item {
}
