// Stand-in for the game's net.minecraft.block.BlockRailBase: a rail.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

public abstract class BlockRailBase extends Block {
    public BlockRailBase(Material material) {
        super(material);
    }

    /** isRailBlock */
    public static boolean func_176563_d(IBlockState state) {
        return state.func_177230_c() instanceof BlockRailBase;
    }
}
