// Stand-in for the game's net.minecraft.server.management.PlayerList: the online players and the ops of a server.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.advancements.PlayerAdvancements;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<EntityPlayerMP> playerEntityList = new ArrayList<>();
    private final Set<UUID> ops = new HashSet<>();
    private final Map<UUID, PlayerAdvancements> advancements = new HashMap<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    /** Adds the player, spawns it in the world of its dimension and posts PlayerLoggedInEvent. */
    public void func_72377_c(EntityPlayerMP player) {
        playerEntityList.add(player);
        WorldServer world = server.func_71218_a(player.field_71093_bK);
        if (world != null) world.func_72838_d(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** Posts PlayerLoggedOutEvent, then removes the player from its world and the list. */
    public void func_72367_e(EntityPlayerMP player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        WorldServer world = server.func_71218_a(player.field_71093_bK);
        if (world != null) world.func_72900_e(player);
        playerEntityList.remove(player);
    }

    public List<EntityPlayerMP> func_181057_v() {
        return playerEntityList;
    }

    public EntityPlayerMP func_177451_a(UUID id) {
        for (EntityPlayerMP player : playerEntityList) if (player.func_110124_au().equals(id)) return player;
        return null;
    }

    public EntityPlayerMP func_152612_a(String name) {
        for (EntityPlayerMP player : playerEntityList) if (player.func_70005_c_().equalsIgnoreCase(name)) return player;
        return null;
    }

    /** Hands the packet to every player's connection. */
    public void func_148540_a(Packet<?> packet) {
        for (EntityPlayerMP player : playerEntityList) {
            if (player.field_71135_a != null) player.field_71135_a.func_147359_a(packet);
        }
    }

    public void func_152605_a(GameProfile profile) {
        ops.add(profile.getId());
    }

    public void func_152610_b(GameProfile profile) {
        ops.remove(profile.getId());
    }

    /** Ops may; so may the owner of a single-player world that allows cheats. */
    public boolean func_152596_g(GameProfile profile) {
        if (ops.contains(profile.getId())) return true;
        WorldServer overworld = server.func_71218_a(0);
        return !server.func_71262_S() && profile.getName() != null && profile.getName().equalsIgnoreCase(server.func_71214_G())
                && overworld != null && overworld.func_72912_H().func_76086_u();
    }

    /** The player's advancement progress, kept by UUID. */
    public PlayerAdvancements func_192054_h(EntityPlayerMP player) {
        return advancements.computeIfAbsent(player.func_110124_au(), id -> new PlayerAdvancements(server, null, player));
    }

    /** Player data is not written by the stand-in. */
    public void func_72389_g() {
    }
}
