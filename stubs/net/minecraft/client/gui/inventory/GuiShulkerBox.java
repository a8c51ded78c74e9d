// Stand-in for the game's net.minecraft.client.gui.inventory.GuiShulkerBox: the shulker box screen.
package net.minecraft.client.gui.inventory;

import net.minecraft.inventory.Container;

public class GuiShulkerBox extends GuiContainer {
    public GuiShulkerBox(Container container) {
        super(container);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
    }
}
