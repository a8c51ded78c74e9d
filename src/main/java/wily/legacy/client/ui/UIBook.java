/*
 * Animates an enchanting-table book model and draws it centred in a rectangle. tick advances the
 * open amount and eases the page flip toward a random target, keeping the previous values. render
 * blends the previous and current values by partialTicks, derives two page angles from the flip,
 * and draws the model. tick is meant to run at a fixed rate and render once per frame.
 */
package wily.legacy.client.ui;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBook;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

/** Animated enchanting-table book drawn inside a UI area. */
public final class UIBook {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/enchanting_table_book.png");
    private static final ModelBook MODEL = new ModelBook();
    private final Random random = new Random();
    private boolean started;
    private float open, oOpen, flip, oFlip, flipT, flipA;

    public void tick() {
        if (!started) {
            started = true;
            do {
                // On the first tick only, the target is nudged by -3..3 until it lies more than 1
                // away from flip, so the pages visibly turn.
                flipT += random.nextInt(4) - random.nextInt(4);
            } while (flip <= flipT + 1 && flip >= flipT - 1);
        }
        oFlip = flip;
        oOpen = open;
        // Rises by 0.2 per tick, so from 0 the book is fully open after five ticks.
        open = MathHelper.func_76131_a(open + 0.2f, 0, 1);
        // The flip speed is clamped to ±0.2 per tick, and flipA moves 90% of the way toward it
        // each tick.
        float step = MathHelper.func_76131_a((flipT - flip) * 0.4f, -0.2f, 0.2f);
        flipA += (step - flipA) * 0.9f;
        flip += flipA;
    }

    public void render(float x, float y, float width, float height, float scale, float partialTicks) {
        float open = oOpen + (this.open - oOpen) * partialTicks;
        float flip = oFlip + (this.flip - oFlip) * partialTicks;
        // Uses the fractional part of the flip, with the pages a half turn apart. For flip = 0.5,
        // left = 0.75 * 1.6 - 0.3 = 0.9 and right = 0.25 * 1.6 - 0.3 = 0.1.
        float left = MathHelper.func_76131_a((flip + 0.25f - MathHelper.func_76141_d(flip + 0.25f)) * 1.6f - 0.3f, 0, 1);
        float right = MathHelper.func_76131_a((flip + 0.75f - MathHelper.func_76141_d(flip + 0.75f)) * 1.6f - 0.3f, 0, 1);

        GlStateManager.func_179094_E();
        // The lighting direction is set under an identity matrix with y flipped, then the matrix
        // is restored.
        GlStateManager.func_179096_D();
        GlStateManager.func_179152_a(1, -1, 1);
        RenderHelper.func_74519_b();
        GlStateManager.func_179121_F();

        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(x + width / 2f, y + height / 2f, 100);
        GlStateManager.func_179152_a(scale, -scale, scale);
        GlStateManager.func_179114_b(180, 0, 0, 1);
        GlStateManager.func_179114_b(20, 1, 0, 0);

        // The closed-book offsets shrink to zero as open reaches 1, leaving a -90 degree turn.
        GlStateManager.func_179109_b((1 - open) * 0.2f, (1 - open) * 0.1f, (1 - open) * 0.25f);
        GlStateManager.func_179114_b(-(1 - open) * 90 - 90, 0, 1, 0);
        GlStateManager.func_179114_b(180, 1, 0, 0);
        GlStateManager.func_179131_c(1, 1, 1, 1);
        GlStateManager.func_179091_B();
        GlStateManager.func_179129_p();
        GlStateManager.func_179126_j();
        GlStateManager.func_179132_a(true);
        Minecraft.func_71410_x().func_110434_K().func_110577_a(TEXTURE);
        MODEL.func_78088_a(null, 0, left, right, open, 0, 0.0625f);
        GlStateManager.func_179101_C();
        GlStateManager.func_179089_o();
        GlStateManager.func_179097_i();
        GlStateManager.func_179121_F();

        // Turns the item lighting back off after drawing.
        RenderHelper.func_74518_a();
    }
}
