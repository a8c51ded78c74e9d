/*
 * Hooks GuiContainer so that slots carrying a LegacySlotDisplay are drawn, hit-tested and
 * highlighted by that display, while slots without one keep vanilla behaviour. The two drawSlot
 * hooks share a flag, so a matrix pushed at the head is popped at the return only when it was
 * pushed. The mixin also reports control tooltips for the hovered slot and lets a controller
 * quick-move act as a held shift key during clicks.
 */
package wily.legacy.mixin.client;

import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.lwjgl.input.Keyboard;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wily.legacy.client.LegacyRenderUtil;
import wily.legacy.client.LegacyTips;
import wily.legacy.client.control.ControlTooltips;
import wily.legacy.client.control.ControllerManager;
import wily.legacy.client.gui.LegacySlotDisplay;

@Mixin(GuiContainer.class)
public abstract class GuiContainerMixin extends GuiScreen implements ControlTooltips.Provider {
    @Shadow protected int field_147003_i;
    @Shadow protected int field_147009_r;
    @Shadow private Slot field_147006_u;
    @Shadow public Container field_147002_h;
    @Shadow protected boolean field_147007_t;

    @Shadow protected abstract boolean func_146978_c(int slotIn, int centerX, int centerY, int pos, int mouseX, int mouseY);

    @Shadow
    protected abstract boolean func_193983_c(int mouseX, int mouseY, int left, int top);

    /**
     * Set only after a push in the head hook. The return hook clears it and pops, which keeps push
     * and pop paired for each slot.
     */
    @Unique private boolean legacy$slotTransformed;

    @Override
    public void addControlTooltips(List<ControlTooltips.Entry> tooltips) {
        int mouseX = LegacyTips.getMouseX(this);
        int mouseY = LegacyTips.getMouseY(this);
        // The outside flag is true only when no slot is hovered and func_193983_c holds for the
        // pointer against the panel origin.
        ControlTooltips.addContainerTooltips(tooltips, field_147002_h, field_147006_u,
                field_147006_u == null && func_193983_c(mouseX, mouseY, field_147003_i, field_147009_r), field_147007_t);
    }

    @Redirect(method = "drawSlot", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/RenderItem;renderItemAndEffectIntoGUI(Lnet/minecraft/entity/EntityLivingBase;Lnet/minecraft/item/ItemStack;II)V"))
    private void legacy$renderPaddedItem(RenderItem renderer, EntityLivingBase entity, ItemStack stack, int x, int y) {
        LegacyRenderUtil.renderSlotItem(renderer, entity, stack, x, y);
    }

    @Inject(method = "drawSlot", at = @At("HEAD"), cancellable = true)
    private void legacy$drawSlotBackground(Slot slot, CallbackInfo ci) {
        LegacySlotDisplay display = LegacySlotDisplay.of(slot);
        if (display == null) return;
        // Cancelling skips the rest of drawSlot, so a hidden slot draws nothing, not even its
        // item.
        if (!display.visible) {
            ci.cancel();
            return;
        }
        display.renderBackground(slot);
        // The transform is undone at drawSlot's return.
        GlStateManager.func_179094_E();
        display.applyItemTransform(slot);
        legacy$slotTransformed = true;
    }

    @Inject(method = "drawSlot", at = @At("RETURN"))
    private void legacy$drawSlotEnd(Slot slot, CallbackInfo ci) {
        if (!legacy$slotTransformed) return;
        legacy$slotTransformed = false;
        GlStateManager.func_179121_F();
    }

    @Redirect(method = "drawSlot", at = @At(value = "INVOKE", target = "Lnet/minecraft/inventory/Slot;getBackgroundSprite()Lnet/minecraft/client/renderer/texture/TextureAtlasSprite;", remap = false))
    private TextureAtlasSprite legacy$hideVanillaSlotIcon(Slot slot) {
        // Returning null keeps the vanilla background icon from being drawn for slots that have a
        // display.
        return LegacySlotDisplay.of(slot) == null ? slot.getBackgroundSprite() : null;
    }

    @Inject(method = "isMouseOverSlot", at = @At("HEAD"), cancellable = true)
    private void legacy$isMouseOverSlot(Slot slot, int mouseX, int mouseY, CallbackInfoReturnable<Boolean> cir) {
        LegacySlotDisplay display = LegacySlotDisplay.of(slot);
        if (display == null) return;
        // Coordinates are made relative to the panel origin for the display's own test, and the
        // vanilla region check must also pass.
        cir.setReturnValue(display.visible && display.isMouseOver(slot, mouseX - field_147003_i, mouseY - field_147009_r)
                && func_146978_c(mouseX - field_147003_i, mouseY - field_147009_r, 1, 1, mouseX, mouseY));
    }

    @Redirect(method = "drawScreen", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/inventory/GuiContainer;drawGradientRect(IIIIII)V"))
    private void legacy$drawSlotHighlight(GuiContainer screen, int left, int top, int right, int bottom, int startColor, int endColor) {
        LegacySlotDisplay display = field_147006_u == null ? null : LegacySlotDisplay.of(field_147006_u);
        // The redirected call draws the hover highlight, and its start colour is passed on to the
        // display.
        if (display == null) func_73733_a(left, top, right, bottom, startColor, endColor);
        else display.renderHighlight(field_147006_u, startColor);
    }

    @Redirect(method = {"mouseClicked", "mouseReleased"}, at = @At(value = "INVOKE", target = "Lorg/lwjgl/input/Keyboard;isKeyDown(I)Z", remap = false))
    private boolean legacy$controllerQuickMove(int key) {
        // A controller quick-move counts as either shift key being held, so the click handlers
        // treat the click as a shift-click.
        return Keyboard.isKeyDown(key) || ControllerManager.isQuickMoving() && (key == Keyboard.KEY_LSHIFT || key == Keyboard.KEY_RSHIFT);
    }
}
