/*
 * When the GUI scale option field_74335_Z is 0, rebuilds the scaled resolution after construction
 * using the factor from LegacyRenderUtil.getAutoGuiScale.
 */
package wily.legacy.mixin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.util.math.MathHelper;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wily.legacy.client.LegacyRenderUtil;

@Mixin(ScaledResolution.class)
public abstract class ScaledResolutionMixin {
    @Shadow @Final @Mutable private double field_78332_c;
    @Shadow @Final @Mutable private double field_78329_d;
    @Shadow private int field_78333_a;
    @Shadow private int field_78331_b;
    @Shadow private int field_78330_e;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void legacy$autoGuiScale(Minecraft minecraft, CallbackInfo ci) {
        if (minecraft.field_71474_y.field_74335_Z != 0) return;
        // Every derived size is recomputed from the display size so that all of them agree with
        // the new factor. For example, 1920x1080 at factor 3 gives 640.0 by 360.0, and a width of
        // 1366 gives 455.33, which MathHelper rounds up to 456.
        field_78330_e = LegacyRenderUtil.getAutoGuiScale();
        field_78332_c = minecraft.field_71443_c / (double) field_78330_e;
        field_78329_d = minecraft.field_71440_d / (double) field_78330_e;
        field_78333_a = MathHelper.func_76143_f(field_78332_c);
        field_78331_b = MathHelper.func_76143_f(field_78329_d);
    }
}
