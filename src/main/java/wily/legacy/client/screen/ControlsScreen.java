/*
 * Menu that offers the mouse settings, key binding and controller mapping screens, each built by a
 * supplier with this screen as its parent.
 */
package wily.legacy.client.screen;

import net.minecraft.client.gui.GuiScreen;

public class ControlsScreen extends LegacyMenuScreen {
    public ControlsScreen(GuiScreen lastScreen) {
        super(lastScreen);
    }

    @Override
    protected void addMenuButtons() {
        addMenuButton("legacy.menu.mouse_settings", () -> new MouseSettingsScreen(this));
        addMenuButton("legacy.menu.key_binds", () -> new LegacyKeyMappingScreen(this));
        addMenuButton("legacy.options.selectedController", () -> new ControllerMappingScreen(this));
    }
}
