// Stand-in for the game's net.minecraft.item.ItemLingeringPotion: the lingering potion.
package net.minecraft.item;

public class ItemLingeringPotion extends ItemPotion {
}
