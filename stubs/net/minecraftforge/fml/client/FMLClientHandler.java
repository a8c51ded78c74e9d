// Stand-in for the game's net.minecraftforge.fml.client.FMLClientHandler: client helpers for the loading screen and server list (no real networking).
package net.minecraftforge.fml.client;

import java.io.IOException;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.ServerData;

public class FMLClientHandler {
    private static final FMLClientHandler INSTANCE = new FMLClientHandler();

    public static FMLClientHandler instance() {
        return INSTANCE;
    }

    /** Forge's own loading screen; the stand-in has none, so it always declines. */
    public boolean handleLoadingScreen(ScaledResolution scaledResolution) throws IOException {
        return false;
    }

    /** Resets Forge's cached server pings; nothing is cached here. */
    public void setupServerList() {
    }

    /** Connecting needs real networking, which the stand-in does not do. */
    public void connectToServer(GuiScreen guiMultiplayer, ServerData serverEntry) {
    }

    /** The server's MOTD as shown; the stand-in has no Forge markers to strip. */
    public String fixDescription(String description) {
        return description;
    }
}
