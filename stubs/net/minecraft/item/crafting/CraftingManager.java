// Stand-in for the game's net.minecraft.item.crafting.CraftingManager: the recipe registry and the grid lookup.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.World;

public class CraftingManager {
    public static final RegistryNamespaced<ResourceLocation, IRecipe> field_193380_a = new RegistryNamespaced<>();
    private static int nextId;

    /** register */
    public static void func_193372_a(ResourceLocation name, IRecipe recipe) {
        field_193380_a.func_177775_a(nextId++, name, recipe);
    }

    /** findMatchingRecipe */
    public static IRecipe func_192413_b(InventoryCrafting craftMatrix, World world) {
        for (IRecipe recipe : field_193380_a) if (recipe.func_77569_a(craftMatrix, world)) return recipe;
        return null;
    }

    /** findMatchingResult */
    public static ItemStack func_82787_a(InventoryCrafting craftMatrix, World world) {
        IRecipe recipe = func_192413_b(craftMatrix, world);
        return recipe == null ? ItemStack.field_190927_a : recipe.func_77572_b(craftMatrix);
    }

    /** getRemainingItems: the matching recipe's leftovers, else the grid as it is. */
    public static NonNullList<ItemStack> func_180303_b(InventoryCrafting craftMatrix, World world) {
        IRecipe recipe = func_192413_b(craftMatrix, world);
        if (recipe != null) return recipe.func_179532_b(craftMatrix);
        NonNullList<ItemStack> remaining = NonNullList.func_191197_a(craftMatrix.func_70302_i_(), ItemStack.field_190927_a);
        for (int i = 0; i < remaining.size(); i++) remaining.set(i, craftMatrix.func_70301_a(i));
        return remaining;
    }

    /** getRecipe */
    public static IRecipe func_193373_a(ResourceLocation name) {
        return field_193380_a.func_82594_a(name);
    }
}
