// Stand-in for the game's org.lwjgl.opengl.GL12: OpenGL 1.2 constants at their real values.
package org.lwjgl.opengl;

public final class GL12 {
    public static final int GL_BGRA = 0x80E1;
    public static final int GL_CLAMP_TO_EDGE = 0x812F;
    public static final int GL_UNSIGNED_INT_8_8_8_8_REV = 0x8367;

    private GL12() {
    }
}
