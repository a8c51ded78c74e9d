// Stand-in for the game's leaderboard server: a small HTTP server on 127.0.0.1 that answers the
// requests of wily.legacy.client.LegacyLeaderboards from a JSON data file of players' rows per board.
package standin.leaderboards;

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
        Object root = new Json(new String(Files.readAllBytes(data), StandardCharsets.UTF_8)).read();
        if (!(root instanceof Map)) throw new IOException("The data file must hold a JSON object keyed by board id");
        for (Map.Entry<String, Object> board : ((Map<String, Object>) root).entrySet()) {
            Object value = board.getValue();
            String sortStat = null;
            if (value instanceof Map) {
                sortStat = value(((Map<String, Object>) value).get("sortStat"));
                value = ((Map<String, Object>) value).get("rows");
            }
            if (!(value instanceof List)) throw new IOException("Board " + board.getKey() + " has no list of rows");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object row : (List<Object>) value) {
                if (!(row instanceof Map)) throw new IOException("Board " + board.getKey() + " has a row that is not an object");
                Map<String, Object> source = (Map<String, Object>) row;
                String name = source.get("playerName") == null ? "" : source.get("playerName").toString();
                Map<String, Object> stats = new LinkedHashMap<>();
                if (source.get("statValues") instanceof Map)
                    for (Map.Entry<String, Object> stat : ((Map<String, Object>) source.get("statValues")).entrySet())
                        stats.put(stat.getKey(), stat.getValue() instanceof Number ? ((Number) stat.getValue()).longValue() : 0L);
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("playerName", name);
                entry.put("playerUuid", source.get("playerUuid") != null ? source.get("playerUuid").toString().toLowerCase(Locale.ROOT) : UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString());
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

    private static String value(Object value) {
        return value == null ? null : value.toString();
    }

    private static Map<String, Object> error(String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("error", message);
        return error;
    }

    private static void send(HttpExchange exchange, int status, Object body) throws IOException {
        StringBuilder text = new StringBuilder();
        Json.write(body, text);
        byte[] bytes = text.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * A plain JSON reader and writer, so the server runs on the JDK alone: objects become
     * LinkedHashMap, arrays ArrayList, numbers Long or Double.
     */
    private static final class Json {
        private final String text;
        private int at;

        private Json(String text) {
            this.text = text;
        }

        private Object read() throws IOException {
            Object value = value();
            skip();
            if (at < text.length()) throw fail("trailing text");
            return value;
        }

        private Object value() throws IOException {
            skip();
            if (at >= text.length()) throw fail("unexpected end");
            char c = text.charAt(at);
            if (c == '{') {
                Map<String, Object> object = new LinkedHashMap<>();
                at++;
                skip();
                if (peek('}')) return object;
                do {
                    skip();
                    String key = string();
                    skip();
                    expect(':');
                    object.put(key, value());
                    skip();
                } while (peek(','));
                expect('}');
                return object;
            }
            if (c == '[') {
                List<Object> array = new ArrayList<>();
                at++;
                skip();
                if (peek(']')) return array;
                do {
                    array.add(value());
                    skip();
                } while (peek(','));
                expect(']');
                return array;
            }
            if (c == '"') return string();
            if (text.startsWith("true", at)) { at += 4; return Boolean.TRUE; }
            if (text.startsWith("false", at)) { at += 5; return Boolean.FALSE; }
            if (text.startsWith("null", at)) { at += 4; return null; }
            int start = at;
            while (at < text.length() && "+-0123456789.eE".indexOf(text.charAt(at)) >= 0) at++;
            String number = text.substring(start, at);
            try {
                return number.matches("-?\\d+") ? (Object) Long.parseLong(number) : (Object) Double.parseDouble(number);
            } catch (NumberFormatException exception) {
                throw fail("bad value");
            }
        }

        private String string() throws IOException {
            expect('"');
            StringBuilder out = new StringBuilder();
            while (at < text.length() && text.charAt(at) != '"') {
                char c = text.charAt(at++);
                if (c != '\\') {
                    out.append(c);
                    continue;
                }
                if (at >= text.length()) break;
                char e = text.charAt(at++);
                switch (e) {
                    case 'n' -> out.append('\n');
                    case 't' -> out.append('\t');
                    case 'r' -> out.append('\r');
                    case 'b' -> out.append('\b');
                    case 'f' -> out.append('\f');
                    case 'u' -> {
                        if (at + 4 > text.length()) throw fail("bad escape");
                        out.append((char) Integer.parseInt(text.substring(at, at + 4), 16));
                        at += 4;
                    }
                    default -> out.append(e);
                }
            }
            expect('"');
            return out.toString();
        }

        private void skip() {
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) at++;
        }

        private boolean peek(char c) {
            if (at < text.length() && text.charAt(at) == c) {
                at++;
                return true;
            }
            return false;
        }

        private void expect(char c) throws IOException {
            if (!peek(c)) throw fail("expected '" + c + "'");
        }

        private IOException fail(String message) {
            return new IOException("Bad JSON at character " + at + ": " + message);
        }

        private static void write(Object value, StringBuilder out) {
            if (value instanceof Map) {
                out.append('{');
                boolean first = true;
                for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                    if (!first) out.append(',');
                    first = false;
                    write(entry.getKey(), out);
                    out.append(':');
                    write(entry.getValue(), out);
                }
                out.append('}');
            } else if (value instanceof List) {
                out.append('[');
                for (int i = 0; i < ((List<Object>) value).size(); i++) {
                    if (i > 0) out.append(',');
                    write(((List<Object>) value).get(i), out);
                }
                out.append(']');
            } else if (value instanceof String) {
                out.append('"');
                for (char c : ((String) value).toCharArray()) {
                    if (c == '"' || c == '\\') out.append('\\').append(c);
                    else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
                    else out.append(c);
                }
                out.append('"');
            } else {
                out.append(value);
            }
        }
    }
}
