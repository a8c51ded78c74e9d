// Stand-in for the game's net.minecraft.item.ItemFlintAndSteel: the flint and steel.
package net.minecraft.item;

public class ItemFlintAndSteel extends Item {
}
