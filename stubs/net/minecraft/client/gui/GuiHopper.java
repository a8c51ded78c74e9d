// Stand-in for the game's net.minecraft.client.gui.GuiHopper: the hopper screen.
package net.minecraft.client.gui;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Container;

public class GuiHopper extends GuiContainer {
    public GuiHopper(Container container) {
        super(container);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
    }
}
