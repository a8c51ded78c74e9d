// Stand-in for the game's net.minecraft.village.MerchantRecipe: one trade: one or two items to pay, one to get, and its uses.
package net.minecraft.village;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

public class MerchantRecipe {
    private ItemStack itemToBuy;
    private ItemStack secondItemToBuy;
    private ItemStack itemToSell;
    private int toolUses;
    private int maxTradeUses;

    public MerchantRecipe(NBTTagCompound tag) {
        func_77390_a(tag);
    }

    public MerchantRecipe(ItemStack buy1, ItemStack buy2, ItemStack sell, int toolUses, int maxTradeUses) {
        this.itemToBuy = buy1;
        this.secondItemToBuy = buy2;
        this.itemToSell = sell;
        this.toolUses = toolUses;
        this.maxTradeUses = maxTradeUses;
    }

    public MerchantRecipe(ItemStack buy1, ItemStack buy2, ItemStack sell) {
        this(buy1, buy2, sell, 0, 7);
    }

    public MerchantRecipe(ItemStack buy1, ItemStack sell) {
        this(buy1, ItemStack.field_190927_a, sell);
    }

    public ItemStack func_77394_a() {
        return itemToBuy;
    }

    public ItemStack func_77396_b() {
        return secondItemToBuy;
    }

    public boolean func_77398_c() {
        return !secondItemToBuy.func_190926_b();
    }

    public ItemStack func_77397_d() {
        return itemToSell;
    }

    public void func_77399_f() {
        toolUses++;
    }

    /** Disabled once used as often as allowed. */
    public boolean func_82784_g() {
        return toolUses >= maxTradeUses;
    }

    public void func_77390_a(NBTTagCompound tag) {
        itemToBuy = readStack(tag.func_74775_l("buy"));
        itemToSell = readStack(tag.func_74775_l("sell"));
        secondItemToBuy = tag.func_150297_b("buyB", 10) ? readStack(tag.func_74775_l("buyB")) : ItemStack.field_190927_a;
        toolUses = tag.func_74762_e("uses");
        maxTradeUses = tag.func_150297_b("maxUses", 99) ? tag.func_74762_e("maxUses") : 7;
    }

    public NBTTagCompound func_77395_g() {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74782_a("buy", writeStack(itemToBuy));
        tag.func_74782_a("sell", writeStack(itemToSell));
        if (!secondItemToBuy.func_190926_b()) tag.func_74782_a("buyB", writeStack(secondItemToBuy));
        tag.func_74768_a("uses", toolUses);
        // No rewardExp flag is written or read in this stub; Minecraft's recipe stores it and
        // treats it as true when absent.
        tag.func_74768_a("maxUses", maxTradeUses);
        return tag;
    }

    /** An item stack as the game stores it: id, Count, Damage and tag. */
    private static NBTTagCompound writeStack(ItemStack stack) {
        NBTTagCompound tag = new NBTTagCompound();
        ResourceLocation id = stack.func_190926_b() ? null : stack.func_77973_b().getRegistryName();
        tag.func_74778_a("id", id == null ? "minecraft:air" : id.toString());
        tag.func_74774_a("Count", (byte) (id == null ? 0 : stack.func_190916_E()));
        tag.func_74777_a("Damage", (short) (id == null ? 0 : stack.func_77960_j()));
        if (id != null && stack.func_77942_o()) tag.func_74782_a("tag", stack.func_77978_p().func_74737_b());
        return tag;
    }

    private static ItemStack readStack(NBTTagCompound tag) {
        Item item = Item.func_111206_d(tag.func_74779_i("id"));
        int count = tag.func_74771_c("Count");
        if (item == null || count <= 0) return ItemStack.field_190927_a;
        ItemStack stack = new ItemStack(item, count, Math.max(0, tag.func_74765_d("Damage")));
        if (tag.func_150297_b("tag", 10)) stack.func_77982_d(tag.func_74775_l("tag").func_74737_b());
        return stack;
    }
}
