package wily.legacy.client.control;

/**
 * An element that the controller can adjust step by step.
 */
public interface ControllerAdjustable {
    /**
     * Adjusts this element by one step in {@code dir}.
     */
    boolean adjust(int dir);
}
