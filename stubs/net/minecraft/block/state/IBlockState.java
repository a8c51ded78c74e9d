// Stand-in for the game's net.minecraft.block.state.IBlockState: a block together with its property values.
package net.minecraft.block.state;

import java.util.Collection;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public interface IBlockState {
    /** getPropertyKeys */
    Collection<IProperty<?>> func_177227_a();

    /** getValue */
    <T extends Comparable<T>> T func_177229_b(IProperty<T> property);

    /** withProperty */
    <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value);

    /** getBlock */
    Block func_177230_c();

    /** getMaterial */
    Material func_185904_a();

    /** isOpaqueCube */
    boolean func_185914_p();

    /** getActualState */
    IBlockState func_185899_b(IBlockAccess world, BlockPos pos);

    /** getBlockHardness */
    float func_185887_b(World world, BlockPos pos);
}
