/*
 * Restyles the text field in three ways. In drawTextBox, the first drawRect call is replaced by
 * nine-slice textures and the second is dropped. The constructor's default text colour constant is
 * swapped. After setSelectionPos runs, the scroll offset is moved right until the selection end
 * fits in the visible width. Both redirects depend on the order of drawRect calls in drawTextBox:
 * ordinal 0 is treated as the background and ordinal 1 as a fill to drop.
 */
package wily.legacy.mixin.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wily.legacy.client.LegacyRenderUtil;

@Mixin(GuiTextField.class)
public abstract class GuiTextFieldMixin {
    private static final ResourceLocation TEXT_FIELD = new ResourceLocation("legacy", "textures/gui/widget/text_field.png");

    private static final ResourceLocation TEXT_FIELD_HIGHLIGHTED = new ResourceLocation("legacy", "textures/gui/widget/text_field_highlighted.png");

    @Shadow @Final private FontRenderer field_146211_a;
    @Shadow private String field_146216_j;
    @Shadow private int field_146225_q;
    @Shadow private int field_146223_s;

    @Shadow
    public abstract boolean func_146206_l();

    @Shadow
    public abstract int func_146200_o();

    /**
     * Each loop step moves the first visible index field_146225_q one character right while the
     * selection end field_146223_s still lies past the text that func_78269_a fits from that index
     * within width func_146200_o(). For example, offset 0, end 30 and 20 fitting characters keep
     * stepping until 30 is no longer beyond offset plus the fitting length. The offset never
     * passes the selection end, so the loop always stops.
     */
    @Inject(method = "setSelectionPos", at = @At("TAIL"))
    private void legacy$keepSelectionVisible(int position, CallbackInfo ci) {
        // The width check below needs the font renderer, so nothing is adjusted without one.
        if (field_146211_a == null) return;
        while (field_146225_q < field_146223_s && field_146223_s > field_146225_q + field_146211_a.func_78269_a(field_146216_j.substring(field_146225_q), func_146200_o()).length())
            field_146225_q++;
    }

    /**
     * Every use of 14737632 in the constructor is replaced, so the field's initial text colour
     * becomes 16777215 (0xFFFFFF).
     */
    @ModifyConstant(method = "<init>", constant = @Constant(intValue = 14737632))
    private int legacy$whiteText(int color) {
        return 16777215;
    }

    @Redirect(
            method = "drawTextBox",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/GuiTextField;drawRect(IIIII)V",
                    ordinal = 0
            )
    )
    private void legacy$drawBackground(int left, int top, int right, int bottom, int color) {
        // The incoming colour is ignored. Blending is set up and the draw colour is reset to
        // opaque white, so the textures are drawn with that colour rather than whatever colour was
        // left set.
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(770, 771, 1, 0);
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        // The base texture is inset by one pixel on each side. For example, a box from x 10 to 110
        // is drawn 98 wide starting at x 11.
        LegacyRenderUtil.blitNineSlice(
                TEXT_FIELD,
                left + 1,
                top + 1,
                right - left - 2,
                bottom - top - 2,
                200,
                20,
                1,
                1,
                1,
                1,
                1.0f
        );
        // When func_146206_l() is true, the highlight texture covers the full rectangle without
        // the inset, so it reaches one pixel past the base on every side.
        if (func_146206_l()) {
            LegacyRenderUtil.blitNineSlice(
                    TEXT_FIELD_HIGHLIGHTED,
                    left,
                    top,
                    right - left,
                    bottom - top,
                    202,
                    22,
                    2,
                    2,
                    2,
                    2,
                    1.0f
            );
        }
    }

    /**
     * The second drawRect in drawTextBox becomes a no-op, so no fill paints over the textures
     * drawn by the redirect above.
     */
    @Redirect(
            method = "drawTextBox",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/GuiTextField;drawRect(IIIII)V",
                    ordinal = 1
            )
    )
    private void legacy$skipFill(int left, int top, int right, int bottom, int color) {
    }
}
