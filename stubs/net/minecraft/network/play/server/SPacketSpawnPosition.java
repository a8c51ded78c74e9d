// Stand-in for the game's net.minecraft.network.play.server.SPacketSpawnPosition: tells a client the world spawn point.
package net.minecraft.network.play.server;

import net.minecraft.network.INetHandler;
import net.minecraft.network.Packet;
import net.minecraft.util.math.BlockPos;

public class SPacketSpawnPosition implements Packet<INetHandler> {
    private final BlockPos spawnBlockPos;

    public SPacketSpawnPosition(BlockPos pos) {
        this.spawnBlockPos = pos;
    }

    public BlockPos func_179800_a() {
        return spawnBlockPos;
    }
}
