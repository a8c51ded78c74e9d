package wily.legacy.client;

/**
 * State for the legacy font style: whether it is enabled and the scale used for its shadow offset.
 */
public final class LegacyFont {
    private static boolean enabled = true;
    private static float shadowScale = 1.0F;

    public static boolean isEnabled() {
        return enabled && LegacyOptions.legacyFont;
    }

    /** Shadow offset for the current font style, divided by the active shadow scale. */
    public static float getShadowOffset() {
        // Legacy style at scale 2 gives 0.4 / 2 = 0.2. Vanilla at scale 1 gives 1.0.
        return (isEnabled() ? 0.4F : 1.0F) / shadowScale;
    }

    /** Runs the given rendering with the shadow scale set, restoring the previous scale afterwards. */
    public static void applyShadowScale(float scale, Runnable fontRender) {
        float previous = shadowScale;
        // A zero or negative scale falls back to 1, keeping the divisor positive.
        shadowScale = scale > 0F ? scale : 1F;
        try {
            fontRender.run();
        } finally {
            shadowScale = previous;
        }
    }

    public static void enable() {
        enabled = true;
    }

    public static void disable() {
        enabled = false;
    }
}
