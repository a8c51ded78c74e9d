package wily.legacy.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.fail;
import static wily.legacy.client.WorldsTestKit.press;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.sun.net.httpserver.HttpServer;

import net.minecraft.client.Minecraft;
import net.minecraft.stats.StatList;
import net.minecraft.world.EnumDifficulty;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.input.Keyboard;

import standin.leaderboards.LeaderboardServer;
import wily.legacy.TestGame;
import wily.legacy.client.LegacyLeaderboards;
import wily.legacy.client.LegacyLeaderboards.Listing;
import wily.legacy.client.LegacyLeaderboards.Row;
import wily.legacy.client.LegacyLeaderboardsTest;
import wily.legacy.client.LegacyOptions;

/**
 * The stand-in leaderboard server runs on a free port with the endpoint set to it. The screen
 * opens on travelling NORMAL, top view.
 */
class GlobalLeaderboardsScreenTest {
    private static final String TRAVELLING = "legacy.menu.leaderboard.travelling.";
    private static final String WALK = "minecraft:custom|minecraft:walk_one_cm";
    private static HttpServer server;
    private Minecraft mc;
    private String endpoint;

    /**
     * Travelling NORMAL holds 130 rows written lowest first: P1..P130 walked 10 cm per number, and
     * "Player", the session's name, is number 71. Without a playerUuid the server gives a row the
     * offline UUID of its name, as the session has, so it ranks P130 first and Player 60th.
     */
    @BeforeAll
    static void startServer(@TempDir Path dir) throws IOException {
        StringBuilder rows = new StringBuilder();
        for (int k = 1; k <= 130; k++)
            rows.append(k > 1 ? "," : "").append("{\"playerName\": \"").append(k == 71 ? "Player" : "P" + k).append("\", \"statValues\": {\"").append(WALK).append("\": ").append(k * 10).append("}}");
        Path data = dir.resolve("leaderboards.json");
        Files.write(data, ("{\"" + TRAVELLING + "normal\": [" + rows + "]}").getBytes(StandardCharsets.UTF_8));
        server = LeaderboardServer.start(0, data);
    }

    @AfterAll
    static void stopServer() {
        server.stop(0);
    }

    @BeforeEach
    void pointAtServer() {
        mc = TestGame.start();
        endpoint = LegacyOptions.globalLeaderboardsEndpoint;
        LegacyOptions.globalLeaderboardsEndpoint = "http://127.0.0.1:" + server.getAddress().getPort();
        LegacyLeaderboardsTest.listings().clear();
    }

    @AfterEach
    void restore() {
        mc.func_147108_a(null);
        LegacyOptions.globalLeaderboardsEndpoint = endpoint;
        LegacyLeaderboardsTest.listings().clear();
    }

    /**
     * Runs frames until done. A request runs on the mod's own thread and its answer is applied by
     * a scheduled task, which may come in the frame that sent it or a later one.
     */
    private void frameUntil(BooleanSupplier done) throws InterruptedException {
        for (long deadline = System.currentTimeMillis() + 10000L; System.currentTimeMillis() < deadline; Thread.sleep(10L)) {
            mc.func_71411_J();
            if (done.getAsBoolean()) return;
        }
        fail("timed out waiting for the leaderboard server");
    }

    /** The listing the screen asked for, without asking for it here (null if it did not). */
    private static Listing asked(String difficulty, String view) {
        return LegacyLeaderboardsTest.listings().get(TRAVELLING + difficulty + "|" + view);
    }

    private static boolean loaded(Listing listing) {
        return listing != null && !listing.loading && !listing.rows.isEmpty();
    }

    @Test
    void listingFillsWithTopRowsAndPagesNearTheEnd() throws Exception {
        mc.func_147108_a(new GlobalLeaderboardsScreen(null));
        frameUntil(() -> loaded(asked("normal", "top")));
        Listing top = asked("normal", "top");
        assertEquals(100, top.rows.size());
        assertEquals(130, top.totalEntries);
        Row first = top.rows.get(0);
        assertEquals(List.of(1, "P130", 1300L), List.of(first.rank, first.name, first.getValue(LegacyLeaderboards.createBoards().get(3).columns.get(0))));
        assertEquals(100, top.rows.get(99).rank);

        // At the top of the list no page is asked for.
        for (int i = 0; i < 3; i++) mc.func_71411_J();
        assertEquals(100, top.rows.size());
        assertFalse(top.loading);
        // Moving the selection to the last loaded row brings the view near the end.
        for (int i = 0; i < 100; i++) press(Keyboard.KEY_DOWN);
        frameUntil(() -> top.rows.size() > 100 && !top.loading);
        assertEquals(125, top.rows.size());
        assertEquals(List.of(101, "P30"), List.of(top.rows.get(100).rank, top.rows.get(100).name));
    }

    @Test
    void aroundViewCentresOnThePlayer() throws Exception {
        mc.func_147108_a(new GlobalLeaderboardsScreen(null));
        // O toggles the view.
        press(Keyboard.KEY_O);
        frameUntil(() -> loaded(asked("normal", "around")));
        List<Row> around = asked("normal", "around").rows;
        assertEquals(11, around.size());
        assertEquals(List.of(55, 60, 65), List.of(around.get(0).rank, around.get(5).rank, around.get(10).rank));
        assertEquals("Player", around.get(5).name);
    }

    @Test
    @SuppressWarnings("unchecked")
    void emptyListingShowsTheLocalRow() throws Exception {
        try {
            LegacyLeaderboardsTest.writeSave("p7_easy", EnumDifficulty.EASY, false, LegacyLeaderboardsTest.playerUuid(), "{\"" + StatList.field_188100_j.field_75975_e + "\": 1234}");
            GlobalLeaderboardsScreen screen = new GlobalLeaderboardsScreen(null);
            mc.func_147108_a(screen);
            // "[" steps the difficulty down to EASY, a board the server has no rows for.
            press(Keyboard.KEY_LBRACKET);
            frameUntil(() -> asked("easy", "top") != null && !asked("easy", "top").loading);
            Listing easy = asked("easy", "top");
            assertEquals(List.of(), easy.rows);

            Method getRows = GlobalLeaderboardsScreen.class.getDeclaredMethod("getRows", Listing.class);
            getRows.setAccessible(true);
            List<Row> shown = (List<Row>) getRows.invoke(screen, easy);
            assertEquals(1, shown.size());
            assertEquals("Player", shown.get(0).name);
            assertEquals(1234L, shown.get(0).getValue(LegacyLeaderboards.createBoards().get(3).columns.get(0)));
        } finally {
            LegacyLeaderboardsTest.deleteSave("p7_easy");
        }
    }
}
