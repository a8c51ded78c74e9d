// Stand-in for the game's net.minecraft.item.crafting.ShapedRecipes: a recipe with a fixed shape, matched anywhere in the grid and mirrored.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.common.crafting.IShapedRecipe;

/**
 * Leftovers come from the IRecipe default in this stub, so every slot comes back empty; the game's
 * shaped recipe leaves each ingredient's container item, such as the empty bucket from a milk
 * bucket.
 */
public class ShapedRecipes implements IRecipe, IShapedRecipe {
    private final int recipeWidth;
    private final int recipeHeight;
    private final NonNullList<Ingredient> recipeItems;
    private final ItemStack recipeOutput;
    private final String group;

    public ShapedRecipes(String group, int width, int height, NonNullList<Ingredient> ingredients, ItemStack result) {
        this.group = group;
        this.recipeWidth = width;
        this.recipeHeight = height;
        this.recipeItems = ingredients;
        this.recipeOutput = result;
    }

    @Override
    public int getRecipeWidth() {
        return recipeWidth;
    }

    /** Forge: the recipe's height. */
    public int getRecipeHeight() {
        return recipeHeight;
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
        return width >= recipeWidth && height >= recipeHeight;
    }

    @Override
    public boolean func_77569_a(InventoryCrafting inventory, World world) {
        for (int x = 0; x <= inventory.func_174922_i() - recipeWidth; x++)
            for (int y = 0; y <= inventory.func_174923_h() - recipeHeight; y++)
                if (checkMatch(inventory, x, y, true) || checkMatch(inventory, x, y, false)) return true;
        return false;
    }

    private boolean checkMatch(InventoryCrafting inventory, int offsetX, int offsetY, boolean mirrored) {
        for (int x = 0; x < inventory.func_174922_i(); x++) {
            for (int y = 0; y < inventory.func_174923_h(); y++) {
                int rx = x - offsetX;
                int ry = y - offsetY;
                Ingredient ingredient = Ingredient.field_193370_a;
                if (rx >= 0 && ry >= 0 && rx < recipeWidth && ry < recipeHeight)
                    ingredient = recipeItems.get(mirrored ? recipeWidth - rx - 1 + ry * recipeWidth : rx + ry * recipeWidth);
                if (!ingredient.apply(inventory.func_70463_b(x, y))) return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting inventory) {
        return recipeOutput.func_77946_l();
    }
}
