// Stand-in for the game's net.minecraft.village.MerchantRecipeList: a villager's trades, stored as NBT and sent through a PacketBuffer.
package net.minecraft.village;

import java.io.IOException;
import java.util.ArrayList;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.PacketBuffer;

public class MerchantRecipeList extends ArrayList<MerchantRecipe> {
    public MerchantRecipeList() {
    }

    public MerchantRecipeList(NBTTagCompound tag) {
        func_77201_a(tag);
    }

    public void func_77201_a(NBTTagCompound tag) {
        NBTTagList recipes = tag.func_150295_c("Recipes", 10);
        for (int i = 0; i < recipes.func_74745_c(); i++) add(new MerchantRecipe(recipes.func_150305_b(i)));
    }

    public NBTTagCompound func_77202_a() {
        NBTTagCompound tag = new NBTTagCompound();
        NBTTagList recipes = new NBTTagList();
        for (MerchantRecipe recipe : this) recipes.func_74742_a(recipe.func_77395_g());
        tag.func_74782_a("Recipes", recipes);
        return tag;
    }

    /** The count as a byte, then each recipe as an NBT compound. */
    public void func_151391_a(PacketBuffer buffer) {
        buffer.writeByte(size() & 255);
        // Each recipe goes out as one NBT compound; Minecraft writes the item stacks, flags and
        // use counts instead, so the bytes differ.
        for (MerchantRecipe recipe : this) buffer.func_150786_a(recipe.func_77395_g());
    }

    public static MerchantRecipeList func_151390_b(PacketBuffer buffer) throws IOException {
        MerchantRecipeList list = new MerchantRecipeList();
        int size = buffer.readByte() & 255;
        for (int i = 0; i < size; i++) list.add(new MerchantRecipe(buffer.func_150793_b()));
        return list;
    }
}
