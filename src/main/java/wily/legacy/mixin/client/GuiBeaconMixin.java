/*
 * Restyles the beacon screen for two UI sizes, reading the SD flag from LegacyOptions at every
 * step. The screen size is set at the head of initGui, and slots and the confirm button are moved
 * at its tail. Power buttons are repositioned after each updateScreen, and the background is drawn
 * from scratch. Labels are redrawn through a redirect. All positions are offsets from
 * field_147003_i and field_147009_r, so they follow the screen wherever it is placed.
 */
package wily.legacy.mixin.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiBeacon;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityBeacon;
import net.minecraft.util.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyRenderUtil;
import wily.legacy.client.gui.LegacySlotDisplay;

@Mixin(GuiBeacon.class)
public abstract class GuiBeaconMixin extends GuiContainer {

    /**
     * Entries 0 to 2 sit beside the three primary tiers, and entry 3 sits beside the secondary
     * powers.
     */
    @Unique
    private static final ResourceLocation[] PYRAMIDS = {
            new ResourceLocation("legacy", "textures/gui/container/beacon_1.png"),
            new ResourceLocation("legacy", "textures/gui/container/beacon_2.png"),
            new ResourceLocation("legacy", "textures/gui/container/beacon_3.png"),
            new ResourceLocation("legacy", "textures/gui/container/beacon_4.png")
    };

    /**
     * Drawn as one row of icons in the background, 18 units apart before scaling.
     */
    @Unique
    private static final ItemStack[] PAYMENT_ITEMS = {
            new ItemStack(Items.field_151166_bC),
            new ItemStack(Items.field_151045_i),
            new ItemStack(Items.field_151043_k),
            new ItemStack(Items.field_151042_j)
    };

    public GuiBeaconMixin(Container container) {
        super(container);
    }

    @Inject(method = "initGui", at = @At("HEAD"))
    private void legacy$setSize(CallbackInfo ci) {
        // Set at the head, ahead of initGui's own body, while the tail handler works on the
        // finished layout.
        boolean sd = LegacyOptions.getUIMode().isSD();
        field_146999_f = sd ? 160 : 260;
        field_147000_g = sd ? 160 : 255;
    }

    @Inject(method = "initGui", at = @At("TAIL"))
    private void legacy$layout(CallbackInfo ci) {
        boolean sd = LegacyOptions.getUIMode().isSD();
        int size = sd ? 13 : 21;
        LegacySlotDisplay normal = new LegacySlotDisplay(size);
        // The last nine slots in list order are laid out as one bottom row, and list position 0
        // gets its own spot.
        int hotbarStart = field_147002_h.field_75151_b.size() - 9;
        for (int i = 0; i < field_147002_h.field_75151_b.size(); i++) {
            Slot slot = field_147002_h.field_75151_b.get(i);
            int index = slot.getSlotIndex();
            if (i == 0) {
                LegacySlotDisplay.override(slot, sd ? 87 : 141, sd ? 82 : 129, normal);
            } else if (i < hotbarStart) {
                // Placed by the slot's own index, offset by 9: in large mode index 20 gives
                // (20-9)%9 = 2 and (20-9)/9 = 1, so x = 36+2*21 = 78 and y = 155+21 = 176.
                LegacySlotDisplay.override(slot, (sd ? 22 : 36) + ((index - 9) % 9) * size, (sd ? 98 : 155) + ((index - 9) / 9) * size, normal);
            } else {
                // The slot index is used directly as the column, so this row expects indices 0 to
                // 8.
                LegacySlotDisplay.override(slot, (sd ? 22 : 36) + index * size, sd ? 140 : 223, normal);
            }
        }
        // Buttons with id -2 are removed from the screen; only the -1 button is then resized and
        // moved.
        field_146292_n.removeIf(button -> button.field_146127_k == -2);
        for (GuiButton button : field_146292_n) {
            if (button.field_146127_k != -1) continue;
            button.field_146128_h = field_147003_i + (sd ? 112 : 202);
            button.field_146129_i = field_147009_r + (sd ? 80 : 127);
            button.field_146120_f = button.field_146121_g = sd ? 16 : 22;
        }
    }

    /**
     * Reapplied after every updateScreen rather than once at init, so these positions are the ones
     * in effect for each tick.
     */
    @Inject(method = "updateScreen", at = @At("TAIL"))
    private void legacy$layoutPowers(CallbackInfo ci) {
        boolean sd = LegacyOptions.getUIMode().isSD();
        int buttonSize = sd ? 16 : 22;
        int[] placed = new int[TileEntityBeacon.field_146009_a.length];
        // The secondary row has room for every tier-3 effect plus one extra position. With no
        // tier-3 effects the count is 1, the offset applies, and every tier-3 button takes the
        // extra position.
        int secondaryCount = TileEntityBeacon.field_146009_a[3].length + 1;
        int secondaryOffset = secondaryCount > 1 ? 0 : (sd ? 10 : 13);
        for (GuiButton button : field_146292_n) {
            if (!(button instanceof GuiBeaconPowerButtonAccessor)) continue;
            int tier = ((GuiBeaconPowerButtonAccessor) button).legacy$getTier();
            // Counts buttons per tier in list order, so the n-th button of a tier gets index n.
            int index = placed[tier]++;
            button.field_146121_g = buttonSize;
            button.field_146120_f = buttonSize;
            if (tier < 3) {
                int count = TileEntityBeacon.field_146009_a[tier].length;
                // A tier with one effect gets a fixed shift of 10 or 13. Otherwise buttons step 20
                // or 27 apart, so in large mode index 1 sits at left+59+27 = 86.
                button.field_146128_h = field_147003_i + (sd ? 29 : 59) + (count > 1 ? index * (sd ? 20 : 27) : (sd ? 10 : 13));
                // Tier rows are 18 (SD) or 30 (large) apart, from 19 or 38.
                button.field_146129_i = field_147009_r + (sd ? 19 : 38) + tier * (sd ? 18 : 30);
                continue;
            } else if (index < secondaryCount - 1) {
                button.field_146128_h = field_147003_i + (sd ? 98 : 164) + index * (sd ? 20 : 27) + secondaryOffset;
            } else {
                button.field_146128_h = field_147003_i + (sd ? 98 : 165) + ((secondaryCount - 1) * 24) - secondaryOffset / 2;
            }
            button.field_146129_i = field_147009_r + (sd ? 37 : 68);
        }
    }

    @Inject(method = "drawGuiContainerBackgroundLayer", at = @At("HEAD"), cancellable = true)
    private void legacy$drawBackground(float partialTicks, int mouseX, int mouseY, CallbackInfo ci) {
        // Cancelled, so nothing from the vanilla background is drawn.
        ci.cancel();
        boolean sd = LegacyOptions.getUIMode().isSD();
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(770, 771);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        LegacyRenderUtil.renderPanel(field_147003_i, field_147009_r, field_146999_f, field_147000_g, sd);
        int panelWidth = sd ? 75 : 120;
        int panelHeight = sd ? 75 : 115;
        // Two equal recessed panels sit side by side, one for the primary powers and one for the
        // secondary.
        LegacyRenderUtil.renderPanelRecess(field_147003_i + (sd ? 4 : 8), field_147009_r + (sd ? 4 : 9), panelWidth, panelHeight, true);
        LegacyRenderUtil.renderPanelRecess(field_147003_i + (sd ? 80 : 132), field_147009_r + (sd ? 4 : 9), panelWidth, panelHeight, true);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        float pyramidScale = sd ? 0.5F : 1.0F;
        for (int tier = 0; tier < 3; tier++) {
            // SD rows are 18 apart. In large mode tiers 0 and 1 use 39+30*tier, and tier 2 is
            // fixed at 97 rather than 99.
            LegacyRenderUtil.blit(PYRAMIDS[tier], field_147003_i + (sd ? 12 : 32), field_147009_r + (sd ? 22 + tier * 18 : (tier == 2 ? 97 : 39 + tier * 30)), 20.0F * pyramidScale, 19.0F * pyramidScale, 0.0F, 0.0F, 1.0F, 1.0F);
        }
        LegacyRenderUtil.blit(PYRAMIDS[3], field_147003_i + (sd ? 112 : 180), field_147009_r + (sd ? 22 : 42), 20.0F * pyramidScale, 19.0F * pyramidScale, 0.0F, 0.0F, 1.0F, 1.0F);
        // In large mode 1.125 gives a step of 20.25; in SD 0.7222222 gives a step of 13.
        float itemScale = sd ? 0.7222222F : 1.125F;
        float itemStep = 18.0F * itemScale;
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(field_147003_i + (sd ? 9 : 15) + itemStep / 2.0F, field_147009_r + (sd ? 81 : 129), 0.0F);
        GlStateManager.func_179152_a(itemScale, itemScale, 1.0F);
        RenderHelper.func_74520_c();
        for (int i = 0; i < PAYMENT_ITEMS.length; i++) {
            // Items are placed at i*18 in scaled space, so on screen they land itemStep apart.
            field_146296_j.func_180450_b(PAYMENT_ITEMS[i], i * 18, 0);
        }
        RenderHelper.func_74518_a();
        GlStateManager.func_179121_F();
    }

    /**
     * Replaces each centred label. The vanilla x only picks the panel (below 100 means the left
     * one), and the vanilla y and color are ignored.
     */
    @Redirect(method = "drawGuiContainerForegroundLayer", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/inventory/GuiBeacon;drawCenteredString(Lnet/minecraft/client/gui/FontRenderer;Ljava/lang/String;III)V"))
    private void legacy$drawLabel(GuiBeacon screen, FontRenderer font, String text, int x, int y, int color) {
        boolean sd = LegacyOptions.getUIMode().isSD();
        int panelWidth = sd ? 75 : 120;
        int panelX = x < 100 ? (sd ? 4 : 8) : (sd ? 80 : 132);
        float scale = sd ? 2.0F / 3.0F : 1.0F;
        GlStateManager.func_179094_E();
        // Centres the scaled text width in its panel: large mode with text 40 wide gives
        // 8+(120-40)/2 = 48.
        GlStateManager.func_179109_b(panelX + (panelWidth - font.func_78256_a(text) * scale) / 2.0F, sd ? 8.0F : 13.0F, 0.0F);
        GlStateManager.func_179152_a(scale, scale, 1.0F);
        font.func_78276_b(text, 0, 0, LegacyRenderUtil.GRAY_TEXT);
        GlStateManager.func_179121_F();
    }
}
