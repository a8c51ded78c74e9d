package wily.legacy.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.text.ITextComponent;

/**
 * The result of a screenshot shown as a small panel at the top of the screen, which slides in and
 * out like the other toasts. Drawn by GuiToastMixin after the regular toasts.
 */
public final class ScreenshotToast {
    /** How long the panel shows, and how long each slide takes, in milliseconds. */
    private static final long DURATION = 5000, SLIDE = 250;
    private static ITextComponent message;
    private static long shownAt;

    private ScreenshotToast() {
    }

    /** Shows the result as a toast when screenshotToasts is on, otherwise in chat as usual. */
    public static void handle(ITextComponent result) {
        if (LegacyOptions.screenshotToasts) {
            message = result;
            shownAt = Minecraft.func_71386_F();
            return;
        }
        Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft.field_71439_g != null) minecraft.field_71439_g.func_145747_a(result);
    }

    /** Draws the panel while it shows; nothing otherwise. */
    public static void render(ScaledResolution resolution) {
        ITextComponent shown = message;
        if (shown == null) return;
        long elapsed = Minecraft.func_71386_F() - shownAt;
        if (elapsed >= DURATION) {
            message = null;
            return;
        }
        FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        String text = shown.func_150254_d();
        int width = font.func_78256_a(text) + 20, height = 24;
        // 0 at the start and end, 1 once slid in: 100 ms after showing gives 0.4.
        float visibility = Math.min(1f, Math.min(elapsed, DURATION - elapsed) / (float) SLIDE);
        int x = (resolution.func_78326_a() - width) / 2;
        // Slides down from above the top edge to 10 below it.
        int y = Math.round(-height + (height + 10) * visibility);
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(0f, 0f, 400f);
        GlStateManager.func_179147_l();
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        LegacyRenderUtil.renderPointerPanel(x, y, width, height);
        font.func_175063_a(text, x + 10, y + (height - 8) / 2, 0xFFFFFF);
        GlStateManager.func_179121_F();
    }
}
