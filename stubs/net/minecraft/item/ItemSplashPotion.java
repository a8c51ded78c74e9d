// Stand-in for the game's net.minecraft.item.ItemSplashPotion: the splash potion.
package net.minecraft.item;

public class ItemSplashPotion extends ItemPotion {
}
