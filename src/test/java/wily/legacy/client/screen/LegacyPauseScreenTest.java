/*
 * Checks the mod's pause menu: escape and the game's own pause path both open it, the help entry
 * and escape come back to it, exit asks before leaving the world, and save shows the fake save
 * screen before writing the level. Each test opens its own world, and teardown exits any world
 * still open and resets the fake save option.
 */
package wily.legacy.client.screen;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static wily.legacy.client.screen.ScreenInput.click;
import static wily.legacy.client.screen.ScreenInput.current;
import static wily.legacy.client.screen.ScreenInput.escape;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.server.integrated.IntegratedServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import wily.legacy.TestGame;
import wily.legacy.client.LegacyOptions;

/** The pause menu in place of the game's, its save entry, and the way out of the world. */
class LegacyPauseScreenTest {
    private final Minecraft mc = TestGame.start();

    @AfterEach
    void leave() {
        // Exits only when a world is still loaded; the exit test has already left it.
        if (mc.field_71441_e != null) ExitConfirmationScreen.exit(mc, false);
        mc.func_147108_a(null);
        // Puts the option back to true, which the save test needs in order to see the fake save
        // screen.
        LegacyOptions.fakeManualSaveScreen = true;
    }

    /** Escape in game opens the pause menu, as a player does. */
    private LegacyPauseScreen pause() {
        escape();
        return assertInstanceOf(LegacyPauseScreen.class, current());
    }

    @Test
    void pauseMenuShowsInPlaceOfTheGamesAndEscapeResumes() {
        TestGame.openWorld("p4_pause_resume");
        assertNull(current());
        pause();
        // The game's own way in is replaced too.
        mc.func_147108_a(null);
        // The screen is closed first, so this call opens the pause menu from the game itself
        // rather than over a screen.
        mc.func_71385_j();
        LegacyPauseScreen screen = assertInstanceOf(LegacyPauseScreen.class, current());

        click("legacy.menu.help_and_options");
        assertInstanceOf(HelpAndOptionsScreen.class, current());
        escape();
        // Escape from the help screen returns to the same pause menu instance.
        assertSame(screen, current());

        escape();
        // A second escape resumes play, and the world is still loaded.
        assertNull(current());
        assertNotNull(mc.field_71441_e);
    }

    @Test
    void exitAsksThenLeavesTheWorldAndCancelReturns() {
        // The server is kept so the test can check afterwards that it stopped.
        IntegratedServer server = TestGame.openWorld("p4_pause_exit");
        LegacyPauseScreen screen = pause();
        click("legacy.menu.exit_game");
        assertInstanceOf(ExitConfirmationScreen.class, current());
        click("gui.cancel");
        // Cancel returns to the same pause menu and leaves the world loaded.
        assertSame(screen, current());
        assertNotNull(mc.field_71441_e);

        click("legacy.menu.exit_game");
        click("gui.ok");
        // After confirming, both the world and the integrated server are gone, the server reports
        // stopped, and the main menu shows.
        assertNull(mc.field_71441_e);
        assertNull(mc.func_71401_C());
        assertTrue(server.func_71241_aa());
        assertInstanceOf(GuiMainMenu.class, current());
    }

    @Test
    void saveShowsTheFakeSaveScreenSavesAndComesBack() throws Exception {
        TestGame.openWorld("p4_pause_save");
        Path level = ScreenInput.gameFile("saves/p4_pause_save/level.dat");
        // The level file is deleted first so that finding it afterwards proves the save wrote it.
        Files.deleteIfExists(level);
        LegacyPauseScreen screen = pause();
        click("legacy.menu.save_game");
        assertInstanceOf(FakeSaveScreen.class, current());
        // Ticks until the pause menu returns, at most 200 times, so a save screen that never
        // closes fails the next assertion instead of looping forever.
        for (int i = 0; i < 200 && current() != screen; i++) mc.func_71407_l();
        assertSame(screen, current());
        assertTrue(Files.exists(level));
    }
}
