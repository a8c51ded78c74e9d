/*
 * Adds a synced boolean to every player and refreshes it from LegacyTrust wherever
 * field_70170_p.field_72995_K is false. Because the value lives in the data manager,
 * isHostInvisible can read it on both sides. On change only, it stores the flag and calls
 * func_82142_c with that flag or the result of func_70644_a. On the same side, addExhaustion is
 * skipped entirely when LegacyTrust disables exhaustion for the player.
 */
package wily.legacy.mixin;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wily.legacy.entity.LegacyPlayerInfo;
import wily.legacy.entity.LegacyTrust;

@Mixin(EntityPlayer.class)
public abstract class EntityPlayerMixin extends EntityLivingBase implements LegacyPlayerInfo {

    @Unique
    private static final DataParameter<Boolean> LEGACY_HOST_INVISIBLE =
            EntityDataManager.func_187226_a(EntityPlayer.class, DataSerializers.field_187198_h);

    protected EntityPlayerMixin(World level) {
        super(level);
    }

    @Inject(method = "entityInit", at = @At("TAIL"))
    private void legacy$registerHostInvisible(CallbackInfo info) {
        // Registering the key in entityInit gives it a default of false before any get or set;
        // reading an unregistered key fails.
        field_70180_af.func_187214_a(LEGACY_HOST_INVISIBLE, false);
    }

    @Inject(method = "onUpdate", at = @At("HEAD"))
    private void legacy$syncHostInvisible(CallbackInfo info) {
        if (field_70170_p.field_72995_K) return;

        boolean hostInvisible = LegacyTrust.isHostInvisible((EntityPlayer) (Object) this);
        // For example, when trust turns on while the stored value is false, both writes happen; on
        // the next tick the values match and the method returns, so the data manager is not
        // rewritten every tick.
        if (hostInvisible == isHostInvisible()) return;

        field_70180_af.func_187227_b(LEGACY_HOST_INVISIBLE, hostInvisible);
        func_82142_c(hostInvisible || func_70644_a(MobEffects.field_76441_p));
    }

    @Inject(method = "addExhaustion", at = @At("HEAD"), cancellable = true)
    private void legacy$disableExhaustion(float exhaustion, CallbackInfo info) {
        // Cancelling at the head discards the whole amount, not just part of it.
        if (!field_70170_p.field_72995_K && LegacyTrust.isExhaustionDisabled((EntityPlayer) (Object) this)) info.cancel();
    }

    @Override
    public boolean isHostInvisible() {
        return field_70180_af.func_187225_a(LEGACY_HOST_INVISIBLE);
    }
}
