// Stand-in for the game's net.minecraft.client.network.NetHandlerPlayClient: the client's connection, holding the tab list and advancements; packets are only recorded.
package net.minecraft.client.network;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientAdvancementManager;
import net.minecraft.network.Packet;

public class NetHandlerPlayClient {
    private final Minecraft field_147299_f;
    private final GameProfile field_175107_d;
    private final Map<UUID, NetworkPlayerInfo> field_147310_i = new LinkedHashMap<>();
    private final ClientAdvancementManager field_191983_k;
    /** Every packet passed to func_147297_a, in order; nothing goes over a wire. */
    public final List<Packet<?>> sentPackets = new ArrayList<>();

    /** The local player is in the tab list from the start. */
    public NetHandlerPlayClient(Minecraft mc, GameProfile profile) {
        this.field_147299_f = mc;
        this.field_175107_d = profile;
        this.field_191983_k = new ClientAdvancementManager(mc);
        func_175101_a(profile);
    }

    /** Host setter: adds a player to the tab list. */
    public void func_175101_a(GameProfile profile) {
        field_147310_i.put(profile.getId(), new NetworkPlayerInfo(profile));
    }

    /** Only records the packet: the stand-in has no real network. */
    public void func_147297_a(Packet<?> packet) {
        sentPackets.add(packet);
    }

    public Collection<NetworkPlayerInfo> func_175106_d() {
        return field_147310_i.values();
    }

    public NetworkPlayerInfo func_175102_a(UUID id) {
        return field_147310_i.get(id);
    }

    public GameProfile func_175105_e() {
        return field_175107_d;
    }

    public ClientAdvancementManager func_191982_f() {
        return field_191983_k;
    }
}
