/*
 * After a biped model's angles are set, rotates one arm's field_78795_f to about pi with a small
 * sine sway. This happens only for a living entity that is sneaking, returns true from
 * func_184613_cA, has an empty main-hand stack per func_190926_b, and has a field_78095_p that is
 * not positive.
 */
package wily.legacy.mixin.client;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.math.MathHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ModelBiped.class)
public abstract class ModelBipedMixin extends ModelBase {
    @Shadow public ModelRenderer field_178723_h;
    @Shadow public ModelRenderer field_178724_i;

    @Inject(method = "setRotationAngles", at = @At("TAIL"))
    private void legacy$elytraPunch(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entity, CallbackInfo ci) {
        if (!(entity instanceof EntityLivingBase living)) return;
        // For the local client player, sneaking is read from its movement input
        // field_71158_b.field_78899_d; every other entity uses func_70093_af().
        boolean sneaking = entity instanceof EntityPlayerSP player ? player.field_71158_b.field_78899_d : entity.func_70093_af();
        if (!sneaking || !living.func_184613_cA() || !living.func_184614_ca().func_190926_b() || field_78095_p > 0.0f) return;
        // The primary hand picks the arm: RIGHT uses field_178723_h and the left side uses
        // field_178724_i. The angle is pi plus 0.05 times the sine of ageInTicks*0.067, with the
        // sign flipped for the left arm. For example, ageInTicks 0 gives exactly pi, and the sway
        // repeats about every 94 ticks (2*pi/0.067).
        boolean right = living.func_184591_cq() == EnumHandSide.RIGHT;
        (right ? field_178723_h : field_178724_i).field_78795_f = (float) Math.PI + (right ? 1.0f : -1.0f) * MathHelper.func_76126_a(ageInTicks * 0.067f) * 0.05f;
    }
}
