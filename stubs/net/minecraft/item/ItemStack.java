// Stand-in for the game's net.minecraft.item.ItemStack: an item with a count, metadata and an optional NBT tag.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.client.resources.I18n;
import net.minecraft.init.Items;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/**
 * Follows the game's rules for emptiness, counts, copying and comparison, but carries no Forge
 * capabilities, so copies and tag comparisons ignore them.
 */
public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);

    private final Item item;
    private int stackSize;
    private int itemDamage;
    private NBTTagCompound stackTagCompound;

    public ItemStack(Block block) {
        this(block, 1);
    }

    public ItemStack(Block block, int amount) {
        this(block, amount, 0);
    }

    public ItemStack(Block block, int amount, int meta) {
        this(Item.func_150898_a(block), amount, meta);
    }

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int amount) {
        this(item, amount, 0);
    }

    public ItemStack(Item item, int amount, int meta) {
        this.item = item;
        this.stackSize = amount;
        this.itemDamage = Math.max(0, meta);
    }

    /** isEmpty */
    public boolean func_190926_b() {
        // The game also treats a stack whose damage is above 65535 as empty. Here no damage value
        // makes a stack empty, since damage is only clamped to zero or more.
        return this == field_190927_a || item == null || item == Items.field_190931_a || stackSize <= 0;
    }

    /** getItem: air for an empty stack. */
    public Item func_77973_b() {
        return func_190926_b() ? Items.field_190931_a : item;
    }

    /** getCount */
    public int func_190916_E() {
        return func_190926_b() ? 0 : stackSize;
    }

    /** setCount */
    public void func_190920_e(int size) {
        this.stackSize = size;
    }

    /** grow */
    public void func_190917_f(int amount) {
        func_190920_e(stackSize + amount);
    }

    /** shrink */
    public void func_190918_g(int amount) {
        func_190917_f(-amount);
    }

    /** getMetadata */
    public int func_77960_j() {
        return itemDamage;
    }

    /** getItemDamage */
    public int func_77952_i() {
        return itemDamage;
    }

    /** setItemDamage */
    public void func_77964_b(int meta) {
        this.itemDamage = Math.max(0, meta);
    }

    /** getMaxStackSize */
    public int func_77976_d() {
        return func_77973_b().func_77639_j();
    }

    /** isStackable */
    public boolean func_77985_e() {
        return func_77976_d() > 1;
    }

    /** hasTagCompound */
    public boolean func_77942_o() {
        return !func_190926_b() && stackTagCompound != null;
    }

    /** getTagCompound */
    public NBTTagCompound func_77978_p() {
        return stackTagCompound;
    }

    /** setTagCompound */
    public void func_77982_d(NBTTagCompound tag) {
        this.stackTagCompound = tag;
    }

    /** copy */
    public ItemStack func_77946_l() {
        if (func_190926_b()) return field_190927_a;
        ItemStack copy = new ItemStack(item, stackSize, itemDamage);
        if (stackTagCompound != null) copy.stackTagCompound = stackTagCompound.func_74737_b();
        return copy;
    }

    /** splitStack: takes up to amount off this stack into a new one. */
    public ItemStack func_77979_a(int amount) {
        int count = Math.min(amount, func_190916_E());
        ItemStack split = func_77946_l();
        split.func_190920_e(count);
        func_190918_g(count);
        return split;
    }

    /** getItemUseAction */
    public EnumAction func_77975_n() {
        return func_77973_b().func_77661_b(this);
    }

    /** isItemEnchantable: enchantable items that are not enchanted yet. */
    public boolean func_77956_u() {
        return func_77973_b().func_77616_k(this) && !func_77948_v();
    }

    /** isItemEnchanted */
    public boolean func_77948_v() {
        return stackTagCompound != null && stackTagCompound.func_150297_b("ench", 9) && !stackTagCompound.func_150295_c("ench", 10).func_82582_d();
    }

    /** hasDisplayName */
    public boolean func_82837_s() {
        return stackTagCompound != null && stackTagCompound.func_150297_b("display", 10) && stackTagCompound.func_74775_l("display").func_150297_b("Name", 8);
    }

    /** getDisplayName: the custom name, else the translated name of the item's translation key. */
    public String func_82833_r() {
        // Unlike the game, a LocName in the display tag is ignored, and the name is built here
        // rather than by the item's own display-name method. Items that name their stacks in a
        // special way therefore get the plain translation.
        if (func_82837_s()) return stackTagCompound.func_74775_l("display").func_74779_i("Name");
        return I18n.func_135052_a(func_77973_b().func_77667_c(this) + ".name").trim();
    }

    /** canDestroy: the block is listed in the stack's CanDestroy tag (adventure mode). */
    public boolean func_179544_c(Block block) {
        if (stackTagCompound == null || !stackTagCompound.func_150297_b("CanDestroy", 9)) return false;
        NBTTagList list = stackTagCompound.func_150295_c("CanDestroy", 8);
        for (int i = 0; i < list.func_74745_c(); i++) {
            Block listed = Block.func_149684_b(list.func_150307_f(i));
            if (listed == block) return true;
        }
        return false;
    }

    /** isItemEqual: same item and metadata. */
    public boolean func_77969_a(ItemStack other) {
        return !other.func_190926_b() && item == other.item && itemDamage == other.itemDamage;
    }

    /** areItemsEqual */
    public static boolean func_179545_c(ItemStack a, ItemStack b) {
        if (a == b) return true;
        return !a.func_190926_b() && !b.func_190926_b() && a.func_77969_a(b);
    }

    /** areItemStackTagsEqual */
    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b()) return true;
        if (a.func_190926_b() || b.func_190926_b()) return false;
        if (a.stackTagCompound == null && b.stackTagCompound != null) return false;
        return a.stackTagCompound == null || a.stackTagCompound.equals(b.stackTagCompound);
    }

    /** areItemStacksEqual: same item, count, metadata and tag. */
    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b()) return true;
        return !a.func_190926_b() && !b.func_190926_b() && a.stackSize == b.stackSize && a.func_77969_a(b) && func_77970_a(a, b);
    }

    @Override
    public String toString() {
        return stackSize + "x" + func_77973_b().func_77658_a() + "@" + itemDamage;
    }
}
