// Stand-in for the game's org.lwjgl.opengl.Display: the window's size and focus, set by the stand-in host.
package org.lwjgl.opengl;

public class Display {
    private static int width = 854;
    private static int height = 480;
    private static boolean active = true;

    public static int getWidth() {
        return width;
    }

    public static int getHeight() {
        return height;
    }

    public static boolean isActive() {
        return active;
    }

    public static boolean isCreated() {
        return true;
    }

    /** Host setter: the window size in pixels. */
    public static void setSize(int newWidth, int newHeight) {
        width = newWidth;
        height = newHeight;
    }

    /** Host setter: whether the window has focus. */
    public static void setActive(boolean value) {
        active = value;
    }
}
