// Stand-in for the game's net.minecraft.inventory.ContainerDispenser: the dispenser and dropper window: 0-8 the 3x3 slots, then the player's.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;

public class ContainerDispenser extends Container {
    public ContainerDispenser(IInventory playerInventory, IInventory dispenserInventory) {
        for (int row = 0; row < 3; row++)
            for (int column = 0; column < 3; column++)
                func_75146_a(new Slot(dispenserInventory, column + row * 3, 62 + column * 18, 17 + row * 18));
        addPlayerSlots(playerInventory, 84, 142);
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return true;
    }
}
