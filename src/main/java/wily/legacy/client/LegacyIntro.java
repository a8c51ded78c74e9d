/*
 * Plays three brand logos in turn from one shared start time. getTimer turns elapsed milliseconds
 * into a float: its whole part picks the brand and its fraction sets the fade alpha. renderSplash
 * draws a frame with raw GL at display size, and render draws it through Gui and GlStateManager.
 * Logo textures load lazily, one per brand, and stay cached until release. skip moves the start
 * time back so the timer reads as finished, and getTexture calls it when a logo fails to load.
 */
package wily.legacy.client;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.IntBuffer;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * The intro brand logo fades, shown one after another. Splash-time rendering draws on the display framebuffer in
 * fixed pixels; {@link #render(int, int)} draws the same sequence through the Gui over a white background.
 */
public final class LegacyIntro {

    private static final String[] BRANDS = {"mojang", "kyubion", "4j"};
    private static final int[] TEXTURES = new int[BRANDS.length];
    // Each brand is shown for BRAND_DURATION milliseconds; FADE is the fraction of that spent fading in and out.
    private static final float BRAND_DURATION = 3000F, FADE = 0.10F;
    /**
     * Stays -1 until the first getTimer call starts the clock. Both render paths and skip share
     * this value.
     */
    private static volatile long startTime = -1;

    private static float getTimer() {
        if (startTime < 0) startTime = Minecraft.func_71386_F();
        // For example, 4500 ms elapsed gives 1.5, which is brand index 1 halfway through.
        return (Minecraft.func_71386_F() - startTime) / BRAND_DURATION;
    }

    public static boolean isFinished() {
        // Checking startTime first keeps a query from starting the clock. Before anything renders,
        // this returns false unless skipIntro is set.
        return LegacyOptions.skipIntro || (startTime >= 0 && getTimer() >= BRANDS.length);
    }

    public static void skip() {
        // Sets elapsed time to exactly 9000 ms, so the timer reads 3.0, which equals
        // BRANDS.length.
        startTime = Minecraft.func_71386_F() - (long) (BRAND_DURATION * BRANDS.length);
    }

    private static float getAlpha(float timer) {
        // last is the share of the current brand still left. Timer 1.05 gives last 0.95, so alpha
        // is 0.05/0.1 = 0.5 while fading in. Timer 1.97 gives last 0.03, so alpha is 0.3 while
        // fading out. A whole-number timer gives last 0 and alpha 0.
        float last = (float) Math.ceil(timer) - timer;
        return last <= FADE ? last / FADE : last > (1 - FADE) ? (1 - last) / FADE : 1;
    }

    /**
     * The bind goes through the same route the texture was created with: GlStateManager for the
     * Gui path, direct GL for the splash.
     */
    private static void bind(int texture, boolean stateManager) {
        if (stateManager) GlStateManager.func_179144_i(texture);
        else GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
    }

    private static int getTexture(int index, boolean stateManager) {
        // A value of 0 means not loaded. The id is stored before the upload, so a failed load
        // keeps an id with no image and is not retried.
        if (TEXTURES[index] != 0) return TEXTURES[index];
        int texture = stateManager ? GlStateManager.func_179146_y() : GL11.glGenTextures();
        TEXTURES[index] = texture;
        bind(texture, stateManager);
        try (InputStream stream = LegacyIntro.class.getResourceAsStream("/assets/legacy/textures/gui/intro/" + BRANDS[index] + ".png")) {
            BufferedImage image = ImageIO.read(stream);
            int width = image.getWidth(), height = image.getHeight();
            IntBuffer pixels = BufferUtils.createIntBuffer(width * height);
            // getRGB returns packed ARGB ints. Uploading them as BGRA with
            // UNSIGNED_INT_8_8_8_8_REV reads that same packing.
            pixels.put(image.getRGB(0, 0, width, height, null, 0, width)).flip();
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE);
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, pixels);
        } catch (IOException | RuntimeException exception) {
            // One logo failing to load ends the whole intro, not just that brand.
            skip();
        }
        return texture;
    }

    /** Renders the current brand over a white screen directly onto the display framebuffer, for the loading splash. */
    public static void renderSplash() {
        if (LegacyOptions.skipIntro) return;
        float timer = getTimer();
        if (timer >= BRANDS.length) return;
        int width = Display.getWidth(), height = Display.getHeight();
        // The logo is 16:9 of the screen height: height 720 gives width 1280. On narrower windows
        // x goes negative and the sides are cut off.
        int brandWidth = height * 320 / 180, x = (width - brandWidth) / 2;
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        // A pixel projection with the origin at the top left, so vertices use display pixels.
        GL11.glOrtho(0, width, height, 0, -1, 1);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f(1, 1, 1, 1);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2f(0, 0);
        GL11.glVertex2f(0, height);
        GL11.glVertex2f(width, height);
        GL11.glVertex2f(width, 0);
        GL11.glEnd();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // The (int) index stays in range because timers at or past BRANDS.length returned earlier.
        bind(getTexture((int) timer, false), false);
        GL11.glColor4f(1, 1, 1, getAlpha(timer));
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(0, 0);
        GL11.glVertex2f(x, 0);
        GL11.glTexCoord2f(0, 1);
        GL11.glVertex2f(x, height);
        GL11.glTexCoord2f(1, 1);
        GL11.glVertex2f(x + brandWidth, height);
        GL11.glTexCoord2f(1, 0);
        GL11.glVertex2f(x + brandWidth, 0);
        GL11.glEnd();
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f(1, 1, 1, 1);
    }

    /** Renders the current brand over a white background in the Gui pass. */
    public static void render(int width, int height) {
        float timer = getTimer();
        // The white fill is drawn even after the sequence ends, unlike renderSplash, which draws
        // nothing then.
        Gui.func_73734_a(0, 0, width, height, 0xFFFFFFFF);
        if (timer >= BRANDS.length) return;
        int brandWidth = height * 320 / 180;
        GlStateManager.func_179147_l();
        // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA for color; alpha uses ONE and
        // ZERO.
        GlStateManager.func_179120_a(770, 771, 1, 0);
        bind(getTexture((int) timer, true), true);
        GlStateManager.func_179131_c(1, 1, 1, getAlpha(timer));
        // Draws the whole texture scaled to brandWidth by height, centred horizontally.
        Gui.func_146110_a((width - brandWidth) / 2, 0, 0, 0, brandWidth, height, brandWidth, height);
        GlStateManager.func_179131_c(1, 1, 1, 1);
    }

    /**
     * Deletes every cached texture through GlStateManager, including those made with
     * glGenTextures. Resetting the slots to 0 lets getTexture load them again.
     */
    public static void release() {
        for (int i = 0; i < TEXTURES.length; i++) {
            if (TEXTURES[i] != 0) GlStateManager.func_179150_h(TEXTURES[i]);
            TEXTURES[i] = 0;
        }
    }

    private LegacyIntro() {
    }
}
