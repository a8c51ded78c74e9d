// Stand-in for the game's net.minecraft.world.gen.ChunkProviderServer: a server world's chunks; none are modelled, so none are loaded.
package net.minecraft.world.gen;

import net.minecraft.world.WorldServer;

public class ChunkProviderServer {
    public ChunkProviderServer(WorldServer world) {
    }

    public int func_73152_e() {
        return 0;
    }
}
