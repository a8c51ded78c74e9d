// Stand-in for the game's net.minecraft.inventory.SlotMerchantResult: the trade output slot; taking from it pays with the payment slots.
package net.minecraft.inventory;

import net.minecraft.entity.IMerchant;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.village.MerchantRecipe;

public class SlotMerchantResult extends Slot {
    private final InventoryMerchant merchantInventory;
    private final IMerchant merchant;

    public SlotMerchantResult(EntityPlayer player, IMerchant merchant, InventoryMerchant merchantInventory, int slotIndex, int xPosition, int yPosition) {
        super(merchantInventory, slotIndex, xPosition, yPosition);
        this.merchant = merchant;
        this.merchantInventory = merchantInventory;
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        return false;
    }

    /**
     * Unlike the game, taking the output runs no crafting hook and records no villager-trade
     * statistic, and the player given to the constructor is not kept. The payment and the
     * merchant's recipe use match the game.
     */
    @Override
    public ItemStack func_190901_a(EntityPlayer player, ItemStack stack) {
        MerchantRecipe recipe = merchantInventory.func_70468_h();
        if (recipe != null) {
            ItemStack first = merchantInventory.func_70301_a(0);
            ItemStack second = merchantInventory.func_70301_a(1);
            if (doTrade(recipe, first, second) || doTrade(recipe, second, first)) {
                merchant.func_70933_a(recipe);
                merchantInventory.func_70299_a(0, first);
                merchantInventory.func_70299_a(1, second);
            }
        }
        return stack;
    }

    private static boolean doTrade(MerchantRecipe recipe, ItemStack first, ItemStack second) {
        ItemStack buy = recipe.func_77394_a();
        ItemStack buySecond = recipe.func_77396_b();
        if (first.func_77973_b() != buy.func_77973_b() || first.func_190916_E() < buy.func_190916_E()) return false;
        if (!buySecond.func_190926_b() && !second.func_190926_b() && buySecond.func_77973_b() == second.func_77973_b() && second.func_190916_E() >= buySecond.func_190916_E()) {
            first.func_190918_g(buy.func_190916_E());
            second.func_190918_g(buySecond.func_190916_E());
            return true;
        }
        if (buySecond.func_190926_b() && second.func_190926_b()) {
            first.func_190918_g(buy.func_190916_E());
            return true;
        }
        return false;
    }
}
