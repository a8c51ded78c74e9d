// Stand-in for the game's net.minecraft.client.gui.GuiButtonImage: a textured button (recipe book toggle) that can be moved.
package net.minecraft.client.gui;

import net.minecraft.util.ResourceLocation;

public class GuiButtonImage extends GuiButton {
    private final ResourceLocation resourceLocation;

    public GuiButtonImage(int id, int x, int y, int width, int height, int textureX, int textureY, int hoverOffsetY, ResourceLocation texture) {
        super(id, x, y, width, height, "");
        this.resourceLocation = texture;
    }

    public void func_191746_c(int x, int y) {
        this.field_146128_h = x;
        this.field_146129_i = y;
    }
}
