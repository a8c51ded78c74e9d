// Stand-in for the game's net.minecraft.block.IGrowable: a block bone meal can grow.
package net.minecraft.block;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface IGrowable {
    /** canGrow */
    boolean func_176473_a(World world, BlockPos pos, IBlockState state, boolean isClient);
}
