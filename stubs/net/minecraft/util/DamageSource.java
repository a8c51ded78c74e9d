// Stand-in for the game's net.minecraft.util.DamageSource: a kind of damage, with the entity behind it if any.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class DamageSource {
    public static final DamageSource field_76380_i = new DamageSource("outOfWorld").func_151518_m();
    public static final DamageSource field_76377_j = new DamageSource("generic");

    public final String field_76373_n;
    private boolean canHarmInCreative;

    public DamageSource(String damageType) {
        this.field_76373_n = damageType;
    }

    public static DamageSource func_76365_a(EntityPlayer player) {
        return new EntityDamageSource("player", player);
    }

    public DamageSource func_151518_m() {
        canHarmInCreative = true;
        return this;
    }

    public boolean func_76357_e() {
        return canHarmInCreative;
    }

    /** The entity that caused the damage, e.g. the player who shot the arrow. */
    public Entity func_76346_g() {
        return null;
    }

    public Entity func_76364_f() {
        return func_76346_g();
    }
}
