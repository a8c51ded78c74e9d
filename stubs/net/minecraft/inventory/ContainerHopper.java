// Stand-in for the game's net.minecraft.inventory.ContainerHopper: the hopper window: 0-4 its slots, then the player's.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;

public class ContainerHopper extends Container {
    public ContainerHopper(InventoryPlayer playerInventory, IInventory hopperInventory, EntityPlayer player) {
        for (int i = 0; i < hopperInventory.func_70302_i_(); i++)
            func_75146_a(new Slot(hopperInventory, i, 44 + i * 18, 20));
        addPlayerSlots(playerInventory, 51, 109);
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return true;
    }
}
