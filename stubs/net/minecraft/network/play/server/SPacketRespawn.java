// Stand-in for the game's net.minecraft.network.play.server.SPacketRespawn: tells a client it respawns into a dimension.
package net.minecraft.network.play.server;

import net.minecraft.network.INetHandler;
import net.minecraft.network.Packet;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldType;

public class SPacketRespawn implements Packet<INetHandler> {
    private final int dimensionID;

    public SPacketRespawn(int dimensionID, EnumDifficulty difficulty, WorldType worldType, GameType gameType) {
        this.dimensionID = dimensionID;
    }

    public int func_149082_c() {
        return dimensionID;
    }
}
