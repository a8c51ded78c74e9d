/*
 * Draws the in-progress work screen with the legacy loading renderer instead of the normal drawing
 * when that option is on, passing the screen size, the two shadowed strings and the shadowed int
 * progress value.
 */
package wily.legacy.mixin.client;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiScreenWorking;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wily.legacy.client.LegacyLoading;
import wily.legacy.client.LegacyOptions;

@Mixin(GuiScreenWorking.class)
public abstract class GuiScreenWorkingMixin extends GuiScreen {
    @Shadow private String field_146591_a;
    @Shadow private String field_146589_f;
    @Shadow private int field_146590_g;
    @Shadow private boolean field_146592_h;

    @Inject(method = "drawScreen", at = @At("HEAD"), cancellable = true)
    private void legacy$renderLoading(int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {
        // Normal drawing goes ahead when field_146592_h is set or the option is off; otherwise
        // cancelling at the head stops the normal body from running, so the screen is not drawn
        // twice.
        if (field_146592_h || !LegacyOptions.legacyLoadingAndConnecting) return;
        LegacyLoading.renderWorking(field_146294_l, field_146295_m, field_146591_a, field_146589_f, field_146590_g);
        ci.cancel();
    }
}
