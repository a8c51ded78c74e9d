// Stand-in for the game's net.minecraft.item.ItemChorusFruit: the chorus fruit.
package net.minecraft.item;

public class ItemChorusFruit extends ItemFood {
    public ItemChorusFruit(int amount, float saturation, boolean isWolfFood) {
        super(amount, saturation, isWolfFood);
    }
}
