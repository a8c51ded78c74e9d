// Stand-in for the game's net.minecraft.server.integrated.IntegratedServer: the single-player server for one save; once started it loads the save and logs its owner in.
package net.minecraft.server.integrated;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class IntegratedServer extends MinecraftServer {
    private final Minecraft mc;
    private final String folderName;
    private final String worldName;
    private final WorldSettings worldSettings;
    private final GameProfile owner;

    /**
     * settings is null when an existing save is opened. The client starts the server afterwards
     * (func_71256_s, on the caller's thread), so its worlds and the owner's player exist when that
     * returns.
     */
    public IntegratedServer(Minecraft client, String folderName, String worldName, WorldSettings settings, GameProfile owner) {
        super(client.func_71359_d());
        this.mc = client;
        this.folderName = folderName;
        this.worldName = worldName;
        this.worldSettings = settings;
        this.owner = owner;
        func_71224_l(owner.getName());
    }

    /**
     * Tells the mods it is about to start (they may still change its save format), loads the save
     * (or creates it from the settings) with the client's difficulty, then logs the owner in with
     * the world's game type.
     */
    @Override
    protected boolean func_71197_b() {
        if (!FMLCommonHandler.instance().handleServerAboutToStart(this)) return false;
        WorldInfo created = worldSettings != null ? new WorldInfo(worldSettings, worldName) : null;
        if (created == null && func_71254_M().func_75803_c(folderName) == null) return false;
        loadAllWorlds(folderName, worldName, created, mc.field_71474_y.field_74318_M);
        WorldServer overworld = func_71218_a(0);
        EntityPlayerMP player = new EntityPlayerMP(this, overworld, owner, new PlayerInteractionManager(overworld));
        new NetHandlerPlayServer(this, new NetworkManager(), player);
        player.func_71033_a(overworld.func_72912_H().func_76077_q());
        func_184103_al().func_72377_c(player);
        return true;
    }

    @Override
    public boolean func_71262_S() {
        return false;
    }
}
