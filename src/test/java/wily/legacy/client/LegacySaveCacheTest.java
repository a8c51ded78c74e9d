package wily.legacy.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static wily.legacy.client.WorldsTestKit.buttons;
import static wily.legacy.client.WorldsTestKit.choose;
import static wily.legacy.client.WorldsTestKit.click;
import static wily.legacy.client.WorldsTestKit.press;

import java.io.File;
import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.server.integrated.IntegratedServer;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

import wily.legacy.TestGame;
import wily.legacy.client.screen.CreateWorldScreen;
import wily.legacy.client.screen.ExitConfirmationScreen;
import wily.legacy.client.screen.LoadSaveScreen;
import wily.legacy.client.screen.PlayGameScreen;
import wily.legacy.client.screen.SaveInfoScreen;

/**
 * The save is written by the test an hour in the past, so what the running world writes is newer
 * than what saves holds.
 */
class LegacySaveCacheTest {
    private static final String SAVE = "p5_cached";
    private Minecraft mc;
    private boolean saveCache;
    private boolean skipInitialSaveWarning;

    @BeforeEach
    void start() {
        mc = TestGame.start();
        mc.func_71403_a(null);
        saveCache = LegacyOptions.saveCache;
        skipInitialSaveWarning = LegacyOptions.skipInitialSaveWarning;
        LegacyOptions.saveCache = true;
        LegacyOptions.skipInitialSaveWarning = false;
        File save = WorldsTestKit.writeSave(SAVE, "P5 Cached");
        for (File file : FileUtils.listFiles(save, null, true)) file.setLastModified(System.currentTimeMillis() - 3600_000L);
    }

    @AfterEach
    void restore() {
        mc.func_71403_a(null);
        mc.func_147108_a(null);
        LegacyOptions.saveCache = saveCache;
        LegacyOptions.skipInitialSaveWarning = skipInitialSaveWarning;
        WorldsTestKit.deleteSave(SAVE);
        WorldsTestKit.deleteSave("P5 New");
    }

    /** Play Game, the save's row clicked twice, Load, then OK on the autosave notice. */
    private IntegratedServer loadFromPlayGame() {
        mc.func_147108_a(new PlayGameScreen(null));
        GuiScreen play = mc.field_71462_r;
        GuiButton row = buttons(play).stream().filter(button -> "P5 Cached".equals(button.field_146126_j)).findFirst().orElseThrow();
        click(play, row);
        mc.func_71407_l();
        click(play, row);
        mc.func_71407_l();
        assertInstanceOf(LoadSaveScreen.class, mc.field_71462_r);
        assertInstanceOf(SaveInfoScreen.class, choose("legacy.menu.load_save.load"));
        press(Keyboard.KEY_RETURN);
        mc.func_71407_l();
        return mc.func_71401_C();
    }

    /** The total time in the level.dat under saves. */
    private long savedTime() {
        return mc.func_71359_d().func_75803_c(SAVE).func_82573_f();
    }

    private static void setTime(IntegratedServer server, long time) {
        server.func_71218_a(0).func_72912_H().func_82572_b(time);
    }

    @Test
    void loadedSaveRunsFromTheCacheAndSaveCopiesItBack() throws IOException {
        IntegratedServer server = loadFromPlayGame();
        File running = server.func_71218_a(0).func_72860_G().func_75765_b();
        assertEquals(new File(mc.field_71412_D, "current-world/" + SAVE).getCanonicalFile(), running.getCanonicalFile());
        assertTrue(LegacySaveCache.isActive());

        setTime(server, 4321L);
        server.func_71267_a(true);
        assertEquals(0L, savedTime());
        assertFalse(new File(new File(mc.field_71412_D, "saves/" + SAVE), "legacy4j_album.txt").exists());
        LegacySaveCache.save(server);
        assertEquals(4321L, savedTime());
        assertEquals(LegacyAlbums.MINECRAFT, LegacyAlbums.getForWorld(SAVE));
    }

    @Test
    void exitCopiesBackOnlyWhenSaving() {
        IntegratedServer server = loadFromPlayGame();
        setTime(server, 777L);
        leaveThroughThePauseMenu("legacy.menu.exit_without_saving");
        assertFalse(LegacySaveCache.isActive());
        assertEquals(0L, savedTime());

        server = loadFromPlayGame();
        setTime(server, 888L);
        leaveThroughThePauseMenu("legacy.menu.save_and_exit");
        assertEquals(888L, savedTime());
    }

    @Test
    void newWorldIsMadeInTheCache() {
        mc.func_147108_a(new CreateWorldScreen(null));
        WorldsTestKit.erase(I18n.func_135052_a("selectWorld.newWorld").length());
        WorldsTestKit.type("P5 New");
        mc.func_71407_l();
        choose("selectWorld.create");
        File running = mc.func_71401_C().func_71218_a(0).func_72860_G().func_75765_b();
        assertEquals(new File(mc.field_71412_D, "current-world/P5 New").getAbsoluteFile(), running.getAbsoluteFile());
        assertFalse(new File(mc.field_71412_D, "saves/P5 New").exists());
        LegacySaveCache.save(mc.func_71401_C());
        assertEquals("P5 New", mc.func_71359_d().func_75803_c("P5 New").func_76065_j());
    }

    /** Escape in game, the pause menu's exit, then the given choice. */
    private void leaveThroughThePauseMenu(String choice) {
        press(Keyboard.KEY_ESCAPE);
        mc.func_71407_l();
        assertInstanceOf(ExitConfirmationScreen.class, choose("legacy.menu.exit_game"));
        choose(choice);
        assertNull(mc.func_71401_C());
    }
}
