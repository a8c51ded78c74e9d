package wily.legacy.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;
import static wily.legacy.client.control.ControllerInputTest.pad;
import static wily.legacy.client.control.ControllerInputTest.plugIn;
import static wily.legacy.client.control.ControllerInputTest.unplug;
import static wily.legacy.client.screen.ScreenInput.click;
import static wily.legacy.client.screen.ScreenInput.current;
import static wily.legacy.client.screen.ScreenInput.press;
import static wily.legacy.client.screen.ScreenInput.reveal;
import static wily.legacy.client.screen.ScreenInput.savedLegacyOptions;
import static wily.legacy.client.screen.ScreenInput.savedOptions;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

import wily.legacy.TestGame;
import wily.legacy.client.Legacy4JClient;
import wily.legacy.client.LegacyOptions;
import wily.legacy.client.WorldsTestKit;
import wily.legacy.client.control.ControllerBinding;
import wily.legacy.client.control.ControllerInputTest.FakeJamepad;
import wily.legacy.client.control.ControllerManager;
import wily.legacy.client.control.ControllerMappings;

/** Key bindings and controller mappings captured from the controls screens. */
class LegacyKeyMappingScreenTest {
    private final Minecraft mc = TestGame.start();
    private final GameSettings settings = mc.field_71474_y;

    @AfterEach
    void restore() {
        mc.func_147108_a(null);
        settings.field_74314_A.setToDefault();
        settings.field_74351_w.setToDefault();
        KeyBinding.func_74508_b();
        settings.func_74303_b();
        LegacyOptions.unbindConflictingKeys = true;
        ControllerMappings.set(settings.field_74314_A, ControllerMappings.getDefault(settings.field_74314_A));
        ControllerMappings.set(Legacy4JClient.keyHostOptions, ControllerMappings.getDefault(Legacy4JClient.keyHostOptions));
    }

    /** Scrolls the row of a binding into view and clicks it, which selects it for capture. */
    private static LegacyKeyMappingScreen.MappingButton selectRow(LegacyKeyMappingScreen screen, KeyBinding keyBinding) {
        for (Object widget : screen.options) {
            if (widget instanceof LegacyKeyMappingScreen.MappingButton row && row.keyBinding == keyBinding) {
                reveal(row);
                click(row);
                assertSame(row, screen.selected);
                return row;
            }
        }
        return fail("no row for " + keyBinding.func_151464_g());
    }

    @Test
    void capturedKeyRebindsTheRowAndUnbindsTheConflictingOne() {
        LegacyKeyMappingScreen screen = new LegacyKeyMappingScreen(null);
        mc.func_147108_a(screen);
        selectRow(screen, settings.field_74314_A);
        // W is the forward key.
        press(Keyboard.KEY_W);
        assertNull(screen.selected);
        assertEquals(Keyboard.KEY_W, settings.field_74314_A.func_151463_i());
        assertEquals(0, settings.field_74351_w.func_151463_i());
        assertTrue(savedOptions().contains("key_key.jump:" + Keyboard.KEY_W));
        assertTrue(savedOptions().contains("key_key.forward:0"));
    }

    @Test
    void aKeyWithNoCodeBindsAsItsCharacterAndEscapeClears() {
        LegacyKeyMappingScreen screen = new LegacyKeyMappingScreen(null);
        mc.func_147108_a(screen);
        selectRow(screen, settings.field_74314_A);
        WorldsTestKit.press(0, '\u00e9');
        mc.func_71407_l();
        assertEquals('\u00e9' + 256, settings.field_74314_A.func_151463_i());
        selectRow(screen, settings.field_74314_A);
        press(Keyboard.KEY_ESCAPE);
        assertEquals(0, settings.field_74314_A.func_151463_i());
    }

    @Test
    void withUnbindingOffBothRowsKeepTheKey() {
        LegacyKeyMappingScreen screen = new LegacyKeyMappingScreen(null);
        mc.func_147108_a(screen);
        click("legacy.options.unbindConflictingKeys");
        assertFalse(LegacyOptions.unbindConflictingKeys);
        selectRow(screen, settings.field_74314_A);
        press(Keyboard.KEY_W);
        assertEquals(Keyboard.KEY_W, settings.field_74314_A.func_151463_i());
        assertEquals(Keyboard.KEY_W, settings.field_74351_w.func_151463_i());
    }

    // region A controller on the stand-in

    @Test
    void controllerMappingBindsBackOnALongHoldAndClearsOnAShortOne() throws Exception {
        ControllerManager controllers = ControllerManager.getInstance();
        // Jamepad is a real library here, and no pad is plugged in: a fake one stands where
        // ControllerManager keeps its Jamepad manager, so every frame reads the state the test
        // sets as it reads a real pad.
        FakeJamepad pad = new FakeJamepad();
        pad.state = pad();
        Object realJamepad = plugIn(pad);
        try {
            ControllerMappingScreen screen = new ControllerMappingScreen(null);
            mc.func_147108_a(screen);
            mc.func_71411_J();
            KeyBinding jump = settings.field_74314_A;

            // The pad was the last input, so its confirm on the row selects it.
            controllers.setControllerTheLastInput(true);
            selectRow(screen, jump);
            pad.state = pad("back", true);
            mc.func_71411_J();
            Thread.sleep(450);
            mc.func_71411_J();
            assertNull(screen.selected);
            assertSame(ControllerBinding.BACK, ControllerMappings.get(jump));
            // BACK was the host options button, which is unbound now.
            assertNull(ControllerMappings.get(Legacy4JClient.keyHostOptions));
            assertEquals("back", savedLegacyOptions().getProperty("controllerBinding.key.jump"));
            pad.state = pad();
            mc.func_71411_J();
            assertSame(ControllerBinding.BACK, ControllerMappings.get(jump));

            // The frame that saw the mouse move gave the input back to the mouse.
            controllers.setControllerTheLastInput(true);
            selectRow(screen, jump);
            pad.state = pad("back", true);
            mc.func_71411_J();
            pad.state = pad();
            mc.func_71411_J();
            assertNull(screen.selected);
            assertNull(ControllerMappings.get(jump));
            assertEquals("none", savedLegacyOptions().getProperty("controllerBinding.key.jump"));
            assertSame(screen, current());
        } finally {
            // The pad goes away as a pad does, then the real manager is back.
            unplug(pad, realJamepad);
        }
    }

    // endregion
}
