/*
 * Lets the player rebind controller buttons for each key binding. It reuses the key-mapping screen
 * and overrides its hooks so they read and write ControllerMappings instead of keyboard keys.
 * While a mapping button is selected, captureControllerInput stores the first bindable button just
 * pressed in recorded and applies it only once that button is released. BACK is handled apart from
 * the other buttons: holding it past the hold time binds BACK itself, and releasing it before that
 * clears the binding. During selection, keyboard input only cancels on Escape. The pending button
 * is dropped whenever a mapping is applied or cancelled, or nothing is selected.
 */
package wily.legacy.client.screen;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;

import wily.legacy.client.LegacyOptions;
import wily.legacy.client.control.BindingState;
import wily.legacy.client.control.ControlTooltips;
import wily.legacy.client.control.ControllerBinding;
import wily.legacy.client.control.ControllerManager;
import wily.legacy.client.control.ControllerMappings;
import wily.legacy.client.gui.LegacySlider;
import wily.legacy.client.gui.TickBox;

public class ControllerMappingScreen extends LegacyKeyMappingScreen {
    /**
     * Hold time in milliseconds after which a pressed BACK is taken as the new binding instead of
     * as a clear.
     */
    private static final int BACK_HOLD_MILLIS = 400;
    /**
     * Button seen pressed while waiting for a mapping, with null meaning none yet; it carries the
     * press between calls of captureControllerInput until the button is released.
     */
    private ControllerBinding recorded;

    public ControllerMappingScreen(GuiScreen lastScreen) {
        super(lastScreen);
    }

    @Override
    protected String getResetTitle() {
        return "legacy.menu.reset_controls";
    }

    @Override
    protected void resetAll() {
        ControllerMappings.resetAll();
    }

    @Override
    protected void addToggles() {
        // Each tick box reads its LegacyOptions flag through the first supplier and flips it
        // through the second.
        options.add(new TickBox(I18n.func_135052_a("legacy.options.unbindConflictingButtons"), () -> LegacyOptions.unbindConflictingButtons, () -> LegacyOptions.unbindConflictingButtons = !LegacyOptions.unbindConflictingButtons));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.controllerToasts"), () -> LegacyOptions.controllerToasts, () -> LegacyOptions.controllerToasts = !LegacyOptions.controllerToasts));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.controllerToggleCrouch"), () -> LegacyOptions.controllerToggleCrouch, () -> LegacyOptions.controllerToggleCrouch = !LegacyOptions.controllerToggleCrouch));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.controllerToggleSprint"), () -> LegacyOptions.controllerToggleSprint, () -> LegacyOptions.controllerToggleSprint = !LegacyOptions.controllerToggleSprint));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.controllerToggleUse"), () -> LegacyOptions.controllerToggleUse, () -> LegacyOptions.controllerToggleUse = !LegacyOptions.controllerToggleUse));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.controllerToggleAttack"), () -> LegacyOptions.controllerToggleAttack, () -> LegacyOptions.controllerToggleAttack = !LegacyOptions.controllerToggleAttack));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.invertControllerButtons"), () -> LegacyOptions.invertControllerButtons, () -> LegacyOptions.invertControllerButtons = !LegacyOptions.invertControllerButtons));
    }

    @Override
    protected void addCategoryOptions(String category) {
        // Only the movement category gets these extra options; every other category adds none.
        if (!"key.categories.movement".equals(category)) return;
        options.add(new TickBox(I18n.func_135052_a("legacy.options.invertYController"), () -> LegacyOptions.invertYController, () -> LegacyOptions.invertYController = !LegacyOptions.invertYController));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.smoothMovement"), () -> LegacyOptions.smoothMovement, () -> LegacyOptions.smoothMovement = !LegacyOptions.smoothMovement));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.linearCameraMovement"), () -> LegacyOptions.linearCameraMovement, () -> LegacyOptions.linearCameraMovement = !LegacyOptions.linearCameraMovement));
        // The label multiplies the stored sensitivity by 200, so 0.5 shows as 100% and 1.0 as
        // 200%.
        options.add(new LegacySlider(LegacyOptions.controllerSensitivity, value -> LegacyOptions.controllerSensitivity = (float) value, () -> I18n.func_135052_a("options.sensitivity") + ": " + (int) (LegacyOptions.controllerSensitivity * 200) + "%"));
    }

    @Override
    protected boolean unbindConflicting() {
        return LegacyOptions.unbindConflictingButtons;
    }

    @Override
    protected boolean allowsKey() {
        return false;
    }

    @Override
    protected String getCancelTooltip() {
        return "legacy.options.controllerMappingTooltip";
    }

    @Override
    protected ResourceLocation getCancelIcon() {
        return ControlTooltips.glyph(ControllerBinding.BACK);
    }

    @Override
    protected String getConflictTooltip() {
        return "legacy.options.controllerMappingConflicting";
    }

    @Override
    protected GuiScreen createAdvancedOptions() {
        return new AdvancedControllerScreen(this);
    }

    @Override
    protected MappingButton createMappingButton(KeyBinding keyBinding) {
        // Each button reads and writes the ControllerMappings entry of its own key binding and
        // shows the mapped button's glyph with an empty text label.
        return new MappingButton(keyBinding) {
            @Override
            protected boolean isNone() {
                return ControllerMappings.get(keyBinding) == null;
            }

            @Override
            protected ResourceLocation getIcon() {
                return ControlTooltips.glyph(ControllerMappings.get(keyBinding));
            }

            @Override
            protected String getText() {
                return "";
            }

            @Override
            protected void resetToDefault() {
                ControllerMappings.set(keyBinding, ControllerMappings.getDefault(keyBinding));
            }

            @Override
            protected void setNone() {
                ControllerMappings.set(keyBinding, null);
            }

            @Override
            protected boolean conflictsWith(MappingButton other) {
                // Compares by reference the bindings that the two key bindings currently map to.
                return ControllerMappings.get(keyBinding) == ControllerMappings.get(other.keyBinding);
            }

            @Override
            protected boolean canSelect() {
                // A button can be selected only while the controller was the last input used.
                return ControllerManager.getInstance().isControllerTheLastInput();
            }
        };
    }

    /**
     * Clears the pending button before storing the new one, so the next selection starts fresh,
     * then lets the base screen end the mapping.
     */
    private void applyBinding(ControllerBinding binding) {
        recorded = null;
        ControllerMappings.set(selected.keyBinding, binding);
        finishMapping();
    }

    @Override
    protected void cancelMapping() {
        recorded = null;
        super.cancelMapping();
    }

    @Override
    public boolean captureControllerInput() {
        // With nothing selected, any half-recorded press is dropped and the method returns false
        // instead of capturing the input.
        if (selected == null) {
            recorded = null;
            return false;
        }
        BindingState back = ControllerBinding.BACK.state();
        // Only before another button is recorded: once BACK has been held for 400 ms it becomes
        // the binding itself.
        if (recorded == null && back.pressed && back.crossedTime(BACK_HOLD_MILLIS)) {
            applyBinding(ControllerBinding.BACK);
            return true;
        }
        // A BACK release that came before the hold time applies null, which leaves the key binding
        // unmapped.
        if (recorded == null && back.released) {
            applyBinding(null);
            return true;
        }
        if (recorded == null) {
            // Scans ALL for the first bindable, non-BACK button pressed just now and remembers it;
            // true is returned even if none was found, so input stays captured while waiting.
            for (ControllerBinding binding : ControllerBinding.ALL) {
                if (binding == ControllerBinding.BACK || !binding.isBindable()) continue;
                if (binding.state().justPressed) {
                    recorded = binding;
                    break;
                }
            }
            return true;
        }
        // The recorded binding is applied once it is released
        if (!recorded.state().pressed) applyBinding(recorded);
        return true;
    }

    @Override
    protected void func_73869_a(char character, int keyCode) {
        // While a mapping is selected, key presses never reach the base handler; only Escape acts,
        // and it cancels the mapping.
        if (selected != null) {
            if (keyCode == Keyboard.KEY_ESCAPE) cancelMapping();
            return;
        }
        super.func_73869_a(character, keyCode);
    }
}
