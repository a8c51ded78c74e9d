/*
 * Builds the controller options list: a controller-support toggle, a slider picking controller
 * index 0 to 3, and four dead-zone sliders for the sticks and triggers. Labels are rebuilt from
 * the current LegacyOptions values each time they are drawn. Dead zones show as whole percentages,
 * and controllers show as a one-based number plus the name ControllerManager reports.
 */
package wily.legacy.client.screen;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

import wily.legacy.client.LegacyOptions;
import wily.legacy.client.control.ControllerManager;
import wily.legacy.client.gui.LegacySlider;
import wily.legacy.client.gui.TickBox;

/**
 * Full controller tuning — controller selection, deadzones, and controller support.
 */
public class AdvancedControllerScreen extends LegacyOptionsScreen {
    public AdvancedControllerScreen(GuiScreen lastScreen) {
        super(lastScreen);
    }

    @Override
    protected void addOptions() {
        options.add(new TickBox(I18n.func_135052_a("legacy.options.controllerSupport"), () -> LegacyOptions.controllerSupport, () -> LegacyOptions.controllerSupport = !LegacyOptions.controllerSupport));
        // Moving the slider goes through ControllerManager.selectController with the new index
        // rather than writing the field, while the position and label still read
        // LegacyOptions.selectedController.
        options.add(LegacySlider.ofInt(0, () -> 3, () -> LegacyOptions.selectedController, ControllerManager.getInstance()::selectController, () -> I18n.func_135052_a("legacy.options.selectedController") + ": " + getControllerName(LegacyOptions.selectedController)));
        // The slider hands back a double, which is narrowed to float to fit the option field; the
        // same pattern repeats for the other three dead zones.
        options.add(new LegacySlider(LegacyOptions.leftStickDeadZone, v -> LegacyOptions.leftStickDeadZone = (float) v, () -> percent("legacy.options.leftStickDeadZone", LegacyOptions.leftStickDeadZone)));
        options.add(new LegacySlider(LegacyOptions.rightStickDeadZone, v -> LegacyOptions.rightStickDeadZone = (float) v, () -> percent("legacy.options.rightStickDeadZone", LegacyOptions.rightStickDeadZone)));
        options.add(new LegacySlider(LegacyOptions.leftTriggerDeadZone, v -> LegacyOptions.leftTriggerDeadZone = (float) v, () -> percent("legacy.options.leftTriggerDeadZone", LegacyOptions.leftTriggerDeadZone)));
        options.add(new LegacySlider(LegacyOptions.rightTriggerDeadZone, v -> LegacyOptions.rightTriggerDeadZone = (float) v, () -> percent("legacy.options.rightTriggerDeadZone", LegacyOptions.rightTriggerDeadZone)));
    }

    private static String getControllerName(int index) {
        String name = ControllerManager.getInstance().getControllerName(index);
        // Shown one-based: index 0 with no name reported gives "1 - " followed by the localized
        // none text.
        return (index + 1) + " - " + (name == null ? I18n.func_135052_a("legacy.options.none") : name);
    }

    private static String percent(String key, float value) {
        // Scales to a whole percent with rounding, e.g. 0.125 becomes 12.5, which rounds to 13,
        // giving "<label>: 13%".
        return I18n.func_135052_a(key) + ": " + Math.round(value * 100f) + "%";
    }

    @Override
    protected boolean fitsContent() { return true; }
}
