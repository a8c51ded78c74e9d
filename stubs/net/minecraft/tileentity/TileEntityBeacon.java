// Stand-in for the game's net.minecraft.tileentity.TileEntityBeacon: a beacon; the effects offered at each tier.
package net.minecraft.tileentity;

import net.minecraft.init.MobEffects;
import net.minecraft.potion.Potion;

public class TileEntityBeacon extends TileEntity {
    public static final Potion[][] field_146009_a = {
            {MobEffects.field_76424_c, MobEffects.field_76422_e},
            {MobEffects.field_76429_m, MobEffects.field_76430_j},
            {MobEffects.field_76420_g},
            {MobEffects.field_76428_l}
    };
}
