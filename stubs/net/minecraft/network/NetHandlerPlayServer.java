// Stand-in for the game's net.minecraft.network.NetHandlerPlayServer: a server player's connection; sent packets are only recorded.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class NetHandlerPlayServer implements INetHandler {
    public EntityPlayerMP player;
    /** Every packet passed to func_147359_a, in order; nothing goes over a wire. */
    public final List<Packet<?>> sentPackets = new ArrayList<>();

    public NetHandlerPlayServer(MinecraftServer server, NetworkManager networkManager, EntityPlayerMP player) {
        this.player = player;
        player.field_71135_a = this;
    }

    public void func_147359_a(Packet<?> packet) {
        sentPackets.add(packet);
    }

    /** Moves the player to the position and rotation. */
    public void func_147364_a(double x, double y, double z, float yaw, float pitch) {
        player.func_70012_b(x, y, z, yaw, pitch);
    }
}
