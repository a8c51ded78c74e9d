// Stand-in for the game's net.minecraftforge.common.crafting.IShapedRecipe: a recipe with a fixed grid shape.
package net.minecraftforge.common.crafting;

public interface IShapedRecipe {
    int getRecipeWidth();
}
