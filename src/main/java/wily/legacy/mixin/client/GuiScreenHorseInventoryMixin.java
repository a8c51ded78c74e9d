/*
 * Resizes the horse inventory screen for SD and larger layouts, places every container slot, and
 * redraws its background and labels. func_73866_w_ sets the panel size before the inherited
 * initialisation, then positions slots by their place in the slot list: the first two get framed
 * displays, the slots before the last 36 form a chest grid, the next 27 the player inventory and
 * the last 9 the hotbar. The background cancels the original and draws a panel, a framed entity
 * preview clipped by scissor, and a recess behind the chest grid. Labels are redrawn in gray at
 * positions matching this layout.
 */
package wily.legacy.mixin.client;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.gui.inventory.GuiScreenHorseInventory;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.passive.AbstractChestHorse;
import net.minecraft.entity.passive.AbstractHorse;
import net.minecraft.entity.passive.EntityLlama;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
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
import wily.legacy.client.gui.LegacySlotDisplay;

@Mixin(GuiScreenHorseInventory.class)
public abstract class GuiScreenHorseInventoryMixin extends GuiContainer {
    @Unique private static final ResourceLocation SADDLE_SLOT = new ResourceLocation("legacy", "textures/gui/container/saddle_slot.png");
    @Unique private static final ResourceLocation ARMOR_SLOT = new ResourceLocation("legacy", "textures/gui/container/armor_slot.png");
    @Unique private static final ResourceLocation LLAMA_ARMOR_SLOT = new ResourceLocation("legacy", "textures/gui/container/llama_armor_slot.png");
    @Unique private static final ResourceLocation SQUARE_ENTITY_PANEL = new ResourceLocation("legacy", "textures/gui/tiles/square_entity_panel.png");
    @Shadow @Final private IInventory field_147029_w;
    @Shadow @Final private AbstractHorse field_147034_x;

    public GuiScreenHorseInventoryMixin(Container inventorySlotsIn) {
        super(inventorySlotsIn);
    }

    @Override
    public void func_73866_w_() {
        boolean slim = LegacyOptions.getUIMode().isSD();
        // Set before super.func_73866_w_() so anything it works out from these sizes uses the new
        // panel.
        field_146999_f = slim ? 130 : 215;
        field_147000_g = slim ? 140 : 203;
        super.func_73866_w_();

        int size = slim ? 13 : 21;
        int startX = slim ? 7 : 14;
        float contour = slim ? 0.5f : 0f;
        // Only an AbstractChestHorse reports chest columns; any other horse uses 1 to keep the
        // grid maths below from dividing by zero.
        int chestColumns = this.field_147034_x instanceof AbstractChestHorse ? ((AbstractChestHorse)this.field_147034_x).func_190696_dl() : 1;
        LegacySlotDisplay normal = new LegacySlotDisplay(size);
        LegacySlotDisplay saddle = new LegacySlotDisplay(size, contour, contour, true, SADDLE_SLOT);
        LegacySlotDisplay armor = new LegacySlotDisplay(size, contour, contour, true,
                this.field_147034_x instanceof EntityLlama ? LLAMA_ARMOR_SLOT : ARMOR_SLOT);
        // Player slots are taken as the last 36 in the list and the hotbar as the last 9. With 2
        // horse slots and 15 chest slots (53 in all), playerStart is 17 and hotbarStart 44.
        int playerStart = this.field_147002_h.field_75151_b.size() - 36;
        int hotbarStart = this.field_147002_h.field_75151_b.size() - 9;
        for (int i = 0; i < this.field_147002_h.field_75151_b.size(); ++i) {
            Slot slot = this.field_147002_h.field_75151_b.get(i);
            int index = slot.getSlotIndex();
            if (i == 0) {
                LegacySlotDisplay.override(slot, startX, slim ? 16 : 21, saddle);
            } else if (i == 1) {
                LegacySlotDisplay.override(slot, startX, slim ? 29 : 42, armor);
            } else if (i < playerStart) {
                // Chest slots start at slot index 2, hence index - 2. With 5 columns, index 8
                // gives column 1 and row 1, so x = 98 + 21 = 119 and y = 21 + 21 = 42 in the
                // larger layout.
                LegacySlotDisplay.override(slot, (slim ? 60 : 98) + (index - 2) % chestColumns * size, (slim ? 18 : 21) + (index - 2) / chestColumns * size, normal);
            } else if (i < hotbarStart) {
                // Main inventory slot indices run from 9, so index 20 sits at column 2, row 1: x =
                // 14 + 42 = 56, y = 104 + 21 = 125 in the larger layout.
                LegacySlotDisplay.override(slot, startX + (index - 9) % 9 * size, (slim ? 76 : 104) + (index - 9) / 9 * size, normal);
            } else {
                // Hotbar slots use their own index as the column on one row.
                LegacySlotDisplay.override(slot, startX + index * size, slim ? 120 : 174, normal);
            }
        }
    }

    @Inject(method = "drawGuiContainerBackgroundLayer", at = @At("HEAD"), cancellable = true)
    private void legacy$drawBackground(float partialTicks, int mouseX, int mouseY, CallbackInfo ci) {
        // The original background is never drawn; this method paints the whole panel itself.
        ci.cancel();
        boolean slim = LegacyOptions.getUIMode().isSD();
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(770, 771);
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
        LegacyRenderUtil.renderPanel(this.field_147003_i, this.field_147009_r, this.field_146999_f, this.field_147000_g, slim);
        int previewX = this.field_147003_i + (slim ? 20 : 34);
        int previewY = this.field_147009_r + (slim ? 16 : 20);
        int previewSize = slim ? 39 : 63;
        // The preview frame is a 66x66 texture nine-sliced with 8-pixel borders to a square of 39
        // or 63 pixels.
        LegacyRenderUtil.blitNineSlice(SQUARE_ENTITY_PANEL, previewX, previewY, previewSize, previewSize, 66, 66, 8, 8, 8, 8, 2.75f);
        // The recess starts one pixel left of the first chest column and at the preview's top, so
        // the grid sits on it.
        LegacyRenderUtil.renderPanelRecess(this.field_147003_i + (slim ? 59 : 97), this.field_147009_r + (slim ? 16 : 20), slim ? 65 : 105, slim ? 39 : 63, true);

        int scale = slim ? 15 : 25;
        int infoX = previewX + previewSize / 2;
        int infoY = previewY + previewSize / 2;
        GlStateManager.func_179084_k();
        GlStateManager.func_179126_j();
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
        // The scissor is inset 2 pixels from the frame so the rendered entity never covers the
        // border.
        LegacyRenderUtil.enableScissor(previewX + 2, previewY + 2, previewX + previewSize - 2, previewY + previewSize - 2);
        // The entity is lowered by scale times (field_70131_O / 2 + 0.0625) so it sits around the
        // frame's centre: with scale 25 and 1.6 that is round(21.56) = 22. Mouse offsets from the
        // centre steer where the model faces.
        GuiInventory.func_147046_a(infoX, infoY + Math.round(scale * (field_147034_x.field_70131_O / 2f + 0.0625f)), scale,
                infoX - mouseX, infoY - mouseY, this.field_147034_x);
        LegacyRenderUtil.disableScissor();
    }

    @Inject(method = "drawGuiContainerForegroundLayer", at = @At("HEAD"), cancellable = true)
    private void legacy$drawLabels(int mouseX, int mouseY, CallbackInfo ci) {
        // Vanilla labels are replaced by these two, in the gray text colour.
        ci.cancel();
        boolean slim = LegacyOptions.getUIMode().isSD();
        int startX = slim ? 7 : 14;
        // Both labels share startX with the slot grid; the second sits just above the player
        // inventory rows.
        field_146289_q.func_78276_b(field_147029_w.func_145748_c_().func_150260_c(), startX, slim ? 6 : 8, LegacyRenderUtil.GRAY_TEXT);
        field_146289_q.func_78276_b(I18n.func_135052_a("container.inventory"), startX, slim ? 66 : 91, LegacyRenderUtil.GRAY_TEXT);
    }
}
