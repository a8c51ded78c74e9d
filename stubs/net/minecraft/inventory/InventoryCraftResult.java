// Stand-in for the game's net.minecraft.inventory.InventoryCraftResult: the single output slot of a crafting grid, with the recipe that made it.
package net.minecraft.inventory;

import net.minecraft.item.crafting.IRecipe;

public class InventoryCraftResult extends InventoryBasic {
    private IRecipe recipeUsed;

    public InventoryCraftResult() {
        super("Result", false, 1);
    }

    /** setRecipeUsed */
    public void func_193056_a(IRecipe recipe) {
        this.recipeUsed = recipe;
    }

    /** getRecipeUsed */
    public IRecipe func_193055_i() {
        return recipeUsed;
    }
}
