// Stand-in for the game's net.minecraft.network.NetworkManager: a connection; the stand-in has no real networking.
package net.minecraft.network;

public class NetworkManager {
}
