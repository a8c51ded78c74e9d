// Stand-in for the game's net.minecraft.inventory.ContainerHopper: the hopper window: 0-4 its slots, then the player's.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;

public class ContainerHopper extends Container {
    public ContainerHopper(InventoryPlayer playerInventory, IInventory hopperInventory, EntityPlayer player) {
        for (int i = 0; i < hopperInventory.func_70302_i_(); i++)
            func_75146_a(new Slot(hopperInventory, i, 44 + i * 18, 20));
        for (int row = 0; row < 3; row++)
            for (int column = 0; column < 9; column++)
                func_75146_a(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, row * 18 + 51));
        for (int column = 0; column < 9; column++)
            func_75146_a(new Slot(playerInventory, column, 8 + column * 18, 109));
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return true;
    }
}
