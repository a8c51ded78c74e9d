// Stand-in for the game's net.minecraft.inventory.ContainerPlayer: the player's own window: 0 craft result, 1-4 the 2x2 grid, 5-8 armour (head first), 9-35 main, 36-44 hotbar, 45 off hand.
package net.minecraft.inventory;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

public class ContainerPlayer extends Container {
    private static final EntityEquipmentSlot[] VALID_EQUIPMENT_SLOTS = {EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET};
    public InventoryCrafting field_75181_e = new InventoryCrafting(this, 2, 2);
    public InventoryCraftResult field_75179_f = new InventoryCraftResult();
    public boolean field_75180_g;
    private final EntityPlayer player;

    public ContainerPlayer(InventoryPlayer playerInventory, boolean localWorld, EntityPlayer player) {
        this.field_75180_g = localWorld;
        this.player = player;
        func_75146_a(new SlotCrafting(player, field_75181_e, field_75179_f, 0, 154, 28));
        for (int row = 0; row < 2; row++)
            for (int column = 0; column < 2; column++)
                func_75146_a(new Slot(field_75181_e, column + row * 2, 98 + column * 18, 18 + row * 18));
        for (int k = 0; k < 4; k++) {
            EntityEquipmentSlot equipment = VALID_EQUIPMENT_SLOTS[k];
            // Unlike the game's armour slots, which stop a player outside creative mode from
            // taking out an item with Curse of Binding, these add no check on taking.
            func_75146_a(new Slot(playerInventory, 36 + (3 - k), 8, 8 + k * 18) {
                @Override
                public int func_75219_a() {
                    return 1;
                }

                @Override
                public boolean func_75214_a(ItemStack stack) {
                    return EntityLiving.func_184640_d(stack) == equipment;
                }
            });
        }
        addPlayerSlots(playerInventory, 84, 142);
        func_75146_a(new Slot(playerInventory, 40, 77, 62));
    }

    @Override
    public void func_75130_a(IInventory inventory) {
        func_192389_a(player.field_70170_p, player, field_75181_e, field_75179_f);
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return true;
    }

    /** onContainerClosed: the grid goes back into the inventory. */
    @Override
    public void func_75134_a(EntityPlayer player) {
        super.func_75134_a(player);
        field_75179_f.func_70299_a(0, ItemStack.field_190927_a);
        giveBack(player, field_75181_e, field_75181_e.func_70302_i_());
    }

    /** transferStackInSlot: result and grid to the inventory, armour to its slot, main and hotbar to each other. */
    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        ItemStack copy = ItemStack.field_190927_a;
        Slot slot = field_75151_b.get(index);
        if (slot == null || !slot.func_75216_d()) return copy;
        ItemStack stack = slot.func_75211_c();
        copy = stack.func_77946_l();
        EntityEquipmentSlot equipment = EntityLiving.func_184640_d(copy);
        if (index == 0) {
            if (!func_75135_a(stack, 9, 45, true)) return ItemStack.field_190927_a;
        } else if (index >= 1 && index < 5 || index >= 5 && index < 9) {
            if (!func_75135_a(stack, 9, 45, false)) return ItemStack.field_190927_a;
        } else if (equipment.func_188453_a() == EntityEquipmentSlot.Type.ARMOR && !field_75151_b.get(8 - equipment.func_188454_b()).func_75216_d()) {
            int target = 8 - equipment.func_188454_b();
            if (!func_75135_a(stack, target, target + 1, false)) return ItemStack.field_190927_a;
        } else if (equipment == EntityEquipmentSlot.OFFHAND && !field_75151_b.get(45).func_75216_d()) {
            if (!func_75135_a(stack, 45, 46, false)) return ItemStack.field_190927_a;
        } else if (index >= 9 && index < 36) {
            if (!func_75135_a(stack, 36, 45, false)) return ItemStack.field_190927_a;
        } else if (index >= 36 && index < 45) {
            if (!func_75135_a(stack, 9, 36, false)) return ItemStack.field_190927_a;
        } else if (!func_75135_a(stack, 9, 45, false)) {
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
