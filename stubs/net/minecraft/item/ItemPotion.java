// Stand-in for the game's net.minecraft.item.ItemPotion: the drinkable potion.
package net.minecraft.item;

public class ItemPotion extends Item {
    @Override
    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.DRINK;
    }
}
