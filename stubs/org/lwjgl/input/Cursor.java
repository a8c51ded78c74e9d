// Stand-in for the game's org.lwjgl.input.Cursor: a native cursor handle; the stand-in host has no native cursor.
package org.lwjgl.input;

import java.nio.IntBuffer;

import org.lwjgl.LWJGLException;

public class Cursor {
    public static final int CURSOR_ONE_BIT_TRANSPARENCY = 1;
    public static final int CURSOR_8_BIT_ALPHA = 2;
    public static final int CURSOR_ANIMATION = 4;

    /** What the host reports from getCapabilities; the stand-in window supports one-bit transparency. */
    private static int capabilities = CURSOR_ONE_BIT_TRANSPARENCY;

    public Cursor(int width, int height, int xHotspot, int yHotspot, int numImages, IntBuffer images, IntBuffer delays) throws LWJGLException {
        if (width <= 0 || height <= 0 || numImages <= 0) throw new LWJGLException("Invalid cursor size");
    }

    public static int getCapabilities() {
        return capabilities;
    }

    /** Host setter: the cursor capabilities getCapabilities reports. */
    public static void setCapabilities(int value) {
        capabilities = value;
    }
}
