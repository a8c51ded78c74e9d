// Stand-in for the game's net.minecraft.client.renderer.texture.DynamicTexture: a texture made from an image in memory, keeping its pixels.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;

import net.minecraft.client.renderer.GlStateManager;

public class DynamicTexture implements ITextureObject {
    private final int[] textureData;
    private final int width;
    private final int height;
    private final int glTextureId = GlStateManager.func_179146_y();

    public DynamicTexture(BufferedImage image) {
        this(image.getWidth(), image.getHeight());
        // Copies the pixels but, unlike the game's class, uploads nothing to GL.
        image.getRGB(0, 0, image.getWidth(), image.getHeight(), textureData, 0, image.getWidth());
    }

    public DynamicTexture(int width, int height) {
        this.width = width;
        this.height = height;
        this.textureData = new int[width * height];
    }

    @Override
    public int func_110552_b() {
        return glTextureId;
    }
}
