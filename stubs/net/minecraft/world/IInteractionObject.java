// Stand-in for the game's net.minecraft.world.IInteractionObject: a named thing that opens a container screen.
package net.minecraft.world;

public interface IInteractionObject extends IWorldNameable {
}
