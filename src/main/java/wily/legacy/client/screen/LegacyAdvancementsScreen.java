/*
 * Shows every advancement the player can see as one scrollable list with a completion count and
 * the selected one's description, and opens with a given advancement already in view. buildRows
 * merges the server's map and the client manager's progress into `rows`. layoutList then puts into
 * the button list only the rows that fit from `scroll` on, so drawing and clicks only ever reach
 * visible rows. The selection is held as an id and not as a Row, so it survives the rebuild that
 * func_73876_c triggers when the server sends a new map. func_73866_w_ must run before drawing,
 * since it sets every panel and list position that the draw reads.
 */
package wily.legacy.client.screen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.ClientAdvancementManager;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.resources.I18n;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyRenderUtil;
import wily.legacy.client.control.ControlTooltips;
import wily.legacy.client.control.ControllerScreen;
import wily.legacy.client.gui.LegacyListButton;
import wily.legacy.mixin.client.ClientAdvancementManagerAccessor;
import wily.legacy.network.ClientAdvancementsMessage;

/**
 * The player's advancements as one list with their progress, opened on a given advancement.
 * Rows come from the server's list (ClientAdvancementsMessage: every advancement with a display,
 * hidden ones included, with whether it is done), completed by what the client's advancement
 * manager knows (title, description, icon and its own progress).
 */
public class LegacyAdvancementsScreen extends GuiScreen implements ControlTooltips.Provider, ControllerScreen {
    private final GuiScreen parent;
    /**
     * Every row in list order; field_146292_n holds only the visible slice of it.
     */
    private final List<Row> rows = new ArrayList<>();
    /**
     * May name an advancement that has no row, in which case selectedIndex gives -1 and no
     * description is drawn.
     */
    private ResourceLocation selectedId;
    /**
     * The server list the rows were built from; a new one arriving while the screen is open
     * rebuilds them.
     */
    private Map<ResourceLocation, Boolean> builtFrom;
    /**
     * Number of rows marked done, recounted on each rebuild and shown as the progress figure.
     */
    private int done;
    /**
     * Index of the first row laid out; layoutList clamps it to 0 through rows.size() - 1, and to 0
     * when there are no rows.
     */
    private int scroll;
    /**
     * Set by layoutList when a row had to be left out, which lets scrollList move down and shows
     * the lower arrow.
     */
    private boolean canScrollDown;
    /**
     * Cleared after the first init, so a re-init on resize keeps the scroll the player chose.
     */
    private boolean scrollToSelected = true;
    /**
     * Computed in func_73866_w_ and read by layoutList and the draw code.
     */
    private int panelX, panelY, panelWidth, panelHeight;
    private int listX, listY, listWidth, listHeight;

    /**
     * A null parent means back returns to the game.
     */
    public LegacyAdvancementsScreen(GuiScreen parent, ResourceLocation advancement) {
        this.parent = parent;
        this.selectedId = advancement;
    }

    /**
     * The manager's progress map through the accessor, empty when there is no player or the
     * accessor is not applied.
     */
    private Map<Advancement, AdvancementProgress> clientProgress() {
        // With no player or no connection there is no manager to ask, so only the server's rows
        // are listed.
        if (field_146297_k.field_71439_g == null || field_146297_k.field_71439_g.field_71174_a == null) return Collections.emptyMap();
        ClientAdvancementManager manager = field_146297_k.field_71439_g.field_71174_a.func_191982_f();
        // The progress map is reached only through the accessor interface; without it the client
        // side contributes nothing.
        if (!(manager instanceof ClientAdvancementManagerAccessor)) return Collections.emptyMap();
        Map<Advancement, AdvancementProgress> progress = ((ClientAdvancementManagerAccessor) manager).legacy$getProgress();
        return progress == null ? Collections.emptyMap() : progress;
    }

    /**
     * The server's order first, then those only the client knows, by id. Only advancements with a
     * display are listed. An advancement is done when either side says so.
     */
    private void buildRows() {
        // Kept as a reference: func_73876_c compares this exact instance with the current map to
        // detect a newer list.
        builtFrom = ClientAdvancementsMessage.getAdvancements();
        Map<Advancement, AdvancementProgress> progress = clientProgress();
        List<Advancement> known = new ArrayList<>();
        // Advancements without a display are skipped, so they never get a row and never count
        // towards the total.
        for (Advancement advancement : progress.keySet()) {
            if (advancement.func_192068_c() != null) known.add(advancement);
        }
        // Sorting by id gives the client-only rows a stable order, because they are appended after
        // the server's entries.
        known.sort(Comparator.comparing(advancement -> advancement.func_192067_g().toString()));
        Map<ResourceLocation, Row> byId = new LinkedHashMap<>();
        for (Map.Entry<ResourceLocation, Boolean> entry : builtFrom.entrySet()) {
            // Each server entry starts with no Advancement, which makes it a hidden row until the
            // client side fills it in below.
            byId.put(entry.getKey(), new Row(entry.getKey(), null, entry.getValue()));
        }
        for (Advancement advancement : known) {
            AdvancementProgress advancementProgress = progress.get(advancement);
            boolean clientDone = advancementProgress != null && advancementProgress.func_192105_a();
            Row row = byId.get(advancement.func_192067_g());
            // LinkedHashMap.put on an existing key replaces the row but keeps its position, so
            // server rows stay in server order. For example, a server map of A false and B true,
            // with the client knowing B not done and C done, gives A (hidden, not done), B
            // (titled, done) and C (titled, done, appended).
            byId.put(advancement.func_192067_g(), new Row(advancement.func_192067_g(), advancement, clientDone || row != null && row.done));
        }
        rows.clear();
        rows.addAll(byId.values());
        done = 0;
        // Both the done count and the selected flags are recomputed here because every Row object
        // is new after a rebuild.
        for (Row row : rows) {
            if (row.done) done++;
            row.selected = row.id.equals(selectedId);
        }
    }

    @Override
    public void func_73866_w_() {
        // Only the first init builds the rows; later rebuilds come from func_73876_c.
        if (builtFrom == null) buildRows();
        boolean sd = LegacyOptions.getUIMode().isSD();
        panelWidth = sd ? 201 : 300;
        // HD keeps 20 px of margin above and below the panel and caps it at 256. For example, a
        // 240 px tall window gives 200.
        panelHeight = sd ? 153 : Math.min(256, field_146295_m - 40);
        panelX = (field_146294_l - panelWidth) / 2;
        panelY = (field_146295_m - panelHeight) / 2;
        listX = panelX + 15;
        listY = panelY + (sd ? 26 : 34);
        listWidth = panelWidth - 30;
        // Room below the list for two lines of the selected advancement's description.
        listHeight = panelY + panelHeight - (sd ? 30 : 40) - listY;
        // SD gives listHeight 153 - 30 - 26 = 97. HD with a full 256 px panel gives 256 - 40 - 34
        // = 182.
        layoutList();
        // Opened on the given advancement: scroll until its row is laid out.
        if (scrollToSelected) {
            scrollToSelected = false;
            int index = selectedIndex();
            // Moves one row at a time until the selected row is laid out. It stops at scroll ==
            // index, and an index of -1 skips the loop.
            while (index >= 0 && !field_146292_n.contains(rows.get(index)) && scroll < index) {
                scroll++;
                layoutList();
            }
        }
    }

    private int selectedIndex() {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).id.equals(selectedId)) return i;
        }
        return -1;
    }

    /**
     * Lays out only the rows that fit, keeping 12 px for the scroll arrows as PlayGameScreen does.
     */
    private void layoutList() {
        // Cleared on each layout so rows scrolled out of view can no longer be drawn or clicked.
        field_146292_n.clear();
        int rowHeight = LegacyOptions.getUIMode().isSD() ? 17 : 24;
        scroll = Math.max(0, Math.min(scroll, rows.size() - 1));
        canScrollDown = false;
        int y = 0;
        for (int i = scroll; i < rows.size(); i++) {
            // 12 px stay free for the scroll arrows, except for the last row when the list starts
            // at the top, where no arrows are needed. HD with 24 px rows and a 182 px list fits
            // rows at y = 0 through 144, which is 7 rows. An eighth row at y = 168 needs 192 px
            // and sets canScrollDown.
            if (y + rowHeight + (i == rows.size() - 1 && scroll == 0 ? 0 : 12) > listHeight) {
                canScrollDown = true;
                break;
            }
            Row row = rows.get(i);
            row.field_146128_h = listX;
            row.field_146129_i = listY + y;
            row.func_175211_a(listWidth);
            row.setHeight(rowHeight);
            field_146292_n.add(row);
            y += rowHeight;
        }
    }

    private void select(Row row) {
        selectedId = row.id;
        for (Row other : rows) other.selected = other == row;
    }

    private void moveSelection(int direction) {
        if (rows.isEmpty()) return;
        int index = selectedIndex();
        // With no row selected, moving down picks the first row and moving up picks the last.
        // Otherwise the step is clamped to the list ends.
        index = index < 0 ? (direction > 0 ? 0 : rows.size() - 1) : Math.max(0, Math.min(index + direction, rows.size() - 1));
        select(rows.get(index));
        // Moving above the visible slice scrolls up to the row; the loop below scrolls down until
        // a row below the slice is laid out.
        if (index < scroll) scroll = index;
        layoutList();
        while (!field_146292_n.contains(rows.get(index)) && scroll < index) {
            scroll++;
            layoutList();
        }
    }

    @Override
    public void func_73876_c() {
        // A new list from the server (an advancement was just earned) rebuilds the rows, keeping
        // the selection and scroll.
        if (builtFrom != ClientAdvancementsMessage.getAdvancements()) {
            // buildRows marks the selection again from selectedId, and layoutList clamps scroll in
            // case the list shrank.
            buildRows();
            layoutList();
        }
    }

    @Override
    public boolean scrollList(int direction) {
        // Returns false at either end without changing anything, so the caller learns whether the
        // list moved.
        if (direction > 0 ? !canScrollDown : scroll <= 0) return false;
        scroll += direction;
        layoutList();
        return true;
    }

    @Override
    public boolean usesKeyNavigation() {
        return true;
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int wheel = Mouse.getEventDWheel();
        // Wheel movement towards the user (negative) scrolls down by one row; any other non-zero
        // value scrolls up by one.
        if (wheel != 0) scrollList(wheel < 0 ? 1 : -1);
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton == 0) {
            for (GuiButton button : field_146292_n) {
                // Only laid-out rows are in field_146292_n. The first row that accepts the press
                // is selected, and the click is not passed on to super.
                if (button instanceof Row && button.func_146116_c(field_146297_k, mouseX, mouseY)) {
                    ((Row) button).onClick(mouseX, mouseY);
                    return;
                }
            }
        }
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        // Back goes to the parent, which is null (the game) when opened from a toast.
        if (keyCode == Keyboard.KEY_ESCAPE) field_146297_k.func_147108_a(parent);
        else if (keyCode == Keyboard.KEY_UP) moveSelection(-1);
        else if (keyCode == Keyboard.KEY_DOWN) moveSelection(1);
    }

    @Override
    public void addControlTooltips(List<ControlTooltips.Entry> tooltips) {
        tooltips.add(ControlTooltips.of(Keyboard.KEY_ESCAPE, "gui.back"));
        tooltips.add(ControlTooltips.of(ControlTooltips.MOUSE_SCROLL, "legacy.menu.advancements.scroll"));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        boolean sd = LegacyOptions.getUIMode().isSD();
        LegacyRenderUtil.renderDefaultBackground(this, false);
        // Alpha blending with full white colour so the panel textures draw untinted.
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(770, 771, 1, 0);
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
        LegacyRenderUtil.renderPanel(panelX, panelY, panelWidth, panelHeight, sd);
        int headerY = panelY + (sd ? 9 : 13);
        field_146289_q.func_78276_b(I18n.func_135052_a("legacy.menu.advancements"), panelX + 15, headerY, LegacyRenderUtil.GRAY_TEXT);
        // Overall progress, right-aligned on the title line. For example 3 of 12 gives 25%.
        String progress = I18n.func_135052_a("legacy.menu.advancements.progress", done, rows.size(), rows.isEmpty() ? 0 : done * 100 / rows.size());
        // The right edge of the text sits 15 px inside the panel, matching the title's left inset.
        field_146289_q.func_78276_b(progress, panelX + panelWidth - 15 - field_146289_q.func_78256_a(progress), headerY, LegacyRenderUtil.GRAY_TEXT);
        GlStateManager.func_179147_l();
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
        // The recess extends 6 px beyond the list area on each side.
        LegacyRenderUtil.renderPanelRecess(listX - 6, listY - 6, listWidth + 12, listHeight + 12, sd);
        // super draws field_146292_n, which is the visible rows only.
        super.func_73863_a(mouseX, mouseY, partialTicks);
        LegacyRenderUtil.renderScrollArrows(listX, listY, listWidth, listHeight, scroll > 0, canScrollDown);
        if (rows.isEmpty()) {
            func_73732_a(field_146289_q, I18n.func_135052_a("legacy.menu.advancements.empty"), listX + listWidth / 2, listY + listHeight / 2 - 4, 0xFFFFFF);
        }
        int index = selectedIndex();
        if (index >= 0) {
            Row row = rows.get(index);
            // The description is wrapped to the list width, and only its first two lines are drawn
            // in the space reserved below the list.
            List<String> lines = field_146289_q.func_78271_c(row.getDescription(), listWidth);
            int lineHeight = sd ? 9 : 11;
            int descriptionY = listY + listHeight + (sd ? 8 : 10);
            for (int i = 0; i < lines.size() && i < 2; i++) {
                field_146289_q.func_78276_b(lines.get(i), listX, descriptionY + i * lineHeight, LegacyRenderUtil.GRAY_TEXT);
            }
        }
    }

    /**
     * One advancement. A row without an Advancement is one only the server's list names (hidden
     * from this client), shown without title or icon.
     */
    private class Row extends LegacyListButton {
        private final ResourceLocation id;
        private final Advancement advancement;
        private final boolean done;

        private Row(ResourceLocation id, Advancement advancement, boolean done) {
            // Its title text is taken once at construction; a rebuild makes new rows rather than
            // updating this text.
            super(advancement == null ? I18n.func_135052_a("legacy.menu.advancements.hidden") : advancement.func_192068_c().func_192297_a().func_150254_d());
            this.id = id;
            this.advancement = advancement;
            this.done = done;
        }

        private String getDescription() {
            String state = I18n.func_135052_a(done ? "legacy.menu.advancements.done" : "legacy.menu.advancements.not_done");
            if (advancement == null) return state;
            DisplayInfo display = advancement.func_192068_c();
            // Without a description the row shows only its done or not-done text.
            return display.func_193222_b() == null ? state : display.func_193222_b().func_150254_d() + " - " + state;
        }

        @Override
        protected void renderMessage(FontRenderer font, int color) {
            // The state sits at the right end; the title scrolls in the space left of it.
            String state = I18n.func_135052_a(done ? "legacy.menu.advancements.done" : "legacy.menu.advancements.not_done");
            // The state text is right-aligned 4 px inside the row, and the title is clipped 4 px
            // to the left of it.
            int stateX = field_146128_h + field_146120_f - 4 - font.func_78256_a(state);
            // A done state is drawn green, otherwise in the colour the list button passes in.
            font.func_175065_a(state, stateX, field_146129_i + (field_146121_g - font.field_78288_b) / 2 + 1, done ? 0x55FF55 : color, true);
            LegacyRenderUtil.renderScrollingString(font, field_146126_j, field_146128_h + getMessageOffset(), field_146129_i, stateX - 4, field_146129_i + field_146121_g, color, true);
        }

        @Override
        protected void renderIcon(Minecraft minecraft, int iconX, int iconY, int size) {
            if (advancement == null) return;
            ItemStack icon = advancement.func_192068_c().func_192298_b();
            // Hidden rows and rows whose icon is missing or empty draw no icon.
            if (icon == null || icon.func_190926_b()) return;
            // The 16 px item is scaled into the icon square: 20 in HD, 11 in SD.
            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b(iconX, iconY, 0);
            // For example, a 20 px icon square scales the 16 px item by 1.25.
            GlStateManager.func_179152_a(size / 16f, size / 16f, 1);
            GlStateManager.func_179126_j();
            RenderHelper.func_74520_c();
            // Item lighting is enabled only for this draw and disabled again before the matrix is
            // popped.
            LegacyRenderUtil.renderSlotItem(minecraft.func_175599_af(), null, icon, 0, 0);
            RenderHelper.func_74518_a();
            GlStateManager.func_179121_F();
        }

        @Override
        protected void renderIconHighlight(Minecraft minecraft, int mouseX, int mouseY, int iconX, int iconY, int size) {
        }

        @Override
        public void onClick(int mouseX, int mouseY) {
            // A mouse click and a press from key or controller navigation both just select the
            // row.
            select(this);
        }

        @Override
        public void onPress() {
            select(this);
        }
    }
}
