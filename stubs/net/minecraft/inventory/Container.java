// Stand-in for the game's net.minecraft.inventory.Container: an open inventory window; window clicks move stacks between its slots and the cursor.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;

public abstract class Container {
    public List<Slot> field_75151_b = new ArrayList<>();
    public int field_75152_c;

    /** addSlotToContainer */
    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        return slot;
    }

    /** getSlot */
    public Slot func_75139_a(int index) {
        return field_75151_b.get(index);
    }

    /** canInteractWith */
    public abstract boolean func_75145_c(EntityPlayer player);

    /** enchantItem: a plain container has no button actions. */
    public boolean func_75140_a(EntityPlayer player, int id) {
        return false;
    }

    /** detectAndSendChanges: nothing is sent in the stand-in. */
    public void func_75142_b() {
    }

    /** onCraftMatrixChanged */
    public void func_75130_a(IInventory inventory) {
        func_75142_b();
    }

    /** transferStackInSlot: a plain container moves nothing. */
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        return ItemStack.field_190927_a;
    }

    /** slotChangedCraftingGrid: puts the matching recipe's result into the result slot. */
    protected void func_192389_a(World world, EntityPlayer player, InventoryCrafting craftMatrix, InventoryCraftResult craftResult) {
        // Unlike the game, this runs on either side, ignores the player's recipe book and sends no
        // slot packet; the game does it only on the server.
        IRecipe recipe = CraftingManager.func_192413_b(craftMatrix, world);
        craftResult.func_193056_a(recipe);
        craftResult.func_70299_a(0, recipe == null ? ItemStack.field_190927_a : recipe.func_77572_b(craftMatrix));
    }

    /** canMergeSlot */
    public boolean func_94530_a(ItemStack stack, Slot slot) {
        return true;
    }

    /** The player's 27 main slots in rows from y and the hotbar at hotbarY, as the windows lay them out. */
    protected void addPlayerSlots(IInventory playerInventory, int y, int hotbarY) {
        for (int row = 0; row < 3; row++)
            for (int column = 0; column < 9; column++)
                func_75146_a(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, y + row * 18));
        for (int column = 0; column < 9; column++)
            func_75146_a(new Slot(playerInventory, column, 8 + column * 18, hotbarY));
    }

    /** The first slots of the inventory are emptied into the player's inventory; what doesn't fit is dropped. */
    protected static void giveBack(EntityPlayer player, IInventory inventory, int slots) {
        for (int i = 0; i < slots; i++) {
            ItemStack stack = inventory.func_70304_b(i);
            if (!stack.func_190926_b() && !player.field_71071_by.func_70441_a(stack)) player.func_71019_a(stack, false);
        }
    }

    /** onContainerClosed: the stack on the cursor is dropped. */
    public void func_75134_a(EntityPlayer player) {
        InventoryPlayer inventory = player.field_71071_by;
        if (!inventory.func_70445_o().func_190926_b()) {
            player.func_71019_a(inventory.func_70445_o(), false);
            inventory.func_70437_b(ItemStack.field_190927_a);
        }
    }

    /** slotClick: PICKUP (button 0 all, 1 one or half), QUICK_MOVE, SWAP with hotbar slot {@code button}, CLONE, THROW (button 0 one, 1 all). */
    public ItemStack func_184996_a(int slotId, int button, ClickType type, EntityPlayer player) {
        InventoryPlayer inventory = player.field_71071_by;
        ItemStack result = ItemStack.field_190927_a;
        if (type == ClickType.PICKUP && slotId == -999) {
            ItemStack cursor = inventory.func_70445_o();
            if (cursor.func_190926_b()) return result;
            if (button == 0) {
                player.func_71019_a(cursor, true);
                inventory.func_70437_b(ItemStack.field_190927_a);
            } else {
                player.func_71019_a(cursor.func_77979_a(1), true);
            }
            return result;
        }
        // An id past the last slot is ignored here, where the game's list lookup throws.
        if (slotId < 0 || slotId >= field_75151_b.size()) return result;
        Slot slot = field_75151_b.get(slotId);
        // No case drags a stack across slots or collects by double click, as the game's
        // QUICK_CRAFT and PICKUP_ALL clicks do.
        switch (type) {
            case PICKUP: {
                ItemStack slotStack = slot.func_75211_c();
                ItemStack cursor = inventory.func_70445_o();
                if (!slotStack.func_190926_b()) result = slotStack.func_77946_l();
                if (slotStack.func_190926_b()) {
                    if (!cursor.func_190926_b() && slot.func_75214_a(cursor)) {
                        int count = Math.min(button == 0 ? cursor.func_190916_E() : 1, slot.func_178170_b(cursor));
                        slot.func_75215_d(cursor.func_77979_a(count));
                    }
                } else if (slot.func_82869_a(player)) {
                    if (cursor.func_190926_b()) {
                        int count = button == 0 ? slotStack.func_190916_E() : (slotStack.func_190916_E() + 1) / 2;
                        ItemStack taken = slot.func_75209_a(count);
                        inventory.func_70437_b(taken);
                        slot.func_190901_a(player, taken);
                    } else if (slot.func_75214_a(cursor)) {
                        if (sameItem(slotStack, cursor)) {
                            int count = Math.min(button == 0 ? cursor.func_190916_E() : 1, slot.func_178170_b(cursor) - slotStack.func_190916_E());
                            count = Math.min(count, cursor.func_77976_d() - slotStack.func_190916_E());
                            if (count > 0) {
                                cursor.func_190918_g(count);
                                slotStack.func_190917_f(count);
                            }
                        } else if (cursor.func_190916_E() <= slot.func_178170_b(cursor)) {
                            slot.func_75215_d(cursor);
                            inventory.func_70437_b(slotStack);
                        }
                    } else if (sameItem(slotStack, cursor) && cursor.func_77976_d() > 1
                            && cursor.func_190916_E() + slotStack.func_190916_E() <= cursor.func_77976_d()) {
                        ItemStack taken = slot.func_75209_a(slotStack.func_190916_E());
                        cursor.func_190917_f(taken.func_190916_E());
                        slot.func_190901_a(player, taken);
                    }
                }
                slot.func_75218_e();
                break;
            }
            case QUICK_MOVE: {
                if (!slot.func_82869_a(player)) break;
                ItemStack moved = func_82846_b(player, slotId);
                while (!moved.func_190926_b() && ItemStack.func_179545_c(slot.func_75211_c(), moved)) {
                    result = moved.func_77946_l();
                    moved = func_82846_b(player, slotId);
                }
                if (!moved.func_190926_b()) result = moved.func_77946_l();
                break;
            }
            case SWAP: {
                if (button < 0 || button >= 9) break;
                ItemStack hotbar = inventory.func_70301_a(button);
                ItemStack slotStack = slot.func_75211_c();
                if (!hotbar.func_190926_b() && !slot.func_75214_a(hotbar)) break;
                if (!slotStack.func_190926_b() && !slot.func_82869_a(player)) break;
                inventory.func_70299_a(button, slotStack);
                // The whole hotbar stack goes in even past the slot's limit; the game puts only
                // what the limit allows there and returns the rest to the inventory or drops it.
                slot.func_75215_d(hotbar);
                if (!slotStack.func_190926_b()) slot.func_190901_a(player, slotStack);
                break;
            }
            case CLONE: {
                if (player.field_71075_bZ.field_75098_d && inventory.func_70445_o().func_190926_b() && slot.func_75216_d()) {
                    ItemStack copy = slot.func_75211_c().func_77946_l();
                    copy.func_190920_e(copy.func_77976_d());
                    inventory.func_70437_b(copy);
                }
                break;
            }
            case THROW: {
                if (!inventory.func_70445_o().func_190926_b() || !slot.func_75216_d() || !slot.func_82869_a(player)) break;
                ItemStack dropped = slot.func_75209_a(button == 0 ? 1 : slot.func_75211_c().func_190916_E());
                slot.func_190901_a(player, dropped);
                player.func_71019_a(dropped, true);
                break;
            }
        }
        func_75142_b();
        return result;
    }

    /** mergeItemStack: merges into equal stacks of slots [start, end), then into empty ones; true if anything moved. */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.func_190926_b(); pass++) {
            for (int step = 0; step < end - start && !stack.func_190926_b(); step++) {
                Slot slot = field_75151_b.get(reverse ? end - 1 - step : start + step);
                ItemStack own = slot.func_75211_c();
                if (pass == 0 && !own.func_190926_b() && sameItem(own, stack)) {
                    int limit = Math.min(stack.func_77976_d(), slot.func_178170_b(stack));
                    int count = Math.min(stack.func_190916_E(), limit - own.func_190916_E());
                    if (count > 0) {
                        own.func_190917_f(count);
                        stack.func_190918_g(count);
                        slot.func_75218_e();
                        moved = true;
                    }
                } else if (pass == 1 && own.func_190926_b() && slot.func_75214_a(stack)) {
                    int count = Math.min(stack.func_190916_E(), Math.min(stack.func_77976_d(), slot.func_178170_b(stack)));
                    slot.func_75215_d(stack.func_77979_a(count));
                    moved = true;
                }
            }
        }
        return moved;
    }

    private static boolean sameItem(ItemStack a, ItemStack b) {
        return ItemStack.func_179545_c(a, b) && ItemStack.func_77970_a(a, b);
    }
}
