// Stand-in for the game's net.minecraft.inventory.ContainerWorkbench: the crafting table window: 0 result, 1-9 the 3x3 grid, 10-36 main, 37-45 hotbar.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ContainerWorkbench extends Container {
    public InventoryCrafting field_75162_e = new InventoryCrafting(this, 3, 3);
    public InventoryCraftResult field_75160_f = new InventoryCraftResult();
    private final World world;
    private final EntityPlayer player;

    public ContainerWorkbench(InventoryPlayer playerInventory, World world, BlockPos pos) {
        this.world = world;
        this.player = playerInventory.field_70458_d;
        func_75146_a(new SlotCrafting(playerInventory.field_70458_d, field_75162_e, field_75160_f, 0, 124, 35));
        for (int row = 0; row < 3; row++)
            for (int column = 0; column < 3; column++)
                func_75146_a(new Slot(field_75162_e, column + row * 3, 30 + column * 18, 17 + row * 18));
        addPlayerSlots(playerInventory, 84, 142);
    }

    @Override
    public void func_75130_a(IInventory inventory) {
        func_192389_a(world, player, field_75162_e, field_75160_f);
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        // Always true, whereas the game's crafting table window closes once the block is no longer
        // a crafting table or the player is more than 8 blocks from it.
        return true;
    }

    /** onContainerClosed: the grid goes back into the inventory. */
    @Override
    public void func_75134_a(EntityPlayer player) {
        super.func_75134_a(player);
        giveBack(player, field_75162_e, field_75162_e.func_70302_i_());
    }

    /** transferStackInSlot: result and grid to the inventory, main and hotbar to each other. */
    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        Slot slot = field_75151_b.get(index);
        if (slot == null || !slot.func_75216_d()) return ItemStack.field_190927_a;
        ItemStack stack = slot.func_75211_c();
        ItemStack copy = stack.func_77946_l();
        if (index == 0) {
            if (!func_75135_a(stack, 10, 46, true)) return ItemStack.field_190927_a;
        } else if (index >= 10 && index < 37) {
            if (!func_75135_a(stack, 37, 46, false)) return ItemStack.field_190927_a;
        } else if (index >= 37 && index < 46) {
            if (!func_75135_a(stack, 10, 37, false)) return ItemStack.field_190927_a;
        } else if (!func_75135_a(stack, 10, 46, false)) {
            return ItemStack.field_190927_a;
        }
        if (stack.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a);
        else slot.func_75218_e();
        if (stack.func_190916_E() == copy.func_190916_E()) return ItemStack.field_190927_a;
        ItemStack taken = slot.func_190901_a(player, stack);
        if (index == 0) player.func_71019_a(taken, false);
        return copy;
    }
}
