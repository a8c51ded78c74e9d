/*
 * Colours a player's name tag with the identifier colour of whoever is set as the current entity.
 * setEntity is called before a tag is drawn and clear afterwards, and the stored colour is used by
 * both drawing paths. Thickness grows with distance: below 1, renderBorder frames the text in that
 * colour; from 1 upwards, colorBackground fills the whole background with it instead.
 */
package wily.legacy.client;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.MathHelper;

import org.lwjgl.opengl.GL11;

import wily.legacy.entity.PlayerIdentifiers;

public class LegacyNameTag {
    /**
     * Packed 0xRRGGBB; 0 when the entity gets no colour.
     */
    private static int color;

    public static void setEntity(Entity entity) {
        color = getColor(entity);
    }

    public static void clear() {
        color = 0;
    }

    private static int getColor(Entity entity) {
        if (!(entity instanceof EntityPlayer)) return 0;
        NetHandlerPlayClient connection = Minecraft.func_71410_x().func_147114_u();
        UUID id = entity.func_110124_au();
        // Non-players, players without a lookup entry on the connection, and index 0 all get 0.
        if (connection == null || connection.func_175102_a(id) == null || PlayerIdentifiers.getIndex(id) == 0) return 0;
        return PlayerIdentifiers.getVisualColor(id);
    }

    public static float getThickness(float x, float y, float z) {
        // Scales with the distance from the camera offset, floored at 0.1. For example, (8, 0, 6)
        // has length 10, giving 0.625.
        return Math.max(0.1F, MathHelper.func_76129_c(x * x + y * y + z * z) / 16F);
    }

    public static BufferBuilder colorBackground(BufferBuilder buffer, float r, float g, float b, float a, float x, float y, float z) {
        if (!LegacyOptions.displayNameTagBorder || getThickness(x, y, z) < 1.0F)
            return buffer.func_181666_a(r, g, b, a);
        // When far enough for the border to be skipped, the background is drawn opaque in the
        // stored colour instead of the given one.
        return buffer.func_181669_b((color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF, 255);
    }

    public static void renderBorder(FontRenderer font, String text, float x, float y, float z, int verticalShift) {
        float thickness = getThickness(x, y, z);
        if (!LegacyOptions.displayNameTagBorder || thickness >= 1.0F) return;
        int halfWidth = font.func_78256_a(text) / 2;
        // The frame extends 1.1 pixels beyond the text on the left, right and top, and shifts
        // vertically with verticalShift.
        float left = -halfWidth - 1.1F;
        float right = halfWidth + 1.1F;
        float top = verticalShift - 1.1F;
        float bottom = verticalShift + 9 - 0.9F;

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
        // The top and bottom strips span the full width, and the sides fill only the gap between
        // them so the corners are not drawn twice.
        fill(buffer, left, top, right, top + thickness);
        fill(buffer, left, bottom - thickness, right, bottom);
        fill(buffer, left, top + thickness, left + thickness, bottom - thickness);
        fill(buffer, right - thickness, top + thickness, right, bottom - thickness);
        tessellator.func_78381_a();
    }

    /**
     * Emits one quad in the stored colour at full alpha, with four vertices winding x0,y0 to
     * x1,y0.
     */
    private static void fill(BufferBuilder buffer, float x0, float y0, float x1, float y1) {
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;
        buffer.func_181662_b(x0, y0, 0.0).func_181669_b(r, g, b, 255).func_181675_d();
        buffer.func_181662_b(x0, y1, 0.0).func_181669_b(r, g, b, 255).func_181675_d();
        buffer.func_181662_b(x1, y1, 0.0).func_181669_b(r, g, b, 255).func_181675_d();
        buffer.func_181662_b(x1, y0, 0.0).func_181669_b(r, g, b, 255).func_181675_d();
    }
}
