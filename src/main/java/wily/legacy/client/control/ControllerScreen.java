package wily.legacy.client.control;

import java.util.List;

/**
 * Optional hooks for screens that customize how controller input reaches them.
 */
public interface ControllerScreen {
    /** Whether controller D-pad/stick motion should be routed into GUI key codes automatically. */
    default boolean usesKeyNavigation() {
        // False by default, so screens opt in.
        return false;
    }

    /** Scrolls a list in the given direction; returns whether it was handled. */
    default boolean scrollList(int direction) {
        return false;
    }

    /** Clickable {x, y} points for the controller pointer, or null for none. */
    default List<int[]> pointerTargets() {
        // Null means the screen offers no pointer targets.
        return null;
    }

    /** Whether the screen handles controller input itself, bypassing navigation and bindings. */
    default boolean captureControllerInput() {
        // When true, navigation, camera and key bindings are skipped for that screen, but Start is
        // still handled first.
        return false;
    }
}
