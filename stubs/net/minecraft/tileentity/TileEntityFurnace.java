// Stand-in for the game's net.minecraft.tileentity.TileEntityFurnace: a furnace; coal, lava and wooden blocks are fuel.
package net.minecraft.tileentity;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class TileEntityFurnace extends TileEntity {
    /** getItemBurnTime */
    public static int func_145952_a(ItemStack stack) {
        if (stack.func_190926_b()) return 0;
        Item item = stack.func_77973_b();
        Block block = Block.func_149634_a(item);
        // Only wooden blocks and these two items burn here, and a wooden slab gets 300; the game
        // gives slabs 150 and also burns sticks, wooden tools, coal blocks and more.
        if (block != Blocks.field_150350_a && block.func_176223_P().func_185904_a() == Material.field_151575_d) return 300;
        if (item == Items.field_151044_h) return 1600;
        if (item == Items.field_151129_at) return 20000;
        return 0;
    }

    /** isItemFuel */
    public static boolean func_145954_b(ItemStack stack) {
        return func_145952_a(stack) > 0;
    }
}
