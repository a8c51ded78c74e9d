// Stand-in for the game's net.minecraft.client.gui.inventory.GuiDispenser: the dispenser and dropper screen.
package net.minecraft.client.gui.inventory;

import net.minecraft.inventory.Container;

public class GuiDispenser extends GuiContainer {
    public GuiDispenser(Container container) {
        super(container);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
    }
}
