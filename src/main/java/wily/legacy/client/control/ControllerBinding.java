package wily.legacy.client.control;

import com.studiohartman.jamepad.ControllerState;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;

import wily.legacy.client.Legacy4JClient;
import wily.legacy.client.LegacyOptions;

/**
 * The buttons, triggers and sticks of a gamepad, read from Jamepad once per frame. Face buttons
 * are named by position: DOWN is A, RIGHT is B, LEFT is X and UP is Y.
 */
public enum ControllerBinding {
    DOWN_BUTTON("down_button", s -> invertButtons() ? s.b : s.a, () -> options().field_74314_A),
    RIGHT_BUTTON("right_button", s -> invertButtons() ? s.a : s.b, () -> options().field_74316_C),
    LEFT_BUTTON("left_button", s -> invertButtons() ? s.y : s.x, () -> Legacy4JClient.keyCrafting),
    UP_BUTTON("up_button", s -> invertButtons() ? s.x : s.y, () -> options().field_151445_Q),
    BACK("back", s -> s.back, () -> Legacy4JClient.keyHostOptions),
    START("start", s -> s.start, () -> null),
    GUIDE("guide", s -> s.guide, () -> null),
    LEFT_STICK_BUTTON("left_stick_button", s -> s.leftStickClick, () -> options().field_151444_V),
    RIGHT_STICK_BUTTON("right_stick_button", s -> s.rightStickClick, () -> options().field_74311_E),
    LEFT_BUMPER("left_bumper", s -> s.lb, () -> Legacy4JClient.keyCycleHeldLeft),
    RIGHT_BUMPER("right_bumper", s -> s.rb, () -> Legacy4JClient.keyCycleHeldRight),
    LEFT_TRIGGER("left_trigger", s -> s.leftTrigger > LegacyOptions.leftTriggerDeadZone, () -> options().field_74313_G),
    RIGHT_TRIGGER("right_trigger", s -> s.rightTrigger > LegacyOptions.rightTriggerDeadZone, () -> options().field_74312_F),
    DPAD_UP("dpad_up", s -> s.dpadUp, () -> options().field_151457_aa),
    DPAD_DOWN("dpad_down", s -> s.dpadDown, () -> options().field_74322_I),
    DPAD_LEFT("dpad_left", s -> s.dpadLeft, () -> null),
    DPAD_RIGHT("dpad_right", s -> s.dpadRight, () -> null),
    TOUCHPAD_BUTTON("touchpad_button", s -> s.touchpadButton, () -> null),
    // SDL's misc1 button is the share/capture button.
    CAPTURE("capture", s -> s.misc1, () -> null),
    LEFT_STICK("left_stick", true),
    LEFT_STICK_UP("left_stick_up", s -> -s.leftStickY > LegacyOptions.getLeftStickDeadZone(), () -> options().field_74351_w),
    LEFT_STICK_DOWN("left_stick_down", s -> s.leftStickY > LegacyOptions.getLeftStickDeadZone(), () -> options().field_74368_y),
    LEFT_STICK_LEFT("left_stick_left", s -> -s.leftStickX > LegacyOptions.getLeftStickDeadZone(), () -> options().field_74370_x),
    LEFT_STICK_RIGHT("left_stick_right", s -> s.leftStickX > LegacyOptions.getLeftStickDeadZone(), () -> options().field_74366_z),
    RIGHT_STICK("right_stick", false),
    RIGHT_STICK_UP("right_stick_up", s -> -s.rightStickY > LegacyOptions.rightStickDeadZone, () -> null),
    RIGHT_STICK_DOWN("right_stick_down", s -> s.rightStickY > LegacyOptions.rightStickDeadZone, () -> null),
    RIGHT_STICK_LEFT("right_stick_left", s -> -s.rightStickX > LegacyOptions.rightStickDeadZone, () -> null),
    RIGHT_STICK_RIGHT("right_stick_right", s -> s.rightStickX > LegacyOptions.rightStickDeadZone, () -> null);

    /**
     * Every binding in declaration order. When several share a default key, the first one here
     * wins it.
     */
    public static final List<ControllerBinding> ALL = Collections.unmodifiableList(Arrays.asList(values()));

    /** Stable id stored in the options file. */
    public final String key;
    private final Predicate<ControllerState> button;
    private final Supplier<KeyBinding> defaultKey;
    /** Non-null only for the two whole sticks. */
    private final BindingState.Axis axis;
    private final boolean leftStick;
    private final BindingState state;

    ControllerBinding(String key, Predicate<ControllerState> button, Supplier<KeyBinding> defaultKey) {
        this.key = key;
        this.button = button;
        this.defaultKey = defaultKey;
        this.axis = null;
        this.leftStick = false;
        this.state = new BindingState();
    }

    ControllerBinding(String key, boolean leftStick) {
        this.key = key;
        this.button = null;
        this.defaultKey = () -> null;
        this.axis = new BindingState.Axis();
        this.leftStick = leftStick;
        this.state = axis;
    }

    private static GameSettings options() {
        return Minecraft.func_71410_x().field_71474_y;
    }

    private static boolean invertButtons() {
        return LegacyOptions.invertControllerButtons;
    }

    public BindingState state() {
        return state;
    }

    /** The stick state of LEFT_STICK and RIGHT_STICK; null for every other binding. */
    public BindingState.Axis axis() {
        return axis;
    }

    /** Reads this binding from the controller state; null means everything is released. */
    public void update(ControllerState controller) {
        if (axis != null) {
            if (controller == null) axis.update(0, 0, getStickDeadZone());
            else if (leftStick) axis.update(controller.leftStickX, controller.leftStickY, getStickDeadZone());
            else axis.update(controller.rightStickX, controller.rightStickY, getStickDeadZone());
        } else {
            state.update(controller != null && button.test(controller));
        }
    }

    private float getStickDeadZone() {
        return leftStick ? LegacyOptions.getLeftStickDeadZone() : LegacyOptions.rightStickDeadZone;
    }

    /** The key binding this control presses out of the box, or null. Resolved on each call. */
    public KeyBinding getDefaultKeyBinding() {
        return defaultKey.get();
    }

    /**
     * The whole sticks only report a direction, and START and CAPTURE are fixed to pause and
     * screenshot, so none of them can be mapped to a key.
     */
    public boolean isBindable() {
        return axis == null && this != START && this != CAPTURE;
    }

    /** The binding stored under {@code key}, or null for "none" and unknown ids. */
    public static ControllerBinding byKey(String key) {
        for (ControllerBinding binding : ALL) {
            if (binding.key.equals(key)) return binding;
        }
        return null;
    }
}
