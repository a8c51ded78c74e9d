/*
 * Fills the graphics options page with a clouds tick box and a gamma slider, and links to
 * AdvancedGraphicsScreen for further settings.
 */
package wily.legacy.client.screen;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;

import wily.legacy.client.LegacyOptions;
import wily.legacy.client.gui.LegacySlider;
import wily.legacy.client.gui.TickBox;

public class GraphicsScreen extends LegacyOptionsScreen {
    public GraphicsScreen(GuiScreen parent) {
        super(parent);
    }

    @Override
    protected void addOptions() {
        GameSettings settings = field_146297_k.field_71474_y;
        // Any non-zero value counts as on. Toggling writes 0 or 2, so turning clouds back on
        // always stores 2, whatever non-zero value was set before.
        options.add(new TickBox(I18n.func_135052_a("legacy.options.renderClouds"), () -> settings.field_74345_l != 0, () ->  settings.field_74345_l = settings.field_74345_l != 0 ? 0 : 2));
        // The slider edits LegacyOptions.gamma, and the label shows it as a rounded percentage:
        // 0.5 shows 50%.
        options.add(new LegacySlider(LegacyOptions.gamma, value -> LegacyOptions.gamma = (float) value, () ->
                I18n.func_135052_a("legacy.options.gamma") + ": " + Math.round(LegacyOptions.gamma * 100.0F) + "%"));
    }

    @Override
    protected boolean fitsContent() { return true; }

    @Override
    protected GuiScreen createAdvancedOptions() {
        return new AdvancedGraphicsScreen(this);
    }
}
