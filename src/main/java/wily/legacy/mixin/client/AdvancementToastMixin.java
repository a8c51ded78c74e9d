/*
 * Replaces the advancement toast's drawing with a panel-based layout, and makes its size and
 * advancement available through the LegacyToasts interfaces. The draw hook cancels the normal
 * drawing and returns its own visibility. For a fixed 46-pixel height it lays out a fading
 * caption, a title scaled by 1.5, two regions of a player texture on the left and the display item
 * on the right. The width from legacy$getWidth drives that layout, and it uses the same three text
 * widths that draw renders, so the widest line always fits. An advancement with no display info is
 * hidden at once and falls back to the base width of 82.
 */
package wily.legacy.mixin.client;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.advancements.FrameType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.toasts.AdvancementToast;
import net.minecraft.client.gui.toasts.GuiToast;
import net.minecraft.client.gui.toasts.IToast;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.resources.I18n;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.math.MathHelper;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wily.legacy.client.LegacyRenderUtil;
import wily.legacy.client.LegacyToasts;
import wily.legacy.client.ui.UIText;

@Mixin(AdvancementToast.class)
public abstract class AdvancementToastMixin implements LegacyToasts.Sized, LegacyToasts.AdvancementHolder {
    @Shadow @Final private Advancement field_193679_c;
    @Shadow private boolean field_194168_d;

    /**
     * Each call reports its own visibility and cancels the normal toast drawing. It returns HIDE
     * once delta reaches 5000 and SHOW before that.
     */
    @Inject(method = "draw", at = @At("HEAD"), cancellable = true)
    private void legacy$draw(GuiToast toastGui, long delta, CallbackInfoReturnable<IToast.Visibility> cir) {
        DisplayInfo displayInfo = this.field_193679_c.func_192068_c();
        if (displayInfo == null) {
            cir.setReturnValue(IToast.Visibility.HIDE);
            return;
        }
        Minecraft minecraft = toastGui.func_192989_b();
        FontRenderer font = minecraft.field_71466_p;
        // The width and height come from the interface methods so that the drawing and the size
        // reported to the toast layout cannot disagree.
        int width = this.legacy$getWidth(), height = this.legacy$getHeight();
        GlStateManager.func_179131_c(1, 1, 1, 1);
        LegacyRenderUtil.renderPointerPanel(0, 0, width, height);
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(770, 771, 1, 0);
        // Below 1500 the caption shows the frame name. It fades out as 1500 - delta falls through
        // the last 300 units. After that the hold-to-view text fades in over 300 units, capped at
        // alpha 252.
        if (delta < 1500L) {
            String frame = legacy$getFrameName(displayInfo);
            // Challenge frames get a different colour from every other frame type.
            int color = displayInfo.func_192291_d() == FrameType.CHALLENGE ? 0xFF88FF : 0xFFFF00;
            font.func_175063_a(frame, (width - font.func_78256_a(frame)) / 2, height - 18, color | legacy$getAlpha(1500L - delta, 255) | 0x4000000);
        } else {
            UIText text = LegacyToasts.holdToView();
            text.draw((width - text.width()) / 2, height - 18, 0xFFFFFF | legacy$getAlpha(delta - 1500L, 252) | 0x4000000, true);
        }
        // The title is centred by its scaled width, which is the font width times 1.5 to match the
        // scale applied below. For example, a 40-pixel title takes 60 pixels, so it starts at
        // (width - 60) / 2.
        String title = displayInfo.func_192297_a().func_150254_d();
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b((width - font.func_78256_a(title) * 1.5F) / 2F, 10, 0);
        GlStateManager.func_179152_a(1.5F, 1.5F, 1);
        font.func_175063_a(title, 0, 0, 0xFFFFFF);
        GlStateManager.func_179121_F();
        // The shadowed flag makes the sound step run only once per toast, on the first draw with a
        // positive delta. Only challenge frames play a sound.
        if (!field_194168_d && delta > 0L) {
            field_194168_d = true;
            if (displayInfo.func_192291_d() == FrameType.CHALLENGE) {
                minecraft.func_147118_V().func_147682_a(PositionedSoundRecord.func_194007_a(SoundEvents.field_194228_if, 1, 1));
            }
        }
        GlStateManager.func_179131_c(1, 1, 1, 1);
        // The texture is taken from the client player, so this block is skipped when there is
        // none. The two 8x8 regions at u 8 and u 40 are each drawn scaled to 32x32 at the same
        // spot.
        if (minecraft.field_71439_g != null){
            minecraft.func_110434_K().func_110577_a(minecraft.field_71439_g.func_110306_p());
            Gui.func_152125_a(7, (height - 32) / 2, 8, 8, 8, 8, 32, 32, 64, 64);
            Gui.func_152125_a(7, (height - 32) / 2, 40, 8, 8, 8, 32, 32, 64, 64);
        }
        // The 28-pixel panel and the 16-pixel item are both centred vertically. With height 46,
        // the panel sits at y 9 and the item at y 15.
        LegacyRenderUtil.renderPanel(width - 38, (height - 28) / 2, 28, 28, false);
        RenderHelper.func_74520_c();
        minecraft.func_175599_af().func_184391_a(null, displayInfo.func_192298_b(), width - 32, (height - 16) / 2);
        RenderHelper.func_74518_a();
        cir.setReturnValue(delta >= 5000L ? IToast.Visibility.HIDE : IToast.Visibility.SHOW);
    }

    @Unique
    private static String legacy$getFrameName(DisplayInfo displayInfo) {
        return I18n.func_135052_a("advancements.toast." + displayInfo.func_192291_d().func_192307_a());
    }

    @Unique
    private static int legacy$getAlpha(long delta, int max) {
        return MathHelper.func_76141_d(MathHelper.func_76131_a((float)delta / 300, 0, 1) * max) << 24;
    }

    @Override
    public int legacy$getWidth() {
        // The result is 82 plus the widest of three lines: the hold-to-view text, the title at 3/2
        // scale, and the frame name. A 40-pixel title counts as 60.
        DisplayInfo info = this.field_193679_c.func_192068_c();
        if (info == null) return 82;
        FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        return 82 + Math.max(LegacyToasts.holdToView().width(), Math.max(font.func_78256_a(info.func_192297_a().func_150254_d()) * 3 / 2, font.func_78256_a(legacy$getFrameName(info))));
    }

    @Override
    public int legacy$getHeight() {
        return 46;
    }

    @Override
    public Advancement legacy$getAdvancement() {
        return field_193679_c;
    }
}
