/*
 * Base class for list rows: a 30-tall button with a square icon inset at its left and a label to
 * its right, with sizes that switch with the SD UI mode. Subclasses draw the icon through
 * renderIcon and supply behaviour through onClick and onPress, while this class only draws and
 * hit-tests. A row is highlighted when field_146123_n or selected is set, and its icon gets a
 * translucent overlay when field_146123_n or the game settings' field_85185_A is set.
 */
package wily.legacy.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.GlStateManager;

import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyRenderUtil;

/** Elongated list button with an icon and a label. */
public abstract class LegacyListButton extends LegacyWidget {
    /**
     * Lets a caller keep a row highlighted without the mouse over it, though only while
     * field_146124_l is set.
     */
    public boolean selected;

    protected LegacyListButton(String message) {
        super(30, message);
    }

    public int getIconSize() {
        return LegacyOptions.getUIMode().isSD() ? 11 : 20;
    }

    public int getMessageOffset() {
        return LegacyOptions.getUIMode().isSD() ? 22 : 35;
    }

    public int getIconPos() {
        // Centres the icon vertically and reuses the same offset horizontally, so the icon sits in
        // a square inset: (30 - 20) / 2 = 5 in HD and (30 - 11) / 2 = 9 in SD.
        return (field_146121_g - getIconSize()) / 2;
    }

    public boolean isHighlighted() {
        return field_146124_l && (field_146123_n || selected);
    }

    /**
     * Tests the same square that the draw call passes to renderIcon.
     */
    public boolean isMouseOverIcon(int mouseX, int mouseY) {
        int iconX = field_146128_h + getIconPos();
        int iconY = field_146129_i + getIconPos();
        int size = getIconSize();
        return mouseX >= iconX && mouseY >= iconY && mouseX < iconX + size && mouseY < iconY + size;
    }

    public abstract void onClick(int mouseX, int mouseY);

    public abstract void onPress();

    @Override
    public void func_191745_a(Minecraft minecraft, int mouseX, int mouseY, float delta) {
        if (!field_146125_m) return;
        updateHovered(mouseX, mouseY);

        LegacyRenderUtil.renderButton(field_146128_h, field_146129_i, field_146120_f, field_146121_g, isHighlighted(), 1.0f);
        renderMessage(minecraft.field_71466_p, isHighlighted() ? 0xFFFF00 : 0xFFFFFF);

        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(770, 771, 1, 0);
        GlStateManager.func_179131_c(1, 1, 1, 1);
        int iconPos = getIconPos();
        renderIcon(minecraft, field_146128_h + iconPos, field_146129_i + iconPos, getIconSize());
        // Overlay appears when either the game settings' field_85185_A or field_146123_n is set.
        if (minecraft.field_71474_y.field_85185_A || field_146123_n) {
            renderIconHighlight(minecraft, mouseX, mouseY, field_146128_h + iconPos, field_146129_i + iconPos, getIconSize());
        }
        GlStateManager.func_179131_c(1, 1, 1, 1);
    }

    protected void renderMessage(FontRenderer font, int color) {
        // The label runs from getMessageOffset, which clears the icon, to 2 pixels short of the
        // right edge.
        LegacyRenderUtil.renderScrollingString(font, field_146126_j, field_146128_h + getMessageOffset(), field_146129_i, field_146128_h + field_146120_f - 2, field_146129_i + field_146121_g, color, true);
    }

    /**
     * Empty by default; subclasses draw their icon into the square given here.
     */
    protected void renderIcon(Minecraft minecraft, int iconX, int iconY, int size) {}

    protected void renderIconHighlight(Minecraft minecraft, int mouseX, int mouseY, int iconX, int iconY, int size) {
        // Covers the icon square with a translucent gray.
        func_73734_a(iconX, iconY, iconX + size, iconY + size, 0xA0909090);
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(770, 771, 1, 0);
        GlStateManager.func_179131_c(1, 1, 1, 1);
    }

    @Override
    public boolean func_146116_c(Minecraft minecraft, int mouseX, int mouseY) {
        // Only reports whether the point lies on an enabled, shown row; it calls neither onClick
        // nor onPress.
        return field_146124_l && field_146125_m && mouseX >= field_146128_h && mouseY >= field_146129_i && mouseX < field_146128_h + field_146120_f && mouseY < field_146129_i + field_146121_g;
    }
}
