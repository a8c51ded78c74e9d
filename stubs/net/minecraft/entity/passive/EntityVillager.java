// Stand-in for the game's net.minecraft.entity.passive.EntityVillager: the villager, a merchant with a customer and a recipe list.
package net.minecraft.entity.passive;

import java.util.Random;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.IMerchant;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.village.MerchantRecipe;
import net.minecraft.village.MerchantRecipeList;
import net.minecraft.world.World;

/**
 * Recipes start as an empty list, not generated career trades as in the game. Using a recipe only
 * counts the use, with no sound, experience or restock.
 */
public class EntityVillager extends EntityAgeable implements IMerchant {
    private EntityPlayer buyingPlayer;
    private MerchantRecipeList field_70963_i;
    private int field_175563_bv;
    private int field_175562_bw;

    public EntityVillager(World world) {
        super(world);
    }

    /** isTrading */
    public boolean func_70940_q() {
        return buyingPlayer != null;
    }

    @Override
    public void func_70932_a_(EntityPlayer player) {
        this.buyingPlayer = player;
    }

    @Override
    public EntityPlayer func_70931_l_() {
        return buyingPlayer;
    }

    @Override
    public MerchantRecipeList func_70934_b(EntityPlayer player) {
        if (field_70963_i == null) field_70963_i = new MerchantRecipeList();
        return field_70963_i;
    }

    @Override
    public void func_70933_a(MerchantRecipe recipe) {
        recipe.func_77399_f();
    }

    /** A career's trades at one level. */
    public interface ITradeList {
        /** addMerchantRecipe */
        void func_190888_a(IMerchant merchant, MerchantRecipeList recipes, Random random);
    }
}
