/*
 * Fills the settings menu with four category entries, each building its sub-screen with this menu
 * as parent, plus a reset entry that asks for confirmation first.
 */
package wily.legacy.client.screen;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

import wily.legacy.client.LegacyOptions;

public class SettingsScreen extends LegacyMenuScreen {
    public SettingsScreen(GuiScreen parent) {
        super(parent);
    }

    protected void addMenuButtons() {
        addMenuButton("legacy.menu.game_options", () -> new GameOptionsScreen(this));
        addMenuButton("legacy.menu.audio", () -> new AudioScreen(this));
        addMenuButton("legacy.menu.graphics", () -> new GraphicsScreen(this));
        addMenuButton("legacy.menu.user_interface", () -> new UserInterfaceScreen(this));
        addMenuButton("legacy.menu.reset_defaults", () -> LegacyConfirmationScreen.confirm(this, I18n.func_135052_a("legacy.menu.reset_settings"), I18n.func_135052_a("legacy.menu.reset_message"), () -> {
            LegacyOptions.resetSettings();
            // After resetting, this menu is shown again in place of the confirmation screen.
            field_146297_k.func_147108_a(this);
        }));
    }
}
