// Stand-in for the game's net.minecraft.client.gui.inventory.GuiCrafting: the crafting table screen.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiButtonImage;
import net.minecraft.client.gui.recipebook.GuiRecipeBook;
import net.minecraft.inventory.Container;

/**
 * Crafting table screen whose background draws nothing, unlike the game's.
 */
public class GuiCrafting extends GuiContainer {
    private GuiButtonImage field_192049_w;
    private final GuiRecipeBook field_192050_x = new GuiRecipeBook();
    private boolean field_193112_y;

    public GuiCrafting(Container container) {
        super(container);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
    }
}
