/*
 * Keeps an ordered list of tab labels and a selected index, lays the tabs out at equal widths
 * across the area given to init, and draws them with different nine-slice textures in SD and other
 * UI modes. init must run after every label has been added, because the tab width is divided by
 * the label count. Drawing is split into unselected and selected passes so the selected tab can be
 * drawn separately. getOffset drops unselected tabs lower on screen, and mouseClicked applies the
 * same offset so clicks match what is drawn. Clicks and cycling play a click sound only when the
 * selection changes.
 */
package wily.legacy.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.ResourceLocation;

import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyRenderUtil;

/**
 * Horizontal tab row made of segmented 9-slice pieces. Unselected tabs are shifted down, so the
 * selected tab stands out above the row.
 */
public class LegacyTabList {
    private static final ResourceLocation[] HIGH_TABS = {tile("high_tab_left"), tile("high_tab_middle"), tile("high_tab_right")};
    private static final ResourceLocation LOW_TAB = tile("low_tab");
    private static final ResourceLocation[] BIG_HIGH_TABS = {tile("big_high_tab_left"), tile("big_high_tab_middle"), tile("big_high_tab_right")};
    private static final ResourceLocation BIG_LOW_TAB = tile("big_low_tab");

    private final List<String> labels = new ArrayList<>();
    /**
     * Not range-checked: setSelected stores any value as given.
     */
    private int selected;

    private int x, y, tabWidth, tabHeight;

    private static ResourceLocation tile(String name) {
        return new ResourceLocation("legacy", "textures/gui/tiles/" + name + ".png");
    }

    public LegacyTabList add(String label) {
        labels.add(label);
        return this;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void init(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        // Uses integer division, so leftover pixels are dropped: a width of 100 over 3 tabs gives
        // 33 each, and the row ends at 99.
        this.tabWidth = width / labels.size();
        this.tabHeight = height;
    }

    public void renderUnselected(FontRenderer font) {
        for (int i = 0; i < labels.size(); i++) if (i != selected) renderTab(font, i);
    }

    public void renderSelected(FontRenderer font) {
        renderTab(font, selected);
    }

    private float getOffset(int i) {
        // Unselected tabs drop 1.4 pixels in SD mode and 4 pixels otherwise.
        return i == selected ? 0f : (LegacyOptions.getUIMode().isSD() ? 1.4f : 4);
    }

    private void renderTab(FontRenderer font, int i) {
        boolean sd = LegacyOptions.getUIMode().isSD();
        boolean high = i == selected;
        int tabX = x + i * tabWidth;
        // Chooses the left, middle or right piece: the first tab is 0, the last is 2 and the rest
        // are 1. A lone tab counts as the left piece. Only selected tabs use these pieces, since
        // unselected tabs share a single texture.
        int type = i == 0 ? 0 : (i == labels.size() - 1 ? 2 : 1);

        GlStateManager.func_179094_E(); // pushMatrix
        GlStateManager.func_179109_b(0, getOffset(i), 0); // translate
        GlStateManager.func_179147_l(); // enableBlend
        GlStateManager.func_179120_a(770, 771, 1, 0); // tryBlendFuncSeparate
        GlStateManager.func_179131_c(1, 1, 1, 1); // color

        if (sd) {
            LegacyRenderUtil.blitNineSlice(high ? BIG_HIGH_TABS[type] : BIG_LOW_TAB, tabX, y, tabWidth, tabHeight,
                    48, 48, 8, 8, 8, 8, 2);
        } else {
            LegacyRenderUtil.blitNineSlice(high ? HIGH_TABS[type] : LOW_TAB, tabX, y, tabWidth, tabHeight,
                    159, 159, 16, 16, 16, 16, 3.2448978F);
        }

        // Lifts unselected labels one pixel inside the already lowered matrix.
        if (!high) GlStateManager.func_179109_b(0, -1, 0); // translate
        String label = labels.get(i);
        // Centres the label but keeps it at least 6 pixels from the left edge. In a 60-wide tab a
        // 20-wide label starts at +20, while a 70-wide label gives -5 and is clamped to +6. The
        // text region ends 6 pixels before the right edge.
        int minX = tabX + Math.max(6, (tabWidth - font.func_78256_a(label)) / 2);
        LegacyRenderUtil.renderScrollingString(font, label, minX, y - 2, tabX + tabWidth - 6, y + tabHeight - 1, LegacyRenderUtil.GRAY_TEXT, false);

        // Popping removes the vertical offset and the label lift before the next tab is drawn.
        GlStateManager.func_179121_F(); // popMatrix
        GlStateManager.func_179131_c(1, 1, 1, 1); // color
    }

    public boolean mouseClicked(int mouseX, int mouseY) {
        for (int i = 0; i < labels.size(); i++) {
            int tabX = x + i * tabWidth;
            float tabY = y + getOffset(i);
            // Returns true for a click on any tab, including the one already selected, but that
            // case plays no sound.
            if (mouseX >= tabX && mouseX < tabX + tabWidth && mouseY >= tabY && mouseY < tabY + tabHeight) {
                if (i != selected) {
                    selected = i;
                    playClick();
                }
                return true;
            }
        }
        return false;
    }

    public boolean cycle(int direction) {
        // With fewer than two tabs there is nothing to switch to, so no sound plays.
        if (labels.size() < 2) return false;
        // floorMod wraps in both directions: with 3 tabs, index 0 moved by -1 becomes 2.
        selected = Math.floorMod(selected + direction, labels.size());
        playClick();
        return true;
    }

    private static void playClick() {
        Minecraft.func_71410_x().func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(SoundEvents.field_187909_gi, 1));
    }
}
