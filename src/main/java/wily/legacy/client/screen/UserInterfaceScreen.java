/*
 * Lists the user interface settings as tick boxes and sliders that read and write static
 * LegacyOptions fields directly, so each change applies at once. An extra screen for advanced
 * settings is created with this one as its parent.
 */
package wily.legacy.client.screen;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

import wily.legacy.client.LegacyOptions;
import wily.legacy.client.gui.LegacySlider;
import wily.legacy.client.gui.TickBox;

public class UserInterfaceScreen extends LegacyOptionsScreen {
    public UserInterfaceScreen(GuiScreen parent) {
        super(parent);
    }

    protected void addOptions() {
        // Each tick box gets a getter so it shows the current value, and a toggle that flips the
        // field.
        options.add(new TickBox(I18n.func_135052_a("legacy.options.displayHUD"), () -> LegacyOptions.displayHUD, () -> LegacyOptions.displayHUD = !LegacyOptions.displayHUD));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.displayHand"), () -> LegacyOptions.displayHand, () -> LegacyOptions.displayHand = !LegacyOptions.displayHand));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.displayGameMessages"), () -> LegacyOptions.displayGameMessages, () -> LegacyOptions.displayGameMessages = !LegacyOptions.displayGameMessages));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.showAutosaveIndicator"), () -> LegacyOptions.showAutosaveIndicator, () -> LegacyOptions.showAutosaveIndicator = !LegacyOptions.showAutosaveIndicator));
        // The label shows the opacity rounded to a percentage, so a stored 0.754 reads 75%.
        options.add(new LegacySlider(LegacyOptions.hudOpacity, value -> LegacyOptions.hudOpacity = (float) value, () -> I18n.func_135052_a("legacy.options.hudOpacity") + ": " + Math.round(LegacyOptions.hudOpacity * 100) + "%"));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.inGameTooltips"), () -> LegacyOptions.inGameTooltips, () -> LegacyOptions.inGameTooltips = !LegacyOptions.inGameTooltips));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.animatedCharacter"), () -> LegacyOptions.animatedCharacter, () -> LegacyOptions.animatedCharacter = !LegacyOptions.animatedCharacter));
        // The label doubles the stored value and truncates it, so 0.5 reads 100% and 0.755 reads
        // 151%.
        options.add(new LegacySlider(LegacyOptions.interfaceSensitivity, value -> LegacyOptions.interfaceSensitivity = (float) value, () -> I18n.func_135052_a("legacy.options.interfaceSensitivity") + ": " + (int) (LegacyOptions.interfaceSensitivity * 200) + "%"));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.classicCrafting"), () -> LegacyOptions.classicCrafting, () -> LegacyOptions.classicCrafting = !LegacyOptions.classicCrafting));
        // The HUD scale is written back as a whole number and shown without a unit, for example
        // "2".
        options.add(LegacySlider.ofInt(1, () -> 3, () -> LegacyOptions.hudScale, value -> LegacyOptions.hudScale = value, () -> I18n.func_135052_a("legacy.options.hudScale") + ": " + LegacyOptions.hudScale));
    }

    protected boolean fitsContent() {
        return true;
    }

    protected GuiScreen createAdvancedOptions() {
        return new AdvancedUserInterfaceScreen(this);
    }
}
