// Stand-in for the game's net.minecraft.network.INetHandler: the side that processes packets.
package net.minecraft.network;

public interface INetHandler {
}
