// Stand-in for the game's net.minecraftforge.fml.common.network.NetworkRegistry: makes named in-process message channels.
package net.minecraftforge.fml.common.network;

import java.util.HashSet;
import java.util.Set;

import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public enum NetworkRegistry {
    INSTANCE;

    private final Set<String> channels = new HashSet<>();

    /** A channel name can be taken once. */
    public synchronized SimpleNetworkWrapper newSimpleChannel(String name) {
        if (!channels.add(name)) throw new IllegalStateException("Channel " + name + " is already registered");
        return new SimpleNetworkWrapper(name);
    }
}
