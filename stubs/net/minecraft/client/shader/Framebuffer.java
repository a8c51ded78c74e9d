// Stand-in for the game's net.minecraft.client.shader.Framebuffer: the frame the game draws into, reduced to its size.
package net.minecraft.client.shader;

public class Framebuffer {
    public int field_147621_c;
    public int field_147618_d;

    public Framebuffer(int width, int height, boolean useDepth) {
        this.field_147621_c = width;
        this.field_147618_d = height;
    }
}
