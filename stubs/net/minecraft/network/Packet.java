// Stand-in for the game's net.minecraft.network.Packet: a game packet; the stand-in never serializes or sends one.
package net.minecraft.network;

public interface Packet<T extends INetHandler> {
}
