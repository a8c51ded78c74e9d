// Stand-in for the game's net.minecraft.inventory.ContainerBrewingStand: the brewing stand window: 0-2 bottles, 3 ingredient, 4 fuel (blaze powder), 5-31 main, 32-40 hotbar.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemPotion;
import net.minecraft.item.ItemStack;

public class ContainerBrewingStand extends Container {
    public ContainerBrewingStand(InventoryPlayer playerInventory, IInventory tileBrewingStand) {
        for (int i = 0; i < 3; i++) {
            func_75146_a(new Slot(tileBrewingStand, i, 56 + i * 23, i == 1 ? 58 : 51) {
                @Override
                public boolean func_75214_a(ItemStack stack) {
                    return isBottle(stack);
                }

                @Override
                public int func_75219_a() {
                    return 1;
                }
            });
        }
        func_75146_a(new Slot(tileBrewingStand, 3, 79, 17) {
            @Override
            public boolean func_75214_a(ItemStack stack) {
                // Accepts any item that is neither a bottle nor fuel, while the game's ingredient
                // slot takes only brewing ingredients.
                return !stack.func_190926_b() && !isBottle(stack) && !isFuel(stack);
            }
        });
        func_75146_a(new Slot(tileBrewingStand, 4, 17, 17) {
            @Override
            public boolean func_75214_a(ItemStack stack) {
                return isFuel(stack);
            }
        });
        addPlayerSlots(playerInventory, 84, 142);
    }

    private static boolean isBottle(ItemStack stack) {
        return stack.func_77973_b() instanceof ItemPotion || stack.func_77973_b() == Items.field_151069_bo;
    }

    private static boolean isFuel(ItemStack stack) {
        return !stack.func_190926_b() && stack.func_77973_b() == Item.func_111206_d("minecraft:blaze_powder");
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        // Always true, while the game asks the brewing stand whether the player may still use it.
        return true;
    }
}
