package wily.legacy.client.control;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Properties;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;

import wily.legacy.client.LegacyOptions;

/**
 * Per-{@link KeyBinding} gamepad remapping: an override table keyed by key binding description,
 * persisted through {@link LegacyOptions}. Defaults come from each controller binding's default
 * key binding.
 */
public final class ControllerMappings {
    private static final String PREFIX = "controllerBinding.";
    private static final String NONE = "none";
    private static final Map<String, String> OVERRIDES = new HashMap<>();
    private static final Map<KeyBinding, ControllerBinding> DEFAULTS = new IdentityHashMap<>();
    /**
     * -1 never matches an array length, so the first call always builds the table.
     */
    private static int defaultsSize = -1;

    private ControllerMappings() {
    }

    /** The controller button a key binding uses out of the box, or null if it's keyboard-only. */
    public static ControllerBinding getDefault(KeyBinding key) {
        KeyBinding[] vanilla = Minecraft.func_71410_x().field_71474_y.field_74324_K;
        // Rebuild the defaults whenever the key binding array changes size.
        if (defaultsSize != vanilla.length) {
            DEFAULTS.clear();
            for (ControllerBinding binding : ControllerBinding.ALL) {
                KeyBinding defaultKey = binding.getDefaultKeyBinding();
                // When several bindings share a default key, the first in ControllerBinding.ALL
                // wins.
                if (defaultKey != null && !DEFAULTS.containsKey(defaultKey)) DEFAULTS.put(defaultKey, binding);
            }
            defaultsSize = vanilla.length;
        }
        return DEFAULTS.get(key);
    }

    /** The current controller button for a key binding, or null if it is unmapped. */
    public static ControllerBinding get(KeyBinding key) {
        // Overrides are keyed by the key binding's description string, so bindings that share a
        // description share an override.
        String override = OVERRIDES.get(key.func_151464_g());
        if (override == null) return getDefault(key);
        ControllerBinding binding = ControllerBinding.byKey(override);
        // "none", an unknown name, or a non-bindable binding leaves the key unmapped and does not
        // fall back to the default.
        return binding != null && binding.isBindable() ? binding : null;
    }

    public static boolean isDefault(KeyBinding key) {
        return !OVERRIDES.containsKey(key.func_151464_g());
    }

    public static void set(KeyBinding key, ControllerBinding binding) {
        // Picking the default drops the override, so the key follows the default again. Null
        // against a non-null default is stored as "none".
        if (binding == getDefault(key)) {
            OVERRIDES.remove(key.func_151464_g());
        } else {
            OVERRIDES.put(key.func_151464_g(), binding == null ? NONE : binding.key);
        }
        LegacyOptions.save();
    }

    public static void resetAll() {
        OVERRIDES.clear();
        LegacyOptions.save();
    }

    public static void read(Properties properties) {
        // Replaces all overrides; entries without the prefix are ignored.
        OVERRIDES.clear();
        for (String key : properties.stringPropertyNames()) {
            if (key.startsWith(PREFIX))
                OVERRIDES.put(key.substring(PREFIX.length()), properties.getProperty(key));
        }
    }

    public static void write(Properties properties) {
        // Only adds entries, so stale keys already in the properties are not removed here.
        for (Map.Entry<String, String> entry : OVERRIDES.entrySet())
            properties.setProperty(PREFIX + entry.getKey(), entry.getValue());
    }
}
