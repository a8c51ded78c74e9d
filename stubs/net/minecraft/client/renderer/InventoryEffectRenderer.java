// Stand-in for the game's net.minecraft.client.renderer.InventoryEffectRenderer: a container screen that would list the player's potion effects beside the panel.
package net.minecraft.client.renderer;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Container;

public abstract class InventoryEffectRenderer extends GuiContainer {
    public InventoryEffectRenderer(Container container) {
        super(container);
    }
}
