// Stand-in for the game's net.minecraftforge.fml.common.event.FMLServerAboutToStartEvent: posted to the mods once a server has been built, before it loads its worlds.
package net.minecraftforge.fml.common.event;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class FMLServerAboutToStartEvent extends FMLStateEvent {
    private final MinecraftServer server;

    public FMLServerAboutToStartEvent(MinecraftServer server) {
        super(FMLCommonHandler.instance().getSide());
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }
}
