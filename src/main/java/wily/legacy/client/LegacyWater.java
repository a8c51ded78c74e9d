/*
 * Manages a GL shader program for drawing water: init builds it once and caches uniform locations,
 * then each begin/end pair binds it around a water draw and unbinds it.
 */
package wily.legacy.client;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

public final class LegacyWater {
    public static final float WATER_TRANSPARENCY = 0.64705884F;

    /**
     * -1 means init has not run; 0 means creation failed, and init never retries because its guard
     * checks only for -1.
     */
    private static int program = -1;
    private static int fadeDistanceUniform;
    private static int fogModeUniform;

    private LegacyWater() {}

    public static void init() {
        if (program != -1) {
            return;
        }
        program = LegacyShaders.createProgram("water");
        if (program == 0) {
            return;
        }
        fadeDistanceUniform = GL20.glGetUniformLocation(program, "fadeDistance");
        fogModeUniform = GL20.glGetUniformLocation(program, "fogMode");
        // The program is bound here because glUniform sets values on the bound program; texture
        // units 0 and 1 are assigned once.
        GL20.glUseProgram(program);
        GL20.glUniform1i(GL20.glGetUniformLocation(program, "Sampler0"), 0);
        GL20.glUniform1i(GL20.glGetUniformLocation(program, "Sampler2"), 1);
        GL20.glUseProgram(0);
    }

    public static boolean isAvailable() {
        return program > 0;
    }

    public static void begin() {
        if (!isAvailable()) {
            return;
        }
        GL20.glUseProgram(program);
        GL20.glUniform1f(fadeDistanceUniform, LegacyOptions.getTerrainFogStartDistance());
        // The fog mode is read from current GL state on each call, so the shader follows whatever
        // fog is active.
        GL20.glUniform1i(fogModeUniform, GL11.glGetInteger(GL11.GL_FOG_MODE));
    }

    public static void end() {
        if (isAvailable()) {
            GL20.glUseProgram(0);
        }
    }
}
