package wily.legacy;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.WorldType;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Starts the stand-in game once for the whole test run, on a temporary game dir, the way its
 * launcher does: the mod's pre-init and init for the client, then the resource reload.
 */
public final class TestGame {
    private static Minecraft minecraft;

    private TestGame() {}

    public static synchronized Minecraft start() {
        if (minecraft == null) {
            try {
                minecraft = new Minecraft(Files.createTempDirectory("legacy-game").toFile());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // The one instance, which the stand-in host also gives the server's lifecycle events.
            Legacy4J mod;
            try {
                mod = (Legacy4J) FMLCommonHandler.instance().getMod();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            mod.preInit(new FMLPreInitializationEvent(Side.CLIENT));
            mod.init(new FMLInitializationEvent(Side.CLIENT));
            minecraft.field_71474_y.func_74300_a();
            minecraft.func_110436_a();
        }
        return minecraft;
    }

    /** Creates and joins a survival world in the save folder of that name. */
    public static IntegratedServer openWorld(String folder) {
        Minecraft mc = start();
        mc.func_71371_a(folder, folder, new WorldSettings(folder.hashCode(), GameType.SURVIVAL, true, false, WorldType.field_77137_b));
        return mc.func_71401_C();
    }

    /** Logs another player into the server's overworld. */
    public static EntityPlayerMP join(MinecraftServer server, String name) {
        WorldServer overworld = server.func_71218_a(0);
        EntityPlayerMP player = new EntityPlayerMP(server, overworld, new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name), new PlayerInteractionManager(overworld));
        new NetHandlerPlayServer(server, new NetworkManager(), player);
        server.func_184103_al().func_72377_c(player);
        return player;
    }
}
