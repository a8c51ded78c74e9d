// Stand-in for the game's net.minecraft.client.gui.inventory.GuiScreenHorseInventory: the horse, donkey and llama inventory screen.
package net.minecraft.client.gui.inventory;

import net.minecraft.entity.passive.AbstractHorse;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;

/**
 * Horse inventory screen that keeps its inventory and animal but draws nothing.
 */
public class GuiScreenHorseInventory extends GuiContainer {
    private final IInventory field_147029_w;
    private final AbstractHorse field_147034_x;

    public GuiScreenHorseInventory(Container container, IInventory horseInventory, AbstractHorse horse) {
        super(container);
        this.field_147029_w = horseInventory;
        this.field_147034_x = horse;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
    }
}
