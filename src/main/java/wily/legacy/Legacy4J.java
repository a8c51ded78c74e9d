/*
 * Entry point that wires the mod into the Forge lifecycle. Pre-initialization registers the shared
 * event handlers and runs the common setup, then hands over to the client setup. Each later stage
 * forwards to client code only on the client side, so a dedicated server never touches the client
 * classes.
 */
package wily.legacy;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerAboutToStartEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppedEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import wily.legacy.client.Legacy4JClient;
import wily.legacy.client.LegacyClientEvents;
import wily.legacy.entity.LegacyOffhand;
import wily.legacy.entity.LegacyTrustEvents;
import wily.legacy.entity.PlayerIdentifiers;
import wily.legacy.mobcaps.LegacyMobCaps;
import wily.legacy.network.ClientAdvancementsMessage;

/**
 * The Legacy4J main entrypoint.
 */
@Mod(
        modid = Legacy4J.MOD_ID,
        name = "Legacy4J",
        version = "0.1.0",
        dependencies = "required-after:mixinbooter",
        acceptableRemoteVersions = "*"
)
public class Legacy4J {
    /**
     * Mod id, also used as the resource domain for the mod's textures.
     */
    public static final String MOD_ID = "legacy";
    public static final Logger LOGGER = LogManager.getLogger("Legacy4J");

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event)
    {
        LOGGER.info("Initializing Legacy4J");
        // The trust handler is registered as an instance, so its non-static handler methods are
        // used; the two classes registered below contribute their static handler methods.
        MinecraftForge.EVENT_BUS.register(new LegacyTrustEvents());
        MinecraftForge.EVENT_BUS.register(LegacyMobCaps.class);
        MinecraftForge.EVENT_BUS.register(LegacyOffhand.class);
        PlayerIdentifiers.init();
        ClientAdvancementsMessage.init();

        // The side check keeps client-only classes from loading on a dedicated server; the client
        // pre-init registers the key bindings and client event handlers.
        if (event.getSide().isClient()) Legacy4JClient.preInit();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event)
    {
        // Client resource reload listeners are added here, after pre-initialization has run.
        if (event.getSide().isClient()) Legacy4JClient.init();
    }

    /**
     * On the client the only server is the integrated one, about to load its worlds: it loads
     * them from where the launch put the save (the save cache's copy, or saves).
     */
    @Mod.EventHandler
    public void serverAboutToStart(FMLServerAboutToStartEvent event)
    {
        if (event.getSide().isClient()) LegacyClientEvents.onServerAboutToStart(event.getServer());
    }

    @Mod.EventHandler
    public void serverStopped(FMLServerStoppedEvent event)
    {
        // Only the integrated server on the client is followed, matching the start hook above.
        if (event.getSide().isClient()) LegacyClientEvents.onServerStopped();
    }
}
