// Stand-in for the game's net.minecraft.inventory.InventoryCrafting: a crafting grid; every change tells its container to recompute the result.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class InventoryCrafting extends InventoryBasic {
    private final int inventoryWidth;
    private final int inventoryHeight;
    private final Container eventHandler;

    public InventoryCrafting(Container eventHandler, int width, int height) {
        super("container.crafting", false, width * height);
        this.eventHandler = eventHandler;
        this.inventoryWidth = width;
        this.inventoryHeight = height;
    }

    /** getWidth */
    public int func_174922_i() {
        return inventoryWidth;
    }

    /** getHeight */
    public int func_174923_h() {
        return inventoryHeight;
    }

    /** getStackInRowAndColumn */
    public ItemStack func_70463_b(int row, int column) {
        return row >= 0 && row < inventoryWidth && column >= 0 && column < inventoryHeight ? func_70301_a(row + column * inventoryWidth) : ItemStack.field_190927_a;
    }

    @Override
    public void func_70296_d() {
        // The game's markDirty is empty and slot changes notify the container directly; here they
        // go through this method.
        if (eventHandler != null) eventHandler.func_75130_a(this);
    }
}
