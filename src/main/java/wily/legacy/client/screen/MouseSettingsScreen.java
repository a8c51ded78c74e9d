/*
 * Puts the game's mouse sensitivity slider and the invert-mouse and touchscreen tick boxes in a
 * LegacyOptionsScreen panel, which builds them at first init and saves the game's options when the
 * screen closes.
 */
package wily.legacy.client.screen;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.settings.GameSettings;

import wily.legacy.client.gui.LegacySlider;
import wily.legacy.client.gui.TickBox;

/** The game's mouse options. */
public class MouseSettingsScreen extends LegacyOptionsScreen {
    public MouseSettingsScreen(GuiScreen lastScreen) {
        super(lastScreen);
    }

    @Override
    protected void addOptions() {
        GameSettings settings = field_146297_k.field_71474_y;
        options.add(LegacySlider.of(settings, GameSettings.Options.SENSITIVITY));
        options.add(TickBox.of(settings, GameSettings.Options.INVERT_MOUSE));
        options.add(TickBox.of(settings, GameSettings.Options.TOUCHSCREEN));
    }

    /**
     * The panel is sized to these three widgets, capped at the screen height minus 20.
     */
    @Override
    protected boolean fitsContent() {
        return true;
    }
}
