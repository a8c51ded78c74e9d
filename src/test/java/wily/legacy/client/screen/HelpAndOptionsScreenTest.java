/*
 * Drives the Help & Options menu through its entries with simulated clicks and Escape, checking
 * after each step which screen is current. Each test starts from the title screen that clearing
 * the screen gives, opens the menu over it with that title as its parent, and expects Escape from
 * the menu to return to that same title instance. The helpers open and openWithAdvanced check the
 * screen type on the way in and the exact parent instance on the way out, so a screen that builds
 * a new parent instead of returning to the old one fails.
 */
package wily.legacy.client.screen;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static wily.legacy.client.screen.ScreenInput.click;
import static wily.legacy.client.screen.ScreenInput.current;
import static wily.legacy.client.screen.ScreenInput.escape;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiCustomizeSkin;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiWinGame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import wily.legacy.TestGame;

/**
 * Help & Options as the title screen opens it (GuiMainMenuMixin's button 0 is not applied on
 * the stand-in, so the test opens the menu over the title screen the way the mixin does).
 */
class HelpAndOptionsScreenTest {
    private Minecraft mc;
    private GuiScreen title;
    private HelpAndOptionsScreen help;

    @BeforeEach
    void openFromTitle() {
        mc = TestGame.start();
        // Clearing the screen outside a world must give the title screen, which the next line
        // checks before it becomes the menu's parent.
        mc.func_147108_a(null);
        title = current();
        assertInstanceOf(GuiMainMenu.class, title);
        help = new HelpAndOptionsScreen(title);
        mc.func_147108_a(help);
    }

    @AfterEach
    void close() {
        // Leaves no screen open after each test; the next test builds its own menu from the title
        // screen.
        mc.func_147108_a(null);
    }

    /** Opens the entry, draws a frame of it, and checks its type; the screen is returned. */
    private static <T extends GuiScreen> T open(String key, Class<T> type) {
        click(key);
        // A frame runs after the click so the newly opened screen is drawn once, and a screen that
        // fails on its first draw fails the test before its type is even checked.
        Minecraft.func_71410_x().func_71411_J();
        return assertInstanceOf(type, current());
    }

    @Test
    void eachEntryOpensItsScreenAndBackReturns() {
        open("legacy.menu.change_skin", GuiCustomizeSkin.class);
        // The skin screen is left through its Done button rather than Escape, and must still hand
        // control back to this same menu instance.
        click("gui.done");
        assertSame(help, current());

        open("legacy.menu.how_to_play", HowToPlayScreen.class);
        escape();
        assertSame(help, current());

        open("controls.title", ControlsScreen.class);
        escape();
        assertSame(help, current());

        open("legacy.menu.settings", SettingsScreen.class);
        escape();
        assertSame(help, current());

        // The credits end with Escape, and their callback shows this menu again.
        open("legacy.menu.credits", GuiWinGame.class);
        escape();
        assertSame(help, current());

        escape();
        assertSame(title, current());
    }

    @Test
    void settingsAndControlsScreensOpenAndReturn() {
        SettingsScreen settings = open("legacy.menu.settings", SettingsScreen.class);
        // Every settings page is entered from and returned to the one SettingsScreen instance, so
        // the helper can check that Escape lands back on it.
        openWithAdvanced(settings, "legacy.menu.game_options", GameOptionsScreen.class, AdvancedGameOptionsScreen.class);
        openWithAdvanced(settings, "legacy.menu.audio", AudioScreen.class, AdvancedAudioScreen.class);
        openWithAdvanced(settings, "legacy.menu.graphics", GraphicsScreen.class, AdvancedGraphicsScreen.class);
        openWithAdvanced(settings, "legacy.menu.user_interface", UserInterfaceScreen.class, AdvancedUserInterfaceScreen.class);
        escape();
        assertSame(help, current());

        ControlsScreen controls = open("controls.title", ControlsScreen.class);
        // Mouse settings and key binds are given no advanced class, so the helper only opens and
        // escapes them; the controller page also has an advanced screen.
        openWithAdvanced(controls, "legacy.menu.mouse_settings", MouseSettingsScreen.class);
        openWithAdvanced(controls, "legacy.menu.key_binds", LegacyKeyMappingScreen.class);
        openWithAdvanced(controls, "legacy.options.selectedController", ControllerMappingScreen.class, AdvancedControllerScreen.class);
        escape();
        assertSame(help, current());
    }

    /** Opens a menu entry and, if given, its advanced screen; Escape walks back to the menu. */
    @SafeVarargs
    private static void openWithAdvanced(GuiScreen menu, String key, Class<? extends GuiScreen>... screens) {
        GuiScreen screen = open(key, screens[0]);
        // With a second class given, the advanced options button is revealed before it is clicked,
        // and Escape from the advanced screen must land on the same page instance before the page
        // itself is left.
        if (screens.length > 1) {
            ScreenInput.revealButton("legacy.menu.advanced_options");
            open("legacy.menu.advanced_options", screens[1]);
            escape();
            assertSame(screen, current());
        }
        escape();
        assertSame(menu, current());
    }
}
