// Stand-in for the game's net.minecraft.entity.player.EntityPlayerMP: a player on the server, with its server, connection and interaction manager.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.advancements.PlayerAdvancements;
import net.minecraft.entity.Entity;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.play.server.SPacketChat;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.util.ITeleporter;

public class EntityPlayerMP extends EntityPlayer {
    public final MinecraftServer field_71133_b;
    public final PlayerInteractionManager field_71134_c;
    public NetHandlerPlayServer field_71135_a;
    private final PlayerAdvancements advancements;

    public EntityPlayerMP(MinecraftServer server, WorldServer world, GameProfile profile, PlayerInteractionManager interactionManager) {
        super(world, profile);
        interactionManager.field_73090_b = this;
        this.field_71134_c = interactionManager;
        this.field_71133_b = server;
        this.advancements = new PlayerAdvancements(server, null, this);
        if (world != null && world.field_73011_w != null) this.field_71093_bK = world.field_73011_w.getDimension();
    }

    /** getAdvancements: this player's progress. */
    public PlayerAdvancements func_192039_O() {
        return advancements;
    }

    /** sendMessage: goes to the player's client as a chat packet. */
    @Override
    public void func_145747_a(ITextComponent component) {
        // A player with no connection gets no message in this stub; the game's player sends the
        // packet straight to its connection without that check.
        if (field_71135_a != null) field_71135_a.func_147359_a(new SPacketChat(component));
    }

    /** setGameType */
    public void func_71033_a(GameType gameType) {
        field_71134_c.setGameType(gameType);
    }

    /** Forge: moves the player into the server's world of that dimension, placed by the teleporter. */
    @Override
    public Entity changeDimension(int dimension, ITeleporter teleporter) {
        // Unlike the game, this fires no travel event and sends the client no respawn packet; the
        // player just moves between the two worlds.
        WorldServer target = field_71133_b.func_71218_a(dimension);
        if (target == null) return null;
        if (field_70170_p != null) field_70170_p.func_72900_e(this);
        field_70128_L = false;
        field_71093_bK = dimension;
        field_70170_p = target;
        field_71134_c.field_73092_a = target;
        teleporter.placeEntity(target, this, field_70177_z);
        target.func_72838_d(this);
        return this;
    }

    @Override
    public boolean func_175149_v() {
        return field_71134_c.func_73081_b() == GameType.SPECTATOR;
    }

    @Override
    public boolean func_184812_l_() {
        return field_71134_c.func_73081_b() == GameType.CREATIVE;
    }
}
