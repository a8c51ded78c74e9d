/*
 * Restyles boss bars when LegacyOptions.legacyBossBars is on, and can force the bars and names to
 * pink. The pink choice goes through legacy$color, so the getColor redirect and legacy$renderBar
 * pick the same color. legacy$renderBar cancels the vanilla bar and draws a 406x15 background and
 * up to 400 units of fill at half scale. It reuses overlay notches from the shadowed texture.
 * Names shrink to two thirds around their centre, and the starting Y moves down with the HUD
 * distance.
 */
package wily.legacy.mixin.client;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiBossOverlay;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.BossInfo;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wily.legacy.client.LegacyFont;
import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyRenderUtil;

@Mixin(GuiBossOverlay.class)
public abstract class GuiBossOverlayMixin {

    @Unique
    private static final ResourceLocation[] BACKGROUNDS = bars("background");

    @Unique
    private static final ResourceLocation[] PROGRESSES = bars("progress");

    @Shadow
    @Final
    private static ResourceLocation field_184058_a;

    @Shadow
    @Final
    private Minecraft field_184059_f;

    /**
     * Builds one texture per color in ordinal order, so entries can be looked up by ordinal();
     * PINK with "progress" gives textures/gui/boss_bar/pink_progress.png.
     */
    @Unique
    private static ResourceLocation[] bars(String type) {
        BossInfo.Color[] colors = BossInfo.Color.values();
        ResourceLocation[] textures = new ResourceLocation[colors.length];
        for (int i = 0; i < colors.length; i++) {
            textures[i] = new ResourceLocation("legacy", "textures/gui/boss_bar/" + colors[i].name().toLowerCase(Locale.ROOT) + "_" + type + ".png");
        }
        return textures;
    }

    @Unique
    private static BossInfo.Color legacy$color(BossInfo info) {
        return LegacyOptions.legacyPinkBossBars ? BossInfo.Color.PINK : info.func_186736_g();
    }

    @ModifyConstant(method = "renderBossHealth", constant = @Constant(intValue = 12))
    private int legacy$barsY(int y) {
        // Replaces every int constant 12 in renderBossHealth; with hudDistance 0.5 it becomes
        // round(12+8) = 20.
        return LegacyOptions.legacyBossBars ? Math.round(12.0F + 16.0F * LegacyOptions.hudDistance) : y;
    }

    @Redirect(method = "render(IILnet/minecraft/world/BossInfo;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/BossInfo;getColor()Lnet/minecraft/world/BossInfo$Color;"))
    private BossInfo.Color legacy$pinkBar(BossInfo info) {
        return legacy$color(info);
    }

    @Inject(method = "render(IILnet/minecraft/world/BossInfo;)V", at = @At("HEAD"), cancellable = true)
    private void legacy$renderBar(int x, int y, BossInfo info, CallbackInfo ci) {
        // Returns before cancelling, so with the option off the vanilla bar is drawn unchanged.
        if (!LegacyOptions.legacyBossBars) return;
        ci.cancel();
        int color = legacy$color(info).ordinal();
        // Scaled to 400 texture units: a value of 0.25 gives 100, and a value of 0 skips the fill
        // and its notches.
        int progress = (int) (info.func_186738_f() * 400.0F);
        GlStateManager.func_179094_E();
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(770, 771, 1, 0);
        // The 406-wide bar at half scale is 203 wide on screen, so a scaled width of 427 starts it
        // at x = 112.
        GlStateManager.func_179109_b((new ScaledResolution(field_184059_f).func_78326_a() - 203) / 2.0F, y, 0.0F);
        GlStateManager.func_179152_a(0.5F, 0.5F, 1.0F);
        LegacyRenderUtil.blit(BACKGROUNDS[color], 0, 0, 406, 15);
        legacy$renderNotches(info, 0, 406, 406);
        if (progress > 0) {
            // The fill starts 3 units into the 406-wide background, leaving 3 units after a full
            // 400.
            GlStateManager.func_179109_b(3.0F, 0.0F, 0.0F);
            field_184059_f.func_110434_K().func_110577_a(PROGRESSES[color]);
            // Drawn with width progress against a texture 400 wide, so a partial fill is cut off
            // rather than squeezed.
            Gui.func_146110_a(0, 0, 0.0F, 0.0F, progress, 15, 400.0F, 15.0F);
            legacy$renderNotches(info, 5, progress, 400);
        }
        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();
    }

    @Unique
    private void legacy$renderNotches(BossInfo info, int v, int width, int barWidth) {
        // Bars without divisions get no notches.
        if (info.func_186740_h() == BossInfo.Overlay.PROGRESS) return;
        field_184059_f.func_110434_K().func_110577_a(field_184058_a);
        // Each overlay's notch strip is 10 rows below the previous one, starting at 80, and v adds
        // 5 for the filled version. The source width maps back onto 182 columns: a full 406 uses
        // 182, and a fill of 200 of 400 uses 91.
        Gui.func_152125_a(0, 0, 0.0F, 80 + (info.func_186740_h().ordinal() - 1) * 10 + v, width * 182 / barWidth, 5, width, 15, 256.0F, 256.0F);
    }

    @Redirect(method = "renderBossHealth", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/FontRenderer;drawStringWithShadow(Ljava/lang/String;FFI)I"))
    private int legacy$drawBossName(FontRenderer font, String text, float x, float y, int color) {
        // When pink bars are forced, the name uses the fixed color 11141290 whatever color the
        // caller passes.
        int nameColor = LegacyOptions.legacyPinkBossBars ? 11141290 : color;
        if (!LegacyOptions.legacyBossBars) return font.func_175063_a(text, x, y, nameColor);
        float scale = 2.0F / 3.0F;
        int width = font.func_78256_a(text);
        GlStateManager.func_179094_E();
        // Translating to the text centre and drawing at -width/2 after scaling keeps the shrunken
        // name centred where the full-size one would be.
        GlStateManager.func_179109_b(x + width / 2.0F, y, 0.0F);
        GlStateManager.func_179152_a(scale, scale, 1.0F);
        LegacyFont.applyShadowScale(scale, () -> font.func_175063_a(text, -width / 2.0F, 0.0F, nameColor));
        GlStateManager.func_179121_F();
        // Returns the unscaled width, as the full-size draw would.
        return width;
    }
}
