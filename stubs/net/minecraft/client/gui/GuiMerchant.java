// Stand-in for the game's net.minecraft.client.gui.GuiMerchant: the villager trading screen over a merchant container.
package net.minecraft.client.gui;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.IMerchant;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ContainerMerchant;
import net.minecraft.world.World;

public class GuiMerchant extends GuiContainer {
    private final IMerchant merchant;

    public GuiMerchant(InventoryPlayer playerInventory, IMerchant merchant, World world) {
        super(new ContainerMerchant(playerInventory, merchant, world));
        this.merchant = merchant;
    }

    public IMerchant func_147035_g() {
        return merchant;
    }

    /**
     * Draws nothing here; the game draws the trading window texture and the offered trade's items.
     */
    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
    }
}
