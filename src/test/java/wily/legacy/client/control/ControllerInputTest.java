/*
 * Tests controller input from raw Jamepad states to game actions. ControllerBinding.update turns a
 * state into justPressed, pressed and released flags and dead-zone-scaled axes, and a frame with a
 * connected pad presses the mapped KeyBinding. FakeJamepad replaces the Jamepad manager inside the
 * ControllerManager singleton through plugIn and reports whatever state the test sets. unplug must
 * run in finally to show a frame without the pad and restore the original. releaseAll feeds each
 * binding two null updates after every test so no flag leaks on.
 */
package wily.legacy.client.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.studiohartman.jamepad.Configuration;
import com.studiohartman.jamepad.ControllerIndex;
import com.studiohartman.jamepad.ControllerState;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import wily.legacy.TestGame;
import wily.legacy.client.LegacyOptions;
import wily.legacy.client.ScreenshotToast;

/**
 * Jamepad states through the bindings, the key bindings they press, and the mappings. The fake
 * gamepad and its states serve the controls screens' tests too.
 */
public class ControllerInputTest {
    /** A connected Jamepad state with the given public fields set, e.g. "a", true. */
    public static ControllerState pad(Object... fieldsAndValues) throws Exception {
        // getDeclaredConstructor with setAccessible lets the state be built whether or not its
        // no-argument constructor is public.
        Constructor<ControllerState> constructor = ControllerState.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        ControllerState state = constructor.newInstance();
        set(state, "isConnected", true);
        // Arguments are name, value pairs: even indices are field names, odd ones values. An odd
        // count throws when the last value is read. Boxed values such as true or 0.5f are unboxed
        // by Field.set to match primitive fields.
        for (int i = 0; i < fieldsAndValues.length; i += 2) set(state, (String) fieldsAndValues[i], fieldsAndValues[i + 1]);
        return state;
    }

    private static void set(ControllerState state, String name, Object value) throws Exception {
        // getField only finds public fields, so only ControllerState's public fields can be set
        // this way.
        Field field = ControllerState.class.getField(name);
        field.setAccessible(true);
        field.set(state, value);
    }

    /** One gamepad plugged in as controller 0, reporting whatever state the test sets; no natives. */
    public static final class FakeJamepad extends com.studiohartman.jamepad.ControllerManager {
        public ControllerState state;
        public boolean plugged = true;

        public FakeJamepad() {
            super(noNatives(), null);
        }

        private static Configuration noNatives() {
            Configuration configuration = new Configuration();
            configuration.loadNativeLibrary = false;
            return configuration;
        }

        @Override
        public boolean update() {
            // Nothing is polled: the state comes straight from the public field.
            return false;
        }

        @Override
        public int getNumControllers() {
            // Clearing plugged reports no controllers, which is how unplug makes a frame see the
            // pad disconnect.
            return plugged ? 1 : 0;
        }

        @Override
        public ControllerState getState(int index) {
            // The same state for every index, including null if the test set none.
            return state;
        }

        @Override
        public ControllerIndex getControllerIndex(int index) {
            return null;
        }
    }

    /** Plugs the fake gamepad into ControllerManager in place of Jamepad's; returns the one it replaced. */
    public static Object plugIn(FakeJamepad pad) throws Exception {
        Field field = ControllerManager.class.getDeclaredField("jamepad");
        field.setAccessible(true);
        // The replaced manager is returned so the caller can hand it to unplug afterwards.
        Object old = field.get(ControllerManager.getInstance());
        field.set(ControllerManager.getInstance(), pad);
        return old;
    }

    /** Unplugs the fake gamepad (a frame sees it go) and puts the replaced Jamepad back. */
    public static void unplug(FakeJamepad pad, Object old) throws Exception {
        pad.plugged = false;
        // This frame must run while the fake is still installed but reports zero controllers, so
        // the disconnect is seen before the original manager returns.
        Minecraft.func_71410_x().func_71411_J();
        Field field = ControllerManager.class.getDeclaredField("jamepad");
        field.setAccessible(true);
        field.set(ControllerManager.getInstance(), old);
        ControllerManager.getInstance().setControllerTheLastInput(false);
        KeyBinding.func_74506_a();
    }

    @AfterEach
    void releaseAll() {
        LegacyOptions.invertControllerButtons = false;
        for (ControllerBinding binding : ControllerBinding.ALL) {
            // The first null update turns any held press into released; the second clears
            // released, as the first test below shows.
            binding.update(null);
            binding.update(null);
        }
    }

    @Test
    void aPressedButtonGoesThroughJustPressedPressedAndReleased() throws Exception {
        TestGame.start();
        ControllerState down = pad("a", true);
        BindingState state = ControllerBinding.DOWN_BUTTON.state();
        // Traced: the first update with A down gives justPressed and pressed, the second update
        // keeps only pressed, and an idle state gives released. The null update after that clears
        // released.
        ControllerBinding.DOWN_BUTTON.update(down);
        assertTrue(state.justPressed && state.pressed && !state.released);
        ControllerBinding.DOWN_BUTTON.update(down);
        assertTrue(!state.justPressed && state.pressed && !state.released);
        ControllerBinding.DOWN_BUTTON.update(pad());
        assertTrue(!state.justPressed && !state.pressed && state.released);
        ControllerBinding.DOWN_BUTTON.update(null);
        assertFalse(state.released);
    }

    @Test
    void aMappedButtonPressesItsKeyBindingInGame() throws Exception {
        TestGame.openWorld("p3-pad");
        Minecraft minecraft = Minecraft.func_71410_x();
        KeyBinding jump = minecraft.field_71474_y.field_74314_A;
        FakeJamepad pad = new FakeJamepad();
        Object old = plugIn(pad);
        try {
            pad.state = pad("a", true);
            // One frame reads the fake's state and presses jump.
            minecraft.func_71411_J();
            assertTrue(ControllerManager.getInstance().isConnected());
            assertTrue(jump.func_151470_d());
            // The press is counted once: a second query finds no press left.
            assertTrue(jump.func_151468_f());
            assertFalse(jump.func_151468_f());
            pad.state = pad();
            minecraft.func_71411_J();
            assertFalse(jump.func_151470_d());
        } finally {
            unplug(pad, old);
        }
        assertFalse(ControllerManager.getInstance().isConnected());
    }

    @Test
    void theCaptureButtonInGameShowsTheScreenshotToast() throws Exception {
        TestGame.openWorld("p3-pad-capture");
        Minecraft minecraft = Minecraft.func_71410_x();
        Field shown = ScreenshotToast.class.getDeclaredField("message");
        shown.setAccessible(true);
        FakeJamepad pad = new FakeJamepad();
        Object old = plugIn(pad);
        boolean toasts = LegacyOptions.screenshotToasts;
        LegacyOptions.screenshotToasts = true;
        try {
            pad.state = pad("misc1", true);
            minecraft.func_71411_J();
            // The toast message is a static field, read with a null receiver; it is reset in
            // finally so later tests don't see it.
            ITextComponent message = (ITextComponent) shown.get(null);
            assertNotNull(message);
            assertEquals("screenshot.success", ((TextComponentTranslation) message).func_150268_i());
        } finally {
            shown.set(null, null);
            LegacyOptions.screenshotToasts = toasts;
            unplug(pad, old);
        }
    }

    @Test
    void mappingsSetGetAndResetAll() {
        KeyBinding jump = TestGame.start().field_71474_y.field_74314_A;
        try {
            assertSame(ControllerBinding.DOWN_BUTTON, ControllerMappings.get(jump));
            ControllerMappings.set(jump, ControllerBinding.RIGHT_BUMPER);
            assertSame(ControllerBinding.RIGHT_BUMPER, ControllerMappings.get(jump));
            // Unmapping a key that has a default is kept as "none", not as the default.
            ControllerMappings.set(jump, null);
            assertNull(ControllerMappings.get(jump));
            // resetAll brings back the default, which a null mapping alone does not.
            ControllerMappings.resetAll();
            assertSame(ControllerBinding.DOWN_BUTTON, ControllerMappings.get(jump));
        } finally {
            ControllerMappings.resetAll();
        }
    }

    @Test
    void deadZonesGateTriggersAndSticks() throws Exception {
        TestGame.start();
        // Trigger dead zone 0.2, right stick 0.34, left stick 0.25 (defaults).
        ControllerState light = pad("leftTrigger", 0.1f, "rightStickX", 0.3f, "leftStickY", -0.2f);
        // Every binding gets the same state, because stick directions and triggers are each
        // derived from it.
        for (ControllerBinding binding : ControllerBinding.ALL) binding.update(light);
        assertFalse(ControllerBinding.LEFT_TRIGGER.state().pressed);
        assertFalse(ControllerBinding.RIGHT_STICK.state().pressed);
        assertFalse(ControllerBinding.RIGHT_STICK_RIGHT.state().pressed);
        assertFalse(ControllerBinding.LEFT_STICK_UP.state().pressed);
        // Inside the dead zone the smoothed axis is 0, not the raw 0.3.
        assertEquals(0f, ControllerBinding.RIGHT_STICK.axis().getSmoothX());

        ControllerState firm = pad("leftTrigger", 0.5f, "rightStickX", 0.67f, "leftStickY", -0.5f);
        for (ControllerBinding binding : ControllerBinding.ALL) binding.update(firm);
        assertTrue(ControllerBinding.LEFT_TRIGGER.state().pressed);
        assertTrue(ControllerBinding.RIGHT_STICK.state().pressed);
        assertTrue(ControllerBinding.RIGHT_STICK_RIGHT.state().pressed);
        // Stick y below 0 is up.
        assertTrue(ControllerBinding.LEFT_STICK_UP.state().pressed);
        // Left stick y of -0.5 passes the 0.25 zone upwards only, so the down binding stays off.
        assertFalse(ControllerBinding.LEFT_STICK_DOWN.state().pressed);
        // Rescaled past the dead zone: (0.67 - 0.34) / (1 - 0.34) = 0.5.
        assertEquals(0.5f, ControllerBinding.RIGHT_STICK.axis().getSmoothX(), 1e-4f);
    }

    @Test
    void invertControllerButtonsSwapsTheFaceButtons() throws Exception {
        TestGame.start();
        LegacyOptions.invertControllerButtons = true;
        ControllerState state = pad("a", true, "x", true);
        // With inversion on, A is reported on RIGHT_BUTTON and X on UP_BUTTON, while their usual
        // bindings stay unpressed.
        for (ControllerBinding binding : ControllerBinding.ALL) binding.update(state);
        assertTrue(ControllerBinding.RIGHT_BUTTON.state().pressed);
        assertTrue(ControllerBinding.UP_BUTTON.state().pressed);
        assertFalse(ControllerBinding.DOWN_BUTTON.state().pressed);
        assertFalse(ControllerBinding.LEFT_BUTTON.state().pressed);
    }

    @Test
    void toggleCrouchLatchesOnOnePressAndReleasesOnTheNext() throws Exception {
        TestGame.openWorld("p3-pad-toggle");
        Minecraft minecraft = Minecraft.func_71410_x();
        KeyBinding sneak = minecraft.field_71474_y.field_74311_E;
        FakeJamepad pad = new FakeJamepad();
        Object old = plugIn(pad);
        LegacyOptions.controllerToggleCrouch = true;
        try {
            // Each toggle takes a full press and release over two frames; between toggles sneak
            // stays down without the stick being held.
            ControllerState click = pad("rightStickClick", true), idle = pad();
            pad.state = click;
            minecraft.func_71411_J();
            pad.state = idle;
            minecraft.func_71411_J();
            assertTrue(sneak.func_151470_d());
            pad.state = click;
            minecraft.func_71411_J();
            pad.state = idle;
            minecraft.func_71411_J();
            assertFalse(sneak.func_151470_d());
        } finally {
            // Turned off before unplug so the option never outlives this test.
            LegacyOptions.controllerToggleCrouch = false;
            unplug(pad, old);
        }
    }
}
