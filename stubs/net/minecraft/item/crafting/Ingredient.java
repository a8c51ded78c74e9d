// Stand-in for the game's net.minecraft.item.crafting.Ingredient: the stacks a recipe slot accepts (metadata 32767 matches any).
package net.minecraft.item.crafting;

import com.google.common.base.Predicate;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * An ingredient built only from empty stacks becomes the shared empty one, which accepts only an
 * empty stack.
 */
public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient field_193370_a = new Ingredient() {
        @Override
        public boolean apply(ItemStack stack) {
            return stack.func_190926_b();
        }
    };

    private final ItemStack[] matchingStacks;

    protected Ingredient(ItemStack... stacks) {
        this.matchingStacks = stacks;
    }

    /** fromItem */
    public static Ingredient func_193367_a(Item item) {
        return func_193369_a(new ItemStack(item, 1, 32767));
    }

    /** fromStacks */
    public static Ingredient func_193369_a(ItemStack... stacks) {
        for (ItemStack stack : stacks) if (!stack.func_190926_b()) return new Ingredient(stacks);
        return field_193370_a;
    }

    /** getMatchingStacks */
    public ItemStack[] func_193365_a() {
        return matchingStacks;
    }

    @Override
    public boolean apply(ItemStack stack) {
        if (stack == null) return false;
        for (ItemStack matching : matchingStacks) {
            if (matching.func_77973_b() == stack.func_77973_b() && (matching.func_77960_j() == 32767 || matching.func_77960_j() == stack.func_77960_j())) return true;
        }
        return false;
    }
}
