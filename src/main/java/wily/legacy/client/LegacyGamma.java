/*
 * Builds the "gamma" shader program the first time render runs. Each later call copies the current
 * framebuffer into a screen-sized RGB texture, then draws a full-screen quad through the program
 * with a gamma uniform taken from the options. Texture storage is reallocated only when the window
 * size changes. All calls issue GL commands, so they need the current GL context.
 */
package wily.legacy.client;

import java.nio.ByteBuffer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

/**
 * Applies the legacy gamma over the rendered screen by copying the frame into a texture and drawing it back through
 * the "gamma" shader program.
 */
public final class LegacyGamma {

    /**
     * -1 means creation has not been tried. 0 means createProgram returned 0, and render then
     * returns at once on every call.
     */
    private static int program = -1;
    private static int gammaUniform;
    private static int texture = -1, textureWidth, textureHeight;

    public static void render() {
        if (program == -1) {
            program = LegacyShaders.createProgram("gamma");
            if (program != 0) gammaUniform = GL20.glGetUniformLocation(program, "gamma");
        }
        if (program == 0) return;
        Minecraft minecraft = Minecraft.func_71410_x();
        int width = minecraft.field_71443_c, height = minecraft.field_71440_d;
        if (width <= 0 || height <= 0) return;
        // The texture is created once and reused for every later frame.
        if (texture == -1) texture = GlStateManager.func_179146_y();
        GlStateManager.func_179144_i(texture);
        // On the first call both stored sizes are 0, so storage is always allocated before the
        // first copy.
        if (width != textureWidth || height != textureHeight) {
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGB8, width, height, 0, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, (ByteBuffer) null);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
            textureWidth = width;
            textureHeight = height;
        }
        // Copies the read buffer from its origin into the whole texture, at the current window
        // size.
        GL11.glCopyTexSubImage2D(GL11.GL_TEXTURE_2D, 0, 0, 0, 0, 0, width, height);

        GlStateManager.func_179097_i();
        GlStateManager.func_179132_a(false);
        GlStateManager.func_179084_k();
        GlStateManager.func_179118_c();
        GlStateManager.func_179098_w();
        GL20.glUseProgram(program);
        // The uniform maps the gamma option linearly: 0 gives 0.5, 0.5 gives 1.25 and 1 gives 2.0.
        GL20.glUniform1f(gammaUniform, LegacyOptions.gamma * 1.5F + 0.5F);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2f(-1, -1);
        GL11.glVertex2f(1, -1);
        GL11.glVertex2f(1, 1);
        GL11.glVertex2f(-1, 1);
        GL11.glEnd();
        GL20.glUseProgram(0);

        // Restores the depth mask, the depth test and the alpha test. Blending is left disabled
        // and texturing enabled.
        GlStateManager.func_179132_a(true);
        GlStateManager.func_179126_j();
        GlStateManager.func_179141_d();
    }

    private LegacyGamma() {
    }
}
