// Stand-in for the game's org.lwjgl.opengl.GL11: OpenGL 1.1 constants at their real values; calls do nothing but keep the matrix stack's depth.
package org.lwjgl.opengl;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

/**
 * OpenGL 1.1 calls that need no context: they draw and store nothing, glIsEnabled always gives
 * false, and glGetInteger reports only a counted modelview stack depth, with 0 for anything else.
 */
public final class GL11 {
    public static final int GL_DEPTH_BUFFER_BIT = 0x100;
    public static final int GL_QUADS = 0x7;
    public static final int GL_SRC_ALPHA = 0x302;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 0x303;
    public static final int GL_CULL_FACE = 0xB44;
    public static final int GL_FOG_MODE = 0xB65;
    public static final int GL_DEPTH_TEST = 0xB71;
    public static final int GL_MODELVIEW_STACK_DEPTH = 0xBA3;
    public static final int GL_BLEND = 0xBE2;
    public static final int GL_SCISSOR_TEST = 0xC11;
    public static final int GL_TEXTURE_2D = 0xDE1;
    public static final int GL_UNSIGNED_BYTE = 0x1401;
    public static final int GL_MODELVIEW = 0x1700;
    public static final int GL_PROJECTION = 0x1701;
    public static final int GL_RGB = 0x1907;
    public static final int GL_RGBA = 0x1908;
    public static final int GL_NEAREST = 0x2600;
    public static final int GL_LINEAR = 0x2601;
    public static final int GL_TEXTURE_MAG_FILTER = 0x2800;
    public static final int GL_TEXTURE_MIN_FILTER = 0x2801;
    public static final int GL_TEXTURE_WRAP_S = 0x2802;
    public static final int GL_TEXTURE_WRAP_T = 0x2803;
    public static final int GL_RGB8 = 0x8051;

    private static int nextTexture = 1;
    /** The matrix stack holds the identity to begin with. */
    private static int matrixStackDepth = 1;

    private GL11() {
    }

    public static void glBegin(int mode) {
    }

    public static void glEnd() {
    }

    public static void glVertex2f(float x, float y) {
    }

    public static void glTexCoord2f(float s, float t) {
    }

    public static void glColor4f(float red, float green, float blue, float alpha) {
    }

    public static void glEnable(int cap) {
    }

    public static void glDisable(int cap) {
    }

    public static boolean glIsEnabled(int cap) {
        return false;
    }

    public static int glGetInteger(int pname) {
        return pname == GL_MODELVIEW_STACK_DEPTH ? matrixStackDepth : 0;
    }

    public static void glPushMatrix() {
        // One count serves every matrix mode, unlike GL's separate stack per mode, and a pop below
        // depth 1 keeps counting down instead of raising a stack underflow error.
        matrixStackDepth++;
    }

    public static void glPopMatrix() {
        matrixStackDepth--;
    }

    public static void glBlendFunc(int sfactor, int dfactor) {
    }

    public static void glMatrixMode(int mode) {
    }

    public static void glLoadIdentity() {
    }

    public static void glOrtho(double left, double right, double bottom, double top, double zNear, double zFar) {
    }

    public static void glScissor(int x, int y, int width, int height) {
    }

    public static int glGenTextures() {
        return nextTexture++;
    }

    public static void glBindTexture(int target, int texture) {
    }

    public static void glTexParameteri(int target, int pname, int param) {
    }

    public static void glTexImage2D(int target, int level, int internalformat, int width, int height, int border, int format, int type, ByteBuffer pixels) {
    }

    public static void glTexImage2D(int target, int level, int internalformat, int width, int height, int border, int format, int type, IntBuffer pixels) {
    }

    public static void glCopyTexSubImage2D(int target, int level, int xoffset, int yoffset, int x, int y, int width, int height) {
    }
}
