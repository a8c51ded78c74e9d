/*
 * Reshapes the crafting-table screen for the legacy layout, with one set of sizes for SD mode and
 * another otherwise. The panel size is set before initGui runs, the slots and recipe button are
 * moved after it, and both drawing layers are replaced outright. Each hook reads
 * LegacyOptions.getUIMode() again, so all of them agree only while the mode stays the same.
 */
package wily.legacy.mixin.client;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiButtonImage;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.gui.inventory.GuiCrafting;
import net.minecraft.client.gui.recipebook.GuiRecipeBook;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.inventory.Container;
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

@Mixin(GuiCrafting.class)
public abstract class GuiCraftingMixin extends GuiContainer {
    @Unique private static final ResourceLocation ARROW = new ResourceLocation("legacy", "textures/gui/container/arrow.png");
    @Unique private static final ResourceLocation SMALL_ARROW = new ResourceLocation("legacy", "textures/gui/container/small_arrow.png");
    @Shadow private GuiButtonImage field_192049_w;
    @Shadow @Final private GuiRecipeBook field_192050_x;
    @Shadow private boolean field_193112_y;

    public GuiCraftingMixin(Container container) {
        super(container);
    }

    /**
     * Runs at the head so the rest of initGui sees field_146999_f and field_147000_g as 215 by
     * 202, or 130 by 140 in SD; drawBackground later passes them to renderPanel.
     */
    @Inject(method = "initGui", at = @At("HEAD"))
    private void legacy$initSize(CallbackInfo ci) {
        boolean sd = LegacyOptions.getUIMode().isSD();
        field_146999_f = sd ? 130 : 215;
        field_147000_g = sd ? 140 : 202;
    }

    @Inject(method = "initGui", at = @At("TAIL"))
    private void legacy$initSlots(CallbackInfo ci) {
        boolean sd = LegacyOptions.getUIMode().isSD();
        int size = sd ? 13 : 21;
        int inventoryX = sd ? 7 : 14;
        LegacySlotDisplay normal = new LegacySlotDisplay(size);
        // Relies on slot order: position 0 is the result, 1 to 9 the grid, the last nine a single
        // row, the rest the main rows; positions within each group come from getSlotIndex(), not
        // from i.
        for (int i = 0; i < field_147002_h.field_75151_b.size(); i++) {
            Slot slot = field_147002_h.field_75151_b.get(i);
            int index = slot.getSlotIndex();
            if (i == 0) {
                LegacySlotDisplay.override(slot, sd ? 90 : 150, sd ? 28 : 39, new LegacySlotDisplay(sd ? 21 : 32));
            } else if (i < 10) {
                // In HD, index 4 gives x 34 + 1*21 = 55 and y 23 + 1*21 = 44.
                LegacySlotDisplay.override(slot, (sd ? 19 : 34) + index % 3 * size, (sd ? 18 : 23) + index / 3 * size, normal);
            } else if (i < field_147002_h.field_75151_b.size() - 9) {
                // Indexes start at 9 here, so index 9 lands at (14, 102) in HD and index 35 at
                // column 8, row 2: (182, 144).
                LegacySlotDisplay.override(slot, inventoryX + (index - 9) % 9 * size, (sd ? 76 : 102) + (index - 9) / 9 * size, normal);
            } else {
                // The last row uses the raw index, so index 8 sits at x 14 + 8*21 = 182, under the
                // rows above.
                LegacySlotDisplay.override(slot, inventoryX + index * size, sd ? 120 : 171, normal);
            }
        }
        if (LegacyOptions.showVanillaRecipeBook) {
            legacy$positionRecipeButton();
        } else {
            // With the option off, the button is removed from field_146292_n; if func_191878_b()
            // is true, field_147003_i is recomputed through func_193011_a with the new width.
            field_146292_n.remove(field_192049_w);
            if (field_192050_x.func_191878_b()) {
                field_192050_x.func_191866_a();
                field_147003_i = field_192050_x.func_193011_a(field_193112_y, field_146294_l, field_146999_f);
            }
        }
    }

    @Inject(method = "actionPerformed", at = @At("TAIL"))
    private void legacy$keepRecipeButtonPosition(GuiButton button, CallbackInfo ci) {
        legacy$positionRecipeButton();
    }

    @Unique
    private void legacy$positionRecipeButton() {
        boolean sd = LegacyOptions.getUIMode().isSD();
        // In HD with field_147003_i 100 and field_147009_r 50, the button goes to (109, 94).
        field_192049_w.func_191746_c(field_147003_i + (sd ? 63 : 9), field_147009_r + (sd ? 48 : 44));
    }

    @Inject(method = "drawGuiContainerBackgroundLayer", at = @At("HEAD"), cancellable = true)
    private void legacy$drawBackground(float partialTicks, int mouseX, int mouseY, CallbackInfo ci) {
        ci.cancel();
        boolean sd = LegacyOptions.getUIMode().isSD();
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(770, 771);
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
        LegacyRenderUtil.renderPanel(field_147003_i, field_147009_r, field_146999_f, field_147000_g, sd);
        if (sd) {
            LegacyRenderUtil.blit(SMALL_ARROW, field_147003_i + 65, field_147009_r + 31, 16, 13);
        } else {
            // In HD the 22 by 16 arrow is blitted at the origin, with its placement (left + 105,
            // top + 43) and the 1.5 factor given to the calls before it.
            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b(field_147003_i + 105, field_147009_r + 43, 0.0f);
            GlStateManager.func_179152_a(1.5f, 1.5f, 1.0f);
            LegacyRenderUtil.blit(ARROW, 0, 0, 22, 16);
            GlStateManager.func_179121_F();
        }
    }

    @Inject(method = "drawGuiContainerForegroundLayer", at = @At("HEAD"), cancellable = true)
    private void legacy$drawLabels(int mouseX, int mouseY, CallbackInfo ci) {
        ci.cancel();
        boolean sd = LegacyOptions.getUIMode().isSD();
        String title = I18n.func_135052_a("container.crafting");
        // Centred on the panel width: width 215 and a 45-pixel title give x = (215 - 45) / 2 = 85.
        field_146289_q.func_78276_b(title, (field_146999_f - field_146289_q.func_78256_a(title)) / 2, sd ? 5 : 11, LegacyRenderUtil.GRAY_TEXT);
        // Uses the slot rows' left edge and sits above their first row (90 < 102, 66 < 76).
        field_146289_q.func_78276_b(I18n.func_135052_a("container.inventory"), sd ? 7 : 14, sd ? 66 : 90, LegacyRenderUtil.GRAY_TEXT);
    }
}
