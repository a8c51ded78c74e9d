// Stand-in for the game's net.minecraft.item.crafting.ShapelessRecipes: a recipe whose ingredients may lie anywhere in the grid.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;

/**
 * Leftovers come from the IRecipe default in this stub, so every slot comes back empty; the game's
 * shapeless recipe leaves each ingredient's container item behind.
 */
public class ShapelessRecipes implements IRecipe {
    private final ItemStack recipeOutput;
    private final NonNullList<Ingredient> recipeItems;
    private final String group;

    public ShapelessRecipes(String group, ItemStack output, NonNullList<Ingredient> ingredients) {
        this.group = group;
        this.recipeOutput = output;
        this.recipeItems = ingredients;
    }

    @Override
    public ItemStack func_77571_b() {
        return recipeOutput;
    }

    @Override
    public NonNullList<Ingredient> func_192400_c() {
        return recipeItems;
    }

    @Override
    public boolean func_194133_a(int width, int height) {
        return width * height >= recipeItems.size();
    }

    @Override
    public boolean func_77569_a(InventoryCrafting inventory, World world) {
        List<Ingredient> left = new ArrayList<>(recipeItems);
        for (int i = 0; i < inventory.func_70302_i_(); i++) {
            ItemStack stack = inventory.func_70301_a(i);
            if (stack.func_190926_b()) continue;
            boolean found = false;
            for (int j = 0; j < left.size(); j++) {
                if (left.get(j).apply(stack)) {
                    left.remove(j);
                    found = true;
                    break;
                }
            }
            if (!found) return false;
        }
        return left.isEmpty();
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting inventory) {
        return recipeOutput.func_77946_l();
    }
}
