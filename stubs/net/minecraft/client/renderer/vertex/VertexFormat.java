// Stand-in for the game's net.minecraft.client.renderer.vertex.VertexFormat: a vertex layout, only passed around here.
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
}
