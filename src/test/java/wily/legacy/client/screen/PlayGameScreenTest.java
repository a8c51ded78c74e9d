/*
 * Drives the Play Game screen with simulated clicks and key presses and checks both what it lists
 * and what ends up on disk. Each test starts from two freshly written saves and opens the screen
 * from the title menu. For save actions it selects a row and opens that row's options with O,
 * where WorldsTestKit.choose picks an entry and returns the screen shown next. Results are checked
 * against the saves folder, the level names read back from it and a servers.dat list reloaded from
 * disk, so a change that only updates the shown rows fails.
 */
package wily.legacy.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static wily.legacy.client.WorldsTestKit.buttons;
import static wily.legacy.client.WorldsTestKit.choose;
import static wily.legacy.client.WorldsTestKit.click;
import static wily.legacy.client.WorldsTestKit.erase;
import static wily.legacy.client.WorldsTestKit.press;
import static wily.legacy.client.WorldsTestKit.type;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiScreenAddServer;
import net.minecraft.client.multiplayer.ServerList;
import net.minecraft.client.resources.I18n;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

import wily.legacy.TestGame;
import wily.legacy.client.WorldsTestKit;
import wily.legacy.client.gui.LegacyListButton;

/**
 * The saves are written by the tests into the test game's saves folder, newest last so they head
 * the list (newest played first); other saves in the folder come after them.
 */
class PlayGameScreenTest {
    /**
     * Client from TestGame.start, fetched again in each setup and used by every helper.
     */
    private Minecraft mc;

    @BeforeEach
    void start() throws InterruptedException {
        mc = TestGame.start();
        mc.func_71403_a(null);
        WorldsTestKit.writeSave("p5_alpha", "P5 Alpha");
        // The pause keeps the second save's timestamp after the first, so "P5 Beta" sorts above
        // "P5 Alpha" as singleplayerOpensPlayGameOnTheLoadTab expects.
        Thread.sleep(5L);
        WorldsTestKit.writeSave("p5_beta", "P5 Beta");
    }

    @AfterEach
    void restore() {
        mc.func_147108_a(null);
        // The list also holds "p5_beta (1)", the copy made by
        // copyGoesToTheFirstFreeNameWithoutTheLock.
        for (String folder : List.of("p5_alpha", "p5_beta", "p5_beta (1)")) WorldsTestKit.deleteSave(folder);
    }

    /** The title screen's Singleplayer button, as a player would click it. */
    private PlayGameScreen openFromTitle() {
        // Setting no screen shows the title menu, as the next assertion checks, so each test
        // reaches Play Game the way a player does.
        mc.func_147108_a(null);
        GuiScreen title = mc.field_71462_r;
        assertInstanceOf(GuiMainMenu.class, title);
        // The button with id 1 is taken as Singleplayer, and orElseThrow fails the test if the
        // title menu has no such button.
        click(title, buttons(title).stream().filter(button -> button.field_146127_k == 1).findFirst().orElseThrow());
        // The click only reaches the screen on the tick, so the new screen is read after it.
        mc.func_71407_l();
        return assertInstanceOf(PlayGameScreen.class, mc.field_71462_r);
    }

    /**
     * Labels of the list rows only, in on-screen order, leaving out every other button.
     */
    private static List<String> rows(GuiScreen screen) {
        return buttons(screen).stream().filter(button -> button instanceof LegacyListButton).map(button -> button.field_146126_j).collect(Collectors.toList());
    }

    /**
     * Finds the first row whose label matches exactly; if none does, the error lists every row
     * label so a renamed or missing save shows what was there instead.
     */
    private static GuiButton row(GuiScreen screen, String label) {
        return buttons(screen).stream().filter(button -> button instanceof LegacyListButton && label.equals(button.field_146126_j)).findFirst()
                .orElseThrow(() -> new AssertionError("no row " + label + " in " + rows(screen)));
    }

    /** Opens Play Game, clicks the save's row (which selects it) and opens its options with O. */
    private PlayGameScreen openSaveOptions(String save) {
        PlayGameScreen screen = openFromTitle();
        click(screen, row(screen, save));
        press(Keyboard.KEY_O);
        mc.func_71407_l();
        assertInstanceOf(LegacyConfirmationScreen.class, mc.field_71462_r);
        return screen;
    }

    /**
     * Reads the level name stored in the folder's save data rather than the row label, so the
     * rename check proves the name was written to the save.
     */
    private String levelName(String folder) {
        return mc.func_71359_d().func_75803_c(folder).func_76065_j();
    }

    /**
     * Path under the game directory's saves folder, whether or not it exists.
     */
    private File save(String folder) {
        return new File(new File(mc.field_71412_D, "saves"), folder);
    }

    @Test
    void singleplayerOpensPlayGameOnTheLoadTab() {
        PlayGameScreen screen = openFromTitle();
        // Only the first two rows are compared, because other saves in the folder come after the
        // test ones.
        assertEquals(List.of("P5 Beta", "P5 Alpha"), rows(screen).subList(0, 2));
        press(Keyboard.KEY_ESCAPE);
        mc.func_71407_l();
        assertInstanceOf(GuiMainMenu.class, mc.field_71462_r);
    }

    @Test
    void renameTakesTheTypedNameAndRefusesABlankOne() {
        PlayGameScreen screen = openSaveOptions("P5 Alpha");
        GuiScreen input = choose("legacy.menu.rename_save");
        assertInstanceOf(LegacyConfirmationScreen.class, input);

        // Erasing all eight characters leaves the field blank; Enter must then keep the same input
        // screen open and leave the stored name unchanged.
        erase("P5 Alpha".length());
        mc.func_71411_J();
        press(Keyboard.KEY_RETURN);
        mc.func_71407_l();
        assertSame(input, mc.field_71462_r);
        assertEquals("P5 Alpha", levelName("p5_alpha"));

        // The surrounding spaces are trimmed, so "  Stronghold  " is stored as "Stronghold", and
        // the same Play Game instance comes back with its rows already refreshed.
        type("  Stronghold  ");
        mc.func_71411_J();
        press(Keyboard.KEY_RETURN);
        mc.func_71407_l();
        assertSame(screen, mc.field_71462_r);
        assertEquals("Stronghold", levelName("p5_alpha"));
        assertTrue(rows(screen).contains("Stronghold"));
    }

    @Test
    void deleteWaitsForTheConfirmation() {
        PlayGameScreen screen = openSaveOptions("P5 Beta");
        GuiScreen confirm = choose("selectWorld.delete");
        assertInstanceOf(LegacyConfirmationScreen.class, confirm);
        // The folder still exists while the confirmation is open, so deletion happens only on OK.
        assertTrue(save("p5_beta").isDirectory());
        assertSame(screen, choose("gui.ok"));
        assertFalse(save("p5_beta").exists());
        assertFalse(rows(screen).contains("P5 Beta"));
    }

    @Test
    void copyGoesToTheFirstFreeNameWithoutTheLock() throws IOException {
        // An 8-byte session.lock and a region file make the copy's contents checkable: the region
        // file must come along and the lock must not.
        Files.write(new File(save("p5_beta"), "session.lock").toPath(), new byte[8]);
        new File(save("p5_beta"), "region").mkdirs();
        Files.write(new File(save("p5_beta"), "region/r.0.0.mca").toPath(), new byte[]{1, 2, 3});
        PlayGameScreen screen = openSaveOptions("P5 Beta");
        choose("legacy.menu.copySave");
        assertSame(screen, choose("gui.ok"));

        // "p5_beta" is taken, so the copy lands in "p5_beta (1)" and keeps the level name "P5
        // Beta".
        File copy = save("p5_beta (1)");
        assertEquals("P5 Beta", levelName("p5_beta (1)"));
        assertTrue(new File(copy, "region/r.0.0.mca").isFile());
        assertFalse(new File(copy, "session.lock").exists());
        // The source save's own lock is left in place.
        assertTrue(new File(save("p5_beta"), "session.lock").exists());
        // The original and the copy both show as "P5 Beta" rows.
        assertEquals(2, rows(screen).stream().filter("P5 Beta"::equals).count());
    }

    @Test
    void addingAndDeletingAServerUpdatesServersDat() {
        PlayGameScreen screen = openFromTitle();
        // Two presses of ] move two tabs along, to the Join tab, before the tick hands them over.
        press(Keyboard.KEY_RBRACKET);
        press(Keyboard.KEY_RBRACKET);
        mc.func_71407_l();
        // The Join tab's first row adds a server.
        press(Keyboard.KEY_DOWN);
        press(Keyboard.KEY_RETURN);
        mc.func_71407_l();
        assertInstanceOf(GuiScreenAddServer.class, mc.field_71462_r);
        // The name field starts filled with the translated default name, so erasing that many
        // characters empties it before typing.
        erase(I18n.func_135052_a("selectServer.defaultName").length());
        type("P5 Server");
        // Tab moves focus from the name field to the address field.
        press(Keyboard.KEY_TAB);
        type("p5.example");
        press(Keyboard.KEY_RETURN);
        mc.func_71407_l();
        assertSame(screen, mc.field_71462_r);
        // Exactly one entry under the new name, holding the typed address, is on disk once the
        // screen returns.
        assertEquals(List.of("p5.example"), savedAddresses("P5 Server"));

        click(screen, row(screen, "P5 Server"));
        press(Keyboard.KEY_O);
        mc.func_71407_l();
        choose("selectServer.delete");
        // Choosing delete only opens a confirmation, and servers.dat keeps the entry until OK.
        assertEquals(List.of("p5.example"), savedAddresses("P5 Server"));
        assertSame(screen, choose("gui.ok"));
        assertEquals(List.of(), savedAddresses("P5 Server"));
        assertFalse(rows(screen).contains("P5 Server"));
    }

    /** The addresses servers.dat holds under that name. */
    private List<String> savedAddresses(String name) {
        // Built fresh on each call, so the entries come from the file rather than the screen's own
        // list.
        ServerList list = new ServerList(mc);
        List<String> addresses = new ArrayList<>();
        for (int i = 0; i < list.func_78856_c(); i++) {
            // Every entry with that name is collected, so a duplicate add would show up as a
            // second address.
            if (name.equals(list.func_78850_a(i).field_78847_a)) addresses.add(list.func_78850_a(i).field_78845_b);
        }
        return addresses;
    }
}
