// Stand-in for the game's net.minecraft.entity.item.EntityMinecart: a minecart moving along rails.
package net.minecraft.entity.item;

import net.minecraft.block.BlockRailBase;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class EntityMinecart extends Entity {
    public EntityMinecart(World world) {
        super(world);
    }

    /** moveAlongTrack: the stand-in has no rail physics. */
    protected void func_180460_a(BlockPos pos, IBlockState state) {
    }

    /** Forge: the rail position under the cart (the block below when that is a rail). */
    public BlockPos getCurrentRailPosition() {
        int x = (int) Math.floor(field_70165_t);
        int y = (int) Math.floor(field_70163_u);
        int z = (int) Math.floor(field_70161_v);
        if (BlockRailBase.func_176563_d(field_70170_p.func_180495_p(new BlockPos(x, y - 1, z)))) y--;
        return new BlockPos(x, y, z);
    }
}
