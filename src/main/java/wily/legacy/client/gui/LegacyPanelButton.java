/*
 * Draws a 20-tall button with a centred label and runs the supplied Runnable when a click passes
 * the base class's test. The label is yellow while field_146123_n is set, and the button is dimmed
 * with a gray label when field_146124_l is clear.
 */
package wily.legacy.client.gui;

import net.minecraft.client.Minecraft;

import wily.legacy.client.LegacyRenderUtil;

/** Action button that runs its action when clicked. */
public class LegacyPanelButton extends LegacyWidget {
    private final Runnable action;

    public LegacyPanelButton(String message, Runnable action) {
        super(20, message);
        this.action = action;
    }

    @Override
    public void func_191745_a(Minecraft minecraft, int mouseX, int mouseY, float delta) {
        if (!field_146125_m) return;
        updateHovered(mouseX, mouseY);

        LegacyRenderUtil.renderButton(field_146128_h, field_146129_i, field_146120_f, field_146121_g, field_146123_n, field_146124_l ? 1.0f : 0.8f);
        // (field_146121_g - 8) / 2 centres an 8-pixel row of text; with a height of 20 the text
        // starts 6 pixels down.
        func_73732_a(minecraft.field_71466_p, field_146126_j, field_146128_h + field_146120_f / 2, field_146129_i + (field_146121_g - 8) / 2, field_146123_n ? 0xFFFF00 : field_146124_l ? 0xFFFFFF : 0xA0A0A0);
    }

    @Override
    public boolean func_146116_c(Minecraft minecraft, int mouseX, int mouseY) {
        // The action runs only after the base check passes, and any exception it throws reaches
        // the caller.
        if (!super.func_146116_c(minecraft, mouseX, mouseY)) return false;
        action.run();
        return true;
    }
}
