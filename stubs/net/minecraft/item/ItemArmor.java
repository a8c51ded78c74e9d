// Stand-in for the game's net.minecraft.item.ItemArmor: a piece of armour for one equipment slot; leather can be dyed.
package net.minecraft.item;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.nbt.NBTTagCompound;

public class ItemArmor extends Item {
    public final EntityEquipmentSlot field_77881_a;
    private final ArmorMaterial material;

    private static final int[] MAX_DAMAGE_ARRAY = {13, 15, 16, 11};

    public ItemArmor(ArmorMaterial material, int renderIndex, EntityEquipmentSlot slot) {
        this.material = material;
        this.field_77881_a = slot;
        this.field_77777_bU = 1;
        func_77656_e(MAX_DAMAGE_ARRAY[slot.func_188454_b()] * material.maxDamageFactor);
    }

    /** getArmorMaterial */
    public ArmorMaterial func_82812_d() {
        return material;
    }

    /** hasColor: dyed leather, with a display colour in its tag. */
    public boolean func_82816_b_(ItemStack stack) {
        if (material != ArmorMaterial.LEATHER) return false;
        NBTTagCompound tag = stack.func_77978_p();
        return tag != null && tag.func_150297_b("display", 10) && tag.func_74775_l("display").func_150297_b("color", 3);
    }

    public enum ArmorMaterial {
        LEATHER(5),
        CHAIN(15),
        IRON(15),
        GOLD(7),
        DIAMOND(33);

        private final int maxDamageFactor;

        ArmorMaterial(int maxDamageFactor) {
            this.maxDamageFactor = maxDamageFactor;
        }
    }
}
