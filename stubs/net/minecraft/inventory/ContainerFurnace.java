// Stand-in for the game's net.minecraft.inventory.ContainerFurnace: the furnace window: 0 input, 1 fuel, 2 output, 3-29 main, 30-38 hotbar.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityFurnace;

public class ContainerFurnace extends Container {
    public ContainerFurnace(InventoryPlayer playerInventory, IInventory furnaceInventory) {
        func_75146_a(new Slot(furnaceInventory, 0, 56, 17));
        func_75146_a(new Slot(furnaceInventory, 1, 56, 53) {
            @Override
            public boolean func_75214_a(ItemStack stack) {
                // Only fuels pass here, so an empty bucket is refused, whereas the game's fuel
                // slot also takes one.
                return TileEntityFurnace.func_145954_b(stack);
            }
        });
        func_75146_a(new Slot(furnaceInventory, 2, 116, 35) {
            @Override
            public boolean func_75214_a(ItemStack stack) {
                return false;
            }
        });
        addPlayerSlots(playerInventory, 84, 142);
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return true;
    }
}
