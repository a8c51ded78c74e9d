/*
 * Reshapes the survival inventory screen into a legacy layout whose sizes switch between an SD
 * mode and a larger mode. Init sets the panel size first, then after vanilla init moves every slot
 * by its list position. It also either repositions or drops the recipe-book button, depending on
 * two options. The background and label layers are replaced outright. A flag set through the
 * interface makes the creative check answer false, so the screen keeps its survival form.
 */
package wily.legacy.mixin.client;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiButtonImage;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.gui.recipebook.GuiRecipeBook;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.InventoryEffectRenderer;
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
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyRenderUtil;
import wily.legacy.client.gui.LegacySlotDisplay;
import wily.legacy.client.screen.SurvivalInventory;

@Mixin(GuiInventory.class)
public abstract class GuiInventoryMixin extends InventoryEffectRenderer implements SurvivalInventory {
    @Unique private static ResourceLocation legacy$sprite(String path) { return new ResourceLocation("legacy", "textures/gui/" + path + ".png"); }
    @Unique private static final ResourceLocation[] EQUIPMENT_SLOT_ICONS = new ResourceLocation[]{legacy$sprite("container/head_slot"), legacy$sprite("container/chest_slot"), legacy$sprite("container/legs_slot"), legacy$sprite("container/feet_slot")};
    @Unique private static final ResourceLocation SHIELD_SLOT_ICON = legacy$sprite("container/shield_slot");
    @Unique private static final ResourceLocation ENTITY_PANEL = legacy$sprite("tiles/entity_panel");
    @Unique private static final ResourceLocation SQUARE_ENTITY_PANEL = legacy$sprite("tiles/square_entity_panel");
    @Unique private static final ResourceLocation SMALL_ARROW = legacy$sprite("container/small_arrow");
    /**
     * Once set, this flag is never cleared here, so this screen instance keeps the survival layout
     * for its whole life.
     */
    @Unique private boolean legacy$keepSurvival;

    @Shadow private GuiButtonImage field_192048_z;
    @Shadow @Final private GuiRecipeBook field_192045_A;
    @Shadow private boolean field_192046_B;

    public GuiInventoryMixin(Container inventorySlotsIn) {
        super(inventorySlotsIn);
    }

    @Override public void legacy$keepSurvival() { legacy$keepSurvival = true; }

    @Redirect(method = {"initGui", "updateScreen"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/client/multiplayer/PlayerControllerMP;isInCreativeMode()Z"))
    private boolean legacy$stayInSurvivalInventory(PlayerControllerMP controller) {
        // Answers false whenever the flag is set and otherwise passes the controller's real answer
        // through, in both init and update.
        return !legacy$keepSurvival && controller.func_78758_h();
    }

    @Inject(method = "initGui", at = @At("HEAD"))
    private void legacy$initSize(CallbackInfo ci) {
        boolean sd = LegacyOptions.getUIMode().isSD();
        // These sizes are set at the head so that the vanilla init which follows works from them.
        field_146999_f = sd ? 130 : 215;
        field_147000_g = sd ? 140 : 217;
    }

    @Inject(method = "initGui", at = @At("TAIL"))
    private void legacy$initSlots(CallbackInfo ci) {
        boolean sd = LegacyOptions.getUIMode().isSD();
        boolean classicCrafting = LegacyOptions.classicCrafting;
        // size is the slot pitch in pixels, and inventoryX is the left edge of the equipment
        // column and the inventory rows.
        int size = sd ? 13 : 21, inventoryX = sd ? 7 : 14;
        // Without classic crafting, the equipment slots and the player preview frame both shift
        // right by the same 31 or 50.
        float equipmentOffset = classicCrafting ? 0.0F : (sd ? 31.0F : 50.0F);
        LegacySlotDisplay crafting = new LegacySlotDisplay(size, 0.0F, 0.0F, classicCrafting, null), normal = new LegacySlotDisplay(size);
        // Slots are grouped by list position: 0 alone, 1 to 4 as a two-by-two grid, 5 to 8 as the
        // equipment column, 9 to 35 as three rows of nine, 36 to 44 as the hotbar row, and
        // anything after as the single extra slot.
        for (int i = 0; i < field_147002_h.field_75151_b.size(); i++) {
            Slot slot = field_147002_h.field_75151_b.get(i);
            int index = slot.getSlotIndex();
            // The grid uses the slot's own index, so index 3 in the larger mode lands at 111 + 21,
            // 30 + 21, that is 132, 51.
            if (i == 0) LegacySlotDisplay.override(slot, sd ? 110 : 180, sd ? 25 : 40, crafting);
            else if (i < 5) LegacySlotDisplay.override(slot, (sd ? 64 : 111) + (index % 2) * size, (sd ? 19 : 30) + (index / 2) * size, crafting);
            else if (i < 9) {
                // Equipment indices run down from 39, so 39 - index turns 39 into row 0 with the
                // head icon and 36 into row 3 with the feet icon, 14 + 63 = 77 down in the larger
                // mode.
                index = 39 - index;
                LegacySlotDisplay.override(slot, inventoryX, (sd ? 9 : 14) + index * size, new LegacySlotDisplay(size, equipmentOffset, 0.0F, true, EQUIPMENT_SLOT_ICONS[index]));
            }
            else if (i < 36) LegacySlotDisplay.override(slot, inventoryX + ((index - 9) % 9) * size, (sd ? 76 : 116) + ((index - 9) / 9) * size, normal);
            else if (i < 45) LegacySlotDisplay.override(slot, inventoryX + index * size, sd ? 120 : 186, normal);
            else LegacySlotDisplay.override(slot, sd ? 64 : 111, sd ? 48 : 77, new LegacySlotDisplay(size, equipmentOffset, 0.0F, true, SHIELD_SLOT_ICON));
        }
        // With classic crafting and the vanilla book enabled, the button stays and is moved.
        // Otherwise it is removed; then if func_191878_b returns true, func_191866_a runs and
        // field_147003_i is recomputed from the screen and panel widths.
        if (classicCrafting && LegacyOptions.showVanillaRecipeBook) {
            legacy$positionRecipeButton();
            return;
        }
        field_146292_n.remove(field_192048_z);
        if (field_192045_A.func_191878_b()) {
            field_192045_A.func_191866_a();
            field_147003_i = field_192045_A.func_193011_a(field_192046_B, field_146294_l, field_146999_f);
        }
    }

    @Inject(method = "actionPerformed", at = @At("TAIL"))
    private void legacy$keepRecipeButtonPosition(GuiButton button, CallbackInfo ci) {
        // This runs after every button action, under the same option check as init, so the button
        // goes back to its legacy spot whatever the vanilla handler did.
        if (LegacyOptions.classicCrafting && LegacyOptions.showVanillaRecipeBook) legacy$positionRecipeButton();
    }

    @Unique
    private void legacy$positionRecipeButton() {
        boolean sd = LegacyOptions.getUIMode().isSD();
        field_192048_z.func_191746_c(field_147003_i + (sd ? 90 : 180), field_147009_r + (sd ? 50 : 71));
    }

    @Inject(method = "drawGuiContainerBackgroundLayer", at = @At("HEAD"), cancellable = true)
    private void legacy$drawBackground(float partialTicks, int mouseX, int mouseY, CallbackInfo ci) {
        ci.cancel();
        boolean sd = LegacyOptions.getUIMode().isSD();
        boolean classicCrafting = LegacyOptions.classicCrafting;
        int entityX = field_147003_i + (sd ? 23 : 40) + (classicCrafting ? 0 : (sd ? 31 : 50)), entityY = field_147009_r + (sd ? 8 : 13);
        int entityWidth = sd ? 39 : 63, entityHeight = sd ? 52 : 84, playerScale = sd ? 20 : 35;
        GlStateManager.func_179147_l();
        // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, the usual alpha blending for
        // the panel sprites.
        GlStateManager.func_179112_b(770, 771);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        LegacyRenderUtil.renderPanel(field_147003_i, field_147009_r, field_146999_f, field_147000_g, sd);
        if (sd) LegacyRenderUtil.blitNineSlice(SQUARE_ENTITY_PANEL, entityX, entityY, entityWidth, entityHeight, 66, 66, 8, 8, 8, 8, 2.75f);
        else LegacyRenderUtil.blitNineSlice(ENTITY_PANEL, entityX, entityY, entityWidth, entityHeight, 48, 48, 8, 8, 8, 8, 2f);
        if (classicCrafting) {
            field_146289_q.func_78276_b(I18n.func_135052_a("container.crafting"), field_147003_i + (sd ? 64 : 111), field_147009_r + (sd ? 9 : 16), LegacyRenderUtil.GRAY_TEXT);
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            LegacyRenderUtil.blit(SMALL_ARROW, field_147003_i + (sd ? 92 : 158), field_147009_r + (sd ? 24 : 42), 16, 14);
        }
        int playerX = entityX + entityWidth / 2, playerY = entityY + entityHeight / 2;
        GlStateManager.func_179084_k();
        GlStateManager.func_179126_j();
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        // The y passed sits below the frame's centre by round(scale * 0.9625), which is 34 pixels
        // in the larger mode and 19 in SD. The last two arguments are the centre's offset from the
        // cursor.
        GuiInventory.func_147046_a(playerX, playerY + Math.round(playerScale * 0.9625f), playerScale, playerX - mouseX, playerY - mouseY, field_146297_k.field_71439_g);
    }

    @Inject(method = "drawGuiContainerForegroundLayer", at = @At("HEAD"), cancellable = true)
    private void legacy$drawLabels(int mouseX, int mouseY, CallbackInfo ci) {
        // This is cancelled so that only the inventory label is drawn here. Its coordinates carry
        // no panel offset, unlike the crafting label drawn in the background layer.
        ci.cancel();
        boolean sd = LegacyOptions.getUIMode().isSD();
        field_146289_q.func_78276_b(I18n.func_135052_a("container.inventory"), sd ? 7 : 14, sd ? 65 : 103, LegacyRenderUtil.GRAY_TEXT);
    }
}
