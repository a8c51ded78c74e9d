// Stand-in for the game's net.minecraft.inventory.SlotCrafting: the crafting output slot; taking from it uses up one item from each grid slot.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.util.NonNullList;

/**
 * Unlike the game's class, this one fires no crafting events when the output is taken, and it does
 * not merge a leftover that matches its grid stack into that slot; the leftover goes to the player
 * instead, or is dropped.
 */
public class SlotCrafting extends Slot {
    private final InventoryCrafting craftMatrix;
    private final EntityPlayer player;

    public SlotCrafting(EntityPlayer player, InventoryCrafting craftingInventory, IInventory inventory, int slotIndex, int xPosition, int yPosition) {
        super(inventory, slotIndex, xPosition, yPosition);
        this.player = player;
        this.craftMatrix = craftingInventory;
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        return false;
    }

    @Override
    public ItemStack func_190901_a(EntityPlayer player, ItemStack stack) {
        NonNullList<ItemStack> remaining = CraftingManager.func_180303_b(craftMatrix, player.field_70170_p);
        for (int i = 0; i < remaining.size(); i++) {
            ItemStack current = craftMatrix.func_70301_a(i);
            ItemStack left = remaining.get(i);
            if (!current.func_190926_b()) {
                craftMatrix.func_70298_a(i, 1);
                current = craftMatrix.func_70301_a(i);
            }
            if (!left.func_190926_b()) {
                if (current.func_190926_b()) craftMatrix.func_70299_a(i, left);
                else if (!player.field_71071_by.func_70441_a(left)) player.func_71019_a(left, false);
            }
        }
        return stack;
    }
}
