/*
 * Builds a GL20 program from a vertex and fragment source pair in the legacy namespace's shaders
 * folder, returning its id, or 0 when OpenGL 2.0 is unsupported, a source cannot be read, or
 * linking fails. createProgram calls compile once per stage, then attaches both shaders and links
 * them. Failures are logged, not thrown, so callers must treat 0 as no shader.
 */
package wily.legacy.client;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.IResource;
import net.minecraft.util.ResourceLocation;

import org.apache.commons.io.IOUtils;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GLContext;

import wily.legacy.Legacy4J;

/** Loads small GL20 shader programs for Legacy-only rendering; returns 0 when unavailable or broken. */
public final class LegacyShaders {
    private LegacyShaders() {
    }

    public static int createProgram(String name) {
        if (!GLContext.getCapabilities().OpenGL20) return 0;

        // Declared outside the try so the cleanup after it can still delete the vertex shader when
        // the fragment stage throws or the link fails.
        int vertexShader = 0;
        try {
            vertexShader = compile(GL20.GL_VERTEX_SHADER, name + ".vsh");
            int fragmentShader = compile(GL20.GL_FRAGMENT_SHADER, name + ".fsh");
            int program = GL20.glCreateProgram();
            GL20.glAttachShader(program, vertexShader);
            GL20.glAttachShader(program, fragmentShader);
            GL20.glLinkProgram(program);
            // A nonzero link status means success, and the program is returned with both shaders
            // still attached. A stage that failed to compile makes the link fail here.
            if (GL20.glGetProgrami(program, GL20.GL_LINK_STATUS) != 0) return program;

            Legacy4J.LOGGER.warn("Failed to link shader {}: {}", name, GL20.glGetProgramInfoLog(program, 1024));
            GL20.glDeleteProgram(program);
            GL20.glDeleteShader(fragmentShader);
        } catch (IOException exception) {
            Legacy4J.LOGGER.warn("Failed to load shader {}", name, exception);
        }
        // A failed attempt deletes the GL objects it made.
        if (vertexShader != 0) GL20.glDeleteShader(vertexShader);
        return 0;
    }

    private static int compile(int type, String file) throws IOException {
        String source;
        try (IResource resource = Minecraft.func_71410_x().func_110442_L().func_110536_a(new ResourceLocation("legacy", "shaders/" + file))) {
            source = IOUtils.toString(resource.func_110527_b(), StandardCharsets.UTF_8);
        }
        int shader = GL20.glCreateShader(type);
        GL20.glShaderSource(shader, source);
        GL20.glCompileShader(shader);
        if (GL20.glGetShaderi(shader, GL20.GL_COMPILE_STATUS) == 0) {
            Legacy4J.LOGGER.warn("Failed to compile shader {}: {}", file, GL20.glGetShaderInfoLog(shader, 1024));
        }
        return shader;
    }
}
