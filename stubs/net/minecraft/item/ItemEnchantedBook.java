// Stand-in for the game's net.minecraft.item.ItemEnchantedBook: the enchanted book, whose enchantments are kept under StoredEnchantments.
package net.minecraft.item;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/**
 * Only addEnchantment is given here. The game's book also glints, gains a higher rarity once
 * enchanted and lists its stored enchantments in its tooltip, none of which this class does.
 */
public class ItemEnchantedBook extends Item {
    /** addEnchantment: adds the enchantment, or raises its level when it is already stored lower. */
    public static void func_92115_a(ItemStack stack, EnchantmentData data) {
        NBTTagCompound tag = stack.func_77978_p();
        NBTTagList list = tag != null && tag.func_150297_b("StoredEnchantments", 9) ? tag.func_150295_c("StoredEnchantments", 10) : new NBTTagList();
        int id = Enchantment.func_185258_b(data.field_76302_b);
        boolean add = true;
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound entry = list.func_150305_b(i);
            if (entry.func_74765_d("id") == id) {
                if (entry.func_74765_d("lvl") < data.field_76303_c) entry.func_74777_a("lvl", (short) data.field_76303_c);
                add = false;
                break;
            }
        }
        if (add) {
            NBTTagCompound entry = new NBTTagCompound();
            entry.func_74777_a("id", (short) id);
            entry.func_74777_a("lvl", (short) data.field_76303_c);
            list.func_74742_a(entry);
        }
        if (tag == null) {
            tag = new NBTTagCompound();
            stack.func_77982_d(tag);
        }
        tag.func_74782_a("StoredEnchantments", list);
    }
}
