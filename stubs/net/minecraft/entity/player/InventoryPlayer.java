// Stand-in for the game's net.minecraft.entity.player.InventoryPlayer: 36 main slots (0-8 the hotbar), 4 armour slots (36-39), the off hand (40) and the stack held on the cursor.
package net.minecraft.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;

public class InventoryPlayer implements IInventory {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    private final List<NonNullList<ItemStack>> allInventories = Arrays.asList(field_70462_a, field_70460_b, field_184439_c);
    public int field_70461_c;
    public EntityPlayer field_70458_d;
    private ItemStack itemStack = ItemStack.field_190927_a;

    public InventoryPlayer(EntityPlayer player) {
        this.field_70458_d = player;
    }

    /** getCurrentItem */
    public ItemStack func_70448_g() {
        return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a.get(field_70461_c) : ItemStack.field_190927_a;
    }

    /** getItemStack: the stack on the cursor. */
    public ItemStack func_70445_o() {
        return itemStack;
    }

    /** setItemStack */
    public void func_70437_b(ItemStack stack) {
        this.itemStack = stack;
    }

    /** getSlotFor: the main slot holding an equal stack, or -1. */
    public int func_184429_b(ItemStack stack) {
        for (int i = 0; i < field_70462_a.size(); i++) {
            ItemStack own = field_70462_a.get(i);
            if (!own.func_190926_b() && ItemStack.func_179545_c(stack, own) && ItemStack.func_77970_a(stack, own)) return i;
        }
        return -1;
    }

    /** getFirstEmptyStack */
    public int func_70447_i() {
        for (int i = 0; i < field_70462_a.size(); i++) if (field_70462_a.get(i).func_190926_b()) return i;
        return -1;
    }

    /** addItemStackToInventory: merges into equal stacks, then fills empty main slots; the stack keeps what did not fit. */
    public boolean func_70441_a(ItemStack stack) {
        // Unlike the game, which first tries the held and off-hand stacks and caps each new stack
        // at its maximum size, this merges only into main slots in index order and puts the whole
        // rest into one empty slot, however large.
        if (stack.func_190926_b()) return false;
        for (int pass = 0; pass < 2 && !stack.func_190926_b(); pass++) {
            for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); i++) {
                ItemStack own = field_70462_a.get(i);
                if (pass == 0 && !own.func_190926_b() && ItemStack.func_179545_c(own, stack) && ItemStack.func_77970_a(own, stack)) {
                    int moved = Math.min(stack.func_190916_E(), Math.min(own.func_77976_d(), func_70297_j_()) - own.func_190916_E());
                    if (moved > 0) {
                        own.func_190917_f(moved);
                        stack.func_190918_g(moved);
                    }
                } else if (pass == 1 && own.func_190926_b()) {
                    field_70462_a.set(i, stack.func_77946_l());
                    stack.func_190920_e(0);
                }
            }
        }
        return stack.func_190926_b();
    }

    @Override
    public int func_70302_i_() {
        return field_70462_a.size() + field_70460_b.size() + field_184439_c.size();
    }

    @Override
    public boolean func_191420_l() {
        for (List<ItemStack> list : allInventories) for (ItemStack stack : list) if (!stack.func_190926_b()) return false;
        return true;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        for (List<ItemStack> list : allInventories) {
            if (index < list.size()) return list.get(index);
            index -= list.size();
        }
        return ItemStack.field_190927_a;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        for (List<ItemStack> list : allInventories) {
            if (index < list.size()) {
                list.set(index, stack);
                return;
            }
            index -= list.size();
        }
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack stack = func_70301_a(index);
        if (stack.func_190926_b() || count <= 0) return ItemStack.field_190927_a;
        ItemStack split = stack.func_77979_a(count);
        if (stack.func_190926_b()) func_70299_a(index, ItemStack.field_190927_a);
        return split;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        ItemStack stack = func_70301_a(index);
        func_70299_a(index, ItemStack.field_190927_a);
        return stack;
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        // The argument is ignored: the game also requires that player to be within 8 blocks, which
        // this stub never checks.
        return !field_70458_d.field_70128_L;
    }

    @Override
    public String func_70005_c_() {
        return "container.inventory";
    }

    @Override
    public ITextComponent func_145748_c_() {
        return new TextComponentTranslation(func_70005_c_());
    }
}
