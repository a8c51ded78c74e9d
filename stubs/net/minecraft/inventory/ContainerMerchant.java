// Stand-in for the game's net.minecraft.inventory.ContainerMerchant: the trading window: 0-1 payment, 2 result, 3-29 main, 30-38 hotbar.
package net.minecraft.inventory;

import net.minecraft.entity.IMerchant;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Keeps the payment and result slots in an inventory of its own. The world argument is not stored,
 * unlike the game's class, which keeps it so that payment is returned on close only on the server.
 */
public class ContainerMerchant extends Container {
    private final IMerchant merchant;
    private final InventoryMerchant merchantInventory;

    public ContainerMerchant(InventoryPlayer playerInventory, IMerchant merchant, World world) {
        this.merchant = merchant;
        this.merchantInventory = new InventoryMerchant(playerInventory.field_70458_d, merchant);
        func_75146_a(new Slot(merchantInventory, 0, 36, 53));
        func_75146_a(new Slot(merchantInventory, 1, 62, 53));
        func_75146_a(new SlotMerchantResult(playerInventory.field_70458_d, merchant, merchantInventory, 2, 120, 53));
        addPlayerSlots(playerInventory, 84, 142);
    }

    /** getMerchantInventory */
    public InventoryMerchant func_75174_d() {
        return merchantInventory;
    }

    @Override
    public void func_75130_a(IInventory inventory) {
        merchantInventory.func_70470_g();
        super.func_75130_a(inventory);
    }

    /** setCurrentRecipeIndex */
    public void func_75175_c(int index) {
        merchantInventory.func_70471_c(index);
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return merchant.func_70931_l_() == player;
    }

    /** onContainerClosed: the merchant loses its customer and the payment goes back to the player. */
    @Override
    public void func_75134_a(EntityPlayer player) {
        super.func_75134_a(player);
        merchant.func_70932_a_(null);
        giveBack(player, merchantInventory, 2);
    }

    /** transferStackInSlot: result and payment to the inventory, main and hotbar to each other. */
    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        Slot slot = field_75151_b.get(index);
        if (slot == null || !slot.func_75216_d()) return ItemStack.field_190927_a;
        ItemStack stack = slot.func_75211_c();
        ItemStack copy = stack.func_77946_l();
        if (index == 2) {
            // Unlike the game, this stub calls no onSlotChange after a result is moved.
            if (!func_75135_a(stack, 3, 39, true)) return ItemStack.field_190927_a;
        } else if (index != 0 && index != 1) {
            if (index >= 3 && index < 30) {
                if (!func_75135_a(stack, 30, 39, false)) return ItemStack.field_190927_a;
            } else if (index >= 30 && index < 39 && !func_75135_a(stack, 3, 30, false)) {
                return ItemStack.field_190927_a;
            }
        } else if (!func_75135_a(stack, 3, 39, false)) {
            return ItemStack.field_190927_a;
        }
        if (stack.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a);
        else slot.func_75218_e();
        if (stack.func_190916_E() == copy.func_190916_E()) return ItemStack.field_190927_a;
        slot.func_190901_a(player, stack);
        return copy;
    }
}
