/*
 * Reworks client player flight inside onLivingUpdate. A head hook counts sprint ticks. Redirects
 * change how onGround and motionY are used while LegacyFlight is active. Before the parent
 * onLivingUpdate call, vertical movement is applied from the jump and sneak inputs. At return, the
 * player is moved along the look vector with speed ramped by the sprint counter. Separate hooks
 * pin the portal sound pitch, change the shield slowdown check and clear isSneaking during flight.
 */
package wily.legacy.mixin.client;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.MoverType;
import net.minecraft.init.MobEffects;
import net.minecraft.util.MovementInput;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wily.legacy.client.LegacyFlight;
import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyShieldControls;

@Mixin(EntityPlayerSP.class)
public abstract class EntityPlayerSPMixin extends AbstractClientPlayer {
    @Shadow public MovementInput field_71158_b;
    /**
     * Counts up by one per tick while func_70051_ag is true, up to 10, and goes back to 0 as soon
     * as it is false. legacy$sprintFlight reads it.
     */
    @Unique private int legacy$flightSprintTicks;

    protected EntityPlayerSPMixin(World worldIn, GameProfile playerProfile) {
        super(worldIn, playerProfile);
    }

    @Shadow protected abstract boolean func_175160_A();

    @Inject(method = "onLivingUpdate", at = @At("HEAD"))
    private void legacy$updateFlightSprint(CallbackInfo ci) {
        this.legacy$flightSprintTicks = this.func_70051_ag() ? Math.min(this.legacy$flightSprintTicks + 1, 10) : 0;
    }

    @Redirect(method = "onLivingUpdate", at = @At(value = "FIELD", target = "Lnet/minecraft/client/entity/EntityPlayerSP;onGround:Z", opcode = Opcodes.GETFIELD, ordinal = 0))
    private boolean legacy$doubleTapSprintFlight(EntityPlayerSP player) {
        // Only the first onGround read is changed: it counts as true while flying.
        return player.field_70122_E || LegacyFlight.isActive(player);
    }

    @Redirect(method = "onLivingUpdate", at = @At(value = "FIELD", target = "Lnet/minecraft/client/entity/EntityPlayerSP;motionY:D", opcode = Opcodes.PUTFIELD))
    private void legacy$keepFlightMotionY(EntityPlayerSP player, double motionY) {
        // Drops every write to motionY made inside onLivingUpdate while flight is active, so the
        // value set elsewhere survives.
        if (!LegacyFlight.isActive(player)) player.field_70181_x = motionY;
    }

    @Inject(method = "onLivingUpdate", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/entity/AbstractClientPlayer;onLivingUpdate()V"))
    private void legacy$moveFlightVertically(CallbackInfo ci) {
        if (!LegacyFlight.isActive(this) || !this.func_175160_A()) return;
        // When up and down are both true or both false, nothing happens. Down needs the player off
        // the ground and no jump input. Up needs jump input together with at least one of:
        // func_70051_ag false, field_70125_A not positive, or the player off the ground.
        boolean up = this.field_71158_b.field_78901_c && (!this.func_70051_ag() || !(this.field_70125_A > 0) || !this.field_70122_E);
        boolean down = this.field_71158_b.field_78899_d && !this.field_71158_b.field_78901_c && !this.field_70122_E;
        if (up == down) return;
        // Dividing fly speed by 0.05 scales movement relative to that value. A fly speed of 0.1
        // doubles it.
        double speed = this.field_71075_bZ.func_75093_a() / 0.05F;
        double movement = up ? this.func_175134_bD() + this.legacy$getJumpBoost() : -0.57D;
        this.func_70091_d(MoverType.SELF, 0D, movement * speed, 0D);
    }

    @Unique
    private float legacy$getJumpBoost() {
        // Gives (level value + 1) * 0.1 when the effect is present. For example, a value of 1 adds
        // 0.2, and no effect adds 0.
        return this.func_70644_a(MobEffects.field_76430_j) ? (this.func_70660_b(MobEffects.field_76430_j).func_76458_c() + 1) * 0.1F : 0;
    }

    @Redirect(method = "onLivingUpdate", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/audio/PositionedSoundRecord;getMasterRecord(Lnet/minecraft/util/SoundEvent;F)Lnet/minecraft/client/audio/PositionedSoundRecord;"))
    private PositionedSoundRecord legacy$portalTriggerSound(SoundEvent sound, float pitch) {
        // The pitch passed in is ignored, so the sound always plays at pitch 1 and volume 1.
        return PositionedSoundRecord.func_194007_a(sound, 1, 1);
    }

    @Redirect(method = "onLivingUpdate", at = @At(value = "FIELD", target = "Lnet/minecraft/client/entity/EntityPlayerSP;onGround:Z", opcode = Opcodes.GETFIELD, ordinal = 2))
    private boolean legacy$keepFlyingOnLanding(EntityPlayerSP player) {
        // The third onGround read counts as false while flying, which is the opposite of the first
        // redirect.
        return player.field_70122_E && !LegacyFlight.isActive(player);
    }

    @Inject(method = "onLivingUpdate", at = @At("RETURN"))
    private void legacy$sprintFlight(CallbackInfo ci) {
        if (!LegacyFlight.isActive(this) || !this.func_175160_A() || !this.func_70051_ag()) return;
        // The ramp is squared. After 5 ticks the intensity is 0.5, so the speed factor is 0.25,
        // and after 10 ticks it reaches 1.
        float intensity = this.legacy$flightSprintTicks / 10.0F;
        double speed = this.field_71158_b.field_192832_b * intensity * intensity * (this.field_71075_bZ.func_75093_a() / 0.05F);
        Vec3d look = this.func_70040_Z();
        this.func_70091_d(MoverType.SELF, look.field_72450_a * speed, look.field_72448_b * speed, look.field_72449_c * speed);
    }

    @Redirect(method = "onLivingUpdate", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/entity/EntityPlayerSP;isHandActive()Z", ordinal = 0))
    private boolean legacy$noCrouchShieldSlowdown(EntityPlayerSP player) {
        // The first isHandActive check counts as false when the player is sneaking and the active
        // item is a legacy shield.
        return player.func_184587_cr() && (!player.func_70093_af() || !LegacyShieldControls.isLegacyShield(player.func_184607_cu()));
    }

    @Inject(method = "isSneaking", at = @At("RETURN"), cancellable = true)
    private void legacy$noFlightCrouch(CallbackInfoReturnable<Boolean> cir) {
        // A true result becomes false while flight is active, or while the legacyFlight option is
        // on and func_184613_cA is true.
        if (cir.getReturnValueZ() && (LegacyFlight.isActive(this) || LegacyOptions.legacyFlight && this.func_184613_cA()))
            cir.setReturnValue(false);
    }
}
