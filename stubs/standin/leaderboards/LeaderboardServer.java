// Stand-in for the game's leaderboard server: a small HTTP server on 127.0.0.1 that answers the
// requests of wily.legacy.client.LegacyLeaderboards from a JSON data file of players' rows per board.
package standin.leaderboards;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Data file: an object keyed by the board id the mod asks for, "<board>.<difficulty>" (e.g.
 * "legacy.menu.leaderboard.travelling.normal"). Each value is either an array of rows or
 * {"sortStat": "<stat key>", "rows": [...]}. A row is {"playerName": "..", "playerUuid": "..",
 * "statValues": {"<statType>|<id>": n, ...}}; without playerUuid the row gets the offline-player
 * UUID of its name, as the game gives offline players. Rows are ranked 1, 2, 3... by the sort stat,
 * highest first (ties keep file order); without sortStat it is the first stat key of the board's
 * first row.
 *
 * GET /leaderboards/board/<board>.<difficulty>?mode=top|around[&playerUuid=..&window=N]&limit=N
 * [&cursor=..|&afterRank=N] answers {entries:[{rank, playerName, statValues}], totalEntries,
 * hasMore, nextCursor}. "top" starts at rank 1; "around" gives the player's row with up to window
 * rows each side (empty when the player has no row). A cursor or afterRank continues after that
 * point in either mode, limit rows at a time. nextCursor is sent only while hasMore is true.
 */
@SuppressWarnings("unchecked")
public final class LeaderboardServer {
    private static final int MAX_LIMIT = 100;
    private static final int MAX_WINDOW = 50;
    private final Map<String, List<Map<String, Object>>> boards = new HashMap<>();

    private LeaderboardServer(Path data) throws IOException {
        JsonElement root = JsonParser.parseString(new String(Files.readAllBytes(data), StandardCharsets.UTF_8));
        if (!root.isJsonObject()) throw new IOException("The data file must hold a JSON object keyed by board id");
        for (Map.Entry<String, JsonElement> board : root.getAsJsonObject().entrySet()) {
            JsonElement value = board.getValue();
            String sortStat = null;
            if (value.isJsonObject()) {
                sortStat = string(value.getAsJsonObject(), "sortStat");
                value = value.getAsJsonObject().get("rows");
            }
            if (value == null || !value.isJsonArray()) throw new IOException("Board " + board.getKey() + " has no list of rows");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement row : value.getAsJsonArray()) {
                if (!row.isJsonObject()) throw new IOException("Board " + board.getKey() + " has a row that is not an object");
                JsonObject source = row.getAsJsonObject();
                String name = Objects.requireNonNullElse(string(source, "playerName"), "");
                String uuid = string(source, "playerUuid");
                Map<String, Object> stats = new LinkedHashMap<>();
                if (source.has("statValues") && source.get("statValues").isJsonObject())
                    for (Map.Entry<String, JsonElement> stat : source.getAsJsonObject("statValues").entrySet())
                        stats.put(stat.getKey(), stat.getValue().isJsonPrimitive() && stat.getValue().getAsJsonPrimitive().isNumber() ? stat.getValue().getAsLong() : 0L);
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("playerName", name);
                entry.put("playerUuid", uuid != null ? uuid.toLowerCase(Locale.ROOT) : UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString());
                entry.put("statValues", stats);
                rows.add(entry);
            }
            if (sortStat == null && !rows.isEmpty() && !stats(rows.get(0)).isEmpty()) sortStat = stats(rows.get(0)).keySet().iterator().next();
            String key = sortStat;
            // List.sort is stable, so equal values keep their order in the file.
            if (key != null) rows.sort(Comparator.comparingLong((Map<String, Object> row) -> (Long) stats(row).getOrDefault(key, 0L)).reversed());
            boards.put(board.getKey(), rows);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("Usage: java standin.leaderboards.LeaderboardServer <port> <data.json>");
            System.exit(2);
        }
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Leaderboard stand-in serving " + args[1] + " at http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Binds 127.0.0.1 only; port 0 takes a free port (read it from getAddress()). Stop it with
     * stop(0).
     */
    public static HttpServer start(int port, Path data) throws IOException {
        LeaderboardServer leaderboards = new LeaderboardServer(data);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/leaderboards/board/", exchange -> {
            try {
                leaderboards.handle(exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("GET")) {
            send(exchange, 405, error("only GET is served"));
            return;
        }
        String board = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring("/leaderboards/board/".length()), "UTF-8");
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null)
            for (String pair : rawQuery.split("&")) {
                int split = pair.indexOf('=');
                if (split > 0) query.put(URLDecoder.decode(pair.substring(0, split), "UTF-8"), URLDecoder.decode(pair.substring(split + 1), "UTF-8"));
            }
        String mode = query.getOrDefault("mode", "top");
        if (board.isEmpty() || board.contains("/") || !(mode.equals("top") || mode.equals("around"))) {
            send(exchange, 400, error("expected /leaderboards/board/<board>.<difficulty>?mode=top|around"));
            return;
        }
        int limit, window, start = -1;
        try {
            limit = Math.max(1, Math.min(MAX_LIMIT, Integer.parseInt(query.getOrDefault("limit", "25"))));
            window = Math.max(0, Math.min(MAX_WINDOW, Integer.parseInt(query.getOrDefault("window", "5"))));
            // Ranks are 1-based and consecutive, so "after rank N" and a cursor of N both start
            // at index N.
            if (query.containsKey("cursor")) start = Integer.parseInt(query.get("cursor"));
            else if (query.containsKey("afterRank")) start = Integer.parseInt(query.get("afterRank"));
        } catch (NumberFormatException exception) {
            send(exchange, 400, error("limit, window, cursor and afterRank must be whole numbers"));
            return;
        }
        List<Map<String, Object>> rows = boards.getOrDefault(board, new ArrayList<>());
        int from, to;
        if (start >= 0) {
            from = Math.min(start, rows.size());
            to = Math.min(from + limit, rows.size());
        } else if (mode.equals("around")) {
            String player = query.getOrDefault("playerUuid", "").toLowerCase(Locale.ROOT);
            int index = -1;
            for (int i = 0; i < rows.size() && index < 0; i++) if (rows.get(i).get("playerUuid").equals(player)) index = i;
            from = index < 0 ? 0 : Math.max(0, index - window);
            to = index < 0 ? 0 : Math.min(Math.min(rows.size(), index + window + 1), from + limit);
        } else {
            from = 0;
            to = Math.min(limit, rows.size());
        }
        List<Object> entries = new ArrayList<>();
        for (int i = from; i < to; i++) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("rank", i + 1);
            entry.put("playerName", rows.get(i).get("playerName"));
            entry.put("statValues", rows.get(i).get("statValues"));
            entries.add(entry);
        }
        boolean hasMore = to > from && to < rows.size();
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("entries", entries);
        response.put("totalEntries", rows.size());
        response.put("hasMore", hasMore);
        if (hasMore) response.put("nextCursor", Integer.toString(to));
        send(exchange, 200, response);
    }

    private static Map<String, Object> stats(Map<String, Object> row) {
        return (Map<String, Object>) row.get("statValues");
    }

    /** The member as text, or null when it is missing or null. */
    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Map<String, Object> error(String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("error", message);
        return error;
    }

    private static void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
