/*
 * Adjusts living-entity movement while LegacyFlight is active. Inside travel, the entity counts as
 * not on the ground. An elytra boost fixes the first move's vertical amount at 0.57. At the end of
 * travel, two motion fields are cut to 60% on each tick of flight.
 */
package wily.legacy.mixin.client;

import net.minecraft.entity.EntityLivingBase;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wily.legacy.client.LegacyFlight;

@Mixin(EntityLivingBase.class)
public abstract class EntityLivingBaseMixin {
    @Redirect(method = "travel", at = @At(value = "FIELD", target = "Lnet/minecraft/entity/EntityLivingBase;onGround:Z", opcode = Opcodes.GETFIELD))
    private boolean legacy$flightIgnoresGround(EntityLivingBase entity) {
        // Only reads of onGround inside travel are affected. The stored field keeps its real
        // value.
        return entity.field_70122_E && !LegacyFlight.isActive(entity);
    }

    @ModifyArg(method = "travel", at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/EntityLivingBase;move(Lnet/minecraft/entity/MoverType;DDD)V", ordinal = 0), index = 2)
    private double legacy$elytraClimb(double y) {
        return LegacyFlight.isElytraBoosting((EntityLivingBase)(Object)this) ? 0.57D : y;
    }

    @Inject(method = "travel", at = @At("TAIL"))
    private void legacy$flightDrag(float relX, float relY, float relZ, CallbackInfo ci) {
        EntityLivingBase entity = (EntityLivingBase)(Object)this;
        if (!LegacyFlight.isActive(entity)) return;
        // Applied after movement, so each flying tick keeps 60% of the previous value. For
        // example, 0.5 becomes 0.3 and then 0.18.
        entity.field_70159_w *= 0.6D;
        entity.field_70179_y *= 0.6D;
    }
}
