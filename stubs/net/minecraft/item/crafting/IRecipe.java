// Stand-in for the game's net.minecraft.item.crafting.IRecipe: a crafting recipe matched against a crafting grid.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;

public interface IRecipe {
    /** matches */
    boolean func_77569_a(InventoryCrafting inventory, World world);

    /** getCraftingResult */
    ItemStack func_77572_b(InventoryCrafting inventory);

    /** canFit */
    boolean func_194133_a(int width, int height);

    /** getRecipeOutput */
    ItemStack func_77571_b();

    /** getRemainingItems: nothing stays behind by default. */
    default NonNullList<ItemStack> func_179532_b(InventoryCrafting inventory) {
        return NonNullList.func_191197_a(inventory.func_70302_i_(), ItemStack.field_190927_a);
    }

    /** getIngredients */
    default NonNullList<Ingredient> func_192400_c() {
        return NonNullList.func_191196_a();
    }

    /** isDynamic */
    default boolean func_192399_d() {
        return false;
    }
}
