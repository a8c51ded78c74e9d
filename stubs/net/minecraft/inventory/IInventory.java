// Stand-in for the game's net.minecraft.inventory.IInventory: a numbered set of item slots with a name.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;

public interface IInventory {
    /** getSizeInventory */
    int func_70302_i_();

    /** isEmpty */
    boolean func_191420_l();

    /** getStackInSlot */
    ItemStack func_70301_a(int index);

    /** decrStackSize */
    ItemStack func_70298_a(int index, int count);

    /** removeStackFromSlot */
    ItemStack func_70304_b(int index);

    /** setInventorySlotContents */
    void func_70299_a(int index, ItemStack stack);

    /** getName */
    String func_70005_c_();

    /** getInventoryStackLimit */
    default int func_70297_j_() {
        return 64;
    }

    /** markDirty */
    default void func_70296_d() {
    }

    /** isUsableByPlayer */
    default boolean func_70300_a(EntityPlayer player) {
        // Gives true to any inventory that keeps this default; in the game the interface has no
        // default and each inventory supplies its own check.
        return true;
    }

    /** isItemValidForSlot */
    default boolean func_94041_b(int index, ItemStack stack) {
        return true;
    }

    /** hasCustomName */
    default boolean func_145818_k_() {
        return false;
    }

    /** getDisplayName */
    default ITextComponent func_145748_c_() {
        return func_145818_k_() ? new TextComponentString(func_70005_c_()) : new TextComponentTranslation(func_70005_c_());
    }

    /** openInventory */
    default void func_174889_b(EntityPlayer player) {
    }

    /** closeInventory */
    default void func_174886_c(EntityPlayer player) {
    }
}
