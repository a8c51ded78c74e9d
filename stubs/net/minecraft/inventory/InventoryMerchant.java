// Stand-in for the game's net.minecraft.inventory.InventoryMerchant: the two payment slots and the result slot of a trade; the result follows the selected recipe.
package net.minecraft.inventory;

import net.minecraft.entity.IMerchant;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.util.NonNullList;
import net.minecraft.village.MerchantRecipe;
import net.minecraft.village.MerchantRecipeList;

public class InventoryMerchant implements IInventory {
    private final IMerchant merchant;
    private final NonNullList<ItemStack> slots = NonNullList.func_191197_a(3, ItemStack.field_190927_a);
    private final EntityPlayer player;
    private MerchantRecipe currentRecipe;
    private int currentRecipeIndex;

    public InventoryMerchant(EntityPlayer player, IMerchant merchant) {
        this.player = player;
        this.merchant = merchant;
    }

    @Override
    public int func_70302_i_() {
        return slots.size();
    }

    @Override
    public boolean func_191420_l() {
        for (ItemStack stack : slots) if (!stack.func_190926_b()) return false;
        return true;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return slots.get(index);
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack stack = slots.get(index);
        if (index == 2 && !stack.func_190926_b()) {
            slots.set(index, ItemStack.field_190927_a);
            return stack;
        }
        ItemStack split = stack.func_77979_a(count);
        if (stack.func_190926_b()) slots.set(index, ItemStack.field_190927_a);
        if (!split.func_190926_b() && index != 2) func_70470_g();
        return split;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        ItemStack stack = slots.get(index);
        slots.set(index, ItemStack.field_190927_a);
        return stack;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        // No cut to the stack limit here, unlike the game's class, which lowers an oversized count
        // before resetting the trade.
        slots.set(index, stack);
        if (index != 2) func_70470_g();
    }

    @Override
    public String func_70005_c_() {
        return "mob.villager";
    }

    @Override
    public void func_70296_d() {
        func_70470_g();
    }

    /** resetRecipeAndSlots: the result slot shows what the payment buys under the selected recipe. */
    public void func_70470_g() {
        // Unlike the game, which ends by passing the result slot to the merchant's
        // verifySellingItem, this leaves the merchant untouched.
        currentRecipe = null;
        ItemStack first = slots.get(0);
        ItemStack second = slots.get(1);
        if (first.func_190926_b()) {
            first = second;
            second = ItemStack.field_190927_a;
        }
        if (first.func_190926_b()) {
            slots.set(2, ItemStack.field_190927_a);
            return;
        }
        MerchantRecipeList recipes = merchant.func_70934_b(player);
        if (recipes == null) return;
        MerchantRecipe recipe = find(recipes, first, second);
        // The game also retries with the slots swapped when the first match is disabled; here the
        // swap is tried only when nothing matched, so a disabled first match empties the result.
        if (recipe == null && !second.func_190926_b()) recipe = find(recipes, second, first);
        if (recipe != null && !recipe.func_82784_g()) {
            currentRecipe = recipe;
            slots.set(2, recipe.func_77397_d().func_77946_l());
        } else {
            slots.set(2, ItemStack.field_190927_a);
        }
    }

    /** canRecipeBeUsed: the selected recipe when one is selected past the first, else the first recipe the payment covers. */
    private MerchantRecipe find(MerchantRecipeList recipes, ItemStack first, ItemStack second) {
        if (currentRecipeIndex > 0 && currentRecipeIndex < recipes.size()) {
            MerchantRecipe recipe = recipes.get(currentRecipeIndex);
            return covers(recipe, first, second) ? recipe : null;
        }
        for (MerchantRecipe recipe : recipes) if (covers(recipe, first, second)) return recipe;
        return null;
    }

    private static boolean covers(MerchantRecipe recipe, ItemStack first, ItemStack second) {
        if (!same(first, recipe.func_77394_a()) || first.func_190916_E() < recipe.func_77394_a().func_190916_E()) return false;
        if (!recipe.func_77398_c()) return second.func_190926_b();
        return same(second, recipe.func_77396_b()) && second.func_190916_E() >= recipe.func_77396_b().func_190916_E();
    }

    private static boolean same(ItemStack stack, ItemStack wanted) {
        return ItemStack.func_179545_c(stack, wanted) && (!wanted.func_77942_o() || stack.func_77942_o() && NBTUtil.func_181123_a(wanted.func_77978_p(), stack.func_77978_p(), false));
    }

    /** getCurrentRecipe */
    public MerchantRecipe func_70468_h() {
        return currentRecipe;
    }

    /** setCurrentRecipeIndex */
    public void func_70471_c(int index) {
        this.currentRecipeIndex = index;
        func_70470_g();
    }
}
