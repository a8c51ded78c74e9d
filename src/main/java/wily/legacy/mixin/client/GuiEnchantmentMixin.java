/*
 * Replaces the enchanting table screen's layout, click handling and drawing with a legacy-style
 * panel whose sizes and offsets switch on whether the UI mode is SD. Setup sizes the panel and
 * repositions every container slot through LegacySlotDisplay. Click handling, background drawing
 * and the tooltip pass all locate the three option buttons through one hit test,
 * legacy$isOverButton, so what is drawn and what is clickable line up. Each injected handler
 * cancels the vanilla method at its head and does the whole job itself, reading costs, enchantment
 * ids and levels from the shadowed container.
 */
package wily.legacy.mixin.client;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiEnchantment;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.model.ModelBook;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.resources.I18n;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerEnchantment;
import net.minecraft.inventory.Slot;
import net.minecraft.util.EnchantmentNameParts;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.IWorldNameable;

import org.lwjgl.opengl.GL11;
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

@Mixin(GuiEnchantment.class)
public abstract class GuiEnchantmentMixin extends GuiContainer {
    @Unique
    private static final ResourceLocation ENCHANTING_SLOT = new ResourceLocation("legacy", "textures/gui/container/enchanting_slot.png");
    @Unique
    private static final ResourceLocation BUTTON_EMPTY = new ResourceLocation("legacy", "textures/gui/container/enchantment_button_empty.png");
    @Unique
    private static final ResourceLocation BUTTON_ACTIVE = new ResourceLocation("legacy", "textures/gui/container/enchantment_button_active.png");
    @Unique
    private static final ResourceLocation BUTTON_SELECTED = new ResourceLocation("legacy", "textures/gui/container/enchantment_button_selected.png");
    @Unique
    private static final ResourceLocation SMALL_BUTTON_EMPTY = new ResourceLocation("legacy", "textures/gui/container/small_enchantment_button_empty.png");
    @Unique
    private static final ResourceLocation SMALL_BUTTON_ACTIVE = new ResourceLocation("legacy", "textures/gui/container/small_enchantment_button_active.png");
    @Unique
    private static final ResourceLocation SMALL_BUTTON_SELECTED = new ResourceLocation("legacy", "textures/gui/container/small_enchantment_button_selected.png");
    /**
     * Indexed by button number 0 to 2, so this array and DISABLED_LEVELS must keep three entries
     * to match the three-button loops.
     */
    @Unique
    private static final ResourceLocation[] ENABLED_LEVELS = {
            new ResourceLocation("legacy", "textures/gui/container/enchanting_table/level_1.png"),
            new ResourceLocation("legacy", "textures/gui/container/enchanting_table/level_2.png"),
            new ResourceLocation("legacy", "textures/gui/container/enchanting_table/level_3.png")
    };
    @Unique
    private static final ResourceLocation[] DISABLED_LEVELS = {
            new ResourceLocation("legacy", "textures/gui/container/enchanting_table/level_1_disabled.png"),
            new ResourceLocation("legacy", "textures/gui/container/enchanting_table/level_2_disabled.png"),
            new ResourceLocation("legacy", "textures/gui/container/enchanting_table/level_3_disabled.png")
    };
    /**
     * Plain 24-bit RGB values with no alpha byte, passed straight to the font renderers.
     */
    @Unique
    private static final int ENCHANTMENT_TEXT = 0x685E4A;
    @Unique
    private static final int INVALID_ENCHANTMENT_TEXT = 0x383222;
    @Unique
    private static final int HIGHLIGHTED_ENCHANTMENT_TEXT = 0xFFFF80;
    @Unique
    private static final int EXPERIENCE_TEXT = 0x80FF20;
    @Unique
    private static final int INSUFFICIENT_EXPERIENCE_TEXT = 0xCF1F1D;

    /**
     * The texture and model here are used only by legacy$renderBook; field_147075_G supplies every
     * cost, id and level array read below, and field_175380_I supplies the title label.
     */
    @Shadow @Final private static ResourceLocation field_147070_D;
    @Shadow @Final private static ModelBook field_147072_E;
    @Shadow @Final private ContainerEnchantment field_147075_G;
    @Shadow @Final private IWorldNameable field_175380_I;
    /**
     * Read in pairs for per-frame interpolation: field_147076_A toward field_147080_z for opening,
     * field_147069_w toward field_147071_v for page flipping.
     */
    @Shadow public float field_147071_v;
    @Shadow public float field_147069_w;
    @Shadow public float field_147080_z;
    @Shadow public float field_147076_A;

    public GuiEnchantmentMixin(Container container) {
        super(container);
    }

    @Override
    public void func_73866_w_() {
        boolean sd = LegacyOptions.getUIMode().isSD();
        // Assigned before the super call, so anything that call derives from these two fields uses
        // the legacy size.
        field_146999_f = sd ? 130 : 215;
        field_147000_g = sd ? 140 : 217;
        super.func_73866_w_();
        int size = sd ? 13 : 21;
        int inventoryX = sd ? 7 : 14;
        LegacySlotDisplay normal = new LegacySlotDisplay(size);
        // Treats the last nine list entries as the hotbar; with 38 slots, hotbarStart is 29.
        int hotbarStart = this.field_147002_h.field_75151_b.size() - 9;
        for (int i = 0; i < this.field_147002_h.field_75151_b.size(); i++) {
            Slot slot = this.field_147002_h.field_75151_b.get(i);
            // This is the slot's index inside its own inventory, not its list position, which is
            // why the main-inventory math subtracts 9: index 20 gives column 2, row 1, so in HD x
            // = 14 + 42 and y = 115 + 21.
            int index = slot.getSlotIndex();
            // Slot 0 gets the enchanting slot texture and slot 1 a plain display of the same size;
            // both sit on the same row.
            if (i == 0) {
                LegacySlotDisplay.override(slot, sd ? 10 : 19, sd ? 49 : 66, new LegacySlotDisplay(sd ? 16 : 21, 0f, 0f, true, ENCHANTING_SLOT));
            } else if (i == 1) {
                LegacySlotDisplay.override(slot, sd ? 31 : 50, sd ? 49 : 66, new LegacySlotDisplay(sd ? 16 : 21));
            } else if (i < hotbarStart) {
                LegacySlotDisplay.override(slot, inventoryX + ((index - 9) % 9) * size, (sd ? 77 : 115) + ((index - 9) / 9) * size, normal);
            } else {
                // Hotbar indices run 0 to 8, so the index is used directly as the column.
                LegacySlotDisplay.override(slot, inventoryX + index * size, sd ? 122 : 185, normal);
            }
        }
    }

    /**
     * Uses the same half-pixel origin as the button translate in legacy$drawBackground; right and
     * bottom edges are exclusive. In HD, button 1 starts 44.5 below field_147009_r, so a mouse 50
     * below it gives y = 5.5, inside the 21-pixel height.
     */
    @Unique
    private boolean legacy$isOverButton(int button, int mouseX, int mouseY, boolean sd) {
        int buttonHeight = sd ? 15 : 21;
        double x = mouseX - (this.field_147003_i + (sd ? 52.5 : 80.5));
        double y = mouseY - (this.field_147009_r + (sd ? 17.5 : 23.5) + buttonHeight * button);
        return x >= 0 && y >= 0 && x < (sd ? 70 : 120) && y < buttonHeight;
    }

    @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
    private void legacy$mouseClicked(int mouseX, int mouseY, int mouseButton, CallbackInfo ci) throws IOException {
        // Cancelled up front, so vanilla click handling never runs; the super call below covers
        // clicks that hit no usable button.
        ci.cancel();
        boolean sd = LegacyOptions.getUIMode().isSD();
        for (int button = 0; button < 3; button++) {
            // Only a button that passes the container's func_75140_a check for this player sends
            // func_78756_a with the window id; returning then keeps the click from also reaching
            // slot handling.
            if (legacy$isOverButton(button, mouseX, mouseY, sd) && this.field_147075_G.func_75140_a(this.field_146297_k.field_71439_g, button)) {
                this.field_146297_k.field_71442_b.func_78756_a(this.field_147075_G.field_75152_c, button);
                return;
            }
        }
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    @Unique
    private void legacy$renderBook(float partialTicks, boolean sd) {
        int x0 = this.field_147003_i + (sd ? 9 : 22);
        int y0 = this.field_147009_r + (sd ? 14 : 26);
        int width = sd ? 38 : 44;
        int height = sd ? 31 : 40;
        float scale = sd ? 40.0f : 50.0f;
        // Linear blend by partialTicks: with 0.2 and 0.6 at partialTicks 0.5, bookOpen is 0.4.
        float bookOpen = this.field_147076_A + (this.field_147080_z - this.field_147076_A) * partialTicks;
        float bookFlip = this.field_147069_w + (this.field_147071_v - this.field_147069_w) * partialTicks;
        // Fractional part of the flip value, stretched by 1.6, shifted by 0.3 and clamped to 0..1;
        // the two pages are half a cycle apart. At bookFlip 0.5 this gives 0.9 here and 0.1 for
        // pageFlip2.
        float pageFlip1 = MathHelper.func_76131_a((bookFlip + 0.25f - MathHelper.func_76141_d(bookFlip + 0.25f)) * 1.6f - 0.3f, 0.0f, 1.0f);
        float pageFlip2 = MathHelper.func_76131_a((bookFlip + 0.75f - MathHelper.func_76141_d(bookFlip + 0.75f)) * 1.6f - 0.3f, 0.0f, 1.0f);
        // Captured so the end of the method can put depth testing and face culling back as it
        // found them.
        boolean depth = GL11.glIsEnabled(GL11.GL_DEPTH_TEST);
        boolean cull = GL11.glIsEnabled(GL11.GL_CULL_FACE);
        LegacyRenderUtil.enableScissor(x0, y0, x0 + width, y0 + height);
        GlStateManager.func_179126_j();
        GlStateManager.func_179132_a(true);
        // Depth testing and writing are switched on and the depth buffer cleared so the book's own
        // faces sort correctly regardless of what was drawn before.
        GlStateManager.func_179086_m(GL11.GL_DEPTH_BUFFER_BIT);
        GlStateManager.func_179129_p();
        // Two pushes: the inner one only scopes the Y-flipped lighting setup and is popped at
        // once; the outer one holds the book transform until after rendering.
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(x0 + width / 2f, y0 + 17f, 100.0f);
        GlStateManager.func_179094_E();
        GlStateManager.func_179152_a(1.0f, -1.0f, 1.0f);
        RenderHelper.func_74519_b();
        GlStateManager.func_179121_F();
        GlStateManager.func_179152_a(scale, scale, -scale);
        GlStateManager.func_179114_b(180.0f, 0.0f, 1.0f, 0.0f);
        GlStateManager.func_179114_b(25.0f, 1.0f, 0.0f, 0.0f);
        // Driven by 1 - bookOpen: a closed book (0) is shifted and turned by -180 degrees, a fully
        // open one (1) sits untranslated at -90 degrees.
        GlStateManager.func_179109_b((1.0f - bookOpen) * 0.2f, (1.0f - bookOpen) * 0.1f, (1.0f - bookOpen) * 0.25f);
        GlStateManager.func_179114_b(-(1.0f - bookOpen) * 90.0f - 90.0f, 0.0f, 1.0f, 0.0f);
        GlStateManager.func_179114_b(180.0f, 1.0f, 0.0f, 0.0f);
        GlStateManager.func_179091_B();
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
        this.field_146297_k.func_110434_K().func_110577_a(field_147070_D);
        // Rendered with a null entity; the page and open values computed above drive the model
        // pose.
        field_147072_E.func_78088_a(null, 0.0f, pageFlip1, pageFlip2, bookOpen, 0.0f, 0.0625f);
        GlStateManager.func_179101_C();
        GlStateManager.func_179121_F();
        RenderHelper.func_74518_a();
        if (cull) GlStateManager.func_179089_o();
        if (!depth) GlStateManager.func_179097_i();
        LegacyRenderUtil.disableScissor();
    }

    @Inject(method = "drawGuiContainerBackgroundLayer", at = @At("HEAD"), cancellable = true)
    private void legacy$drawBackground(float partialTicks, int mouseX, int mouseY, CallbackInfo ci) {
        ci.cancel();
        boolean sd = LegacyOptions.getUIMode().isSD();
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(770, 771);
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
        LegacyRenderUtil.renderPanel(this.field_147003_i, this.field_147009_r, this.field_146999_f, this.field_147000_g, sd);
        // The recess sits behind the button column: in HD it spans 123 by 66, enclosing three
        // 21-pixel buttons starting 1.5 pixels inside it.
        LegacyRenderUtil.renderPanelRecess(this.field_147003_i + (sd ? 51 : 79), this.field_147009_r + (sd ? 16 : 22), sd ? 73 : 123, sd ? 48 : 66, true);
        legacy$renderBook(partialTicks, sd);
        // Blend state is set again after the book pass so the button textures below draw with
        // alpha blending.
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(770, 771);

        // Must run before the loop's func_148334_a calls, which draw on this same
        // EnchantmentNameParts instance.
        EnchantmentNameParts.func_178176_a().func_148335_a(this.field_147075_G.field_178149_f);
        FontRenderer galactic = this.field_146297_k.field_71464_q;
        int lapis = this.field_147075_G.func_178147_e();
        boolean creative = this.field_146297_k.field_71439_g.field_71075_bZ.field_75098_d;
        int buttonWidth = sd ? 70 : 120;
        int buttonHeight = sd ? 15 : 21;
        int levelSize = sd ? 16 : 24;
        int levelOffset = sd ? 0 : -1;
        for (int button = 0; button < 3; button++) {
            GlStateManager.func_179094_E();
            // Later blits use local coordinates from this translate; the 0.1-pixel gap from the
            // hit test origin is only visual.
            GlStateManager.func_179109_b(this.field_147003_i + (sd ? 52.5f : 80.5f), this.field_147009_r + (sd ? 17.4f : 23.4f) + buttonHeight * button, 0f);
            GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
            LegacyRenderUtil.blit(sd ? SMALL_BUTTON_EMPTY : BUTTON_EMPTY, 0f, 0f, buttonWidth, buttonHeight, 0f, 0f, 1f, 1f);
            // The disabled level icon is always drawn first; usable options paint the active
            // textures over it.
            LegacyRenderUtil.blit(DISABLED_LEVELS[button], levelOffset, levelOffset, levelSize, levelSize, 0f, 0f, 1f, 1f);
            int cost = this.field_147075_G.field_75167_g[button];
            // A cost of zero leaves the button as an empty frame with no name or number.
            if (cost > 0) {
                String costText = String.valueOf(cost);
                // Space left for the name after the cost text: in HD a cost whose text is 12
                // pixels wide leaves 74.
                int nameWidth = (sd ? 58 : 86) - this.field_146289_q.func_78256_a(costText);
                String name = galactic.func_78269_a(EnchantmentNameParts.func_178176_a().func_148334_a(galactic, nameWidth), nameWidth);
                int costColor;
                // Usable when the player has enough lapis (button + 1) and enough levels, or is in
                // creative, and the option's id is not -1; button 2 at cost 30 needs 3 lapis and
                // 30 levels outside creative.
                if ((lapis >= button + 1 && this.field_146297_k.field_71439_g.field_71068_ca >= cost || creative) && this.field_147075_G.field_185001_h[button] != -1) {
                    boolean hovered = legacy$isOverButton(button, mouseX, mouseY, sd);
                    GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
                    LegacyRenderUtil.blit(hovered ? (sd ? SMALL_BUTTON_SELECTED : BUTTON_SELECTED) : (sd ? SMALL_BUTTON_ACTIVE : BUTTON_ACTIVE), 0f, 0f, buttonWidth, buttonHeight, 0f, 0f, 1f, 1f);
                    LegacyRenderUtil.blit(ENABLED_LEVELS[button], levelOffset, levelOffset, levelSize, levelSize, 0f, 0f, 1f, 1f);
                    galactic.func_78276_b(name, sd ? 16 : 24, sd ? 2 : 3, hovered ? HIGHLIGHTED_ENCHANTMENT_TEXT : ENCHANTMENT_TEXT);
                    costColor = EXPERIENCE_TEXT;
                } else {
                    galactic.func_78276_b(name, sd ? 16 : 24, sd ? 2 : 3, INVALID_ENCHANTMENT_TEXT);
                    costColor = INSUFFICIENT_EXPERIENCE_TEXT;
                }
                // Right-aligned inside the button, with an extra 2-pixel margin in SD.
                this.field_146289_q.func_175063_a(costText, buttonWidth - this.field_146289_q.func_78256_a(costText) - (sd ? 2 : 0), sd ? 8f : 12f, costColor);
            }
            GlStateManager.func_179121_F();
        }
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
    }

    @Inject(method = "drawGuiContainerForegroundLayer", at = @At("HEAD"), cancellable = true)
    private void legacy$drawLabels(int mouseX, int mouseY, CallbackInfo ci) {
        ci.cancel();
        boolean sd = LegacyOptions.getUIMode().isSD();
        int labelX = sd ? 7 : 14;
        // Both labels share one x so the title and the inventory heading line up with the slot
        // grid.
        this.field_146289_q.func_78276_b(this.field_175380_I.func_145748_c_().func_150260_c(), labelX, sd ? 5 : 10, LegacyRenderUtil.GRAY_TEXT);
        this.field_146289_q.func_78276_b(I18n.func_135052_a("container.inventory"), labelX, sd ? 67 : 104, LegacyRenderUtil.GRAY_TEXT);
    }

    @Inject(method = "drawScreen", at = @At("HEAD"), cancellable = true)
    private void legacy$drawScreen(int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {
        ci.cancel();
        this.func_146276_q_();
        // Passes the client's func_193989_ak value rather than this method's partialTicks
        // argument.
        super.func_73863_a(mouseX, mouseY, this.field_146297_k.func_193989_ak());
        this.func_191948_b(mouseX, mouseY);
        boolean sd = LegacyOptions.getUIMode().isSD();
        boolean creative = this.field_146297_k.field_71439_g.field_71075_bZ.field_75098_d;
        int lapis = this.field_147075_G.func_178147_e();
        // Stops at the first hovered button with a cost, so at most one tooltip is drawn per
        // frame.
        for (int button = 0; button < 3; button++) {
            int cost = this.field_147075_G.field_75167_g[button];
            if (cost > 0 && legacy$isOverButton(button, mouseX, mouseY, sd)) {
                Enchantment enchantment = Enchantment.func_185262_c(this.field_147075_G.field_185001_h[button]);
                int required = button + 1;
                List<String> lines = Lists.newArrayList();
                // A missing enchantment still gets the clue line, with an empty string as its
                // argument.
                lines.add(TextFormatting.WHITE + I18n.func_135052_a("container.enchant.clue", enchantment == null ? "" : enchantment.func_77316_c(this.field_147075_G.field_185002_i[button])));
                if (enchantment == null) {
                    Collections.addAll(lines, "", TextFormatting.RED + I18n.func_135052_a("forge.container.enchant.limitedEnchantability"));
                } else if (!creative) {
                    lines.add("");
                    if (this.field_146297_k.field_71439_g.field_71068_ca < cost) {
                        lines.add(TextFormatting.RED + I18n.func_135052_a("container.enchant.level.requirement", cost));
                    } else {
                        // The lapis line turns red when short of the button + 1 requirement; the
                        // level cost line shows the same button + 1 count.
                        lines.add((lapis >= required ? TextFormatting.GRAY : TextFormatting.RED) + I18n.func_135052_a(required == 1 ? "container.enchant.lapis.one" : "container.enchant.lapis.many", required));
                        lines.add(TextFormatting.GRAY + I18n.func_135052_a(required == 1 ? "container.enchant.level.one" : "container.enchant.level.many", required));
                    }
                }
                this.func_146283_a(lines, mouseX, mouseY);
                break;
            }
        }
    }
}
