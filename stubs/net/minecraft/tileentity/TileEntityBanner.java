// Stand-in for the game's net.minecraft.tileentity.TileEntityBanner: a banner; its patterns live in the item's BlockEntityTag.
package net.minecraft.tileentity;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class TileEntityBanner extends TileEntity {
    /** getPatterns: how many patterns the banner item carries. */
    public static int func_175113_c(ItemStack stack) {
        NBTTagCompound tag = stack.func_77978_p();
        if (tag == null || !tag.func_150297_b("BlockEntityTag", 10)) return 0;
        NBTTagCompound entityTag = tag.func_74775_l("BlockEntityTag");
        return entityTag.func_74764_b("Patterns") ? entityTag.func_150295_c("Patterns", 10).func_74745_c() : 0;
    }
}
