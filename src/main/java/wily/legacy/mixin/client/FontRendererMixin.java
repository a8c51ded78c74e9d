/*
 * Changes text shadows when LegacyFont is enabled. The shadow colour becomes opaque black, and the
 * shadow pass in drawString is moved by LegacyFont's offset. When LegacyFont is disabled, both
 * hooks return without changing anything.
 */
package wily.legacy.mixin.client;

import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.client.gui.FontRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

import wily.legacy.client.LegacyFont;

@Mixin(FontRenderer.class)
public class FontRendererMixin {
    /**
     * Targets the second store to textColor in renderString. Only drop-shadow passes are replaced.
     */
    @ModifyVariable(method = "renderString", at = @At(value = "STORE", ordinal = 1), argsOnly = true)
    private int modifyShadowColor(int textColor, @Local(argsOnly = true) boolean dropShadow) {
        return dropShadow && LegacyFont.isEnabled() ? 0xFF000000 : textColor;
    }

    @ModifyArgs(method = "drawString(Ljava/lang/String;FFIZ)I", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/FontRenderer;renderString(Ljava/lang/String;FFIZ)I", ordinal = 0))
    private void modifyShadowOffset(Args args, String text, float x, float y, int color, boolean dropShadow) {
        // The shadow pass is the first renderString call. Its x and y are overwritten with the
        // method's own x and y plus the offset, which replaces any offset applied there before.
        if (!LegacyFont.isEnabled()) return;
        args.set(1, x + LegacyFont.getShadowOffset());
        args.set(2, y + LegacyFont.getShadowOffset());
    }
}
