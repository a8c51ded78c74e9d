// Stand-in for the game's net.minecraft.init.PotionTypes: the potion types the mod names.
package net.minecraft.init;

import net.minecraft.potion.PotionType;

public class PotionTypes {
    public static final PotionType field_185230_b = PotionType.func_185168_a("water");
}
