/*
 * Draws a 23 by 13 page-turn arrow cut from the book texture, scaled by scale. isOver tests the
 * scaled size, so clicks match what is drawn. press records the time from Minecraft.func_71386_F,
 * and for the next 300 on that clock the button draws highlighted even when the mouse is
 * elsewhere.
 */
package wily.legacy.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

import wily.legacy.client.LegacyRenderUtil;

/** Compact page-turn arrow button drawn from the book texture. */
public class LegacyBookPageButton extends GuiButton {
    private static final ResourceLocation BOOK = new ResourceLocation("textures/gui/book.png");
    private final boolean forward;
    private final float scale;
    /**
     * Stays 0 until press is first called, so the press-time highlight doesn't show until then.
     */
    private long lastPressTime;

    public LegacyBookPageButton(int id, int x, int y, boolean forward, float scale) {
        super(id, x, y, 23, 13, "");
        this.forward = forward;
        this.scale = scale;
    }

    public boolean isOver(int mouseX, int mouseY) {
        // Width and height are multiplied by scale; with scale 2 the clickable area is 46 by 26.
        return field_146124_l && field_146125_m
                && mouseX >= field_146128_h && mouseY >= field_146129_i
                && mouseX < field_146128_h + field_146120_f * scale && mouseY < field_146129_i + field_146121_g * scale;
    }

    public void press() {
        lastPressTime = Minecraft.func_71386_F();
    }

    @Override
    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
        return isOver(mouseX, mouseY);
    }

    @Override
    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
        if (!field_146125_m) return;

        // Highlighted within 300 of the last press or while isOver holds.
        field_146123_n = Minecraft.func_71386_F() - lastPressTime <= 300 || isOver(mouseX, mouseY);

        // The highlighted frame sits 23 pixels right of the normal one, and rows 192 and 205 pick
        // the forward or the back arrow.
        float u = field_146123_n ? 23 : 0;
        float v = forward ? 192 : 205;

        GlStateManager.func_179131_c(1, 1, 1, 1);
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(770, 771, 1, 0);
        // Texture coordinates are pixel positions divided by 256; e.g. the highlighted forward
        // arrow spans u 23/256 to 46/256 and v 192/256 to 205/256.
        LegacyRenderUtil.blit(BOOK, field_146128_h, field_146129_i, field_146120_f * scale, field_146121_g * scale, u / 256, v / 256, (u + 23) / 256, (v + 13) / 256);
    }
}
