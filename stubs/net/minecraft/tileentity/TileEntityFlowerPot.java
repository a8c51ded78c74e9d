// Stand-in for the game's net.minecraft.tileentity.TileEntityFlowerPot: a flower pot and the plant in it.
package net.minecraft.tileentity;

import net.minecraft.item.ItemStack;

public class TileEntityFlowerPot extends TileEntity {
    private ItemStack flower = ItemStack.field_190927_a;

    /** getFlowerItemStack */
    public ItemStack func_184403_b() {
        return flower;
    }

    /** setItemStack */
    public void func_190614_a(ItemStack stack) {
        this.flower = stack;
    }
}
