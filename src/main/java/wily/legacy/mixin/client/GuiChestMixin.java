/*
 * Lays out chest, shulker box, hopper and dispenser screens on a resizable panel. initGui sizes
 * the panel from the grid's rows and columns and moves every slot into place. It stores the row
 * offset and title centring in two fields that the label hook reads, so labels depend on initGui
 * having run first. The background hook draws a panel instead of the vanilla texture.
 */
package wily.legacy.mixin.client;

import net.minecraft.client.gui.GuiHopper;
import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.gui.inventory.GuiDispenser;
import net.minecraft.client.gui.inventory.GuiShulkerBox;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerDispenser;
import net.minecraft.inventory.ContainerHopper;
import net.minecraft.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyRenderUtil;
import wily.legacy.client.gui.LegacySlotDisplay;

@Mixin(value = {GuiChest.class, GuiShulkerBox.class, GuiHopper.class, GuiDispenser.class})
public abstract class GuiChestMixin extends GuiContainer {
    // Vertical shift in pixels, measured against a three-row layout, applied to everything below
    // the container grid; it is negative for hoppers.
    @Unique
    private int legacy$yDiff;
    @Unique
    private boolean legacy$centeredTitle;

    public GuiChestMixin(Container inventorySlotsIn) {
        super(inventorySlotsIn);
    }

    @Override
    public void func_73866_w_() {
        // Resizes the panel to the UI mode and places the container and player inventory slots on it.
        boolean sd = LegacyOptions.getUIMode().isSD();
        boolean hopper = this.field_147002_h instanceof ContainerHopper;
        boolean dispenser = this.field_147002_h instanceof ContainerDispenser;
        int slotCount = this.field_147002_h.field_75151_b.size();
        // Chests and shulker boxes count rows from the slots beyond the 36 player slots: 63 slots
        // give 3 rows, 90 give 6.
        int rows = hopper ? 1 : dispenser ? 3 : (slotCount - 36) / 9;
        int columns = hopper ? 5 : dispenser ? 3 : 9;
        int size = sd ? 13 : 21;
        int inventoryX = sd ? 7 : 14;
        // For a 90-slot chest with 21-pixel slots this is (6-3)*21 = 63, making the panel 270
        // high; a hopper gives (1-3)*21 = -42.
        this.legacy$yDiff = (rows - 3) * size;
        this.legacy$centeredTitle = hopper || dispenser;
        this.field_146999_f = sd ? 130 : 215;
        this.field_147000_g = (sd ? 128 : 207) + this.legacy$yDiff;
        // The panel size is set before the superclass runs, so the screen position it computes
        // uses the new size.
        super.func_73866_w_();

        // Hopper and dispenser grids are centred, so a hopper with 21-pixel slots starts at
        // (215-5*21)/2 = 55.
        int containerX = this.legacy$centeredTitle ? (this.field_146999_f - columns * size) / 2 : inventoryX;
        int containerSlots = rows * columns;
        LegacySlotDisplay display = new LegacySlotDisplay(size);
        for (int i = 0; i < slotCount; i++) {
            Slot slot = this.field_147002_h.field_75151_b.get(i);
            int index = slot.getSlotIndex();
            // Relies on slot order: container slots first, then the 27 main player slots with
            // indices 9 to 35, then the 9 hotbar slots with indices 0 to 8.
            if (i < containerSlots) {
                LegacySlotDisplay.override(slot, containerX + (index % columns) * size,
                        (sd ? 15 : 26) + (index / columns) * size, display);
            } else if (i < slotCount - 9) {
                LegacySlotDisplay.override(slot, inventoryX + ((index - 9) % 9) * size,
                        (sd ? 66 : 107) + ((index - 9) / 9) * size + this.legacy$yDiff, display);
            } else {
                LegacySlotDisplay.override(slot, inventoryX + index * size, (sd ? 111 : 177) + this.legacy$yDiff, display);
            }
        }
    }

    @Inject(method = "drawGuiContainerBackgroundLayer", at = @At("HEAD"), cancellable = true)
    private void legacy$drawBackground(float partialTicks, int mouseX, int mouseY, CallbackInfo ci) {
        // The vanilla texture is never drawn. Alpha blending is enabled and the colour is reset to
        // white before the panel is rendered.
        ci.cancel();
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(770, 771);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        LegacyRenderUtil.renderPanel(this.field_147003_i, this.field_147009_r, this.field_146999_f, this.field_147000_g,
                LegacyOptions.getUIMode().isSD());
    }

    @Inject(method = "drawGuiContainerForegroundLayer", at = @At("HEAD"), cancellable = true)
    private void legacy$drawLabels(int mouseX, int mouseY, CallbackInfo ci) {
        ci.cancel();
        boolean sd = LegacyOptions.getUIMode().isSD();
        int inventoryX = sd ? 7 : 14;
        // The title is the display name of the inventory behind slot 0, and it is centred only for
        // hoppers and dispensers.
        String title = this.field_147002_h.func_75139_a(0).field_75224_c.func_145748_c_().func_150260_c();
        this.field_146289_q.func_78276_b(title, this.legacy$centeredTitle
                ? (this.field_146999_f - this.field_146289_q.func_78256_a(title)) / 2 : inventoryX, sd ? 5 : 11, LegacyRenderUtil.GRAY_TEXT);
        this.field_146289_q.func_78276_b(I18n.func_135052_a("container.inventory"),
                inventoryX, (sd ? 56 : 94) + this.legacy$yDiff, LegacyRenderUtil.GRAY_TEXT);
    }
}
