/*
 * Draws a small 3D copy of the camera entity on the HUD for a short window after it was last
 * active. Each render call that finds the entity active restarts the window through updateTime,
 * and the shared time and remainingTime fields decide when drawing stops. The entity's pitch and
 * the render manager's view yaw are overridden for the draw and then put back. GL lighting,
 * lightmap, depth and blend state are reset afterwards.
 */
package wily.legacy.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import org.lwjgl.opengl.GL11;

/**
 * The animated character shown on the HUD while the camera entity sprints, sneaks, flies or glides.
 */
public final class AnimatedCharacterRenderer {
    /**
     * Clock reading at the last restart of the display window.
     */
    public static long time;
    /**
     * Length of the display window on the same clock as time.
     */
    public static long remainingTime;

    private AnimatedCharacterRenderer() {}

    public static void render(float partialTicks)
    {
        if (!LegacyOptions.animatedCharacter) return;
        Minecraft mc = Minecraft.func_71410_x();
        Entity view = mc.func_175606_aa();
        if (!(view instanceof EntityLivingBase)) return;
        EntityLivingBase living = (EntityLivingBase) view;

        // Any non-player entity counts as active, so such a camera entity keeps the character
        // shown for as long as it is viewed.
        boolean activeEntity = living.func_70051_ag() || living.func_70093_af() || living.func_184613_cA() || !(living instanceof EntityPlayer);
        // A player who is only flying also counts; the final check on the entity blocks a restart.
        // Each qualifying frame pushes the window forward by 450 (30 * 15).
        if ((activeEntity || living instanceof EntityPlayer && ((EntityPlayer) living).field_71075_bZ.field_75100_b) && !living.func_70608_bn())
            updateTime(30 * 15);

        // The character stays on screen until 450 has passed since the last restart.
        if (Minecraft.func_71386_F() - time > remainingTime) return;
        RenderManager renderManager = mc.func_175598_ae();
        Render<Entity> render = renderManager.<Entity>func_78713_a(living);
        if (render == null) return;

        float scale = LegacyOptions.getHUDScale();
        // Only the part of hudDistance above 0.5 moves the character: 1.0 gives hd = 1 and phd =
        // 0, while 0.5 or less gives hd = 0 and phd = 1.
        float hd = Math.max(0, LegacyOptions.hudDistance - 0.5f) * 2;
        float phd = 1 - hd;
        boolean flyingMode = living.func_184613_cA();

        // With smoothing off, pt = 0 makes each interpolation below use the previous tick's value.
        float pt = LegacyOptions.smoothAnimatedCharacter ? partialTicks : 0;
        // For example, hd = 1 and scale = 1 give x = 42.
        float x = 32 * hd + 10 * scale;
        // Only have this logic happen when elytra is being used
        float y = flyingMode ? 44 - phd * 34 - (living.field_70127_C + (living.field_70125_A - living.field_70127_C) * pt) / 180 * 40 * scale : 18 - phd * 8 + 36 * scale;
        // Interpolates between the entity's previous and current yaw fields.
        float rotationYaw = living.field_70760_ar + (living.field_70761_aq - living.field_70760_ar) * pt;

        // With scale = 1 the model is scaled by 12. The negative x scale used below mirrors it
        // horizontally.
        float s = Math.round(12 * scale);
        float rotationPitch = living.field_70125_A;
        float prevRotationPitch = living.field_70127_C;
        float viewY = renderManager.field_78735_i;

        // No 3d rotation when elytra is not flying.
        if (!flyingMode)
        {
            // The pitch is forced here so that a non-gliding character is drawn facing slightly
            // up; the saved values are restored after the render.
            living.field_70127_C = -2.5f;
            living.field_70125_A = -2.5f;
        }

        GlStateManager.func_179142_g();
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(x, y, 50F);
        GlStateManager.func_179152_a(-s, s, s);
        GlStateManager.func_179114_b(180.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager.func_179114_b(135.0f, 0.0f, 1.0f, 0.0f);
        RenderHelper.func_74519_b();
        GlStateManager.func_179114_b(-135.0f, 0.0f, 1.0f, 0.0f);
        GlStateManager.func_179114_b(-5.0f, 1.0f, 0.0f, 0.0f);
        // Turns the model by its interpolated yaw plus 15 degrees.
        GlStateManager.func_179114_b(15F + rotationYaw, 0.0f, 1.0f, 0.0f);

        // A lightmap coordinate of 240 for both axes draws the model at full brightness, whatever
        // the light at the entity.
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0F, 240.0F);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);

        // The view yaw is set to 180 for this draw only and restored right after the render.
        renderManager.func_178631_a(180F);
        render.func_188297_a(false);
        render.func_76986_a(living, 0, 0, 0, 0, 1);
        renderManager.func_178631_a(viewY);
        GlStateManager.func_179121_F();
        // Reset back the values
        living.field_70127_C = prevRotationPitch;
        // Skipping this restore would leave the entity's real pitch at -2.5 after a non-gliding
        // frame.
        living.field_70125_A = rotationPitch;

        RenderHelper.func_74518_a();
        GlStateManager.func_179101_C();
        GlStateManager.func_179138_g(OpenGlHelper.field_77476_b);
        GlStateManager.func_179090_x();
        // Switches back to the default texture unit after the lightmap unit is disabled.
        GlStateManager.func_179138_g(OpenGlHelper.field_77478_a);
        // Clear the depth buffer
        GlStateManager.func_179086_m(GL11.GL_DEPTH_BUFFER_BIT);

        // Blending is left enabled with standard alpha blending and a white color for the HUD
        // drawing that follows.
        GlStateManager.func_179147_l();
        GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
    }

    public static void updateTime(long remainingTime)
    {
        time = Minecraft.func_71386_F();
        AnimatedCharacterRenderer.remainingTime = remainingTime;
    }

    public static boolean hasArmor(EntityPlayer player)
    {
        // Returns true as soon as one armor slot holds a non-empty stack.
        for (ItemStack armor : player.field_71071_by.field_70460_b) if (!armor.func_190926_b()) return true;
        return false;
    }

    public static boolean isSameItem(ItemStack left, ItemStack right)
    {
        // Two non-empty stacks must pass both comparisons. If either stack is empty, the result is
        // true only when both are empty.
        if (!left.func_190926_b() && !right.func_190926_b()) return ItemStack.func_179545_c(left, right) && ItemStack.func_77970_a(left, right);
        else return left.func_190926_b() && right.func_190926_b();
    }
}
