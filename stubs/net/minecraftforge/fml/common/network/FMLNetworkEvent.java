// Stand-in for the game's net.minecraftforge.fml.common.network.FMLNetworkEvent: client connect and disconnect events.
package net.minecraftforge.fml.common.network;

import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * FML's events expose the net handler and network manager; this stub's carry neither.
 */
public class FMLNetworkEvent extends Event {
    public static class ClientConnectedToServerEvent extends FMLNetworkEvent {
        private final boolean isLocal;
        private final String connectionType;

        public ClientConnectedToServerEvent(boolean isLocal, String connectionType) {
            this.isLocal = isLocal;
            this.connectionType = connectionType;
        }

        public boolean isLocal() {
            return isLocal;
        }

        public String getConnectionType() {
            return connectionType;
        }
    }

    public static class ClientDisconnectionFromServerEvent extends FMLNetworkEvent {
    }
}
