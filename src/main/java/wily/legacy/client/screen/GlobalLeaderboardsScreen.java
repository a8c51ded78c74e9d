/*
 * Shows a leaderboard panel where the player cycles boards and difficulties, switches between top
 * and around-me views, and scrolls a list of rows. Every change of board, difficulty or view goes
 * through resetView, which clears scrolling and selection and rebuilds the local fallback row.
 * Rendering recomputes visibleRows and canScrollDown on each frame. Mouse input, key selection and
 * the tick's page-request check all read those values from the last frame. When a listing has
 * finished loading with no rows, the list shows only the player's local row.
 */
package wily.legacy.client.screen;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import wily.legacy.client.LegacyLeaderboards;
import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyRenderUtil;
import wily.legacy.client.control.ControlTooltips;
import wily.legacy.client.control.ControllerScreen;

public class GlobalLeaderboardsScreen extends GuiScreen implements ControlTooltips.Provider, ControllerScreen {
    private static final ResourceLocation ROW = new ResourceLocation("legacy", "textures/gui/widget/leaderboard_button.png");
    private static final ResourceLocation ROW_HIGHLIGHTED = new ResourceLocation("legacy", "textures/gui/widget/leaderboard_button_highlighted.png");
    private static final ResourceLocation ICON_HOLDER = new ResourceLocation("legacy", "textures/gui/container/icon_holder.png");
    private final GuiScreen parent;
    private final List<LegacyLeaderboards.Board> boards = LegacyLeaderboards.createBoards();
    /**
     * Keyed by difficulty. The map for the current difficulty may be absent, and it is passed to
     * createLocalRow as it stands.
     */
    private final Map<LegacyLeaderboards.Difficulty, Map<String, Integer>> localStats = LegacyLeaderboards.loadLocalStats();
    /**
     * Initial board index. The constructor calls resetView, which reads boards.get(3), so the
     * boards list must hold at least four entries.
     */
    private int selectedBoard = 3;
    private LegacyLeaderboards.Difficulty difficulty = LegacyLeaderboards.Difficulty.NORMAL;
    private boolean aroundMe;
    /**
     * May be null; getRows then falls back to an empty list.
     */
    private LegacyLeaderboards.Row localRow;
    private int scroll;
    /**
     * -1 means no row is selected. The first up or down key press clamps it to row 0.
     */
    private int selectedRow = -1;
    /**
     * Both are written during rendering and read by input and tick handlers. Before the first
     * frame, visibleRows is 0, so moveSelection skips its scroll-down adjustment.
     */
    private int visibleRows;
    private boolean canScrollDown;
    private int panelX, panelY, panelWidth, panelHeight;

    public GlobalLeaderboardsScreen(GuiScreen parent) {
        this.parent = parent;
        resetView();
    }

    @Override
    public void func_73866_w_() {
        // The panel is centred on screen. In SD mode it is smaller and shifted 6 pixels down.
        boolean sd = LegacyOptions.getUIMode().isSD();
        this.panelWidth = sd ? 328 : 568;
        this.panelHeight = sd ? 156 : 275;
        this.panelX = (this.field_146294_l - panelWidth) / 2;
        this.panelY = (this.field_146295_m - panelHeight) / 2 + (sd ? 6 : 0);
    }

    private void resetView() {
        scroll = 0;
        selectedRow = -1;
        localRow = LegacyLeaderboards.createLocalRow(boards.get(selectedBoard), localStats.get(difficulty));
    }

    private LegacyLeaderboards.Listing getListing() {
        return LegacyLeaderboards.getListing(boards.get(selectedBoard), difficulty, aroundMe);
    }

    /**
     * The local row stands in only once loading has finished with nothing returned. While loading,
     * the empty list is returned, so the spinner shows instead.
     */
    private List<LegacyLeaderboards.Row> getRows(LegacyLeaderboards.Listing listing) {
        if (listing.rows.isEmpty() && !listing.loading) {
            return localRow == null ? Collections.emptyList() : Collections.singletonList(localRow);
        }
        return listing.rows;
    }

    private void changeBoard(int direction) {
        // floorMod wraps in both directions. With five boards, moving left from index 0 gives 4.
        selectedBoard = Math.floorMod(selectedBoard + direction, boards.size());
        // A difficulty the new board does not support falls back to EASY before the local row is
        // rebuilt.
        if (!boards.get(selectedBoard).supports(difficulty)) difficulty = LegacyLeaderboards.Difficulty.EASY;
        resetView();
    }

    private void changeDifficulty(int direction) {
        LegacyLeaderboards.Difficulty[] values = LegacyLeaderboards.Difficulty.values();
        // Steps through the Difficulty values with wrap-around and skips any that the current
        // board does not support.
        do {
            difficulty = values[Math.floorMod(difficulty.ordinal() + direction, values.length)];
        } while (!boards.get(selectedBoard).supports(difficulty));
        resetView();
    }

    private void moveSelection(int direction) {
        int size = getRows(getListing()).size();
        if (size == 0) return;
        // The index is clamped to the row range. From -1, a move of -1 gives max(0, -2) = 0. The
        // scroll is then pulled so the selected row lies within the last frame's visible window.
        selectedRow = Math.max(0, Math.min(selectedRow + direction, size - 1));
        if (selectedRow < scroll) {
            scroll = selectedRow;
        } else if (visibleRows > 0 && selectedRow >= scroll + visibleRows) {
            scroll = selectedRow - visibleRows + 1;
        }
    }

    @Override
    public void func_73876_c() {
        LegacyLeaderboards.Listing listing = getListing();
        // Uses the loaded rows rather than the local fallback. For example, with 50 rows, scroll
        // 35 and 10 visible rows, 5 remain below the window, so the next page is requested on that
        // tick.
        if (listing.rows.size() - scroll - visibleRows <= 5) LegacyLeaderboards.requestNextPage(listing);
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int wheel = Mouse.getEventDWheel();
        // canScrollDown comes from the last frame, so the wheel cannot scroll past the point where
        // the list stopped overflowing.
        if (wheel < 0 && canScrollDown) {
            scroll++;
        } else if (wheel > 0 && scroll > 0) {
            scroll--;
        }
    }

    @Override
    public void addControlTooltips(List<ControlTooltips.Entry> tooltips) {
        tooltips.add(ControlTooltips.of(Keyboard.KEY_ESCAPE, "gui.back"));
        tooltips.add(ControlTooltips.of(Keyboard.KEY_O, "legacy.menu.leaderboard.toggle_view"));
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        // Escape and O match the two control tooltip entries above.
        if (keyCode == Keyboard.KEY_ESCAPE) {
            // Returns straight to the parent screen. The super handler is not called, so only the
            // keys listed here have any effect.
            field_146297_k.func_147108_a(parent);
        } else if (keyCode == Keyboard.KEY_O) {
            aroundMe = !aroundMe;
            resetView();
        } else if (keyCode == Keyboard.KEY_LEFT) {
            changeBoard(-1);
        } else if (keyCode == Keyboard.KEY_RIGHT) {
            changeBoard(1);
        } else if (keyCode == Keyboard.KEY_LBRACKET) {
            changeDifficulty(-1);
        } else if (keyCode == Keyboard.KEY_RBRACKET || keyCode == Keyboard.KEY_D) {
            changeDifficulty(1);
        } else if (keyCode == Keyboard.KEY_UP) {
            moveSelection(-1);
        } else if (keyCode == Keyboard.KEY_DOWN) {
            moveSelection(1);
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        boolean sd = LegacyOptions.getUIMode().isSD();
        LegacyLeaderboards.Board board = boards.get(selectedBoard);
        LegacyLeaderboards.Listing listing = getListing();
        List<LegacyLeaderboards.Row> rows = getRows(listing);
        String tooltip = null;
        LegacyRenderUtil.renderDefaultBackground(this, false);
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(770, 771, 1, 0);
        GlStateManager.func_179131_c(1, 1, 1, 1);
        LegacyRenderUtil.renderPanel(panelX, panelY, panelWidth, panelHeight, sd);
        int topHeight = sd ? 24 : 18;
        int topY = panelY - topHeight;
        int sideWidth = sd ? 96 : 166;
        int boardWidth = sd ? 110 : 211;
        int boardX = panelX + (panelWidth - boardWidth) / 2;
        int entriesX = panelX + panelWidth - sideWidth - 8;
        int sideTextY = topY + (sd ? 10 : 6);
        float topScale = sd ? 0.5f : 0.6666667f;
        LegacyRenderUtil.renderPointerPanel(panelX + 8, topY, sideWidth, topHeight);
        LegacyRenderUtil.renderPointerPanel(boardX, topY, boardWidth, topHeight);
        LegacyRenderUtil.renderPointerPanel(entriesX, topY, sideWidth, topHeight);
        drawCentered(I18n.func_135052_a("legacy.menu.leaderboard.filter", I18n.func_135052_a(aroundMe ? "legacy.menu.leaderboard.view.around_me" : "legacy.menu.leaderboard.view.top")), panelX + 8 + sideWidth / 2f, sideTextY, topScale, 0xFFFFFF, true);
        drawCentered(I18n.func_135052_a("legacy.menu.leaderboard.board_difficulty", board.name, difficulty.getDisplayName()), boardX + boardWidth / 2f, topY + (sd ? 4 : 6), topScale, 0xFFFFFF, true);
        // Shows the larger of the rows on hand and the listing's reported total, so the local
        // fallback row still counts as one entry.
        drawCentered(I18n.func_135052_a("legacy.menu.leaderboard.entries", Math.max(rows.size(), listing.totalEntries)), entriesX + sideWidth / 2f, sideTextY, topScale, 0xFFFFFF, true);
        int controlY = topY + (sd ? 12 : 6);
        drawScaled("< >", boardX + 4, controlY, topScale, 0xFFFFFF, true);
        drawScaled("[ ]", boardX + boardWidth - 4 - field_146289_q.func_78256_a("[ ]") * topScale, controlY, topScale, 0xFFFFFF, true);
        float textScale = sd ? 0.6666667f : 1.0f;
        drawScaled(I18n.func_135052_a("legacy.menu.leaderboard.rank"), panelX + (sd ? 10 : 40), panelY + 20, textScale, LegacyRenderUtil.GRAY_TEXT, false);
        drawScaled(I18n.func_135052_a("legacy.menu.leaderboard.username"), panelX + (sd ? 60 : 108), panelY + 20, textScale, LegacyRenderUtil.GRAY_TEXT, false);
        int statsWidth = sd ? 230 : 351;
        int statsY = panelY + (sd ? 18 : 22);
        int count = board.columns.size();
        int[] columnX = new int[count];
        int[] columnWidth = new int[count];
        int totalWidth = 0;
        for (int i = 0; i < count; i++) {
            LegacyLeaderboards.Column column = board.columns.get(i);
            // Icon columns are a fixed 24 wide. Text columns take two thirds of their text width,
            // to match the 2/3 text scale, plus 8 pixels of padding.
            columnWidth[i] = column.hasIcon() ? 24 : field_146289_q.func_78256_a(column.name) * 2 / 3 + 8;
            totalWidth += columnWidth[i];
        }
        // Spare width is split into count+1 gaps for the first offset, then into count gaps
        // between columns. In HD with two 24-wide icon columns, spare = 303, so the first column
        // sits at 101 and the second at 101 + 24 + 151 = 276, both measured from panelX + 182.
        int x = (statsWidth - totalWidth) / (count + 1);
        for (int i = 0; i < count; i++) {
            LegacyLeaderboards.Column column = board.columns.get(i);
            int columnHeight = column.hasIcon() ? 24 : 7;
            int columnY = statsY - columnHeight / 2;
            columnX[i] = panelX + (sd ? 90 : 182) + x;
            if (column.hasIcon()) renderIcon(column, columnX[i], columnY);
            else drawScaled(column.name, columnX[i] + 4, columnY, 2 / 3f, LegacyRenderUtil.GRAY_TEXT, false);
            // The column under the cursor supplies its name as a tooltip, which is drawn after
            // everything else.
            if (mouseX >= columnX[i] && mouseX < columnX[i] + columnWidth[i] && mouseY >= columnY && mouseY < columnY + columnHeight) tooltip = column.name;
            x += columnWidth[i] + (statsWidth - totalWidth) / count;
        }
        int listX = panelX + (sd ? 5 : 9);
        int listY = panelY + (sd ? 34 : 39);
        int listWidth = panelWidth - (sd ? 10 : 17);
        int listHeight = panelHeight - 49;
        int rowHeight = sd ? 18 : 20;
        // Clamped to the current row count. An empty list gives min(scroll, -1) = -1, which max
        // then lifts to 0.
        scroll = Math.max(0, Math.min(scroll, rows.size() - 1));
        canScrollDown = false;
        visibleRows = 0;
        int y = 0;
        for (int i = scroll; i < rows.size(); i++) {
            // Each row needs 12 extra pixels for the scroll arrow, except the last row when the
            // list starts at the top. In HD, listHeight is 226 and rows step 21, so 10 rows fit:
            // the row at y=189 needs 221, while the next, at y=210, needs 242.
            if (y + rowHeight + (i == rows.size() - 1 && scroll == 0 ? 0 : 12) > listHeight) {
                canScrollDown = true;
                break;
            }
            LegacyLeaderboards.Row row = rows.get(i);
            int rowY = listY + y;
            // A row is highlighted either by key selection or by mouse hover, so two rows can be
            // highlighted at once.
            boolean highlighted = i == selectedRow || (mouseX >= listX && mouseX < listX + listWidth && mouseY >= rowY && mouseY < rowY + rowHeight);
            int color = highlighted ? 0xFFFF00 : 0xFFFFFF;
            // Centres the 9-pixel font line, scaled by textScale, vertically in the row, then
            // shifts it 1 pixel down.
            float textY = rowY + (rowHeight - 9 * textScale) / 2f + 1;
            GlStateManager.func_179147_l();
            GlStateManager.func_179131_c(1, 1, 1, 1);
            LegacyRenderUtil.blitNineSlice(highlighted ? ROW_HIGHLIGHTED : ROW, listX, rowY, listWidth, rowHeight, 335, 20, 1, 1, 1, 1, 1);
            // A missing or non-positive rank falls back to the row's position in the list.
            drawCentered(Integer.toString(row.rank > 0 ? row.rank : i + 1), listX + (sd ? 25 : 40), textY, textScale, color, true);
            drawCentered(row.name, listX + (sd ? 65 : 120), textY, textScale, color, true);
            for (int c = 0; c < count; c++) {
                drawCentered(board.columns.get(c).format(row.getValue(board.columns.get(c))), columnX[c] + columnWidth[c] / 2f, textY, textScale, color, true);
            }
            visibleRows++;
            y += rowHeight + 1;
        }
        // The spinner shows only while loading with no rows to draw. Its size is three blocks plus
        // two gaps, for example 21*3 + 6*2 = 75 in HD, centred in the list area.
        if (listing.loading && rows.isEmpty()) {
            int blockSize = sd ? 10 : 21;
            int blockDistance = sd ? 3 : 6;
            int size = blockSize * 3 + blockDistance * 2;
            LegacyRenderUtil.drawGenericLoading(listX + (listWidth - size) / 2, listY + (listHeight - size) / 2, blockSize, blockDistance);
        }
        LegacyRenderUtil.renderScrollArrows(listX, listY, listWidth, listHeight, scroll > 0, canScrollDown);
        // The super call comes after the list and the tooltip last, so the column tooltip draws on
        // top of everything.
        super.func_73863_a(mouseX, mouseY, partialTicks);
        if (tooltip != null) func_146279_a(tooltip, mouseX, mouseY);
    }

    /**
     * The holder is drawn at an offset of -1.2 pixels. The matrix is then moved back by 1.2 and
     * scaled by 1.35, so a 16-pixel sprite or item grows to about 21.6 pixels inside the 24-pixel
     * slot. The push and pop keep these transforms from leaking into later drawing.
     */
    private void renderIcon(LegacyLeaderboards.Column column, int x, int y) {
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(x - 1.2f, y - 1.2f, 0);
        GlStateManager.func_179147_l();
        GlStateManager.func_179131_c(1, 1, 1, 1);
        field_146297_k.func_110434_K().func_110577_a(ICON_HOLDER);
        Gui.func_152125_a(0, 0, 0, 0, 20, 20, 24, 24, 20f, 20f);
        GlStateManager.func_179109_b(1.2f, 1.2f, 0);
        GlStateManager.func_179152_a(1.35f, 1.35f, 1);
        // A column sprite takes priority. Without one, the column's item is rendered with item
        // lighting, which is turned off again afterwards.
        if (column.sprite != null) {
            field_146297_k.func_110434_K().func_110577_a(column.sprite);
            Gui.func_152125_a(0, 0, 0, 0, 64, 64, 16, 16, 64f, 64f);
        } else {
            GlStateManager.func_179126_j();
            RenderHelper.func_74520_c();
            LegacyRenderUtil.renderSlotItem(field_146296_j, null, column.item, 0, 0);
            RenderHelper.func_74518_a();
        }
        GlStateManager.func_179121_F();
    }

    /**
     * Translating before scaling keeps x and y in unscaled screen coordinates, so only the glyph
     * size changes.
     */
    private void drawScaled(String text, float x, float y, float scale, int color, boolean shadow) {
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(x, y, 0);
        GlStateManager.func_179152_a(scale, scale, 1);
        field_146289_q.func_175065_a(text, 0, 0, color, shadow);
        GlStateManager.func_179121_F();
    }

    private void drawCentered(String text, float centerX, float y, float scale, int color, boolean shadow) {
        // Shifts left by half the scaled width. For example, text 60 wide at scale 0.5 moves 15
        // pixels left of centerX.
        drawScaled(text, centerX - field_146289_q.func_78256_a(text) * scale / 2f, y, scale, color, shadow);
    }

    @Override
    public boolean usesKeyNavigation() {
        return true;
    }
}
