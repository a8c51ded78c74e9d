// Stand-in for the game's net.minecraft.network.play.client.CPacketCustomPayload: a named payload sent to the server.
package net.minecraft.network.play.client;

import net.minecraft.network.INetHandler;
import net.minecraft.network.Packet;
import net.minecraft.network.PacketBuffer;

public class CPacketCustomPayload implements Packet<INetHandler> {
    private final String channel;
    private final PacketBuffer data;

    /**
     * No 32767-byte payload limit here; the game's constructor throws above it.
     */
    public CPacketCustomPayload(String channel, PacketBuffer data) {
        this.channel = channel;
        this.data = data;
    }

    public String func_149559_c() {
        return channel;
    }

    public PacketBuffer func_180760_b() {
        return data;
    }
}
