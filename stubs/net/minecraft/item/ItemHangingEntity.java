// Stand-in for the game's net.minecraft.item.ItemHangingEntity: an item that hangs an entity (painting, item frame).
package net.minecraft.item;

public class ItemHangingEntity extends Item {
}
