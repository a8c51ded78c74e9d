// Stand-in for the game's net.minecraft.network.play.server.SPacketBlockChange: tells a client the block state at a position.
package net.minecraft.network.play.server;

import net.minecraft.block.state.IBlockState;
import net.minecraft.network.INetHandler;
import net.minecraft.network.Packet;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Has no read, write or process methods, unlike the game's packet, so it is never encoded or
 * handled.
 */
public class SPacketBlockChange implements Packet<INetHandler> {
    private final BlockPos blockPosition;
    public IBlockState field_148883_d;

    public SPacketBlockChange(World world, BlockPos pos) {
        this.blockPosition = pos;
        this.field_148883_d = world.func_180495_p(pos);
    }

    public BlockPos func_179827_b() {
        return blockPosition;
    }

    public IBlockState func_180728_a() {
        return field_148883_d;
    }
}
