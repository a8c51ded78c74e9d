// Stand-in for the game's org.lwjgl.opengl.GL20: shader constants at their real values; calls do nothing and report failure.
package org.lwjgl.opengl;

/**
 * Shader calls without a context: compile and link status read 0, so every shader and program
 * fails, logs hold fixed text and every uniform location is -1.
 */
public final class GL20 {
    public static final int GL_FRAGMENT_SHADER = 0x8B30;
    public static final int GL_VERTEX_SHADER = 0x8B31;
    public static final int GL_COMPILE_STATUS = 0x8B81;
    public static final int GL_LINK_STATUS = 0x8B82;

    private static int nextObject = 1;

    private GL20() {
    }

    public static int glCreateShader(int type) {
        return nextObject++;
    }

    public static void glShaderSource(int shader, CharSequence string) {
    }

    public static void glCompileShader(int shader) {
    }

    public static int glGetShaderi(int shader, int pname) {
        return 0;
    }

    public static String glGetShaderInfoLog(int shader, int maxLength) {
        return "no GL context";
    }

    public static int glCreateProgram() {
        return nextObject++;
    }

    public static void glAttachShader(int program, int shader) {
    }

    public static void glLinkProgram(int program) {
    }

    public static int glGetProgrami(int program, int pname) {
        return 0;
    }

    public static String glGetProgramInfoLog(int program, int maxLength) {
        return "no GL context";
    }

    public static void glUseProgram(int program) {
    }

    public static void glDeleteShader(int shader) {
    }

    public static void glDeleteProgram(int program) {
    }

    public static int glGetUniformLocation(int program, CharSequence name) {
        return -1;
    }

    public static void glUniform1f(int location, float v0) {
    }

    public static void glUniform1i(int location, int v0) {
    }
}
