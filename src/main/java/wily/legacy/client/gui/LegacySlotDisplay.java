/*
 * Holds optional drawing overrides for inventory slots in a weak map keyed by the slot object, and
 * uses them to draw a slot frame, an empty-slot icon and a highlight. It also moves item rendering
 * and hit tests onto a frame that can be larger, smaller or offset from the slot's own position.
 * override moves the slot and registers a display, and of and bounds look it up. When no display
 * is registered, bounds falls back to the standard 18-pixel frame. The inset from getInset is
 * shared by bounds, isMouseOver, renderBackground and renderHighlight, so the drawn frame and the
 * clickable area stay aligned.
 */
package wily.legacy.client.gui;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.inventory.Slot;
import net.minecraft.util.ResourceLocation;

import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyRenderUtil;

/**
 * Per-slot rendering overrides, tracked in a side map keyed by {@link Slot} instance and looked up
 * through {@link #of(Slot)}.
 */
public final class LegacySlotDisplay {
    private static final ResourceLocation ICON_HOLDER = new ResourceLocation("legacy", "textures/gui/container/icon_holder.png");
    private static final ResourceLocation SIZEABLE_ICON_HOLDER = new ResourceLocation("legacy", "textures/gui/container/sizeable_icon_holder.png");

    /**
     * Weak keys let an entry disappear once its slot is no longer referenced elsewhere, so
     * overrides need no explicit removal.
     */
    private static final Map<Slot, LegacySlotDisplay> DISPLAYS = new WeakHashMap<>();

    public final int size;
    public final float offsetX;
    public final float offsetY;
    public final boolean visible;
    public final ResourceLocation icon;
    /** Whether the slot frame (icon holder) is drawn behind the slot. */
    public final boolean holder;

    public LegacySlotDisplay(int size, float offsetX, float offsetY, boolean visible, ResourceLocation icon, boolean holder) {
        this.size = size;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.visible = visible;
        this.icon = icon;
        this.holder = holder;
    }

    public LegacySlotDisplay(int size, float offsetX, float offsetY, boolean visible, ResourceLocation icon) {
        this(size, offsetX, offsetY, visible, icon, true);
    }

    public LegacySlotDisplay(int size) {
        this(size, 0, 0, true, null);
    }

    /**
     * Overwrites the slot's own position fields before registering the display. Calling it again
     * on the same slot replaces the earlier display.
     */
    public static void override(Slot slot, int x, int y, LegacySlotDisplay display) {
        slot.field_75223_e = x;
        slot.field_75221_f = y;
        DISPLAYS.put(slot, display);
    }

    /** x, y and size of the slot frame, adjusted for the display override when present. */
    public static float[] bounds(Slot slot) {
        LegacySlotDisplay display = DISPLAYS.get(slot);
        // With no override the frame sits one pixel up and left of the slot, so a slot at (8, 18)
        // gives (7, 17, 18).
        if (display == null) return new float[]{slot.field_75223_e - 1, slot.field_75221_f - 1, 18};
        float inset = display.getInset();
        // For size 21 the inset is 21/20 = 1.05, so the frame starts 1.05 pixels up and left of
        // the offset position.
        return new float[]{display.getX(slot) - inset, display.getY(slot) - inset, display.size};
    }

    public static LegacySlotDisplay of(Slot slot) {
        return DISPLAYS.get(slot);
    }

    /**
     * Only frames under 18 pixels in HD mode count as sizeable. These use the nine-slice texture
     * and a fixed 1-pixel inset.
     */
    private boolean isSizeable() {
        return size < 18 && LegacyOptions.getUIMode().isHD();
    }

    private float getInset() {
        // A non-sizeable size of 24 gives an inset of 1.2, and a size of 16 in SD mode gives 0.8.
        return isSizeable() ? 1 : size / 20f;
    }

    public float getX(Slot slot) {
        return slot.field_75223_e + offsetX;
    }

    public float getY(Slot slot) {
        return slot.field_75221_f + offsetY;
    }

    /**
     * Uses the same inset and size as bounds, with the right and bottom edges excluded.
     */
    public boolean isMouseOver(Slot slot, int mouseX, int mouseY) {
        float x = getX(slot) - getInset();
        float y = getY(slot) - getInset();
        return mouseX >= x && mouseY >= y && mouseX < x + size && mouseY < y + size;
    }

    /** Slot frame plus empty-slot icon. */
    public void renderBackground(Slot slot) {
        float inset = getInset();
        GlStateManager.func_179140_f(); // disableLighting
        GlStateManager.func_179097_i(); // disableDepth
        GlStateManager.func_179147_l(); // enableBlend
        GlStateManager.func_179112_b(770, 771); // SRC_ALPHA, ONE_MINUS_SRC_ALPHA
        GlStateManager.func_179131_c(1, 1, 1, 1);

        // The frame is drawn from the top-left corner of the frame, which is the position minus
        // the inset, and the matrix push and pop keep that translation local.
        if (holder) {
            GlStateManager.func_179094_E(); // pushMatrix
            GlStateManager.func_179109_b(getX(slot) - inset, getY(slot) - inset, 0); // translate
            if (isSizeable()) {
                LegacyRenderUtil.blitNineSlice(SIZEABLE_ICON_HOLDER, 0, 0, size, size, 16, 16, 1, 1, 1, 1, 1);
            } else {
                LegacyRenderUtil.blit(ICON_HOLDER, 0, 0, size, size);
            }
            GlStateManager.func_179121_F(); // popMatrix
        }

        // The icon is drawn only while the slot's stack is empty, so it marks an unfilled slot.
        if (icon != null && slot.func_75211_c().func_190926_b()) {
            // The inner area is the frame minus the inset on both sides: size 20 has inset 1, so
            // the area is 18.
            float selectable = size - inset * 2;
            GlStateManager.func_179094_E(); // pushMatrix
            GlStateManager.func_179109_b(getX(slot), getY(slot), 0); // translate
            // Sizes 18 to 21 keep the icon at 16 pixels and centre it, so size 20 shifts it by
            // (18-16)/2 = 1. Other sizes scale it instead: size 24 gives an area of 21.6 and a
            // scale of 1.35.
            if (size >= 18 && size <= 21) {
                GlStateManager.func_179109_b((selectable - 16) / 2, (selectable - 16) / 2, 0); // translate
            } else {
                GlStateManager.func_179152_a(selectable / 16, selectable / 16, 1); // scale
            }
            LegacyRenderUtil.blit(icon, 0, 0, 16, 16);
            GlStateManager.func_179121_F(); // popMatrix
        }

        GlStateManager.func_179145_e(); // enableLighting
        GlStateManager.func_179126_j(); // enableDepth
    }

    /** Moves and scales the item rendering from the slot's own position to the overridden frame. */
    public void applyItemTransform(Slot slot) {
        // Does not push the matrix, so the caller must save and restore it. The steps apply in
        // reverse: the slot position is first removed, then the item is scaled by size/18, then
        // moved to the override position. Size 27 draws items at 1.5 times their normal size.
        GlStateManager.func_179109_b(getX(slot), getY(slot), 0); // translate
        GlStateManager.func_179152_a(size / 18f, size / 18f, 1); // scale
        GlStateManager.func_179109_b(-slot.field_75223_e, -slot.field_75221_f, 0); // translate
    }

    public void renderHighlight(Slot slot, int color) {
        // Covers the same inner area as the scaled empty-slot icon, drawn as a 16x16 rectangle
        // scaled by area/16.
        float selectable = size - getInset() * 2;
        GlStateManager.func_179094_E(); // pushMatrix
        GlStateManager.func_179109_b(getX(slot), getY(slot), 0); // translate
        GlStateManager.func_179152_a(selectable / 16, selectable / 16, 1); // scale
        Gui.func_73734_a(0, 0, 16, 16, color); // drawRect
        GlStateManager.func_179121_F(); // popMatrix
    }
}
