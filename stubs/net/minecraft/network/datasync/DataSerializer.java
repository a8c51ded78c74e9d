// Stand-in for the game's net.minecraft.network.datasync.DataSerializer: the kind of a synced entity value.
package net.minecraft.network.datasync;

public interface DataSerializer<T> {
}
