// Stand-in for the game's net.minecraft.client.renderer.EntityRenderer: the world and name-tag drawing the mod's mixin wraps; none of it is drawn here.
package net.minecraft.client.renderer;

public class EntityRenderer {
}
