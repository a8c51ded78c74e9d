// Stand-in for the game's net.minecraft.client.renderer.OpenGlHelper: texture unit ids (GL_TEXTURE0/1) and the lightmap call, which does nothing.
package net.minecraft.client.renderer;

public class OpenGlHelper {
    public static int field_77476_b = 33984;
    public static int field_77478_a = 33985;

    public static void func_77475_a(int target, float x, float y) {
    }
}
