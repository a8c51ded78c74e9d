// Stand-in for the game's net.minecraft.client.resources.I18n: translations from assets/*/lang/<lang>.lang on the classpath, with format args.
package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class I18n {
    /** %d and %f become %s, so numbers and strings both fill them. */
    private static final Pattern NUMERIC_FORMAT = Pattern.compile("%(\\d+\\$)?[\\d.]*[df]");
    private static Map<String, String> properties;

    /** Loads en_us and then each listed language over it, from every namespace on the classpath. */
    static synchronized void load(List<String> languages) {
        Map<String, String> loaded = new HashMap<>();
        // Lang files are read straight off the classpath, so files from selected resource packs
        // are never seen; the game's Locale loads them through the resource manager, where packs
        // can add and override entries.
        for (String namespace : SimpleReloadableResourceManager.findNamespaces()) {
            read(loaded, namespace, "en_us");
            for (String language : languages) if (!"en_us".equals(language)) read(loaded, namespace, language);
        }
        properties = loaded;
    }

    private static void read(Map<String, String> into, String namespace, String language) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = I18n.class.getClassLoader();
        try {
            for (URL url : Collections.list(loader.getResources("assets/" + namespace + "/lang/" + language + ".lang"))) {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (line.isEmpty() || line.charAt(0) == '#') continue;
                        int equals = line.indexOf('=');
                        if (equals <= 0) continue;
                        into.put(line.substring(0, equals), NUMERIC_FORMAT.matcher(line.substring(equals + 1)).replaceAll("%$1s"));
                    }
                }
            }
        } catch (IOException exception) {
            System.out.println("[stand-in] Failed to read " + namespace + " lang " + language + ": " + exception);
        }
    }

    private static Map<String, String> properties() {
        if (properties == null) load(List.of("en_us"));
        return properties;
    }

    /** The translation with args filled in; the key itself when there is none. */
    public static String func_135052_a(String key, Object... args) {
        String value = properties().get(key);
        if (value == null) return key;
        try {
            return String.format(value, args);
        } catch (IllegalFormatException exception) {
            return "Format error: " + value;
        }
    }

    public static boolean func_188566_a(String key) {
        return properties().containsKey(key);
    }
}
