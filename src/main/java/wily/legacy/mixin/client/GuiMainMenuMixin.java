/*
 * Rebuilds the title screen as one column of buttons and restyles its drawing. Running after
 * initGui, it clears the vanilla buttons and adds six in a fixed order. actionPerformed diverts
 * three button ids to the mod's own screens, and the others fall through to vanilla. Hooks in
 * drawScreen replace the skybox with the legacy panorama and drop the gradient rectangles. They
 * scale the logo inside a matrix push that legacy$endLogo pops, then move and resize the splash
 * text while the legacy font is switched off until the centered string has been drawn.
 */
package wily.legacy.mixin.client;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;
import net.minecraftforge.client.gui.NotificationModUpdateScreen;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wily.legacy.client.LegacyFont;
import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyRenderUtil;
import wily.legacy.client.control.ControlTooltips;
import wily.legacy.client.screen.ExitConfirmationScreen;
import wily.legacy.client.screen.GlobalLeaderboardsScreen;
import wily.legacy.client.screen.HelpAndOptionsScreen;

@Mixin(GuiMainMenu.class)
public abstract class GuiMainMenuMixin extends GuiScreen implements ControlTooltips.Provider {
    @Shadow(remap = false)
    private GuiButton modButton;

    @Shadow(remap = false)
    private NotificationModUpdateScreen modUpdateNotification;

    /**
     * Y position for the next added button. It is reset to the menu top on each initGui and
     * advanced one pitch per button, so the order of the add calls is the top-to-bottom order.
     */
    @Unique
    private int legacy$nextButtonY;

    @Inject(method = "initGui", at = @At("TAIL"))
    private void legacy$initButtons(CallbackInfo ci) {
        // Runs at TAIL, so the vanilla buttons already exist. Clearing them leaves only the column
        // built below.
        this.field_146292_n.clear();
        this.legacy$nextButtonY = LegacyRenderUtil.getMenuTop(this.field_146295_m);

        boolean isDemo = this.field_146297_k.func_71355_q();
        // Demo sessions give the play button id 11 instead of 1. Ids 0, 4 and 100 are intercepted
        // in legacy$openHelpAndOptions, and every other id reaches the vanilla handler.
        this.legacy$addButton(isDemo ? 11 : 1, "legacy.menu.play_game");
        this.legacy$addButton(100, "legacy.menu.leaderboards");
        // Stored in the shadowed field because the update notification below is created from this
        // button.
        this.modButton = this.legacy$addButton(6, "fml.menu.mods");
        this.legacy$addButton(5, "options.language");
        this.legacy$addButton(0, "menu.options");
        this.legacy$addButton(4, "menu.quit");

        // Must come after modButton is assigned, since the notification is anchored to that
        // button.
        this.modUpdateNotification = NotificationModUpdateScreen.init((GuiMainMenu) (Object) this, this.modButton);
    }

    @Unique
    private GuiButton legacy$addButton(int id, String key) {
        // The label is translated once, when the button is created, and the button is placed from
        // the screen width and the current row.
        GuiButton button = LegacyRenderUtil.createMenuButton(id, this.field_146294_l, this.legacy$nextButtonY, I18n.func_135052_a(key));
        this.field_146292_n.add(button);
        // With a menu top T and pitch P, the six buttons land at T, T+P, up to T+5P.
        this.legacy$nextButtonY += LegacyRenderUtil.getMenuButtonPitch();
        return button;
    }

    /**
     * Runs before the vanilla body. For ids 0, 100 and 4 it opens the mod's screen with this menu
     * as parent and cancels, so vanilla never handles those ids.
     */
    @Inject(method = "actionPerformed", at = @At("HEAD"), cancellable = true)
    private void legacy$openHelpAndOptions(GuiButton button, CallbackInfo ci) {
        if (button.field_146127_k == 0) {
            this.field_146297_k.func_147108_a(new HelpAndOptionsScreen(this));
            ci.cancel();
        } else if (button.field_146127_k == 100) {
            this.field_146297_k.func_147108_a(new GlobalLeaderboardsScreen(this));
            ci.cancel();
        } else if (button.field_146127_k == 4) {
            this.field_146297_k.func_147108_a(new ExitConfirmationScreen(this));
            ci.cancel();
        }
    }

    /**
     * Cancels the vanilla skybox and draws the legacy panorama at the full screen size in its
     * place.
     */
    @Inject(method = "renderSkybox", at = @At("HEAD"), cancellable = true)
    private void legacy$renderPanorama(final int mouseX, final int mouseY, final float partialTicks, final CallbackInfo ci) {
        LegacyRenderUtil.renderLegacyPanorama(this.field_146294_l, this.field_146295_m);
        ci.cancel();
    }

    /**
     * This empty body replaces every drawGradientRect call in drawScreen, so none of those
     * gradients is drawn.
     */
    @Redirect(method = "drawScreen", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiMainMenu;drawGradientRect(IIIIII)V"))
    private void legacy$skipVignette(GuiMainMenu screen, int left, int top, int right, int bottom, int startColor, int endColor) {
    }

    /**
     * Pushes a matrix before the first bindTexture in drawScreen, and legacy$endLogo pops it. The
     * push happens even when the scale is 1, so the pair must stay matched to keep the GL matrix
     * stack balanced.
     */
    @Inject(method = "drawScreen", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/texture/TextureManager;bindTexture(Lnet/minecraft/util/ResourceLocation;)V", ordinal = 0))
    private void legacy$scaleLogo(final int mouseX, final int mouseY, final float partialTicks, final CallbackInfo ci) {
        final float scale = LegacyRenderUtil.getLogoScale();
        GlStateManager.func_179094_E();
        // Translates to the horizontal center at y 5, scales, then translates back with y -30, so
        // the logo scales about the screen center.
        if (scale != 1.0F) {
            GlStateManager.func_179109_b(this.field_146294_l / 2F, 5.0F, 0.0F);
            GlStateManager.func_179152_a(scale, scale, 1.0F);
            GlStateManager.func_179109_b(-this.field_146294_l / 2F, -30.0F, 0.0F);
        }
    }

    /**
     * Pops the matrix pushed in legacy$scaleLogo, right after the logo quad is drawn.
     */
    @Inject(method = "drawScreen", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiMainMenu;drawModalRectWithCustomSizedTexture(IIFFIIFF)V", shift = At.Shift.AFTER))
    private void legacy$endLogo(final int mouseX, final int mouseY, final float partialTicks, final CallbackInfo ci) {
        GlStateManager.func_179121_F();
    }

    @Redirect(method = "drawScreen", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/GlStateManager;translate(FFF)V"))
    private void legacy$moveSplash(float x, float y, float z) {
        // SD mode shifts by -12 x and -31 y, and other modes by +33 x and -1 y. The legacy font is
        // turned off here and turned back on in legacy$enableFontAfterSplash.
        boolean sd = LegacyOptions.getUIMode().isSD();
        GlStateManager.func_179109_b(x + (sd ? -12 : 33), y - (sd ? 31 : 1), z);
        LegacyFont.disable();
    }

    @Redirect(method = "drawScreen", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/GlStateManager;scale(FFF)V"))
    private void legacy$scaleSplash(float x, float y, float z) {
        // With a base scale of 1.2, x and y become 0.9 in SD mode or 1.8 otherwise. z is passed
        // through unchanged.
        float mult = LegacyOptions.getUIMode().isSD() ? 0.75f : 1.5f;
        GlStateManager.func_179152_a(x * mult, y * mult, z);
    }

    @Inject(method = "drawScreen", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiMainMenu;drawCenteredString(Lnet/minecraft/client/gui/FontRenderer;Ljava/lang/String;III)V", shift = At.Shift.AFTER))
    private void legacy$enableFontAfterSplash(int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {
        LegacyFont.enable();
    }

    @Redirect(method = "drawScreen", at = @At(value = "INVOKE", target = "Lnet/minecraftforge/fml/common/FMLCommonHandler;getBrandings(Z)Ljava/util/List;", remap = false))
    private List<String> legacy$skipVersionText(FMLCommonHandler handler, boolean includeMc) {
        // With titleScreenVersionText off, the list is empty, so no branding lines are drawn.
        return LegacyOptions.titleScreenVersionText ? handler.getBrandings(includeMc) : Collections.emptyList();
    }

    @Inject(method = "areRealmsNotificationsEnabled", at = @At("HEAD"), cancellable = true)
    private void legacy$disableRealmsNotifications(CallbackInfoReturnable<Boolean> cir) {
        // Set at HEAD, which cancels the vanilla body, so this always reports false.
        cir.setReturnValue(false);
    }

    @Override
    public void addControlTooltips(List<ControlTooltips.Entry> tooltips) {
        // Offers the rebuilt button list for selection tooltips.
        ControlTooltips.addSelect(tooltips, this.field_146292_n);
    }
}
