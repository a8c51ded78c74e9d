// Stand-in for the game's net.minecraft.client.network.ServerPinger: would ask servers for their status; without real networking nothing is sent.
package net.minecraft.client.network;

import java.net.UnknownHostException;

import net.minecraft.client.multiplayer.ServerData;

public class ServerPinger {
    /** The ping stays pending; no request goes out. */
    public void func_147224_a(ServerData server) throws UnknownHostException {
    }

    public void func_147223_a() {
    }

    public void func_147226_b() {
    }
}
