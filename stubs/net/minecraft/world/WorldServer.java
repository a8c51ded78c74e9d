// Stand-in for the game's net.minecraft.world.WorldServer: a dimension run by the server; its level.dat is written by the server's save.
package net.minecraft.world;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.gen.ChunkProviderServer;
import net.minecraft.world.storage.ISaveHandler;
import net.minecraft.world.storage.WorldInfo;

public class WorldServer extends World {
    private final MinecraftServer server;
    private final ChunkProviderServer chunkProvider;

    public WorldServer(MinecraftServer server, ISaveHandler saveHandler, WorldInfo info, int dimensionId) {
        super(saveHandler, info, providerFor(dimensionId), false);
        this.server = server;
        this.chunkProvider = new ChunkProviderServer(this);
    }

    private static WorldProvider providerFor(int dimensionId) {
        WorldProvider provider = new WorldProvider();
        provider.setDimension(dimensionId);
        return provider;
    }

    public MinecraftServer func_73046_m() {
        return server;
    }

    public ChunkProviderServer func_72863_F() {
        return chunkProvider;
    }

    /** Writes the world's info to level.dat (the overworld's folder) when the world has a save handler. */
    public void func_73042_a() {
        if (field_73019_z != null && field_73011_w.getDimension() == 0) field_73019_z.func_75761_a(field_72986_A);
    }

    /** Finishes pending writes; the stand-in writes at once, so nothing is pending. */
    public void func_73041_k() {
    }
}
