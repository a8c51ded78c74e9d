/*
 * Fades item rendering by LegacyClientEvents.hudAlpha. Quad colours have their alpha byte scaled,
 * the glint colour has its RGB channels scaled, and the alpha parameter of draw is scaled. Overlay
 * text is drawn with LegacyFont disabled and is followed by a potion level mark.
 */
package wily.legacy.mixin.client;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import wily.legacy.client.LegacyClientEvents;
import wily.legacy.client.LegacyFont;
import wily.legacy.client.LegacyRenderUtil;

@Mixin(RenderItem.class)
public abstract class RenderItemMixin {
    @ModifyArg(
            method = "renderQuads",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraftforge/client/model/pipeline/LightUtil;renderQuadColor(Lnet/minecraft/client/renderer/BufferBuilder;Lnet/minecraft/client/renderer/block/model/BakedQuad;I)V",
                    remap = false
            ),
            index = 2
    )
    private int legacy$fadeItem(int color) {
        float alpha = LegacyClientEvents.hudAlpha;
        // Only the top byte changes, and >>> keeps 0xFF as 255 instead of a negative value. For
        // example, 0xFF336699 at alpha 0.5 becomes round(127.5) = 128, giving 0x80336699. At
        // hudAlpha 1 or above the colour passes through unchanged.
        return alpha >= 1.0f ? color : (color & 0x00ffffff) | (Math.round((color >>> 24) * alpha) << 24);
    }

    @ModifyArg(
            method = "renderEffect",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/renderer/RenderItem;renderModel(Lnet/minecraft/client/renderer/block/model/IBakedModel;I)V"
            ),
            index = 1
    )
    private int legacy$fadeGlint(int color) {
        float alpha = LegacyClientEvents.hudAlpha;
        // The glint keeps its alpha byte and truncates each scaled channel. For example, red 0xFF
        // at 0.5 becomes 127, whereas the quad path above rounds.
        return alpha >= 1.0f ? color : (color & 0xff000000) |
                (((int) (((color >> 16) & 0xff) * alpha)) << 16) |
                (((int) (((color >> 8) & 0xff) * alpha)) << 8) |
                ((int) ((color & 0xff) * alpha));
    }

    /**
     * With argsOnly, ordinal 7 is draw's eighth int parameter. For example, 255 at hudAlpha 0.4
     * becomes 102.
     */
    @ModifyVariable(method = "draw", at = @At("HEAD"), argsOnly = true, ordinal = 7)
    private int legacy$fadeOverlay(int alpha) {
        return Math.round(alpha * LegacyClientEvents.hudAlpha);
    }

    @WrapMethod(method = "renderItemOverlayIntoGUI")
    private void renderItemOverlayIntoGUI(FontRenderer fr, ItemStack stack, int xPosition, int yPosition, String text, Operation<Void> original) {
        // LegacyFont stays disabled for both the original overlay call and the potion level, and
        // is re-enabled only after both return.
        LegacyFont.disable();
        original.call(fr, stack, xPosition, yPosition, text);
        LegacyRenderUtil.renderPotionLevel(xPosition, yPosition, stack);
        LegacyFont.enable();
    }
}
