// Stand-in for the game's net.minecraft.client.multiplayer.WorldClient: the client's world; it shares the integrated server world's info, so both see the same difficulty, weather and rules.
package net.minecraft.client.multiplayer;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.storage.WorldInfo;

public class WorldClient extends World {
    private final NetHandlerPlayClient field_73035_a;

    public WorldClient(NetHandlerPlayClient connection, WorldInfo info, int dimension) {
        super(null, info, provider(dimension), true);
        this.field_73035_a = connection;
    }

    private static WorldProvider provider(int dimension) {
        WorldProvider provider = new WorldProvider();
        provider.setDimension(dimension);
        return provider;
    }

    /** Would tell the server the client is leaving; there is no real connection. */
    public void func_72882_A() {
    }
}
