/*
 * Drives the settings screens with ScreenInput's queued clicks and key presses and checks the
 * options both in memory and in the saved files. Each test opens a SettingsScreen whose parent is
 * a HelpAndOptionsScreen. The teardown sets the touched LegacyOptions flags and the master volume
 * back and saves both files, so the next test starts from the same values.
 */
package wily.legacy.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static wily.legacy.client.screen.ScreenInput.button;
import static wily.legacy.client.screen.ScreenInput.click;
import static wily.legacy.client.screen.ScreenInput.clickAt;
import static wily.legacy.client.screen.ScreenInput.current;
import static wily.legacy.client.screen.ScreenInput.escape;
import static wily.legacy.client.screen.ScreenInput.reveal;
import static wily.legacy.client.screen.ScreenInput.savedLegacyOptions;
import static wily.legacy.client.screen.ScreenInput.savedOptions;
import static wily.legacy.client.screen.ScreenInput.widget;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.util.SoundCategory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import wily.legacy.TestGame;
import wily.legacy.client.LegacyOptions;

/** The settings screens change the options and closing them saves; the volume sliders. */
class SettingsScreensTest {
    private Minecraft mc;
    /**
     * The screen each test starts on; Escape from a sub-screen and closing a confirmation are
     * expected to return to this same instance.
     */
    private SettingsScreen settings;

    @BeforeEach
    void openSettings() {
        mc = TestGame.start();
        settings = new SettingsScreen(new HelpAndOptionsScreen(null));
        mc.func_147108_a(settings);
    }

    @AfterEach
    void restore() {
        mc.func_147108_a(null);
        // These are the values the tests begin from; tickBoxClicksOnlyWhileEnabled relies on
        // saveCache being on and alwaysClearSaveCache off.
        LegacyOptions.hints = true;
        LegacyOptions.saveCache = true;
        LegacyOptions.alwaysClearSaveCache = false;
        LegacyOptions.save();
        mc.field_71474_y.func_186712_a(SoundCategory.MASTER, 1f);
        // func_74303_b writes options.txt, so full volume is kept on disk as well.
        mc.field_71474_y.func_74303_b();
    }

    @Test
    void tickBoxFlipsItsOptionAndClosingTheScreenSavesIt() {
        click("legacy.menu.game_options");
        assertInstanceOf(GameOptionsScreen.class, current());
        click("legacy.options.hints");
        assertFalse(LegacyOptions.hints);
        // Nothing is written while the screen stays open.
        assertNotEquals("false", savedLegacyOptions().getProperty("hints"));

        escape();
        assertSame(settings, current());
        // Escaping back to the settings screen is what writes the file.
        assertEquals("false", savedLegacyOptions().getProperty("hints"));
    }

    @Test
    void tickBoxClicksOnlyWhileEnabled() {
        AdvancedGameOptionsScreen screen = new AdvancedGameOptionsScreen(settings);
        mc.func_147108_a(screen);
        GuiButton saveCache = widget(screen, "legacy.options.saveCache");
        GuiButton alwaysClear = widget(screen, "legacy.options.alwaysClearSaveCache");
        // click fails unless its button is shown, so both reveals run before either click, and
        // both widgets must still be on view afterwards.
        reveal(alwaysClear);
        reveal(saveCache);
        // saveCache starts on (see restore), so this click turns it off.
        click(saveCache);
        assertFalse(LegacyOptions.saveCache);
        // Greyed out while the save cache is off: the click changes nothing.
        click(alwaysClear);
        assertFalse(LegacyOptions.alwaysClearSaveCache);

        // With the save cache back on, the same click on alwaysClear now ticks it.
        click(saveCache);
        click(alwaysClear);
        assertTrue(LegacyOptions.alwaysClearSaveCache);
    }

    @Test
    void volumeSliderSetsTheGameSoundLevel() {
        click("legacy.menu.audio");
        assertInstanceOf(AudioScreen.class, current());
        GuiButton master = button("legacy.menu.sound");
        // The track is inset by 4 on each side; a click a quarter along it gives a quarter volume.
        int offset = Math.round((master.field_146120_f - 8) / 4f);
        clickAt(master.field_146128_h + 4 + offset, master.field_146129_i + master.field_146121_g / 2);
        float expected = (float) (offset / (master.field_146120_f - 8.0));
        assertEquals(expected, mc.field_71474_y.func_186711_a(SoundCategory.MASTER), 1e-6);
        assertTrue(master.field_146126_j.endsWith(Math.round(expected * 100) + "%"), master.field_146126_j);

        escape();
        // Escape writes options.txt, where the volume appears under its category key as the
        // float's text.
        assertTrue(savedOptions().contains("soundCategory_master:" + expected));
    }

    @Test
    void resetDefaultsRunsOnlyAfterTheConfirmation() throws Exception {
        // The reset also puts the game's options back to their defaults: they are kept in
        // options.txt and read back after the test.
        mc.field_71474_y.func_74303_b();
        Path options = ScreenInput.gameFile("options.txt");
        byte[] before = Files.readAllBytes(options);
        try {
            resetDefaults();
        } finally {
            Files.write(options, before);
            mc.field_71474_y.func_74300_a();
        }
    }

    private void resetDefaults() {
        // hints is set to false first so the reset has something to change; Cancel must leave it
        // false and return to the settings screen.
        LegacyOptions.hints = false;
        click("legacy.menu.reset_defaults");
        assertInstanceOf(LegacyConfirmationScreen.class, current());
        click("gui.cancel");
        assertSame(settings, current());
        assertFalse(LegacyOptions.hints);

        click("legacy.menu.reset_defaults");
        // OK resets at once: hints is back on and already written to disk while the settings
        // screen is still shown, with no Escape.
        click("gui.ok");
        assertTrue(LegacyOptions.hints);
        assertEquals("true", savedLegacyOptions().getProperty("hints"));
        assertSame(settings, current());
    }
}
