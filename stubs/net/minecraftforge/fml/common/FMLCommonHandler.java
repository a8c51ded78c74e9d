// Stand-in for the game's net.minecraftforge.fml.common.FMLCommonHandler: knows the physical side and the running server.
package net.minecraftforge.fml.common;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    private volatile MinecraftServer server;
    private volatile Side side = Side.CLIENT;

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    /** The running server, or null when none is running. */
    public MinecraftServer getMinecraftServerInstance() {
        return server;
    }

    /** Host setter: the server stand-in passes itself when it starts and null when it stops. */
    public void setMinecraftServerInstance(MinecraftServer server) {
        this.server = server;
    }

    /** The physical side; the stand-in host is a client unless set otherwise. */
    public Side getSide() {
        return side;
    }

    /** Host setter for the physical side. */
    public void setSide(Side side) {
        this.side = side;
    }

    /** The version lines the title screen draws. */
    public List<String> getBrandings(boolean includeMC) {
        List<String> brandings = new ArrayList<>();
        if (includeMC) brandings.add("Minecraft 1.12.2");
        brandings.add("Forge (stand-in)");
        return brandings;
    }
}
