/*
 * Holds one hint's title, wrapped text and optional item, and draws them as a panel sized for the
 * SD or HD UI mode read at construction. The constructor records the open screen and the creation
 * time, wraps the text, and derives a display time from its length; isExpired checks against
 * those. render lays out the title, lines and item icon from the same offsets getHeight adds up.
 */
package wily.legacy.client;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

/** A translatable contextual hint drawn in a pointer panel; see {@link LegacyTips}. */
public class LegacyTip {
    private static final ResourceLocation ICON_HOLDER = new ResourceLocation("legacy", "textures/gui/container/icon_holder.png");

    private final Minecraft minecraft = Minecraft.func_71410_x();
    private final GuiScreen screen;
    private final String title;
    private final List<String> lines;
    private final ItemStack stack;
    /**
     * Must stay above width and lineHeight, because instance initializers run in source order and
     * both read sd. It is read once, so the layout stays fixed for the tip's life.
     */
    private final boolean sd = LegacyOptions.getUIMode().isSD();
    private final int width = sd ? 136 : 250;
    private final int lineHeight = sd ? 9 : 12;
    private final long createdTime = Minecraft.func_71386_F();
    private final long duration;

    public LegacyTip(String title, String text, ItemStack stack) {
        this.screen = minecraft.field_71462_r; // the screen the tip was shown on
        this.title = title;
        this.stack = stack;
        // Turns literal backslash-n sequences from translations into real line breaks before
        // wrapping.
        text = text.replace("\\n", "\n");
        // Wraps to the panel width minus its margins: 126 pixels in SD (136-10) or 224 in HD
        // (250-26).
        this.lines = minecraft.field_71466_p.func_78271_c(text, width - (sd ? 10 : 26));
        // Display time is 80 ms per character after unescaping; for example, 100 characters stay
        // on view for 8000 ms.
        this.duration = text.length() * 80L;
    }

    public int getWidth() { return width; }

    private int getTextY() { return title == null ? sd ? 5 : 13 : sd ? 13 : 25; }

    /**
     * Text top, plus the line rows, plus a 32-pixel row when there is an item, plus a bottom
     * margin. For example, HD with a title, 3 lines and an item gives 25+36+32+13 = 106.
     */
    public int getHeight() { return getTextY() + lines.size() * lineHeight + (stack.func_190926_b() ? 0 : 32) + (sd ? 9 : 13); }

    /** The tip expires once the screen changes or its display time has run out. */
    public boolean isExpired(GuiScreen currentScreen) {
        return currentScreen != screen || Minecraft.func_71386_F() - createdTime >= duration;
    }

    public void render(int x, int y) {
        FontRenderer font = minecraft.field_71466_p;
        int margin = sd ? 5 : 13;
        GlStateManager.func_179094_E();
        // Everything below draws relative to the panel origin; this outer push is popped at the
        // end of the method.
        GlStateManager.func_179109_b(x, y, 400f);
        RenderHelper.func_74518_a();
        GlStateManager.func_179140_f();
        GlStateManager.func_179097_i();
        GlStateManager.func_179147_l();
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        LegacyRenderUtil.renderPointerPanel(0, 0, width, getHeight());
        if (title != null) font.func_175063_a(title, margin, margin, 0x00FFFFFF);
        int textY = getTextY();
        for (int i = 0; i < lines.size(); i++)
            font.func_78276_b(lines.get(i), margin, textY + i * lineHeight, 0x00FFFFFF);
        if (!stack.func_190926_b()) {
            // Centers the 32-pixel holder under the last text line; with the HD width of 250 it
            // sits at x 109.
            int holderX = (width - 32) / 2, holderY = textY + lines.size() * lineHeight;
            LegacyRenderUtil.blit(ICON_HOLDER, holderX, holderY, 32, 32);
            // item icon scaled up to fill the holder
            GlStateManager.func_179094_E();
            // Scaling 16-pixel item rendering by 16/9 gives about 28 pixels. Offsetting by the
            // same 16/9 keeps the icon inside the 32-pixel holder.
            GlStateManager.func_179109_b(holderX + 16 / 9f, holderY + 16 / 9f, 0f);
            GlStateManager.func_179152_a(16 / 9f, 16 / 9f, 1f);
            RenderHelper.func_74520_c();
            GlStateManager.func_179091_B();
            GlStateManager.func_179126_j();
            // Sets full lightmap coordinates so the item draws at full brightness.
            OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240f, 240f);
            LegacyRenderUtil.renderSlotItem(minecraft.func_175599_af(), minecraft.field_71439_g, stack, 0, 0);
            // Undoes the item's lighting, rescale and depth settings before popping its transform.
            RenderHelper.func_74518_a();
            GlStateManager.func_179101_C();
            GlStateManager.func_179097_i();
            GlStateManager.func_179121_F();
        }
        GlStateManager.func_179121_F();
    }
}
