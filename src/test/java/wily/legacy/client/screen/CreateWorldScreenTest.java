/*
 * Drives CreateWorldScreen as a player would, with keys and clicks queued through WorldsTestKit,
 * then checks the world the integrated server launches. The tests cover: Create disabled for blank
 * names; a folder derived from the name with a dash added for each clash; numeric, text and random
 * seeds; and hardcore forcing Hard difficulty while ending with cheats off. start turns the save
 * cache off and begins with no world. restore leaves the world, puts the options back, and deletes
 * every folder in FOLDERS.
 */
package wily.legacy.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static wily.legacy.client.WorldsTestKit.buttons;
import static wily.legacy.client.WorldsTestKit.choose;
import static wily.legacy.client.WorldsTestKit.click;
import static wily.legacy.client.WorldsTestKit.clickAt;
import static wily.legacy.client.WorldsTestKit.erase;
import static wily.legacy.client.WorldsTestKit.press;
import static wily.legacy.client.WorldsTestKit.type;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.WorldInfo;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

import wily.legacy.TestGame;
import wily.legacy.client.LegacyAlbums;
import wily.legacy.client.LegacyOptions;
import wily.legacy.client.WorldsTestKit;

/** The save cache is off here, so a new world goes straight to saves (the cache has its own test). */
class CreateWorldScreenTest {
    /**
     * All folders the tests can create: "P5/Hard" is saved as P5_Hard, and a taken folder gets a
     * dash added, so the third "P5 Seed" world lands in "P5 Seed--".
     */
    private static final List<String> FOLDERS = List.of("P5_Hard", "P5_Hard-", "P5 Seed", "P5 Seed-", "P5 Seed--");
    private Minecraft mc;
    private boolean saveCache;
    private EnumDifficulty difficulty;

    @BeforeEach
    void start() {
        mc = TestGame.start();
        // Called with null so each test begins with no world loaded.
        mc.func_71403_a(null);
        saveCache = LegacyOptions.saveCache;
        difficulty = mc.field_71474_y.field_74318_M;
        LegacyOptions.saveCache = false;
    }

    @AfterEach
    void restore() {
        mc.func_71403_a(null);
        mc.func_147108_a(null);
        LegacyOptions.saveCache = saveCache;
        mc.field_71474_y.field_74318_M = difficulty;
        mc.field_71474_y.func_74303_b();
        FOLDERS.forEach(WorldsTestKit::deleteSave);
    }

    /** Opens the screen from Play Game's Create tab, as a player would. */
    private CreateWorldScreen openFromPlayGame() {
        mc.func_147108_a(new PlayGameScreen(null));
        // All three keys are queued first and handled on the single tick below, which must leave
        // CreateWorldScreen open.
        press(Keyboard.KEY_RBRACKET);
        press(Keyboard.KEY_DOWN);
        press(Keyboard.KEY_RETURN);
        mc.func_71407_l();
        return assertInstanceOf(CreateWorldScreen.class, mc.field_71462_r);
    }

    private void enterName(String name) {
        // The field starts with the translated default name, so erasing that many characters
        // empties it before typing.
        erase(I18n.func_135052_a("selectWorld.newWorld").length());
        type(name);
        mc.func_71407_l();
    }

    /** Types the seed into More Options and goes back. */
    private void enterSeed(String seed) {
        GuiScreen options = choose("legacy.menu.more_options");
        assertInstanceOf(WorldMoreOptionsScreen.class, options);
        mc.func_71411_J();
        // The seed field is found by its class's simple name, SeedBox, not by a label.
        click(options, buttons(options).stream().filter(button -> button.getClass().getSimpleName().equals("SeedBox")).findFirst().orElseThrow());
        type(seed);
        press(Keyboard.KEY_ESCAPE);
        mc.func_71407_l();
    }

    private GuiButton slider(GuiScreen screen, String key) {
        String prefix = I18n.func_135052_a(key) + ": ";
        return buttons(screen).stream().filter(button -> button.field_146126_j.startsWith(prefix)).findFirst().orElseThrow();
    }

    /** Clicks the slider at the step's place on its track (4 px in from either end). */
    private void setSlider(GuiScreen screen, String key, int step, int steps) {
        mc.func_71411_J();
        GuiButton slider = slider(screen, key);
        // x = left + 4 + (width - 8) * step / steps; for a slider 150 wide, step 1 of 2 lands at
        // left + 4 + 71 = left + 75.
        clickAt(screen, slider.field_146128_h + 4 + (slider.field_146120_f - 8) * step / steps, slider.field_146129_i + 2);
        mc.func_71407_l();
    }

    private WorldInfo launchedWorld() {
        IntegratedServer server = mc.func_71401_C();
        // Dimension 0's world info holds the name, seed and hardcore flag checked below.
        return server.func_71218_a(0).func_72912_H();
    }

    private String launchedFolder() {
        WorldServer overworld = mc.func_71401_C().func_71218_a(0);
        // The folder name comes from the overworld's save directory.
        return overworld.func_72860_G().func_75765_b().getName();
    }

    @Test
    void createIsDisabledWhileTheNameIsBlank() {
        CreateWorldScreen screen = openFromPlayGame();
        GuiButton create = WorldsTestKit.button(screen, I18n.func_135052_a("selectWorld.create"));
        // Spaces only count as blank, so Create stays disabled and RETURN leaves the same screen
        // open.
        enterName("   ");
        mc.func_71411_J();
        assertFalse(create.field_146124_l);
        press(Keyboard.KEY_RETURN);
        mc.func_71407_l();
        assertSame(screen, mc.field_71462_r);

        type("x");
        mc.func_71411_J();
        assertTrue(create.field_146124_l);
        erase(1);
        // With the name empty again, clicking Create keeps the screen and starts no server.
        assertSame(screen, choose("selectWorld.create"));
        assertNull(mc.func_71401_C());
    }

    @Test
    void hardcoreWorldLaunchesFromThePanel() {
        // A save already in P5_Hard forces the new world into P5_Hard-.
        WorldsTestKit.writeSave("P5_Hard", "An older world");
        CreateWorldScreen screen = openFromPlayGame();
        enterName("P5/Hard");
        enterSeed("abc");
        // Cheats turned on by hand in More Options' game tab, before hardcore is picked.
        choose("legacy.menu.more_options");
        press(Keyboard.KEY_RBRACKET);
        mc.func_71407_l();
        choose("legacy.menu.hostPrivileges");
        press(Keyboard.KEY_ESCAPE);
        mc.func_71407_l();
        assertSame(screen, mc.field_71462_r);
        // Difficulty is set to its lowest step first; the assertion below shows the game-mode
        // choice overrides it with Hard.
        setSlider(screen, "options.difficulty", 0, 3);
        setSlider(screen, "selectWorld.gameMode", 1, 2);
        mc.func_71411_J();
        // The greyed difficulty slider reads the Hard the world is made on.
        assertEquals(I18n.func_135052_a("options.difficulty") + ": " + I18n.func_135052_a("options.difficulty.hard"), slider(screen, "options.difficulty").field_146126_j);
        choose("selectWorld.create");

        assertNull(mc.field_71462_r);
        assertEquals("P5_Hard-", launchedFolder());
        WorldInfo world = launchedWorld();
        assertEquals("P5/Hard", world.func_76065_j());
        // "abc" is not a number, so the seed is its String hash code.
        assertEquals("abc".hashCode(), world.func_76063_b());
        assertTrue(world.func_76093_s());
        // The cheats turned on earlier end up off in the launched world.
        assertFalse(world.func_76086_u());
        assertEquals(EnumDifficulty.HARD, mc.field_71474_y.field_74318_M);
        assertEquals(LegacyAlbums.MINECRAFT, LegacyAlbums.getForWorld("P5_Hard-"));
    }

    @Test
    void seedIsTheNumberGivenAndRandomWhenBlank() {
        openFromPlayGame();
        enterName("P5 Seed");
        enterSeed("12345");
        mc.func_71411_J();
        choose("selectWorld.create");
        assertEquals(12345L, launchedWorld().func_76063_b());

        // Two worlds with blank seeds: their random seeds must differ, and each creation adds one
        // more dash to the folder.
        long[] blank = new long[2];
        for (int i = 0; i < 2; i++) {
            openFromPlayGame();
            enterName("P5 Seed");
            mc.func_71411_J();
            choose("selectWorld.create");
            blank[i] = launchedWorld().func_76063_b();
        }
        assertEquals("P5 Seed--", launchedFolder());
        assertNotEquals(blank[0], blank[1]);
    }
}
