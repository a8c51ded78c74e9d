/*
 * Builds the client's leaderboard definitions and fills them in two ways: from a configurable HTTP
 * endpoint, and by summing the stats files of local saves. createBoards defines each Board as an
 * ordered list of Columns whose key names a stat and whose local extractor reads the same figure
 * from a stats map. getListing caches one Listing per board, difficulty and view in a static map,
 * and starts a fetch once its cooldown has passed. fetch builds the query, runs request on a
 * single daemon worker, and passes a callback to the Minecraft instance that copies the parsed
 * Page into the Listing. loadLocalStats groups save stats by difficulty so createLocalRow can turn
 * them into the player's own row.
 */
package wily.legacy.client;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.ToIntFunction;

import net.minecraft.block.Block;
import net.minecraft.client.AnvilConverterException;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.IStatType;
import net.minecraft.stats.StatBase;
import net.minecraft.stats.StatList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.storage.ISaveFormat;
import net.minecraft.world.storage.WorldInfo;
import net.minecraft.world.storage.WorldSummary;

import wily.legacy.Legacy4J;

public final class LegacyLeaderboards {
    /**
     * The first four constants are passed by ordinal to the game's difficulty lookup, and
     * loadLocalStats indexes values() by difficulty id, so their order matters; HARDCORE lies
     * outside that range and is special-cased in both places.
     */
    public enum Difficulty {
        PEACEFUL,
        EASY,
        NORMAL,
        HARD,
        HARDCORE;

        public String getDisplayName() {
            return I18n.func_135052_a(this == HARDCORE ? "selectWorld.gameMode.hardcore" : EnumDifficulty.func_151523_a(ordinal()).func_151526_b());
        }
    }

    /**
     * One leaderboard column: key is a "category|stat" string matched against the server's
     * statValues, while localValue computes the same figure from a local stats map.
     */
    public static final class Column {
        public final String key;
        public final String name;
        public final ItemStack item;
        public final ResourceLocation sprite;
        private final IStatType type;
        private final ToIntFunction<Map<String, Integer>> localValue;

        private Column(String key, String name, ItemStack item, ResourceLocation sprite, IStatType type, ToIntFunction<Map<String, Integer>> localValue) {
            this.key = key;
            this.name = name;
            this.item = item;
            this.sprite = sprite;
            this.type = type;
            this.localValue = localValue;
        }

        public boolean hasIcon() {
            // An icon exists when a sprite is set or the stack is non-empty; kill and travel
            // columns mostly use sprites with an empty stack, while farming and mining columns use
            // stacks.
            return sprite != null || !item.func_190926_b();
        }

        public String format(long value) {
            // Clamps to int range before formatting, so a server value of 5000000000 is shown as
            // 2147483647 instead of wrapping to a negative number.
            return type.func_75843_a((int)Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, value)));
        }
    }

    public static final class Board {
        public final String id;
        public final String name;
        public final List<Column> columns = new ArrayList<>();

        private Board(String id) {
            this.id = id;
            this.name = I18n.func_135052_a(id);
        }

        public boolean supports(Difficulty difficulty) {
            // Only the kills board is hidden on PEACEFUL; every board is shown on the other
            // difficulties.
            return difficulty != Difficulty.PEACEFUL || !id.equals("legacy.menu.leaderboard.kills");
        }

        private void add(String key, StatBase stat, IStatType type, String name, ItemStack item, ResourceLocation sprite) {
            // A null stat yields a column that always reads 0 locally; otherwise the value is
            // looked up by the stat's id field, with 0 for a missing entry.
            columns.add(new Column(key, name, item, sprite, type, stats -> stat == null ? 0 : stats.getOrDefault(stat.field_75975_e, 0)));
        }
    }

    public static final class Row {
        public final int rank;
        public final String name;
        private final Map<String, Long> values;

        private Row(int rank, String name, Map<String, Long> values) {
            this.rank = rank;
            this.name = name;
            this.values = values;
        }

        /**
         * Columns absent from the server's statValues read as 0.
         */
        public long getValue(Column column) {
            return values.getOrDefault(column.key, 0L);
        }
    }

    /**
     * Mutable cached state for one board, difficulty and view: rows accumulate across pages,
     * nextFetch and nextPage hold the earliest millisecond times for a refresh or the next page,
     * and nextCursor is empty when the server sent none.
     */
    public static final class Listing {
        public final List<Row> rows = new ArrayList<>();
        public int totalEntries;
        public boolean loading;
        private final String boardId;
        private final boolean aroundMe;
        private String nextCursor = "";
        private boolean hasMore;
        private long nextFetch;
        private long nextPage;

        private Listing(String boardId, boolean aroundMe) {
            this.boardId = boardId;
            this.aroundMe = aroundMe;
        }
    }

    /**
     * Result of one HTTP request, built on the worker thread and copied into a Listing by the
     * scheduled callback.
     */
    private static final class Page {
        private final List<Row> rows = new ArrayList<>();
        private int totalEntries;
        private boolean hasMore;
        private String nextCursor = "";
    }

    /**
     * One daemon worker runs requests one at a time and does not keep the JVM alive on exit.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactoryBuilder().setNameFormat("Legacy Leaderboards").setDaemon(true).build());
    /**
     * Keyed by board id, lower-case difficulty and "|top" or "|around"; entries are never removed,
     * so cached rows stay for the session.
     */
    private static final Map<String, Listing> LISTINGS = new HashMap<>();
    private static final int TOP_LIMIT = 100;
    private static final int PAGE_SIZE = 25;
    private static final int AROUND_WINDOW = 5;
    /**
     * Fifteen minutes between full refreshes of a listing; a failed request waits RETRY_COOLDOWN,
     * one minute, instead.
     */
    private static final long FETCH_COOLDOWN = 900000L;
    private static final long RETRY_COOLDOWN = 60000L;

    private LegacyLeaderboards() {
    }

    public static List<Board> createBoards() {
        Board farming = new Board("legacy.menu.leaderboard.farming");
        // farmingIds and farmingItems are parallel arrays, so index i must name the same item in
        // both or the key will not match its stat.
        String[] farmingIds = {"egg", "wheat", "brown_mushroom", "red_mushroom", "sugar_cane", "milk_bucket", "pumpkin"};
        Item[] farmingItems = {Items.field_151110_aK, Items.field_151015_O, Item.func_150898_a(Blocks.field_150338_P), Item.func_150898_a(Blocks.field_150337_Q), Items.field_151120_aE, Items.field_151117_aB, Item.func_150898_a(Blocks.field_150423_aK)};
        for (int i = 0; i < farmingItems.length; i++) {
            ItemStack stack = new ItemStack(farmingItems[i]);
            farming.add("minecraft:picked_up|minecraft:" + farmingIds[i], StatList.func_188056_d(farmingItems[i]), StatBase.field_75980_h, stack.func_82833_r(), stack, null);
        }

        Board mining = new Board("legacy.menu.leaderboard.mining_blocks");
        for (Block block : new Block[]{Blocks.field_150346_d, Blocks.field_150347_e, Blocks.field_150354_m, Blocks.field_150348_b, Blocks.field_150351_n, Blocks.field_150435_aG, Blocks.field_150343_Z}) {
            ItemStack stack = new ItemStack(block);
            mining.add("minecraft:mined|" + block.getRegistryName(), StatList.func_188055_a(block), StatBase.field_75980_h, stack.func_82833_r(), stack, null);
        }

        Board kills = new Board("legacy.menu.leaderboard.kills");
        for (String entity : new String[]{"zombie", "skeleton", "creeper", "spider", "zombie_pigman", "slime"}) {
            boolean pigman = entity.equals("zombie_pigman");
            ResourceLocation id = new ResourceLocation(entity);
            EntityList.EntityEggInfo egg = EntityList.field_75627_a.get(id);
            // Zombie pigmen are keyed and drawn under the zombified_piglin names; an entity
            // without an egg entry gets a null stat and always counts 0 locally.
            kills.add("minecraft:killed|minecraft:" + (pigman ? "zombified_piglin" : entity), egg == null ? null : egg.field_151512_d, StatBase.field_75980_h, I18n.func_135052_a("entity." + EntityList.func_191302_a(id) + ".name"), ItemStack.field_190927_a, icon("entity/" + (pigman ? "legacy_zombified_piglin" : entity)));
            // The skeleton jockey column is inserted right after spider, which fixes its place in
            // the column order; it has no local stat.
            if (entity.equals("spider"))
                kills.add("minecraft:custom|legacy:skeleton_jockey", null, StatBase.field_75980_h, I18n.func_135052_a("legacy.menu.leaderboard.skeleton_jockey"), ItemStack.field_190927_a, icon("entity/skeleton_jockey"));
        }

        Board travelling = new Board("legacy.menu.leaderboard.travelling");
        travelling.add("minecraft:custom|minecraft:walk_one_cm", StatList.field_188100_j, StatBase.field_75979_j, name(StatList.field_188100_j), ItemStack.field_190927_a, icon("lce/travel/walk_one_cm"));
        travelling.add("minecraft:custom|minecraft:fall_one_cm", StatList.field_75943_n, StatBase.field_75979_j, name(StatList.field_75943_n), ItemStack.field_190927_a, icon("lce/travel/fall_one_cm"));
        travelling.add("minecraft:custom|minecraft:minecart_one_cm", StatList.field_188106_r, StatBase.field_75979_j, name(StatList.field_188106_r), new ItemStack(Items.field_151143_au), null);
        travelling.add("minecraft:custom|minecraft:boat_one_cm", StatList.field_188107_s, StatBase.field_75979_j, name(StatList.field_188107_s), new ItemStack(Items.field_151124_az), null);

        Board general = new Board("stat.generalButton");
        // The following column divides this same stat with integer division, so 50000 ticks of
        // play time counts as 2 days.
        general.add("minecraft:custom|minecraft:play_time", StatList.field_188097_g, StatBase.field_75981_i, name(StatList.field_188097_g), ItemStack.field_190927_a, null);
        // Days played derived from play time ticks (24000 ticks per day)
        general.columns.add(new Column("minecraft:custom|legacy:days_played", I18n.func_135052_a("stat.legacy.days_played"), ItemStack.field_190927_a, null, StatBase.field_75980_h, stats -> stats.getOrDefault(StatList.field_188097_g.field_75975_e, 0) / 24000));
        general.add("minecraft:custom|minecraft:time_since_death", StatList.field_188098_h, StatBase.field_75981_i, name(StatList.field_188098_h), ItemStack.field_190927_a, null);
        // time_since_rest has no local stat, so it reads 0 in the local row.
        general.add("minecraft:custom|minecraft:time_since_rest", null, StatBase.field_75981_i, I18n.func_135052_a("stat.legacy.time_since_rest"), ItemStack.field_190927_a, null);

        return Arrays.asList(farming, mining, kills, travelling, general);
    }

    /**
     * For example, "entity/slime" becomes legacy:textures/gui/icon/leaderboards/entity/slime.png.
     */
    private static ResourceLocation icon(String path) {
        return new ResourceLocation("legacy", "textures/gui/icon/leaderboards/" + path + ".png");
    }

    private static String name(StatBase stat) {
        return stat.func_150951_e().func_150260_c();
    }

    public static Listing getListing(Board board, Difficulty difficulty, boolean aroundMe) {
        // The difficulty suffix gives ids such as legacy.menu.leaderboard.kills.hard, which is the
        // board id sent to the server.
        String boardId = board.id + "." + difficulty.name().toLowerCase(Locale.ROOT);
        Listing listing = LISTINGS.computeIfAbsent(boardId + (aroundMe ? "|around" : "|top"), key -> new Listing(boardId, aroundMe));
        // Returns the cached listing at once; a refresh starts only when no request is in flight
        // and the cooldown has passed, so callers may call this repeatedly.
        if (!listing.loading && System.currentTimeMillis() >= listing.nextFetch) fetch(listing, true);
        return listing;
    }

    public static void requestNextPage(Listing listing) {
        // Paging needs at least one row because the afterRank fallback reads the last row, plus a
        // server-reported hasMore and an expired retry delay.
        if (!listing.loading && listing.hasMore && !listing.rows.isEmpty() && System.currentTimeMillis() >= listing.nextPage) fetch(listing, false);
    }

    private static void fetch(Listing listing, boolean first) {
        // A blank endpoint option disables remote fetching; the listing then stays empty and
        // loading stays false.
        String endpoint = LegacyOptions.globalLeaderboardsEndpoint.trim();
        if (endpoint.isEmpty()) return;
        if (endpoint.endsWith("/")) endpoint = endpoint.substring(0, endpoint.length() - 1);

        // A first top fetch produces the path /leaderboards/board/<encoded id>?mode=top&limit=100
        // after the trimmed endpoint.
        StringBuilder address = new StringBuilder(endpoint).append("/leaderboards/board/").append(encode(listing.boardId)).append("?mode=").append(listing.aroundMe ? "around" : "top");
        if (listing.aroundMe)
            address.append("&playerUuid=").append(encode(EntityPlayer.func_146094_a(Minecraft.func_71410_x().func_110432_I().func_148256_e()).toString())).append("&window=").append(AROUND_WINDOW);
        address.append("&limit=").append(first ? TOP_LIMIT : PAGE_SIZE);
        // Later pages prefer the server's cursor; without one they continue after the rank of the
        // last held row.
        if (!first && !listing.nextCursor.isEmpty()) address.append("&cursor=").append(encode(listing.nextCursor));
        else if (!first) address.append("&afterRank=").append(listing.rows.get(listing.rows.size() - 1).rank);

        // Setting loading before submitting stops further getListing or requestNextPage calls from
        // queuing a duplicate request; nextFetch is pushed forward even for page requests.
        listing.loading = true;
        listing.nextFetch = System.currentTimeMillis() + FETCH_COOLDOWN;
        String boardId = listing.boardId;
        // The around view holds the player plus AROUND_WINDOW rows on each side
        int expectedRows = first && listing.aroundMe ? AROUND_WINDOW * 2 + 1 : first ? TOP_LIMIT : PAGE_SIZE;
        EXECUTOR.submit(() -> {
            Page page = request(address.toString(), boardId, expectedRows);
            // The result is applied inside the scheduled callback rather than on the worker, so
            // rows are written from the same place the listing is read.
            Minecraft.func_71410_x().func_152344_a(() -> {
                listing.loading = false;
                if (page == null) {
                    // A failed first fetch retries after one minute rather than fifteen; a failed
                    // page keeps the held rows and delays paging by one minute.
                    if (first) listing.nextFetch = System.currentTimeMillis() + RETRY_COOLDOWN;
                    else listing.nextPage = System.currentTimeMillis() + RETRY_COOLDOWN;
                    return;
                }
                // Only a first fetch replaces rows; later pages append to them.
                if (first) listing.rows.clear();
                listing.rows.addAll(page.rows);
                listing.totalEntries = page.totalEntries;
                // An empty page ends paging even if the server claims more, so requestNextPage
                // cannot keep asking for empty results.
                listing.hasMore = page.hasMore && !page.rows.isEmpty();
                listing.nextCursor = page.nextCursor;
            });
        });
    }
    /**
     * UTF-8 is always supported by the JVM, so the fallback to the raw value should not be
     * reached.
     */
    private static String encode(String value) { try { return URLEncoder.encode(value, "UTF-8"); } catch (IOException exception) { return value; } }

    private static Page request(String address, String boardId, int expectedRows) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection)new URL(address).openConnection();
            // Connect and read timeouts of 10 and 20 seconds bound how long the single worker can
            // be held by one request.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setRequestProperty("User-Agent", "Legacy4J");
            connection.setRequestProperty("Accept", "application/json");
            int status = connection.getResponseCode();
            // Any status outside 2xx is logged and treated as failure by returning null.
            if (status < 200 || status >= 300) {
                Legacy4J.LOGGER.warn("Global leaderboard fetch for board {} failed with status {}", boardId, status);
                return null;
            }

            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                // Expects an object with an entries array of objects holding rank, playerName and
                // a statValues object, plus optional totalEntries, hasMore and nextCursor; missing
                // or mistyped fields fall back to 0 or an empty string.
                JsonObject root = new JsonParser().parse(reader).getAsJsonObject();
                Page parsed = new Page();
                if (root.has("entries") && root.get("entries").isJsonArray())
                    for (JsonElement element : root.getAsJsonArray("entries")) {
                        // Non-object entries are skipped and take no row.
                        if (!element.isJsonObject()) continue;
                        JsonObject entry = element.getAsJsonObject();
                        Map<String, Long> values = new HashMap<>();
                        if (entry.has("statValues") && entry.get("statValues").isJsonObject())
                            for (Map.Entry<String, JsonElement> value : entry.getAsJsonObject("statValues").entrySet())
                                values.put(value.getKey(), number(value.getValue()));
                        // A missing rank becomes 0 and a missing or non-primitive name becomes an
                        // empty string; the row is still kept.
                        parsed.rows.add(new Row((int)number(entry.get("rank")), entry.has("playerName") && entry.get("playerName").isJsonPrimitive() ? entry.get("playerName").getAsString() : "", values));
                    }

                parsed.totalEntries = (int)number(root.get("totalEntries"));
                // Without an explicit hasMore, a full page implies more: 25 rows against 25
                // expected gives true, 24 gives false.
                parsed.hasMore = root.has("hasMore") && root.get("hasMore").isJsonPrimitive() ? root.get("hasMore").getAsBoolean() : parsed.rows.size() >= expectedRows;
                parsed.nextCursor = root.has("nextCursor") && root.get("nextCursor").isJsonPrimitive() ? root.get("nextCursor").getAsString() : "";
                return parsed;
            }
        } catch (IOException | RuntimeException exception) {
            // Parse failures such as a non-object root are runtime exceptions and are logged like
            // I/O errors, giving null.
            Legacy4J.LOGGER.warn("Failed to fetch global leaderboard board {}: {}", boardId, exception.toString());
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * Reads a long from a JSON number, or recursively from an object's "number" field: {"number":
     * 7} gives 7, while null, strings, booleans and arrays give 0.
     */
    private static long number(JsonElement element) {
        if (element == null) return 0L;
        if (element.isJsonObject()) return number(element.getAsJsonObject().get("number"));
        return element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber() ? element.getAsLong() : 0L;
    }

    /**
     * Builds the player's own row from a local stats map, summing all columns; returns null when
     * the total is not positive, so a board with no activity shows no local row, and rank is
     * always 1.
     */
    public static Row createLocalRow(Board board, Map<String, Integer> stats) {
        Map<String, Long> values = new HashMap<>();
        long total = 0L;
        for (Column column : board.columns) {
            int value = column.localValue.applyAsInt(stats);
            values.put(column.key, (long)value);
            total += value;
        }
        return total > 0L ? new Row(1, Minecraft.func_71410_x().func_110432_I().func_111285_a(), values) : null;
    }

    /**
     * Scans every save for the stats file named after the same player UUID that fetch sends as
     * playerUuid, and sums numeric entries per difficulty; each difficulty gets a map up front, so
     * callers never find a key missing.
     */
    public static Map<Difficulty, Map<String, Integer>> loadLocalStats() {
        Minecraft minecraft = Minecraft.func_71410_x();
        Map<Difficulty, Map<String, Integer>> totals = new EnumMap<>(Difficulty.class);
        for (Difficulty difficulty : Difficulty.values()) totals.put(difficulty, new HashMap<>());

        ISaveFormat saves = minecraft.func_71359_d();
        String statsFile = "stats/" + EntityPlayer.func_146094_a(minecraft.func_110432_I().func_148256_e()) + ".json";
        try {
            for (WorldSummary summary : saves.func_75799_b()) {
                WorldInfo info = saves.func_75803_c(summary.func_75786_a());
                File file = saves.func_186352_b(summary.func_75786_a(), statsFile);
                // Hardcore worlds go to HARDCORE whatever their difficulty; other worlds map their
                // difficulty id onto the enum's ordinal, and saves with no info or no stats file
                // are skipped.
                if (info != null && file.isFile()) addStats(file, totals.get(info.func_76093_s() ? Difficulty.HARDCORE : Difficulty.values()[info.func_176130_y().func_151525_a()]));
            }
        } catch (AnvilConverterException exception) {
            // A failure while listing saves ends the scan but keeps the totals already summed.
            Legacy4J.LOGGER.warn("Failed to scan save stats for leaderboards", exception);
        }
        return totals;
    }

    /**
     * Adds each top-level numeric value of one stats file onto any existing count; a broken file
     * is logged and skipped without affecting the other saves.
     */
    private static void addStats(File file, Map<String, Integer> totals) {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            JsonObject root = new JsonParser().parse(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                JsonElement value = entry.getValue();
                // Nested objects and non-number values are ignored.
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber())
                    totals.merge(entry.getKey(), value.getAsInt(), Integer::sum);
            }
        } catch (IOException | RuntimeException exception) {
            Legacy4J.LOGGER.warn("Failed to load stats from {}", file, exception);
        }
    }
}
