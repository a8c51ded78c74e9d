// Stand-in for the game's net.minecraft.item.crafting.CraftingManager: the recipe registry, holding the game's recipes for what the mod's crafting tabs list, and the grid lookup.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.World;

public class CraftingManager {
    public static final RegistryNamespaced<ResourceLocation, IRecipe> field_193380_a = new RegistryNamespaced<>();
    private static int nextId;

    static {
        // Only this small fixed set of recipes is registered, as soon as the class loads; the game
        // instead loads its recipes from the JSON files in its assets during an init step.
        Ingredient planks = Ingredient.func_193367_a(item("planks"));
        Ingredient stick = Ingredient.func_193367_a(item("stick"));
        Ingredient cobblestone = Ingredient.func_193367_a(item("cobblestone"));
        shaped("crafting_table", new ItemStack(item("crafting_table")), planks, null, "##", "##");
        shaped("chest", new ItemStack(item("chest")), planks, null, "###", "# #", "###");
        shaped("furnace", new ItemStack(item("furnace")), cobblestone, null, "###", "# #", "###");
        String[] woods = {"oak", "spruce", "birch"};
        for (int meta = 0; meta < woods.length; meta++)
            shapeless(woods[meta] + "_planks", new ItemStack(item("planks"), 4, meta), Ingredient.func_193369_a(new ItemStack(item("log"), 1, meta)));
        shaped("wooden_pickaxe", new ItemStack(item("wooden_pickaxe")), stick, planks, "XXX", " # ", " # ");
        shaped("stone_pickaxe", new ItemStack(item("stone_pickaxe")), stick, cobblestone, "XXX", " # ", " # ");
        shaped("iron_pickaxe", new ItemStack(item("iron_pickaxe")), stick, Ingredient.func_193367_a(item("iron_ingot")), "XXX", " # ", " # ");
        shaped("diamond_sword", new ItemStack(item("diamond_sword")), stick, Ingredient.func_193367_a(item("diamond")), "X", "X", "#");
        shaped("torch", new ItemStack(item("torch"), 4), stick, Ingredient.func_193367_a(item("coal")), "X", "#");
        shaped("stick", new ItemStack(item("stick"), 4), planks, null, "#", "#");
        shapeless("red_wool", new ItemStack(item("wool"), 1, 14), Ingredient.func_193369_a(new ItemStack(item("dye"), 1, 1)), Ingredient.func_193369_a(new ItemStack(item("wool"), 1, 0)));
    }

    private static Item item(String id) {
        return Item.func_111206_d(id);
    }

    /** Registers minecraft:name, shaped by its rows: '#' is the first ingredient, 'X' the second, ' ' empty. */
    private static void shaped(String name, ItemStack result, Ingredient hash, Ingredient x, String... rows) {
        int width = rows[0].length();
        NonNullList<Ingredient> ingredients = NonNullList.func_191197_a(width * rows.length, Ingredient.field_193370_a);
        for (int i = 0; i < ingredients.size(); i++) {
            char key = rows[i / width].charAt(i % width);
            if (key != ' ') ingredients.set(i, key == '#' ? hash : x);
        }
        func_193372_a(new ResourceLocation(name), new ShapedRecipes("", width, rows.length, ingredients, result));
    }

    private static void shapeless(String name, ItemStack result, Ingredient... ingredients) {
        func_193372_a(new ResourceLocation(name), new ShapelessRecipes("", result, NonNullList.func_193580_a(Ingredient.field_193370_a, ingredients)));
    }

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
