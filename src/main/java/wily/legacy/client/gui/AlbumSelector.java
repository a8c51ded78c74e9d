/*
 * Lets the user pick one album from the list LegacyAlbums returns, shown as a row of 28-pixel
 * icons at a 30-pixel pitch. The constructor captures that list and selects the current id. Clicks
 * set selectedIndex, while adjust and scroll move the scroll offset, which each draw also clamps.
 * Drawing shows the visible window of icons starting at scroll, frames the selected one, draws the
 * message, and shows a left or right arrow only when more icons lie that way. renderTooltipBox
 * separately draws the selected album's details at a position the caller chooses.
 */
package wily.legacy.client.gui;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

import wily.legacy.client.LegacyAlbums;
import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyRenderUtil;
import wily.legacy.client.control.ControllerAdjustable;

/**
 * Horizontal album cover picker. Lists the albums registered in {@link LegacyAlbums}, supports directional
 * scrolling, and shows the selected album's icon, background, name and description in its tooltip panel.
 */
public class AlbumSelector extends LegacyWidget implements ControllerAdjustable {
    private static final ResourceLocation PACK_HIGHLIGHTED = new ResourceLocation("legacy", "textures/gui/widget/pack_highlighted.png");
    private static final ResourceLocation SCROLL_LEFT = new ResourceLocation("legacy", "textures/gui/widget/scroll_left.png");
    private static final ResourceLocation SCROLL_RIGHT = new ResourceLocation("legacy", "textures/gui/widget/scroll_right.png");
    /**
     * Captured once in the constructor; selectedIndex and scroll are both indexes into this list.
     */
    private final List<LegacyAlbums.Album> albums;
    /**
     * An index, not an id; it starts at 0, so the first album stays selected when select finds no
     * match.
     */
    private int selectedIndex;
    /**
     * Index of the first visible album, kept between 0 and albums.size() - getMaxPacks(), or at 0
     * when every album fits.
     */
    private int scroll;

    public AlbumSelector(String message) {
        super(45, message);
        this.albums = LegacyAlbums.getAlbums();
        select(LegacyAlbums.getCurrentId());
    }

    public static int getTooltipWidth() {
        return LegacyOptions.getUIMode().isSD() ? 105 : 161;
    }

    /**
     * Scans the whole list without stopping, so if two albums share an id the later one wins; an
     * unknown id leaves selectedIndex unchanged.
     */
    public void select(String id) {
        for (int i = 0; i < albums.size(); i++) {
            if (albums.get(i).id.equals(id)) {
                selectedIndex = i;
            }
        }
    }

    public LegacyAlbums.Album getSelected() {
        return albums.get(selectedIndex);
    }

    /**
     * Reserves 20 pixels at each side for the arrows and gives each slot 30; e.g. a field_146120_f
     * of 200 gives (200 - 40) / 30 = 5 slots.
     */
    private int getMaxPacks() {
        return (field_146120_f - 40) / 30;
    }

    public void scroll(int direction) {
        // The inner min caps at the last offset that still fills the row and the outer max floors
        // at 0; with 8 albums and 5 slots the range is 0..3, and with 3 albums the cap is
        // negative, so the result is 0.
        scroll = Math.max(0, Math.min(scroll + direction, albums.size() - getMaxPacks()));
    }

    /** Covers the whole widget area. */
    public boolean isMouseOver(int mouseX, int mouseY) {
        return mouseX >= field_146128_h && mouseY >= field_146129_i && mouseX < field_146128_h + field_146120_f && mouseY < field_146129_i + field_146121_g;
    }

    @Override
    public void func_191745_a(Minecraft minecraft, int mouseX, int mouseY, float delta) {
        if (!field_146125_m) return;
        updateHovered(mouseX, mouseY);

        FontRenderer font = minecraft.field_71466_p;
        // Re-clamps the offset every frame, because getMaxPacks depends on field_146120_f, which
        // may have changed since the last scroll.
        scroll(0);
        GlStateManager.func_179131_c(1, 1, 1, 1);
        LegacyRenderUtil.renderPanelRecess(field_146128_h - 1, field_146129_i + font.field_78288_b - 1, field_146120_f + 2, field_146121_g + 2 - font.field_78288_b, false);
        // Stops at the slot count or the end of the list, whichever comes first, so a short list
        // leaves its trailing slots empty.
        for (int i = 0; i < getMaxPacks() && scroll + i < albums.size(); i++) {
            GlStateManager.func_179131_c(1, 1, 1, 1);
            albums.get(scroll + i).bindIcon();
            Gui.func_146110_a(field_146128_h + 21 + 30 * i, field_146129_i + font.field_78288_b + 4, 0, 0, 28, 28, 28, 28);
            // The frame starts one pixel up and left of the 28-pixel icon and is 30 pixels square,
            // so it surrounds the icon.
            if (scroll + i == selectedIndex) LegacyRenderUtil.blit(PACK_HIGHLIGHTED, field_146128_h + 20 + 30 * i, field_146129_i + font.field_78288_b + 3, 30, 30);
        }

        GlStateManager.func_179094_E();
        if (!field_146123_n) GlStateManager.func_179109_b(0.4f, 0.4f, 0);
        font.func_175065_a(field_146126_j, field_146128_h + 2, field_146129_i, field_146123_n ? 0xFFFFA0 : LegacyRenderUtil.GRAY_TEXT, field_146123_n);
        GlStateManager.func_179121_F();

        GlStateManager.func_179131_c(1, 1, 1, 1);
        // Centres the 11-pixel-tall arrows in the area below the message row.
        int arrowY = field_146129_i + font.field_78288_b + (field_146121_g - font.field_78288_b - 11) / 2;
        // Each arrow appears only when scrolling that way would change the offset, matching the
        // clamp range in scroll.
        if (scroll < albums.size() - getMaxPacks()) LegacyRenderUtil.blit(SCROLL_RIGHT, field_146128_h + field_146120_f - 12, arrowY, 6, 11);
        if (scroll > 0) LegacyRenderUtil.blit(SCROLL_LEFT, field_146128_h + 8, arrowY, 6, 11);
    }

    @Override
    public boolean func_146116_c(Minecraft minecraft, int mouseX, int mouseY) {
        // Returns false for clicks outside the widget or between icons, and leaves the selection
        // unchanged.
        if (!isMouseOver(mouseX, mouseY)) return false;
        // Hit boxes use the 30-pixel frame rather than the 28-pixel icon, so neighbouring slots
        // meet with no gap.
        int iconY = field_146129_i + minecraft.field_71466_p.field_78288_b + 3;
        for (int i = 0; i < getMaxPacks() && scroll + i < albums.size(); i++) {
            int iconX = field_146128_h + 20 + 30 * i;
            if (mouseX >= iconX && mouseY >= iconY && mouseX < iconX + 30 && mouseY < iconY + 30) {
                selectedIndex = scroll + i;
                return true;
            }
        }
        return false;
    }

    /** Draws the selected album's icon, background, name and description inside a pointer-panel tooltip box anchored at the given position. */
    public void renderTooltipBox(FontRenderer font, int boxX, int boxY, int boxWidth, int boxHeight) {
        boolean sd = LegacyOptions.getUIMode().isSD();
        LegacyAlbums.Album album = getSelected();
        // Line spacing for both the name and the description.
        int lineHeight = sd ? 9 : 12;

        GlStateManager.func_179131_c(1, 1, 1, 1);
        LegacyRenderUtil.renderPointerPanel(boxX, boxY, boxWidth, boxHeight);
        album.bindIcon();
        Gui.func_146110_a(boxX + 7, boxY + 5, 0, 0, 32, 32, 32, 32);
        // Clips the name to the area right of the 32-pixel icon and above boxY + 44, so a long
        // wrapped name is cut off before it runs into the description.
        LegacyRenderUtil.enableScissor(boxX + 40, boxY + 4, boxX + boxWidth - 13, boxY + 44);
        // The wrap width of boxWidth - 53 leaves room for the icon column on the left and a margin
        // on the right.
        List<String> nameLines = font.func_78271_c(album.name, boxWidth - 53);
        for (int i = 0; i < nameLines.size(); i++) {
            font.func_175063_a(nameLines.get(i), boxX + (sd ? 40 : 43), boxY + 8 + i * lineHeight, 0xFFFFFF);
        }
        LegacyRenderUtil.disableScissor();

        List<String> lines = font.func_78271_c(album.description, boxWidth - 16);
        // Space reserved at the bottom of the box for the background image; it is 0 when the album
        // has none.
        int backgroundHeight = album.background == null ? 0 : (sd ? 52 : 78);
        // Caps the description at the lines that fit between the top 50 pixels and the background;
        // e.g. boxHeight 200 in HD with a background gives (200 - 50 - 78) / 12 = 6 lines.
        for (int i = 0; i < lines.size() && i < (boxHeight - 50 - backgroundHeight) / lineHeight; i++) {
            font.func_175063_a(lines.get(i), boxX + (sd ? 5 : 8), boxY + 40 + i * lineHeight, 0xFFFFFF);
        }

        GlStateManager.func_179131_c(1, 1, 1, 1);
        if (album.background != null) {
            // Placed backgroundHeight above the box bottom, which leaves 5 pixels below the image
            // in SD (52 vs 47) and 6 in HD (78 vs 72).
            LegacyRenderUtil.blit(album.background, boxX + (sd ? 5 : 8), boxY + boxHeight - backgroundHeight, sd ? 95 : 145, sd ? 47 : 72);
        }
    }

    @Override
    public boolean adjust(int direction) {
        // Controller input only moves the visible window, and selection still needs a click; the
        // input is always reported as used.
        scroll(direction);
        return true;
    }
}
