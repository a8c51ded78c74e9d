// Stand-in for the game's net.minecraftforge.common.IPlantable: items and blocks that are planted on a block; their plant type decides which (Block.canSustainPlant).
package net.minecraftforge.common;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public interface IPlantable {
    EnumPlantType getPlantType(IBlockAccess world, BlockPos pos);
}
