// Stand-in for the game's net.minecraft.client.renderer.texture.TextureUtil: texture helpers, here only the mipmap colour blend.
package net.minecraft.client.renderer.texture;

public class TextureUtil {
    /** Averages four ARGB colours channel by channel. */
    private static int func_147943_a(int col0, int col1, int col2, int col3, boolean alpha) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int sum = (col0 >>> shift & 255) + (col1 >>> shift & 255) + (col2 >>> shift & 255) + (col3 >>> shift & 255);
            result |= (sum / 4) << shift;
        }
        return result;
    }
}
