/*
 * Once key-based movement has been computed, overwrites field_192832_b and field_78902_a with the
 * left stick's smoothed axes. This happens only when smooth movement is on, the stick counts as
 * pressed, and no screen is open.
 */
package wily.legacy.mixin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.util.MovementInput;
import net.minecraft.util.MovementInputFromOptions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wily.legacy.client.LegacyOptions;
import wily.legacy.client.control.BindingState;
import wily.legacy.client.control.ControllerBinding;

@Mixin(MovementInputFromOptions.class)
public abstract class MovementInputFromOptionsMixin extends MovementInput {
    @Inject(method = "updatePlayerMoveState", at = @At("TAIL"))
    private void legacy$analogMovement(CallbackInfo ci) {
        BindingState.Axis stick = ControllerBinding.LEFT_STICK.axis();
        if (!LegacyOptions.smoothMovement || !stick.pressed || Minecraft.func_71410_x().field_71462_r != null) return;

        // When field_78899_d is set, stick input is scaled to 0.3; for example, a smooth Y of -1
        // gives 0.3 instead of 1.
        float scale = field_78899_d ? 0.3f : 1.0f;
        // Each axis is overwritten only when exactly one of its paired booleans is true; when both
        // or neither are true, the key-based value stays.
        if (field_187255_c != field_187256_d) field_192832_b = -stick.getSmoothY() * scale;
        if (field_187257_e != field_187258_f) field_78902_a = -stick.getSmoothX() * scale;
    }
}
