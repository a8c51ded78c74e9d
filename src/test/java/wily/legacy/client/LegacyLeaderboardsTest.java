/*
 * Checks LegacyLeaderboards against real save folders and the started game: local stats are summed
 * per difficulty from each save's own stats file, a local row is dropped when all its values are
 * zero, the kills board is withheld on Peaceful, and with no endpoint no listing is requested. The
 * static helpers write and delete saves and reach the private listing cache, and each test undoes
 * what it wrote in a finally block.
 */
package wily.legacy.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.stats.StatList;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.WorldType;
import net.minecraft.world.storage.ISaveFormat;
import net.minecraft.world.storage.WorldInfo;

import org.junit.jupiter.api.Test;

import wily.legacy.TestGame;
import wily.legacy.client.LegacyLeaderboards.Board;
import wily.legacy.client.LegacyLeaderboards.Difficulty;
import wily.legacy.client.LegacyLeaderboards.Row;

public class LegacyLeaderboardsTest {
    /**
     * Writes saves/<folder>/level.dat as the game does and the player's stats file in it. Delete
     * it with deleteSave.
     */
    public static void writeSave(String folder, EnumDifficulty difficulty, boolean hardcore, UUID player, String stats) throws IOException {
        // Saves go through the shared game's save loader, under the game dir TestGame made.
        ISaveFormat saves = TestGame.start().func_71359_d();
        // Seed 0 and survival for every save; only the hardcore flag and, next, the difficulty
        // vary.
        WorldInfo info = new WorldInfo(new WorldSettings(0L, GameType.SURVIVAL, true, hardcore, WorldType.field_77137_b), folder);
        info.func_176144_a(difficulty);
        // Writes level.dat, which carries the difficulty and hardcore flag that the summed stats
        // are grouped by.
        saves.func_75804_a(folder, false).func_75761_a(info);
        File file = saves.func_186352_b(folder, "stats/" + player + ".json");
        // A fresh save has no stats folder yet, so it is made before the file is written.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), stats.getBytes(StandardCharsets.UTF_8));
    }

    public static void deleteSave(String folder) {
        TestGame.start().func_71359_d().func_75802_e(folder);
    }

    /**
     * The listing cache, keyed "<board>.<difficulty>|top" or "|around". Tests clear it, so their
     * listings are fetched anew and none stays behind.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, LegacyLeaderboards.Listing> listings() {
        try {
            // LISTINGS is private, so it is reached by reflection; get(null) works because the
            // field is static.
            Field listings = LegacyLeaderboards.class.getDeclaredField("LISTINGS");
            listings.setAccessible(true);
            return (Map<String, LegacyLeaderboards.Listing>) listings.get(null);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException(exception);
        }
    }

    public static UUID playerUuid() {
        // The UUID the game derives from the session's profile; writeSave names the stats file
        // after it, so only saves given this UUID count as the player's.
        return EntityPlayer.func_146094_a(TestGame.start().func_110432_I().func_148256_e());
    }

    /** The keys are the test's own, so other saves in the shared game dir add nothing to them. */
    @Test
    void loadLocalStatsSumsEachDifficultyWithHardcoreApart() throws IOException {
        String[] folders = {"p7_normal_a", "p7_normal_b", "p7_hardcore", "p7_other_player"};
        try {
            writeSave(folders[0], EnumDifficulty.NORMAL, false, playerUuid(), "{\"p7.walk\": 100, \"p7.jump\": 3, \"p7.nested\": {\"p7.walk\": 9}}");
            writeSave(folders[1], EnumDifficulty.NORMAL, false, playerUuid(), "{\"p7.walk\": 50}");
            writeSave(folders[2], EnumDifficulty.HARD, true, playerUuid(), "{\"p7.walk\": 7}");
            writeSave(folders[3], EnumDifficulty.EASY, false, UUID.randomUUID(), "{\"p7.walk\": 1000}");
            // Expected: NORMAL walk is 100 + 50 = 150; the nested object's keys are not summed;
            // the hardcore save on HARD counts under HARDCORE and not HARD; the EASY save belongs
            // to a random UUID and adds nothing.
            Map<Difficulty, Map<String, Integer>> stats = LegacyLeaderboards.loadLocalStats();
            assertEquals(150, stats.get(Difficulty.NORMAL).get("p7.walk"));
            assertEquals(3, stats.get(Difficulty.NORMAL).get("p7.jump"));
            assertFalse(stats.get(Difficulty.NORMAL).containsKey("p7.nested"));
            assertEquals(7, stats.get(Difficulty.HARDCORE).get("p7.walk"));
            assertFalse(stats.get(Difficulty.HARD).containsKey("p7.walk"));
            assertFalse(stats.get(Difficulty.EASY).containsKey("p7.walk"));
        } finally {
            // Runs even when an assertion fails, so the folders never stay in the shared game dir.
            for (String folder : folders) deleteSave(folder);
        }
    }

    @Test
    void createLocalRowIsNullWhenEveryValueIsZero() {
        Minecraft mc = TestGame.start();
        // Index 3 is the board the test treats as travelling; its first column holds the walk
        // stat.
        Board travelling = LegacyLeaderboards.createBoards().get(3);
        String walk = StatList.field_188100_j.field_75975_e;
        // A zero for the board's stat, plus a value only for a key outside the board, gives no
        // row.
        assertNull(LegacyLeaderboards.createLocalRow(travelling, Map.of(walk, 0, "unrelated", 5)));
        Row row = LegacyLeaderboards.createLocalRow(travelling, Map.of(walk, 250));
        // A row that is made carries the session's name and the stat's value read back as a long.
        assertEquals(mc.func_110432_I().func_111285_a(), row.name);
        assertEquals(250L, row.getValue(travelling.columns.get(0)));
    }

    @Test
    void killsBoardIsNotOfferedOnPeaceful() {
        TestGame.start();
        for (Board board : LegacyLeaderboards.createBoards()) {
            // The board's id is the failure message; only the kills board answers false for
            // Peaceful, and every board takes Easy.
            assertEquals(!board.id.equals("legacy.menu.leaderboard.kills"), board.supports(Difficulty.PEACEFUL), board.id);
            assertTrue(board.supports(Difficulty.EASY), board.id);
        }
    }

    /** A request marks the listing loading before it is sent; with no endpoint none is sent. */
    @Test
    void noEndpointRequestsNothing() {
        TestGame.start();
        String endpoint = LegacyOptions.globalLeaderboardsEndpoint;
        // Saved first and restored in finally, since LegacyOptions is static and shared by all
        // tests.
        LegacyOptions.globalLeaderboardsEndpoint = "";
        try {
            // With no endpoint the listing comes back not loading and with no rows, so no request
            // was started.
            LegacyLeaderboards.Listing listing = LegacyLeaderboards.getListing(LegacyLeaderboards.createBoards().get(1), Difficulty.HARD, false);
            assertFalse(listing.loading);
            assertTrue(listing.rows.isEmpty());
        } finally {
            LegacyOptions.globalLeaderboardsEndpoint = endpoint;
            // The call left its listing in the cache; clearing it keeps later tests from reusing
            // it.
            listings().clear();
        }
    }
}
