/*
 * Replaces the drawing of beacon screen buttons with a nine-sliced background and a centred icon.
 * The handler cancels drawButton at its head, so the vanilla body never runs for these buttons. It
 * refreshes the hover flag from the mouse, then picks one of four backgrounds by state. Last, it
 * draws either a fixed check mark for id -1, or an 18x18 region of the shadowed icon texture,
 * halved in SD mode.
 */
package wily.legacy.mixin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyRenderUtil;

@Mixin(targets = "net.minecraft.client.gui.inventory.GuiBeacon$Button")
public abstract class GuiBeaconButtonMixin extends GuiButton {

    @Unique
    private static final ResourceLocation BUTTON = new ResourceLocation("legacy", "textures/gui/container/beacon/button.png");

    @Unique
    private static final ResourceLocation BUTTON_DISABLED = new ResourceLocation("legacy", "textures/gui/container/beacon/button_disabled.png");

    @Unique
    private static final ResourceLocation BUTTON_HIGHLIGHTED = new ResourceLocation("legacy", "textures/gui/container/beacon/button_highlighted.png");

    @Unique
    private static final ResourceLocation BUTTON_SELECTED = new ResourceLocation("legacy", "textures/gui/container/beacon/button_selected.png");

    /**
     * Drawn at 14x14 in place of the icon, only on the button whose id is -1.
     */
    @Unique
    private static final ResourceLocation CONFIRM = new ResourceLocation("legacy", "textures/gui/container/beacon_check.png");

    /**
     * Bound before the icon is drawn; the two ints below are passed as the source offsets of its
     * 18x18 region.
     */
    @Shadow
    @Final
    private ResourceLocation field_146145_o;

    @Shadow
    @Final
    private int field_146144_p;

    @Shadow
    @Final
    private int field_146143_q;

    /**
     * When true on an enabled button, the selected background wins over the hover one.
     */
    @Shadow
    private boolean field_146142_r;

    public GuiBeaconButtonMixin(int id, int x, int y, String text) {
        super(id, x, y, text);
    }

    @Inject(method = "drawButton", at = @At("HEAD"), cancellable = true)
    private void legacy$drawButton(Minecraft mc, int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {
        // Cancelled before the visibility check, so even a hidden button gets no vanilla drawing.
        ci.cancel();
        if (!field_146125_m) return;

        // Half-open hit test: for a 22-wide button at x=100, mouse x 100 through 121 counts as
        // inside and 122 does not.
        field_146123_n = mouseX >= field_146128_h && mouseY >= field_146129_i && mouseX < field_146128_h + field_146120_f && mouseY < field_146129_i + field_146121_g;
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(770, 771);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        // Precedence is disabled, then selected, then hovered, then plain, so a hovered disabled
        // button still shows the disabled texture.
        ResourceLocation background = !field_146124_l ? BUTTON_DISABLED : field_146142_r ? BUTTON_SELECTED : field_146123_n ? BUTTON_HIGHLIGHTED : BUTTON;
        // The 22x22 texture is sliced with the margins passed here, so the button keeps its edges
        // at the 16 or 22 pixel size GuiBeaconMixin gives it.
        LegacyRenderUtil.blitNineSlice(background, field_146128_h, field_146129_i, field_146120_f, field_146121_g, 22, 22, 1, 1, 1, 1, 1.0F);
        if (field_146127_k == -1) {
            // Centred inside the button: a 22-pixel button puts the check (22-14)/2 = 4 pixels in.
            LegacyRenderUtil.blit(CONFIRM, field_146128_h + (field_146120_f - 14) / 2.0F, field_146129_i + (field_146121_g - 14) / 2.0F, 14.0F, 14.0F, 0.0F, 0.0F, 1.0F, 1.0F);
            return;
        }

        // The translate below centres the scaled icon, so in a 16-pixel SD button the 9-pixel icon
        // starts at (16-9)/2 = 3.5.
        float scale = LegacyOptions.getUIMode().isSD() ? 0.5F : 1.0F;
        mc.func_110434_K().func_110577_a(field_146145_o);
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(field_146128_h + (field_146120_f - 18.0F * scale) / 2.0F, field_146129_i + (field_146121_g - 18.0F * scale) / 2.0F, 0.0F);
        GlStateManager.func_179152_a(scale, scale, 1.0F);
        func_73729_b(0, 0, field_146144_p, field_146143_q, 18, 18);
        GlStateManager.func_179121_F();
    }
}
