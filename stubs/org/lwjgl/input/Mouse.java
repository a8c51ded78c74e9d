// Stand-in for the game's org.lwjgl.input.Mouse: pointer position, buttons and events set by the stand-in host.
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Deque;

import org.lwjgl.LWJGLException;

/**
 * Mouse position, buttons, wheel and event queue that change only through the host's addEvent and
 * setCursorPosition calls rather than native input; grabbing and the native cursor are only
 * stored.
 */
public class Mouse {
    private static final boolean[] BUTTONS = new boolean[16];
    private static final Deque<Event> EVENTS = new ArrayDeque<>();
    private static Event current;
    private static int x, y, dWheel;
    private static boolean grabbed;
    private static Cursor nativeCursor;

    private record Event(int button, boolean state, int x, int y, int dWheel) {
    }

    public static int getX() {
        return x;
    }

    public static int getY() {
        return y;
    }

    public static boolean isButtonDown(int button) {
        return button >= 0 && button < BUTTONS.length && BUTTONS[button];
    }

    /** Wheel movement since the last call. */
    public static int getDWheel() {
        int result = dWheel;
        dWheel = 0;
        return result;
    }

    public static boolean next() {
        current = EVENTS.poll();
        return current != null;
    }

    public static int getEventButton() {
        return current == null ? -1 : current.button;
    }

    public static boolean getEventButtonState() {
        return current != null && current.state;
    }

    public static int getEventX() {
        return current == null ? x : current.x;
    }

    public static int getEventY() {
        return current == null ? y : current.y;
    }

    public static int getEventDWheel() {
        return current == null ? 0 : current.dWheel;
    }

    public static boolean isGrabbed() {
        return grabbed;
    }

    public static void setGrabbed(boolean grab) {
        grabbed = grab;
    }

    public static void setCursorPosition(int newX, int newY) {
        x = newX;
        y = newY;
    }

    public static Cursor getNativeCursor() {
        return nativeCursor;
    }

    /** Returns the previous cursor; null restores the default one. */
    public static Cursor setNativeCursor(Cursor cursor) throws LWJGLException {
        Cursor old = nativeCursor;
        nativeCursor = cursor;
        return old;
    }

    /** Host setter: queues a mouse event (button -1 for a move or wheel event) at window coordinates. */
    public static void addEvent(int button, boolean state, int eventX, int eventY, int eventDWheel) {
        if (button >= 0 && button < BUTTONS.length) BUTTONS[button] = state;
        x = eventX;
        y = eventY;
        dWheel += eventDWheel;
        EVENTS.add(new Event(button, state, eventX, eventY, eventDWheel));
    }
}
