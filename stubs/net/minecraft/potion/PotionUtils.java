// Stand-in for the game's net.minecraft.potion.PotionUtils: reads and writes a stack's potion ("Potion" tag) and custom effects.
package net.minecraft.potion;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ResourceLocation;

public class PotionUtils {
    /** The type's effects followed by the stack's CustomPotionEffects. */
    public static List<PotionEffect> func_185189_a(ItemStack stack) {
        NBTTagCompound tag = stack.func_77978_p();
        List<PotionEffect> effects = new ArrayList<>(func_185187_c(tag).func_185170_a());
        if (tag != null) {
            NBTTagList custom = tag.func_150295_c("CustomPotionEffects", 10);
            for (int i = 0; i < custom.func_74745_c(); i++) {
                PotionEffect effect = PotionEffect.func_82722_b(custom.func_150305_b(i));
                if (effect != null) effects.add(effect);
            }
        }
        return effects;
    }

    public static PotionType func_185191_c(ItemStack stack) {
        return func_185187_c(stack.func_77978_p());
    }

    public static PotionType func_185187_c(NBTTagCompound tag) {
        return tag == null ? PotionType.func_185168_a("empty") : PotionType.func_185168_a(tag.func_74779_i("Potion"));
    }

    /** Stores the type's name under "Potion"; the empty type removes it. */
    public static ItemStack func_185188_a(ItemStack stack, PotionType type) {
        ResourceLocation name = type.getRegistryName();
        if (name == null || name.equals(new ResourceLocation("empty"))) {
            // When Potion was its only key, an empty compound stays on the stack; the game's
            // method then sets the stack's tag to null.
            if (stack.func_77942_o()) stack.func_77978_p().func_82580_o("Potion");
        } else {
            NBTTagCompound tag = stack.func_77942_o() ? stack.func_77978_p() : new NBTTagCompound();
            tag.func_74778_a("Potion", name.toString());
            stack.func_77982_d(tag);
        }
        return stack;
    }
}
