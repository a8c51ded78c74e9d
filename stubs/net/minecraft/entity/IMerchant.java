// Stand-in for the game's net.minecraft.entity.IMerchant: a trading partner with a customer and a recipe list.
package net.minecraft.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.village.MerchantRecipe;
import net.minecraft.village.MerchantRecipeList;

public interface IMerchant {
    /** setCustomer */
    void func_70932_a_(EntityPlayer player);

    /** getCustomer */
    EntityPlayer func_70931_l_();

    /** getRecipes */
    MerchantRecipeList func_70934_b(EntityPlayer player);

    /** useRecipe */
    void func_70933_a(MerchantRecipe recipe);

    /** getDisplayName */
    ITextComponent func_145748_c_();
}
