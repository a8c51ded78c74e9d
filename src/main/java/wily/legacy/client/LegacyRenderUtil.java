/*
 * Draws legacy-style menu and HUD pieces: panels, buttons, the logo, a scrolling panorama, loading
 * and saving animations, the controller pointer, padded item slots and potion-strength bars. Most
 * textures reach the screen through blitNineSlice or the two blit overloads. Sizes and layouts
 * switch on LegacyOptions' UI mode (SD, FHD or other). Animations take their phase from
 * Minecraft.func_71386_F in milliseconds, so no state is stored between frames. Several methods
 * leave blending or colour changed when they return.
 */
package wily.legacy.client;

import java.util.List;

import net.minecraft.block.BlockFenceGate;
import net.minecraft.block.BlockTrapDoor;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBanner;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemCarrotOnAStick;
import net.minecraft.item.ItemFishingRod;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemShears;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.item.ItemTool;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionType;
import net.minecraft.potion.PotionUtils;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public final class LegacyRenderUtil {
    public static final ResourceLocation PANORAMA_DAY = new ResourceLocation("legacy", "textures/gui/title/panorama_day.png");
    public static final ResourceLocation LOGO = new ResourceLocation("textures/gui/title/minecraft.png");
    public static final ResourceLocation EDITION = new ResourceLocation("textures/gui/title/edition.png");

    public static final ResourceLocation PANEL = new ResourceLocation("legacy", "textures/gui/tiles/panel.png");
    public static final ResourceLocation BUTTON = new ResourceLocation("legacy", "textures/gui/widget/button.png");
    public static final ResourceLocation BUTTON_HIGHLIGHTED = new ResourceLocation("legacy", "textures/gui/widget/button_highlighted.png");
    public static final ResourceLocation SMALL_PANEL = new ResourceLocation("legacy", "textures/gui/tiles/small_panel.png");

    public static final ResourceLocation SAVE_CHEST = new ResourceLocation("legacy", "textures/gui/hud/save_chest.png");
    public static final ResourceLocation SAVE_ARROW = new ResourceLocation("legacy", "textures/gui/hud/save_arrow.png");
    public static final ResourceLocation POINTER = new ResourceLocation("legacy", "textures/gui/container/pointer.png");
    public static final ResourceLocation SMALL_POINTER = new ResourceLocation("legacy", "textures/gui/container/small_pointer.png");
    public static final ResourceLocation POINTER_PANEL = new ResourceLocation("legacy", "textures/gui/tiles/pointer_panel.png");
    public static final ResourceLocation PANEL_RECESS = new ResourceLocation("legacy", "textures/gui/tiles/panel_recess.png");
    public static final ResourceLocation SQUARE_RECESSED_PANEL = new ResourceLocation("legacy", "textures/gui/tiles/square_recessed_panel.png");
    public static final ResourceLocation SCROLL_UP = new ResourceLocation("legacy", "textures/gui/widget/scroll_up.png");
    public static final ResourceLocation SCROLL_DOWN = new ResourceLocation("legacy", "textures/gui/widget/scroll_down.png");
    public static final ResourceLocation LOADING_BLOCK = new ResourceLocation("legacy", "textures/gui/widget/loading_block.png");
    public static final int GRAY_TEXT = 0x323232;

    private LegacyRenderUtil() {
    }

    /**
     * Gives 2/3 only when legacyItemTooltipScaling is on and the mode is FHD, and 1 otherwise.
     */
    public static float getTextScale() {
        return LegacyOptions.legacyItemTooltipScaling && LegacyOptions.getUIMode().isFHD() ? 0.6666667F : 1.0F;
    }

    /**
     * Both textures split into three equal bands. PANEL is 48 texels, and its 8-unit corners at
     * scale 2 are 16 texels. SMALL_PANEL is 159, and 16 × 106/32 rounds to 53. Note that thin
     * picks PANEL.
     */
    public static void renderPanel(int x, int y, int width, int height, boolean thin) {
        if (thin) blitNineSlice(PANEL, x, y, width, height, 48, 48, 8, 8, 8, 8, 2);
        else blitNineSlice(SMALL_PANEL, x, y, width, height, 159, 159, 16, 16, 16, 16, 106f / 32f);
    }

    /**
     * SQUARE_RECESSED_PANEL is 66 texels, and 8 × 2.75 gives 22-texel thirds. PANEL_RECESS splits
     * 48/16 like PANEL.
     */
    public static void renderPanelRecess(int x, int y, int width, int height, boolean square) {
        if (square) blitNineSlice(SQUARE_RECESSED_PANEL, x, y, width, height, 66, 66, 8, 8, 8, 8, 2.75f);
        else blitNineSlice(PANEL_RECESS, x, y, width, height, 48, 48, 8, 8, 8, 8, 2);
    }

    /**
     * Uses a 24-texel texture with 4-unit corners at scale 2, which gives 8 texels per band.
     */
    public static void renderPointerPanel(int x, int y, int width, int height) {
        blitNineSlice(POINTER_PANEL, x, y, width, height, 24, 24, 4, 4, 4, 4, 2f);
    }

    /**
     * Both 13×7 arrows sit 8 units above the list's bottom at its right side, the up arrow 29
     * units in and the down arrow 13, which leaves a 3-unit gap.
     */
    public static void renderScrollArrows(int listX, int listY, int listWidth, int listHeight, boolean up, boolean down) {
        GlStateManager.func_179147_l();
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        if (up) blit(SCROLL_UP, listX + listWidth - 29, listY + listHeight - 8, 13, 7);
        if (down) blit(SCROLL_DOWN, listX + listWidth - 13, listY + listHeight - 8, 13, 7);
    }

    /**
     * For example, a standard height of 1080 gives 1080/360 = 3 outside SD, and 4.5 in SD, which
     * rounds to 5. The max keeps the result at least 1 when the height snaps to 0.
     */
    public static int getAutoGuiScale() {
        return Math.max(1, Math.round(getStandardHeight() / (LegacyOptions.getUIMode().isSD() ? 240f : 360f)));
    }

    public static int getStandardHeight() {
        // Snaps field_71440_d, the pixel height enableScissor also uses, to the nearest multiple
        // of 180. For example, 1000 gives round(5.56) = 6, so 1080, and anything under 90 gives 0.
        return Math.round(Minecraft.func_71410_x().field_71440_d / 180f) * 180;
    }

    public static float getLogoScale() {
        return LegacyOptions.getUIMode().isSD() ? 0.56217164F : 1;
    }

    public static int getMenuTop(int screenHeight) {
        // Outside SD the menu starts a third of the way down plus 5, for example 125 on a 360-high
        // screen.
        return LegacyOptions.getUIMode().isSD() ? 55 : screenHeight / 3 + 5;
    }

    public static int getMenuButtonPitch() {
        return LegacyOptions.getUIMode().isSD() ? 22 : 25;
    }

    /**
     * SD buttons are 135 wide and centred exactly. Other modes use 225 at half the width minus
     * 112, so on a 480-wide screen the button spans 128 to 353.
     */
    public static GuiButton createMenuButton(int id, int screenWidth, int y, String label) {
        boolean sd = LegacyOptions.getUIMode().isSD();
        int width = sd ? 135 : 225;
        return new GuiButton(id, sd ? (screenWidth - width) / 2 : (screenWidth / 2) - 112, y, width, sd ? 18 : 20, label);
    }

    /**
     * The logo's two 155×44 halves are stacked in one 256 texture (v 0 and v 45) and drawn side by
     * side. When the logo is scaled, the translate-scale-translate sequence maps (screenWidth/2,
     * 30) onto (screenWidth/2, 5), so it shrinks toward the screen's centre column and moves up.
     */
    public static void renderLogo(int screenWidth) {
        float scale = getLogoScale();
        int x = screenWidth / 2 - 137;

        GlStateManager.func_179094_E();
        if (scale != 1) {
            GlStateManager.func_179109_b(screenWidth / 2f, 5, 0f);
            GlStateManager.func_179152_a(scale, scale, 1f);
            GlStateManager.func_179109_b(-screenWidth / 2f, -30f, 0f);
        }

        GlStateManager.func_179141_d();
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(770, 771);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        Minecraft.func_71410_x().func_110434_K().func_110577_a(LOGO);
        Gui.func_146110_a(x, 30, 0.0F, 0.0F, 155, 44, 256.0F, 256.0F);
        Gui.func_146110_a(x + 155, 30, 0.0F, 45.0F, 155, 44, 256.0F, 256.0F);
        
        // Edition
        Minecraft.func_71410_x().func_110434_K().func_110577_a(EDITION);
        Gui.func_146110_a(x + 88, 67, 0.0F, 0.0F, 98, 14, 128.0F, 16.0F);
        GlStateManager.func_179121_F();
    }

    public static void renderLegacyPanorama(int width, int height) {
        // Keeps the panorama's 820:144 ratio at screen height, for example 1366.7 at height 240.
        // The offset grows in proportion to height, about 15 units a second at height 360, and the
        // modulo holds it within one tile width.
        float tileWidth = height * 820 / 144f;
        float offset = (float) (Minecraft.func_71386_F() * height / 360d / 66.32 % tileWidth);
        Minecraft.func_71410_x().func_110434_K().func_110577_a(PANORAMA_DAY);
        GlStateManager.func_179131_c(1, 1, 1, 1);
        Gui.func_146110_a(0, 0, offset, 1, width, height + 2, tileWidth, height + 2);
    }

    public static void renderDefaultBackground(GuiScreen screen) {
        renderDefaultBackground(screen, true);
    }

    public static void renderDefaultBackground(GuiScreen screen, boolean logo) {
        // When field_71441_e is null the panorama is drawn. Otherwise the screen's own background
        // method runs.
        if (Minecraft.func_71410_x().field_71441_e == null) renderLegacyPanorama(screen.field_146294_l, screen.field_146295_m);
        else screen.func_146276_q_();

        if (logo) renderLogo(screen.field_146294_l);
    }

    public static void renderScrollingString(FontRenderer font, String str, int minX, int minY, int maxX, int maxY, int color, boolean dropShadow) {
        int strWidth = font.func_78256_a(str);
        // Centres the font height in the box, plus 1.
        int y = (minY + maxY - font.field_78288_b) / 2 + 1;
        int availableWidth = maxX - minX;

        if (strWidth <= availableWidth) {
            font.func_175065_a(str, minX, y, color, dropShadow);
        } else {
            int overflow = strWidth - availableWidth;
            double time = (double) Minecraft.func_71386_F() / 1000.0D;
            // progress eases between 0 and 1 and lingers at each end, over a period of overflow/2
            // seconds with a minimum of 3. For example, overflow 40 gives 20 s. At t = 0 the
            // text's right end meets maxX, and at t = 10 its start meets minX.
            double speed = Math.max((double) overflow * 0.5D, 3.0D);
            double progress = Math.sin(Math.PI / 2 * Math.cos(Math.PI * 2 * time / speed)) / 2 + 0.5;
            enableScissor(minX, minY, maxX, maxY);
            font.func_175065_a(str, minX - (int) (progress * (double) overflow), y, color, dropShadow);
            disableScissor();
        }
    }

    public static void enableScissor(int minX, int minY, int maxX, int maxY) {
        // Adjust for GUI scale
        Minecraft mc = Minecraft.func_71410_x();
        int guiScale = new ScaledResolution(mc).func_78325_e();  // Gets the GUI scale factor
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        // glScissor takes window pixels from the bottom-left, so coordinates are scaled and y is
        // flipped. For example, at scale 2 and height 1080, box y 10–30 gives scissor y 1020 and
        // height 40. The max(0, …) stops negative sizes, and disableScissor turns the test fully
        // off rather than restoring an outer one.
        GL11.glScissor(minX * guiScale, mc.field_71440_d - maxY * guiScale, Math.max(0, (maxX - minX) * guiScale), Math.max(0, (maxY - minY) * guiScale));
    }

    public static void disableScissor() {
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
    }

    /**
     * Draws at the origin, so callers translate first. The white copy comes last so it covers the
     * eight black offset copies.
     */
    public static void drawOutlinedString(FontRenderer font, String text, float boldness) {
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                if (x != 0 || y != 0) font.func_175065_a(text, x * boldness, y * boldness, 0xFF000000, false);
            }
        }
        font.func_175065_a(text, 0, 0, 0xFFFFFFFF, false);
    }

    public static void drawAutoSavingIcon(int x, int y) {
        GlStateManager.func_179147_l();
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        Minecraft.func_71410_x().func_110434_K().func_110577_a(SAVE_CHEST);
        Gui.func_146110_a(x, y, 0.0F, 0.0F, 24, 24, 24.0F, 24.0F);

        // Runs from 0 to just under 11 every 550 ms. Folding values above 5 into 10 − v makes the
        // arrow bob up to 5 units and back.
        float savingAnimation = Minecraft.func_71386_F() % 550L / 50.0F;
        GlStateManager.func_179094_E();
        ScaledResolution scaledResolution = new ScaledResolution(Minecraft.func_71410_x());
        float scaleFactor = scaledResolution.func_78325_e();

        float offsetX = (x + 5.5f) * scaleFactor;
        float offsetY = (y - 8f - (savingAnimation > 5f ? 10 - savingAnimation : savingAnimation)) * scaleFactor;

        // Scaling, rounding and dividing back snap the arrow to whole screen pixels. For example,
        // at scale 3 and x = 10, 46.5 rounds to 47, giving 15.667.
        GlStateManager.func_179109_b(Math.round(offsetX) / scaleFactor, Math.round(offsetY) / scaleFactor, 0f);

        blit(SAVE_ARROW, 0, 0, 13, 16);
        GlStateManager.func_179121_F();
    }

    public static void drawGenericLoading(int x, int y, int thickness, int margin) {
        int m = thickness + margin;
        // Runs 0 to 999.75 over each 4-second cycle.
        float timer = Minecraft.func_71386_F() % 4000L / 4f;
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(770, 771, 1, 0);
        Minecraft.func_71410_x().func_110434_K().func_110577_a(LOADING_BLOCK);

        for (int i = 0; i < 8; i++) {
            int start = (i + 1) * 100;
            int trans = (i + 3) * 100;
            // Block i appears at timer i·100 and rises as timer/start until start, then fades as
            // (trans − timer)/200. For example, block 0 rises 0→1 over 0–100 and reaches 0 at 300.
            float alpha = timer >= start - 100 ? timer <= start ? timer / start : (trans - timer) / 200F : 0f;
            if (alpha <= 0) continue;
            GlStateManager.func_179131_c(1, 1, 1, alpha);
            // Walks a 3×3 ring clockwise from top-left with an empty centre: 0–2 along the top,
            // 3–4 down the right, 5–6 back along the bottom, and 7 at left middle.
            int gridX = i <= 2 ? i : (i >= 4 ? (i == 7 ? 0 : 6 - i) : 2);
            int gridY = i <= 2 ? 0 : ((i == 3 || i == 7) ? 1 : 2);
            Gui.func_152125_a(x + gridX * m, y + gridY * m, 0, 0, 21, 21, thickness, thickness, 21f, 21f);
        }
        // Resets colour so later drawing isn't tinted by the last alpha.
        GlStateManager.func_179131_c(1, 1, 1, 1);
    }

    public static void renderSlotItem(RenderItem renderItem, EntityLivingBase entityLivingBase, ItemStack stack, int x, int y) {
        if (!usesSlotPadding(stack)) {
            renderItem.func_184391_a(entityLivingBase, stack, x, y);
            return;
        }

        boolean isTrapdoor = stack.func_77973_b() instanceof ItemBlock && ((ItemBlock) stack.func_77973_b()).func_179223_d() instanceof BlockTrapDoor;
        GlStateManager.func_179094_E();
        // A 16-unit item scaled by 0.875 becomes 14, inset 1 unit. Trapdoors shift 1 up instead of
        // down.
        GlStateManager.func_179109_b(x + 1f, y + (isTrapdoor ? -1f : 1f), 0f);
        GlStateManager.func_179152_a(0.875f, 0.875f, 1f);
        renderItem.func_184391_a(entityLivingBase, stack, 0, 0);
        GlStateManager.func_179121_F();
    }

    public static boolean usesSlotPadding(ItemStack stack) {
        Item item = stack.func_77973_b();
        // Returns false for tools, hoes, swords, shears, bows, fishing rods, carrot-on-a-stick,
        // banners and fence gate blocks, which renderSlotItem draws at full size.
        return !(item instanceof ItemTool || item instanceof ItemHoe || item instanceof ItemSword || item instanceof ItemShears || item instanceof ItemBow || item instanceof ItemFishingRod || item instanceof ItemCarrotOnAStick || item instanceof ItemBanner || (item instanceof ItemBlock && ((ItemBlock) item).func_179223_d() instanceof BlockFenceGate));
    }

    public static void renderButton(int x, int y, int width, int height, boolean highlighted, float alpha) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, alpha);
        // The 200×20 button texture has 3-unit corners at scale 1. The alpha set before it fades
        // the whole button.
        blitNineSlice(highlighted ? BUTTON_HIGHLIGHTED : BUTTON, x, y, width, height, 200, 20, 3, 3, 3, 3, 1);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
    }

    public static void blit(ResourceLocation resourceLocation, int x, int y, int width, int height) {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(resourceLocation);
        // Passing the draw size as the texture size draws the whole texture once.
        Gui.func_146110_a(x, y, 0, 0, width, height, width, height);
    }

    public static void renderControllerPointer(float x, float y) {
        GlStateManager.func_179094_E();
        // The z of 500 lifts the pointer above earlier GUI drawing. The −8 offset centres the
        // 16-unit sprite, and UVs 0–1 make it independent of texture resolution.
        GlStateManager.func_179109_b(x, y, 500f);
        GlStateManager.func_179097_i();
        GlStateManager.func_179140_f();
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(770, 771);
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        blit(LegacyOptions.getUIMode().isFHD() ? POINTER : SMALL_POINTER, -8, -8, 16, 16, 0.0F, 0.0F, 1f, 1f);
        GlStateManager.func_179126_j();
        GlStateManager.func_179121_F();
    }

    /**
     * UVs here are fractions of the texture, not texels. The four vertices run bottom-left,
     * bottom-right, top-right, top-left.
     */
    public static void blit(ResourceLocation resourceLocation, float x, float y, float width, float height, float u0, float v0, float u1, float v1) {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(resourceLocation);
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferbuilder = tessellator.func_178180_c();
        bufferbuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        bufferbuilder.func_181662_b(x, (y + height), 0).func_187315_a(u0, v1).func_181675_d();
        bufferbuilder.func_181662_b((x + width), (y + height), 0).func_187315_a(u1, v1).func_181675_d();
        bufferbuilder.func_181662_b((x + width), y, 0).func_187315_a(u1, v0).func_181675_d();
        bufferbuilder.func_181662_b(x, y, 0).func_187315_a(u0, v0).func_181675_d();
        tessellator.func_78381_a();
    }

    public static void blitNineSlice(ResourceLocation texture, int x, int y, int width, int height, int textureWidth, int textureHeight, int cornerLeft, int cornerTop, int cornerRight, int cornerBottom, float scale) {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);
        // Clamping to half the target stops opposite corners overlapping. For example, width 10
        // with 8-unit corners gives 5, and the texel sizes below shrink with it.
        cornerLeft = Math.min(cornerLeft, width / 2);
        cornerRight = Math.min(cornerRight, width / 2);
        cornerTop = Math.min(cornerTop, height / 2);
        cornerBottom = Math.min(cornerBottom, height / 2);
        // Example with PANEL, scale 2 and width 100: w = {0,16,32,48} and pX = {0,8,92,100}. The
        // 16-texel middle column is stretched to 84 units. textureWidth and textureHeight must be
        // the texture's full size.
        int[] w = {0, Math.round(cornerLeft * scale), textureWidth - Math.round(cornerRight * scale), textureWidth};
        int[] h = {0, Math.round(cornerTop * scale), textureHeight - Math.round(cornerBottom * scale), textureHeight};
        int[] pX = {0, cornerLeft, width - cornerRight, width};
        int[] pY = {0, cornerTop, height - cornerBottom, height};
        for (int wI = 0; wI < 3; wI++) {
            for (int hI = 0; hI < 3; hI++) {
                // Each of the nine cells stretches its texture region to its screen region, so
                // only edges and the middle stretch.
                Gui.func_152125_a(x + pX[wI], y + pY[hI], w[wI], h[hI], w[wI + 1] - w[wI], h[hI + 1] - h[hI], pX[wI + 1] - pX[wI], pY[hI + 1] - pY[hI], textureWidth, textureHeight);
            }
        }
    }

    public static void renderPotionLevel(int x, int y, ItemStack stack) {
        if(!LegacyOptions.legacyPotionsBar) return;
        int potionLevel = Math.min(getPotionLevel(stack), 4);
        if (potionLevel > 0) {
            GlStateManager.func_179140_f();
            GlStateManager.func_179097_i();
            GlStateManager.func_179090_x();

            int x1 = x + 3;
            int y1 = y + 13;

            // Draws an 11×2 black strip 3 right and 13 down. Four 2-wide cyan segments every 3
            // units end exactly at 11.
            Gui.func_73734_a(x1, y1, x1 + 11, y1 + 2, 0xFF000000);

            for (int segment = 0; segment < potionLevel; ++segment) {
                Gui.func_73734_a(x1 + segment * 3, y1, x1 + segment * 3 + 2, y1 + 2, 0xFF00DDE5);
            }

            GlStateManager.func_179098_w();
            GlStateManager.func_179145_e();
            GlStateManager.func_179126_j();
        }
    }

    /**
     * "empty" yields the highest amplifier + 1, or 0 with no effects because orElse(-1) + 1 is 0.
     * "strong_" yields 2 and "long_" yields 3. Otherwise the highest stack amplifier + 1 is used,
     * so amplifier 0 gives 1. With no effects at all, the result is 1 when the type's own list is
     * non-empty and 0 when it is empty.
     */
    public static int getPotionLevel(ItemStack stack){
        PotionType potionType = PotionUtils.func_185191_c(stack);
        List<PotionEffect> potionEffects = PotionUtils.func_185189_a(stack);
        if(potionType.getRegistryName().func_110623_a().equals("empty"))
            return potionEffects.stream().mapToInt(PotionEffect::func_76458_c).max().orElse(-1) + 1;
        if(potionType.getRegistryName().func_110623_a().startsWith("strong_"))
            return 2;
        if(potionType.getRegistryName().func_110623_a().startsWith("long_"))
            return 3;
        if(!potionEffects.isEmpty())
            return potionEffects.stream().mapToInt(PotionEffect::func_76458_c).max().orElse(0) + 1;
        return potionType.func_185170_a().isEmpty() ? 0 : 1;
    }
}
