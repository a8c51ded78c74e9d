/*
 * Calls LegacyAutosave.tick directly with chosen counters on a world opened for each test, with
 * the interval at one step and both the fake save screen and the countdown on; each option is put
 * back and the save deleted afterwards. A save is detected from the time stamp of level.dat, and
 * the countdown from the text the HUD draws.
 */
package wily.legacy.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import net.minecraft.server.integrated.IntegratedServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import wily.legacy.TestGame;
import wily.legacy.client.screen.FakeSaveScreen;

/**
 * LegacyAutosave.tick is what MinecraftServerMixin calls at the end of every server tick with the
 * server's tick counter; the tests call it with the counters of interest. One step of the
 * interval is 5 minutes, 6000 ticks.
 */
class LegacyAutosaveTest {
    private static final String SAVE = "p5_autosave";
    private Minecraft mc;
    private IntegratedServer server;
    private int interval;
    private boolean fakeScreen;
    private boolean countdown;

    @BeforeEach
    void start() {
        mc = TestGame.start();
        interval = LegacyOptions.autoSaveInterval;
        fakeScreen = LegacyOptions.fakeAutosaveScreen;
        countdown = LegacyOptions.autoSaveCountdown;
        // With an interval of 1, a save is due every 6000 ticks, so the counters used below are
        // multiples of 6000 or fall just short of one.
        LegacyOptions.autoSaveInterval = 1;
        LegacyOptions.fakeAutosaveScreen = true;
        LegacyOptions.autoSaveCountdown = true;
        server = TestGame.openWorld(SAVE);
    }

    @AfterEach
    void restore() {
        mc.func_71403_a(null);
        mc.func_147108_a(null);
        LegacyOptions.autoSaveInterval = interval;
        LegacyOptions.fakeAutosaveScreen = fakeScreen;
        LegacyOptions.autoSaveCountdown = countdown;
        WorldsTestKit.deleteSave(SAVE);
    }

    /** Runs the autosave at that counter and a client tick; true if level.dat was written. */
    private boolean savesAt(int tickCounter) {
        File level = new File(mc.field_71412_D, "saves/" + SAVE + "/level.dat");
        // An hour in the past, so a write during this call moves the time stamp away from old; an
        // unchanged stamp reads as no save.
        long old = System.currentTimeMillis() - 3600_000L;
        level.setLastModified(old);
        LegacyAutosave.tick(server, tickCounter);
        mc.func_71407_l();
        return level.lastModified() != old;
    }

    /** What a frame of the HUD draws. */
    private List<String> hud() {
        try (WorldsTestKit.RecordingFont font = new WorldsTestKit.RecordingFont()) {
            mc.func_71411_J();
            return font.drawn;
        }
    }

    private static String countdown(int seconds) {
        return I18n.func_135052_a("legacy.menu.autoSave_countdown", seconds);
    }

    /** The countdown numbers the HUD shows. */
    private List<Integer> countdownShown() {
        List<String> drawn = hud();
        // Tries each number from 1 to 5 against the translated countdown text, so a frame that
        // draws only countdown(5) gives [5].
        return IntStream.rangeClosed(1, 5).filter(seconds -> drawn.contains(countdown(seconds))).boxed().toList();
    }

    @Test
    void savesWhenTheFiveMinuteStepComesRound() {
        // 1200 is not a multiple of 6000, so there is no save and no screen; 6000 saves and opens
        // FakeSaveScreen, 6001 is one tick past and does not save, and 12000 is the next step.
        assertFalse(savesAt(1200));
        assertNull(mc.field_71462_r);
        assertTrue(savesAt(6000));
        assertInstanceOf(FakeSaveScreen.class, mc.field_71462_r);
        assertFalse(savesAt(6001));
        assertTrue(savesAt(12000));
    }

    @Test
    void countsDownInTheLastHundredTicks() {
        // At 120 ticks before the step nothing is shown; at 100 before it shows 5 and at 20 before
        // it shows 1, which is one number per 20 ticks.
        assertFalse(savesAt(6000 - 120));
        assertEquals(List.of(), countdownShown());
        assertFalse(savesAt(6000 - 100));
        assertEquals(List.of(5), countdownShown());
        assertFalse(savesAt(6000 - 20));
        assertEquals(List.of(1), countdownShown());
    }

    @Test
    void intervalZeroNeverSaves() {
        // Zero must never save, even at counter 0, which is a multiple of any step.
        LegacyOptions.autoSaveInterval = 0;
        for (int counter : new int[]{0, 6000, 12000}) assertFalse(savesAt(counter));
        assertNull(mc.field_71462_r);
    }
}
