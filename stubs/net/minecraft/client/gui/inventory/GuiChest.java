// Stand-in for the game's net.minecraft.client.gui.inventory.GuiChest: the chest and large chest screen.
package net.minecraft.client.gui.inventory;

import net.minecraft.inventory.Container;

public class GuiChest extends GuiContainer {
    public GuiChest(Container container) {
        super(container);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
    }
}
