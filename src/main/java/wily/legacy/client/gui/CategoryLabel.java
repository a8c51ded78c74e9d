/*
 * Draws its message in gray with the text placed 9 pixels above the bottom edge, and func_146116_c
 * always returns false, so clicks never act on it.
 */
package wily.legacy.client.gui;

import net.minecraft.client.Minecraft;

import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyRenderUtil;

/** Small gray, non-interactive label. */
public class CategoryLabel extends LegacyWidget {
    public CategoryLabel(String message) {
        // Height follows the UI mode, 9 in SD and 13 otherwise; because the text is anchored to
        // the bottom, the extra HD height goes above it.
        super(LegacyOptions.getUIMode().isSD() ? 9 : 13, message);
        field_146124_l = false;
    }

    @Override
    public void func_191745_a(Minecraft minecraft, int mouseX, int mouseY, float delta) {
        if (!field_146125_m) return;
        minecraft.field_71466_p.func_78276_b(field_146126_j, field_146128_h + 1, field_146129_i + field_146121_g - 9, LegacyRenderUtil.GRAY_TEXT);
    }

    @Override
    public boolean func_146116_c(Minecraft minecraft, int mouseX, int mouseY) {
        return false;
    }
}
