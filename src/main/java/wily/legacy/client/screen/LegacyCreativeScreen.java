/*
 * Runs a paged, tabbed item-picker screen. It shows a 50-slot grid (10 columns by 5 rows) filled
 * from the selected tab's item list, plus 9 hotbar slots read from and written to the player
 * inventory. Initialization picks one of two fixed Layouts and centres the panel, and every later
 * hit test and draw call derives positions from panelX, panelY and that layout. A click goes to
 * tab selection, scroller drag, hotbar, grid or drop-outside handling, in that priority. The
 * selected tab and per-tab pages are static, so they survive reopening while the tab count stays
 * the same.
 */
package wily.legacy.client.screen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import wily.legacy.client.Legacy4JClient;
import wily.legacy.client.LegacyCreativeTabs;
import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyRenderUtil;
import wily.legacy.client.LegacyTips;
import wily.legacy.client.control.ControlTooltips;
import wily.legacy.client.control.ControllerBinding;
import wily.legacy.client.control.ControllerScreen;

public class LegacyCreativeScreen extends GuiScreen implements ControlTooltips.Provider, LegacyTips.HoveredItem, LegacyTips.Slidable, ControllerScreen {
    private static final ResourceLocation SCROLL_UP = new ResourceLocation("legacy", "textures/gui/widget/scroll_up.png");
    private static final ResourceLocation SCROLL_DOWN = new ResourceLocation("legacy", "textures/gui/widget/scroll_down.png");
    private static final ResourceLocation SCROLLER_TRACK = new ResourceLocation("legacy", "textures/gui/tiles/square_recessed_panel.png");

    /**
     * Immutable pixel measurements for one UI size; position fields are offsets from
     * panelX/panelY, and sprite sizes are texture sizes later drawn at half scale.
     */
    private static final class Layout {
        final String panelSprite;
        final int panelSpriteWidth;
        final int panelSpriteHeight;
        final int panelWidth;
        final int panelHeight;
        /**
         * Distance above panelY at which the panel sprite starts, leaving room for the tab strip
         * above the area used for hit tests.
         */
        final int panelTop;

        final int tabWidth;
        /**
         * Pixels each tab shares with its neighbour: tab i starts at panelX + i * (tabWidth -
         * tabOverlap), so in HD the step is 40 and tab 3 starts at panelX + 120.
         */
        final int tabOverlap;
        final int tabHeight;
        final int tabY;
        /**
         * Vertical shift added to both the tab sprite and its icon, chosen by whether the tab is
         * selected.
         */
        final float selectedOffset;
        final float unselectedOffset;
        final String tabSprite;
        final int tabSpriteWidth;
        final int tabSpriteHeight;
        final int iconSize;
        final float iconOffsetX;
        final float iconOffsetY;

        final int titleY;
        /**
         * Pitch and size of one slot cell; renderSlot also scales its 18-unit drawing by slotSize
         * / 18.
         */
        final int slotSize;
        final int gridX;
        final int gridY;
        final int hotbarX;
        final int hotbarY;
        /**
         * Top-left of the scroller track; the same rectangle is used for hit testing, drag mapping
         * and drawing.
         */
        final int scrollerX;
        final int scrollerY;
        final int scrollerWidth;
        final int scrollerHeight;

        Layout(String panelSprite, int panelSpriteWidth, int panelSpriteHeight, int panelWidth, int panelHeight,
               int panelTop, int tabWidth, int tabOverlap, int tabHeight, int tabY, float selectedOffset,
               float unselectedOffset, String tabSprite, int tabSpriteWidth, int tabSpriteHeight, int iconSize,
               float iconOffsetX, float iconOffsetY, int titleY, int slotSize, int gridX, int gridY, int hotbarX,
               int hotbarY, int scrollerX, int scrollerY, int scrollerWidth, int scrollerHeight) {
            this.panelSprite = panelSprite;
            this.panelSpriteWidth = panelSpriteWidth;
            this.panelSpriteHeight = panelSpriteHeight;
            this.panelWidth = panelWidth;
            this.panelHeight = panelHeight;
            this.panelTop = panelTop;
            this.tabWidth = tabWidth;
            this.tabOverlap = tabOverlap;
            this.tabHeight = tabHeight;
            this.tabY = tabY;
            this.selectedOffset = selectedOffset;
            this.unselectedOffset = unselectedOffset;
            this.tabSprite = tabSprite;
            this.tabSpriteWidth = tabSpriteWidth;
            this.tabSpriteHeight = tabSpriteHeight;
            this.iconSize = iconSize;
            this.iconOffsetX = iconOffsetX;
            this.iconOffsetY = iconOffsetY;
            this.titleY = titleY;
            this.slotSize = slotSize;
            this.gridX = gridX;
            this.gridY = gridY;
            this.hotbarX = hotbarX;
            this.hotbarY = hotbarY;
            this.scrollerX = scrollerX;
            this.scrollerY = scrollerY;
            this.scrollerWidth = scrollerWidth;
            this.scrollerHeight = scrollerHeight;
        }
    }

    /**
     * Large layout: 27-pixel cells from (20,29) make the grid 270 by 135 pixels, and the hotbar
     * row of nine cells at (34,176) is 243 pixels wide.
     */
    private static final Layout HD = new Layout(
        "creative_panel_8", 643, 490,
        322, 212,
        33,
        42, 2, 39, 35, 1.0F, 3.0F, "tab_creative8", 83, 78,
        24, -0.5F, 1.0F,
        14,
        27, 20, 29, 34, 176, 296, 27, 13, 135
    );

    /**
     * Small layout: 16-pixel cells from (16,15) make a 160 by 80 grid; its panel is placed with a
     * different vertical formula in func_73866_w_.
     */
    private static final Layout SD = new Layout(
        "creative_panel_8_small", 418, 294,
        209, 123,
        24,
        27, 1, 28, 24, -1.0F, 1.5F, "tab_creative8_small", 54, 56,
        16, 0.5F, 0.0F,
        6,
        16, 16, 15, 24, 100, 185, 14, 12, 80
    );

    /**
     * Static, so the selected tab is shared by every instance and kept between openings.
     */
    private static int selectedTab;
    /**
     * Current page per tab index, kept between openings; func_73866_w_ reallocates it whenever its
     * length differs from the tab count.
     */
    private static int[] pages = new int[0];

    /**
     * The 50 stacks on the current page, with index i at row i / 10 and column i % 10; rebuilt by
     * fillGrid after every tab or page change.
     */
    private final ItemStack[] grid = new ItemStack[50];
    /**
     * Reference to the shared tab list; its size is rechecked on every initialization.
     */
    private final List<LegacyCreativeTabs.Tab> tabs = Legacy4JClient.creativeTabs.tabs;

    /**
     * layout, panelX and panelY are assigned in func_73866_w_ and must be set before any hit test
     * or draw, since all of them read these fields.
     */
    private Layout layout;
    private int panelX;
    private int panelY;
    /**
     * Set by a press on the scroller track and cleared by any mouse release.
     */
    private boolean draggingScroller;

    @Override
    public void func_73866_w_() {
        // A new array resets every tab's saved page to 0, but only when the tab count has changed.
        if (pages.length != tabs.size()) pages = new int[tabs.size()];
        // Keeps selectedTab a valid index; with no tabs it becomes 0, and the other methods guard
        // that case with isEmpty checks.
        if (selectedTab >= tabs.size()) selectedTab = 0;
        // Assigns the player's field_71069_bz to its field_71070_bA, so both fields reference the
        // same object.
        this.field_146297_k.field_71439_g.field_71070_bA = this.field_146297_k.field_71439_g.field_71069_bz;
        layout = LegacyOptions.getUIMode().isSD() ? SD : HD;
        // Horizontal centring: on a screen 480 wide the HD panel gets panelX = (480 - 322) / 2 =
        // 79.
        panelX = (this.field_146294_l - layout.panelWidth) / 2;
        // SD centres with a 21-pixel downward bias: height 270 gives (270 - 123 + 21) / 2 = 84. HD
        // uses (height - 179) / 2 with a floor of 33, which equals its panelTop, so the panel
        // sprite never starts above the screen top. For example, 240 gives 30, raised to 33.
        panelY = layout == SD
            ? (this.field_146295_m - layout.panelHeight + 21) / 2
            : Math.max(33, (this.field_146295_m - 179) / 2);
        // Must follow the pages resize above, because fillGrid indexes pages[selectedTab].
        fillGrid();
    }

    /**
     * Zero-based index of the last page: 50 items give 49 / 50 = 0 (a single page), and 51 items
     * give 1. An empty list gives -1 / 50 = 0 under Java truncation, and the max clamps it anyway.
     */
    private int maxPage() {
        return tabs.isEmpty() ? 0 : Math.max(0, (tabs.get(selectedTab).items.size() - 1) / grid.length);
    }

    /**
     * A page starts at item page * 50. Page 1 of a 73-item tab fills slots 0 to 22 with items 50
     * to 72, and the remaining slots get ItemStack.field_190927_a. The grid holds the list's own
     * elements, so clicks take stacks from it only through withSize.
     */
    private void fillGrid() {
        List<ItemStack> items = tabs.isEmpty() ? Collections.emptyList() : tabs.get(selectedTab).items;
        for (int i = 0; i < grid.length; i++) {
            int index = (tabs.isEmpty() ? 0 : pages[selectedTab]) * grid.length + i;
            grid[i] = index < items.size() ? items.get(index) : ItemStack.field_190927_a;
        }
    }

    /**
     * Clamps to 0..maxPage: with 120 items the maximum is 2, so page 5 becomes 2 and -1 becomes 0.
     * This does nothing when there are no tabs, which keeps the pages access valid.
     */
    private void setPage(int page) {
        if (tabs.isEmpty()) return;
        pages[selectedTab] = Math.max(0, Math.min(maxPage(), page));
        fillGrid();
    }

    /**
     * Slots 0 to 49 are the grid and 50 to 58 the hotbar. In HD, slot 23 (column 3) is at panelX +
     * 20 + 81, and slot 52 is at panelX + 34 + 54.
     */
    private int slotX(int slot) {
        return slot < 50 ? panelX + layout.gridX + (slot % 10) * layout.slotSize
            : panelX + layout.hotbarX + (slot - 50) * layout.slotSize;
    }

    /**
     * Grid rows come from slot / 10 (HD slot 23 is at panelY + 29 + 54), and every hotbar slot
     * shares the single row hotbarY.
     */
    private int slotY(int slot) {
        return slot < 50 ? panelY + layout.gridY + (slot / 10) * layout.slotSize : panelY + layout.hotbarY;
    }

    /**
     * Cells abut exactly because the pitch equals the cell size, and the bounds are half-open, so
     * each pixel matches at most one slot; -1 means no slot.
     */
    private int slotAt(int mouseX, int mouseY) {
        for (int slot = 0; slot < 59; slot++) {
            if (mouseX >= slotX(slot) && mouseY >= slotY(slot)
                && mouseX < slotX(slot) + layout.slotSize && mouseY < slotY(slot) + layout.slotSize)
                return slot;
        }
        return -1;
    }

    /**
     * Checks the tab band's vertical range first. Adjacent tabs overlap, and the loop returns the
     * first match, so an overlapped pixel belongs to the lower index: in HD, x = panelX + 41 lies
     * in both tab 0 and tab 1 and yields 0.
     */
    private int tabAt(int mouseX, int mouseY) {
        int tabY = panelY - layout.tabY;
        if (mouseY < tabY || mouseY >= tabY + layout.tabHeight) return -1;
        for (int i = 0; i < tabs.size(); i++) {
            int tabX = panelX + i * (layout.tabWidth - layout.tabOverlap);
            if (mouseX >= tabX && mouseX < tabX + layout.tabWidth) return i;
        }
        return -1;
    }

    /**
     * Half-open hit test on the scroller track rectangle.
     */
    private boolean overScroller(int mouseX, int mouseY) {
        return mouseX >= panelX + layout.scrollerX && mouseX < panelX + layout.scrollerX + layout.scrollerWidth
            && mouseY >= panelY + layout.scrollerY && mouseY < panelY + layout.scrollerY + layout.scrollerHeight;
    }

    /**
     * Maps the pointer's offset down the track linearly onto 0..maxPage, rounds it, and lets
     * setPage clamp the result. In HD (height 135) with maxPage 3, an offset of 60 gives 1.33 and
     * page 1, 113 gives 2.51 and page 3, and positions above the track give negative pages,
     * clamped to 0.
     */
    private void dragScroller(int mouseY) {
        setPage(Math.round((float) (maxPage() * (mouseY - (panelY + layout.scrollerY))) / layout.scrollerHeight));
    }

    /**
     * Grid slots read from the page array; hotbar slots read inventory index slot - 50.
     */
    private ItemStack getStack(int slot) {
        return slot < 50 ? grid[slot] : field_146297_k.field_71439_g.field_71071_by.func_70301_a(slot - 50);
    }

    /**
     * Writes the local inventory slot, then passes the same stack to field_71442_b.func_78761_a
     * with slot number 36 + index, the numbering addControlTooltips also uses for hotbar slots.
     */
    private void setHotbar(int index, ItemStack stack) {
        field_146297_k.field_71439_g.field_71071_by.func_70299_a(index, stack);
        field_146297_k.field_71442_b.func_78761_a(stack, 36 + index);
    }

    /**
     * Leaves the source untouched and returns the result of func_77946_l with its size set, so
     * grid stacks are never modified.
     */
    private static ItemStack withSize(ItemStack stack, int size) {
        ItemStack copy = stack.func_77946_l();
        copy.func_190920_e(size);
        return copy;
    }

    /**
     * Both ItemStack comparisons must hold for two stacks to count as the same item.
     */
    private static boolean sameItem(ItemStack first, ItemStack second) {
        return ItemStack.func_179545_c(first, second) && ItemStack.func_77970_a(first, second);
    }

    // Merges into matching hotbar stacks first, then fills empty hotbar slots
    private boolean addToHotbar(ItemStack stack) {
        // Consumes the argument in place and returns true once nothing is left; the caller keeps
        // whatever remains.
        InventoryPlayer inventory = field_146297_k.field_71439_g.field_71071_by;
        for (int i = 0; i < 9 && !stack.func_190926_b(); i++) {
            ItemStack existing = inventory.func_70301_a(i);
            if (!existing.func_190926_b() && sameItem(existing, stack) && existing.func_190916_E() < existing.func_77976_d()) {
                // Moves only up to the free room: 10 offered into a slot holding 60 of 64 moves 4,
                // the slot becomes 64 and 6 remain.
                int moved = Math.min(stack.func_190916_E(), existing.func_77976_d() - existing.func_190916_E());
                stack.func_190918_g(moved);
                setHotbar(i, withSize(existing, existing.func_190916_E() + moved));
            }
        }
        for (int i = 0; i < 9 && !stack.func_190926_b(); i++) {
            if (inventory.func_70301_a(i).func_190926_b()) {
                // The whole remainder goes into the first empty slot, and the size is set to 0 so
                // the loop stops after that slot.
                setHotbar(i, stack.func_77946_l());
                stack.func_190920_e(0);
            }
        }
        return stack.func_190926_b();
    }

    /**
     * Handles a grid click against the stack in the inventory's func_70445_o() slot, here called
     * cursor. Button 2 puts a max-size copy there when it is empty. With a matching item held, a
     * right click removes one, a left click with func_146272_n() sets the max, and a plain left
     * click adds one up to the max.
     */
    private void clickGrid(ItemStack clicked, int button) {
        InventoryPlayer inventory = field_146297_k.field_71439_g.field_71071_by;
        ItemStack cursor = inventory.func_70445_o();
        if (button == 2) {
            if (cursor.func_190926_b() && !clicked.func_190926_b())
                inventory.func_70437_b(withSize(clicked, clicked.func_77976_d()));
        } else if (!cursor.func_190926_b() && !clicked.func_190926_b() && sameItem(cursor, clicked)) {
            if (button != 0) cursor.func_190918_g(1);
            else if (this.func_146272_n()) cursor.func_190920_e(cursor.func_77976_d());
            else if (cursor.func_190916_E() < cursor.func_77976_d()) cursor.func_190917_f(1);
        } else if (!clicked.func_190926_b() && cursor.func_190926_b()) {
            // One item, or a full stack with func_146272_n(), is offered to the hotbar first.
            // Whatever addToHotbar leaves goes to the cursor: asking for 64 when the only room is
            // 4 in a slot holding 60 leaves 60 on the cursor.
            ItemStack stack = withSize(clicked, this.func_146272_n() ? clicked.func_77976_d() : 1);
            if (!addToHotbar(stack)) inventory.func_70437_b(stack);
        } else if (button == 0) {
            inventory.func_70437_b(ItemStack.field_190927_a);
        } else if (!cursor.func_190926_b()) {
            cursor.func_190918_g(1);
        }
    }

    /**
     * Handles a hotbar click against the cursor stack, with button 2 copying the slot's item at
     * max size onto an empty cursor.
     */
    private void clickHotbar(int index, int button) {
        InventoryPlayer inventory = field_146297_k.field_71439_g.field_71071_by;
        ItemStack cursor = inventory.func_70445_o();
        ItemStack existing = inventory.func_70301_a(index);
        if (button == 2) {
            if (cursor.func_190926_b() && !existing.func_190926_b())
                inventory.func_70437_b(withSize(existing, existing.func_77976_d()));
        } else if (cursor.func_190926_b()) {
            if (existing.func_190926_b()) return;
            // A left click takes the whole stack and a right click takes the larger half: 7 gives
            // 4 and leaves 3, while 1 gives 1 and the slot is cleared by the equality check below.
            int taken = button == 0 ? existing.func_190916_E() : (existing.func_190916_E() + 1) / 2;
            inventory.func_70437_b(withSize(existing, taken));
            setHotbar(index, taken == existing.func_190916_E() ? ItemStack.field_190927_a : withSize(existing, existing.func_190916_E() - taken));
        } else if (!existing.func_190926_b() && !sameItem(existing, cursor)) {
            inventory.func_70437_b(existing.func_77946_l());
            setHotbar(index, cursor);
        } else {
            // An empty slot offers the cursor's max size as space. A left click moves as much of
            // the cursor as fits and a right click moves one: holding 10 over 60 of 64 moves 4,
            // leaving 6 on the cursor.
            int space = existing.func_190926_b() ? cursor.func_77976_d() : existing.func_77976_d() - existing.func_190916_E();
            int moved = Math.min(space, button == 0 ? cursor.func_190916_E() : 1);
            // A full slot gives zero space, so nothing changes.
            if (moved <= 0) return;
            setHotbar(index, withSize(cursor, existing.func_190916_E() + moved));
            cursor.func_190918_g(moved);
        }
    }

    /**
     * A left click drops the whole cursor stack and clears it; a right click splits one item off
     * with func_77979_a and leaves the rest held.
     */
    private void dropCursor(int button) {
        InventoryPlayer inventory = field_146297_k.field_71439_g.field_71071_by;
        ItemStack cursor = inventory.func_70445_o();
        if (cursor.func_190926_b()) return;
        ItemStack dropped = button == 0 ? cursor : cursor.func_77979_a(1);
        if (button == 0) inventory.func_70437_b(ItemStack.field_190927_a);
        // The same dropped stack is passed both to the player's func_71019_a and to
        // field_71442_b.func_78752_a.
        field_146297_k.field_71439_g.func_71019_a(dropped, true);
        field_146297_k.field_71442_b.func_78752_a(dropped);
    }

    /**
     * Routes a press by priority: a tab (on any button), the scroller, a hotbar slot, a grid slot,
     * and finally a press outside the panel rectangle, which drops from the cursor. Presses inside
     * the panel that hit none of these do nothing.
     */
    @Override
    protected void func_73864_a(int mouseX, int mouseY, int button) {
        int tab = tabAt(mouseX, mouseY);
        int slot = slotAt(mouseX, mouseY);
        if (tab >= 0) {
            // Switching tabs shows that tab's saved page, not page 0.
            selectedTab = tab;
            fillGrid();
        } else if (overScroller(mouseX, mouseY)) {
            this.draggingScroller = true;
            dragScroller(mouseY);
        } else if (slot >= 50) {
            clickHotbar(slot - 50, button);
        } else if (slot >= 0) {
            clickGrid(grid[slot], button);
        } else if (mouseX < panelX || mouseY < panelY || mouseX >= panelX + layout.panelWidth
            || mouseY >= panelY + layout.panelHeight) {
            dropCursor(button);
        }
    }

    @Override
    protected void func_146273_a(int mouseX, int mouseY, int button, long duration) {
        // While dragging, follows mouseY even outside the track; setPage clamps the result.
        if (this.draggingScroller) dragScroller(mouseY);
    }

    @Override
    protected void func_146286_b(int mouseX, int mouseY, int button) {
        this.draggingScroller = false;
    }

    @Override
    public void func_146274_d() throws IOException {
        // The superclass runs first, then the wheel moves exactly one page per event regardless of
        // its magnitude; a negative delta goes to the next page.
        super.func_146274_d();
        int wheel = Mouse.getEventDWheel();
        if (wheel != 0 && !tabs.isEmpty()) setPage(pages[selectedTab] + (wheel < 0 ? 1 : -1));
    }

    @Override
    public int getMenuLeft() {
        return panelX;
    }

    @Override
    public ItemStack getHoveredItem() {
        // Uses the LegacyTips pointer position rather than a passed-in coordinate, so the same
        // slot is reported as in key handling.
        int slot = slotAt(LegacyTips.getMouseX(this), LegacyTips.getMouseY(this));
        return slot < 0 ? ItemStack.field_190927_a : getStack(slot);
    }

    /**
     * Builds the control hints for the slot under the pointer. Hotbar slots defer to
     * ControlTooltips with container slot 36 + index. The outside-panel branch repeats the checks
     * that lead func_73864_a to dropCursor, so drop hints appear only where a click would drop.
     */
    @Override
    public void addControlTooltips(List<ControlTooltips.Entry> tooltips) {
        int mouseX = LegacyTips.getMouseX(this);
        int mouseY = LegacyTips.getMouseY(this);
        int slot = slotAt(mouseX, mouseY);
        ItemStack carried = field_146297_k.field_71439_g.field_71071_by.func_70445_o();
        String main = null;
        String off = null;
        String quick = null;
        if (slot >= 50) {
            Slot hotbar = field_146297_k.field_71439_g.field_71069_bz.func_75139_a(36 + slot - 50);
            main = ControlTooltips.mainAction(hotbar, carried);
            off = ControlTooltips.offAction(hotbar, carried);
        } else if (slot >= 0) {
            if (carried.func_190926_b()) {
                if (!grid[slot].func_190926_b()) {
                    main = "legacy.action.take";
                    quick = "legacy.action.quick_move";
                }
            } else {
                main = sameItem(carried, grid[slot]) ? "legacy.action.take"
                    : carried.func_190916_E() > 1 ? "legacy.action.place_all" : "legacy.action.place";
                off = carried.func_190916_E() > 1 ? "legacy.action.place_one" : "legacy.action.place";
            }
        } else if (!carried.func_190926_b() && tabAt(mouseX, mouseY) < 0 && !overScroller(mouseX, mouseY)
            && (mouseX < panelX || mouseY < panelY || mouseX >= panelX + layout.panelWidth
            || mouseY >= panelY + layout.panelHeight)) {
            main = carried.func_190916_E() > 1 ? "legacy.action.drop_all" : "legacy.action.drop";
            off = carried.func_190916_E() > 1 ? "legacy.action.drop_one" : "legacy.action.drop";
        }
        // Entries are added in a fixed order: left mouse, Escape, right mouse, the shift
        // combination, What's This, page scrolling, then clearing.
        ControlTooltips.add(tooltips, ControlTooltips.LEFT_MOUSE, main);
        tooltips.add(ControlTooltips.of(Keyboard.KEY_ESCAPE, "legacy.action.exit"));
        ControlTooltips.add(tooltips, ControlTooltips.RIGHT_MOUSE, off);
        if (quick != null) tooltips.add(ControlTooltips.of(ControlTooltips.LEFT_MOUSE, Keyboard.KEY_LSHIFT, quick)
            .pad(ControllerBinding.UP_BUTTON));
        if (slot >= 0 && LegacyTips.hasTip(getStack(slot)))
            tooltips.add(ControlTooltips.of(Keyboard.KEY_W, "legacy.action.whats_this"));
        // The page hint only appears when the selected tab has more than one page.
        if (maxPage() > 0) tooltips.add(ControlTooltips.of(ControlTooltips.MOUSE_SCROLL, "legacy.action.page"));
        // A single clear hint is added if any of the nine hotbar slots is not empty by
        // func_190926_b(); the break stops further duplicates.
        for (int i = 0; i < 9; i++)
            if (!field_146297_k.field_71439_g.field_71071_by.func_70301_a(i).func_190926_b()) {
                tooltips.add(ControlTooltips.of(Keyboard.KEY_X, "legacy.action.clear_quick_select"));
                break;
            }
    }

    @Override
    protected void func_73869_a(char character, int keyCode) {
        // The keyCode != 0 guard stops a binding whose func_151463_i() is 0 from matching an event
        // with key code 0.
        if (keyCode == Keyboard.KEY_ESCAPE || (keyCode != 0 && (keyCode == this.field_146297_k.field_71474_y.field_151445_Q.func_151463_i() || keyCode == Legacy4JClient.keyCrafting.func_151463_i()))) {
            field_146297_k.func_147108_a(null);
            return;
        }
        if ((keyCode == Keyboard.KEY_TAB || keyCode == Keyboard.KEY_LBRACKET || keyCode == Keyboard.KEY_RBRACKET) && !tabs.isEmpty()) {
            // [ and Tab (the latter only with func_146272_n()) add tabs.size() - 1, which steps
            // back one modulo the count. With 5 tabs, going back from 0 gives 4. ] and plain Tab
            // step forward.
            selectedTab = (selectedTab + (keyCode == Keyboard.KEY_LBRACKET || (keyCode == Keyboard.KEY_TAB && this.func_146272_n()) ? tabs.size() - 1 : 1)) % tabs.size();
            // Reloads the grid from the newly selected tab's saved page.
            fillGrid();
            return;
        }
        if (keyCode == Keyboard.KEY_X) {
            // Clears the slots one by one, so each of the nine passes through setHotbar.
            for (int i = 0; i < 9; i++) setHotbar(i, ItemStack.field_190927_a);
            return;
        }
        // Compares the key with each of the nine bindings in field_151456_ac; nothing happens
        // unless the pointer is over a slot.
        int slot = slotAt(LegacyTips.getMouseX(this), LegacyTips.getMouseY(this));
        for (int i = 0; i < 9 && slot >= 0; i++)
            if (keyCode == field_146297_k.field_71474_y.field_151456_ac[i].func_151463_i()) {
                ItemStack stack = getStack(slot);
                if (slot < 50) {
                    // A grid item overwrites hotbar slot i with a max-size copy; a blank grid cell
                    // changes nothing.
                    if (!stack.func_190926_b())
                        setHotbar(i, withSize(stack, stack.func_77976_d()));
                } else if (slot - 50 != i) {
                    // The other stack is read before either write, which makes this a true swap;
                    // pressing the key of the slot already hovered is skipped.
                    ItemStack other = field_146297_k.field_71439_g.field_71071_by.func_70301_a(i);
                    setHotbar(i, stack);
                    setHotbar(slot - 50, other);
                }
            }
    }

    @Override
    public void func_73876_c() {
        // Closes the screen whenever field_71442_b.func_78758_h() returns false, checked on every
        // update tick.
        if (!this.field_146297_k.field_71442_b.func_78758_h()) field_146297_k.func_147108_a(null);
    }

    @Override
    public void func_146281_b() {
        // The cursor stack is set to ItemStack.field_190927_a and is not placed anywhere else by
        // this method.
        if (this.field_146297_k.field_71439_g != null)
            this.field_146297_k.field_71439_g.field_71071_by.func_70437_b(ItemStack.field_190927_a);
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }

    /**
     * Draws the whole texture at native size under a pushed translate and scale, then pops: 643 by
     * 490 at 0.5 covers about 321.5 by 245 pixels.
     */
    private void blitScaled(ResourceLocation texture, float x, float y, int textureWidth, int textureHeight, float scale) {
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(x, y, 0.0F);
        GlStateManager.func_179152_a(scale, scale, 1.0F);
        LegacyRenderUtil.blit(texture, 0, 0, textureWidth, textureHeight);
        GlStateManager.func_179121_F();
    }

    /**
     * Only the selected tab draws a tab sprite, while every tab draws its icon. The sprite suffix
     * is _l for the first tab, _r for the last and _m otherwise; a lone tab gets _l because index
     * 0 is tested first.
     */
    private void renderTab(int tab, boolean selected) {
        int tabX = panelX + tab * (layout.tabWidth - layout.tabOverlap);
        int tabY = panelY - layout.tabY;
        float offset = selected ? layout.selectedOffset : layout.unselectedOffset;
        if (selected) {
            String side = tab == 0 ? "_l" : tab == tabs.size() - 1 ? "_r" : "_m";
            blitScaled(new ResourceLocation("legacy", "textures/gui/creative/" + layout.tabSprite + side + ".png"),
                tabX, tabY + offset, layout.tabSpriteWidth, layout.tabSpriteHeight, 0.5F);
        }
        LegacyCreativeTabs.Tab entry = tabs.get(tab);
        // Integer halves are taken before the float offset is added. In HD, 42 / 2 - 24 / 2 - 0.5
        // puts the icon 8.5 pixels into the tab.
        float iconX = tabX + layout.tabWidth / 2 - layout.iconSize / 2 + layout.iconOffsetX;
        float iconY = tabY + layout.tabHeight / 2 - layout.iconSize / 2 + layout.iconOffsetY + offset;
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(iconX, iconY, 0.0F);
        LegacyRenderUtil.blit(layout == SD ? entry.smallIcon : entry.icon, 0, 0, layout.iconSize, layout.iconSize);
        GlStateManager.func_179121_F();
    }

    private void renderSlot(int slot, boolean hovered) {
        // Each cell is drawn in 18-unit space and scaled: HD 27 / 18 = 1.5, SD 16 / 18 ≈ 0.89.
        float scale = layout.slotSize / 18.0F;
        ItemStack stack = getStack(slot);
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(slotX(slot), slotY(slot), 0.0F);
        GlStateManager.func_179152_a(scale, scale, 1.0F);
        GlStateManager.func_179140_f();
        GlStateManager.func_179097_i();
        // A base fill, dark lines on the top and left edges, and white lines on the bottom and
        // right edges frame the cell; the stack sits at (1,1) inside.
        Gui.func_73734_a(0, 0, 18, 18, 0xFF8B8B8B);
        Gui.func_73734_a(0, 0, 17, 1, 0xFF373737);
        Gui.func_73734_a(0, 0, 1, 17, 0xFF373737);
        Gui.func_73734_a(1, 17, 18, 18, 0xFFFFFFFF);
        Gui.func_73734_a(17, 1, 18, 18, 0xFFFFFFFF);
        if (!stack.func_190926_b()) renderStack(stack, 1, 1, true);
        if (hovered) {
            // State is reset again after renderStack so the 0x80-alpha white hover fill covers the
            // inner 16 by 16 area on top of the item.
            GlStateManager.func_179140_f();
            GlStateManager.func_179097_i();
            Gui.func_73734_a(1, 1, 17, 17, 0x80FFFFFF);
        }
        GlStateManager.func_179121_F();
    }

    /**
     * @param padded {@code true} renders through {@link LegacyRenderUtil#renderSlotItem};
     * {@code false} renders the stack directly with the item renderer.
     */
    private void renderStack(ItemStack stack, int x, int y, boolean padded) {
        RenderHelper.func_74520_c();
        GlStateManager.func_179091_B();
        GlStateManager.func_179126_j();
        // Fixed lightmap coordinates of 240 on both axes are set before drawing, and the state
        // changes are undone after the overlay call.
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0F, 240.0F);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        if (padded) LegacyRenderUtil.renderSlotItem(field_146296_j, field_146297_k.field_71439_g, stack, x, y);
        else field_146296_j.func_184391_a(field_146297_k.field_71439_g, stack, x, y);
        field_146296_j.func_180453_a(field_146289_q, stack, x, y, null);
        RenderHelper.func_74518_a();
        GlStateManager.func_179101_C();
        GlStateManager.func_179140_f();
        GlStateManager.func_179097_i();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTick) {
        // Draw order matters: panel, unselected tabs, then the selected tab (so it covers its
        // neighbours' overlap), title, slots, scroller, and last the cursor stack or hover
        // tooltip.
        GlStateManager.func_179140_f();
        GlStateManager.func_179097_i();
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(770, 771);

        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        // HD adds half a pixel to the panel sprite's y; the sprite top sits panelTop above panelY.
        blitScaled(new ResourceLocation("legacy", "textures/gui/creative/" + layout.panelSprite + ".png"), panelX,
            panelY - layout.panelTop + (layout == SD ? 0.0F : 0.5F), layout.panelSpriteWidth, layout.panelSpriteHeight, 0.5F);
        for (int i = 0; i < tabs.size(); i++) if (i != selectedTab) renderTab(i, false);
        if (!tabs.isEmpty()) {
            renderTab(selectedTab, true);

            String title = I18n.func_135052_a(tabs.get(selectedTab).name);
            // The title is centred with integer division across the panel width, at titleY below
            // panelY.
            this.field_146289_q.func_78276_b(title, panelX + (layout.panelWidth - this.field_146289_q.func_78256_a(title)) / 2, panelY + layout.titleY, LegacyRenderUtil.GRAY_TEXT);
        }

        int hovered = slotAt(mouseX, mouseY);
        for (int slot = 0; slot < 59; slot++) renderSlot(slot, slot == hovered);
        renderScroller();

        ItemStack cursor = this.field_146297_k.field_71439_g.field_71071_by.func_70445_o();
        if (!cursor.func_190926_b()) {
            float scale = layout.slotSize / 18.0F;
            GlStateManager.func_179094_E();
            // Item drawings are 16 units wide, so shifting by 8 * scale centres the held stack on
            // the pointer: 12 pixels in HD. field_77023_b is raised to 200 only for this draw and
            // then reset to 0.
            GlStateManager.func_179109_b(mouseX - 8.0F * scale, mouseY - 8.0F * scale, 0.0F);
            GlStateManager.func_179152_a(scale, scale, 1.0F);
            this.field_146296_j.field_77023_b = 200.0F;
            renderStack(cursor, 0, 0, false);
            this.field_146296_j.field_77023_b = 0.0F;
            GlStateManager.func_179121_F();
        } else if (hovered >= 0 && !getStack(hovered).func_190926_b()) {
            func_146285_a(getStack(hovered), mouseX, mouseY);
        }
    }

    /**
     * Arrows are drawn only when there is more than one page: the down arrow is hidden on the last
     * page and the up arrow on the first. With a single page the track and thumb are drawn at 0.5
     * alpha instead.
     */
    private void renderScroller() {
        int x = panelX + layout.scrollerX;
        int y = panelY + layout.scrollerY;
        int max = maxPage();
        int page = tabs.isEmpty() ? 0 : pages[selectedTab];

        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(770, 771);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        if (max > 0) {
            int arrowX = x + (layout.scrollerWidth - 13) / 2;
            if (page != max) LegacyRenderUtil.blit(SCROLL_DOWN, arrowX, y + layout.scrollerHeight + 4, 13, 7);
            if (page > 0) LegacyRenderUtil.blit(SCROLL_UP, arrowX, y - 11, 13, 7);
        } else GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 0.5F);
        LegacyRenderUtil.blitNineSlice(SCROLLER_TRACK, x, y, layout.scrollerWidth, layout.scrollerHeight, 66, 66, 8, 8, 8, 8, 2.75F);
        // The thumb travels over the track height minus 13.5: in HD with max 2, page 1 gives 121.5
        // / 2 = 60.75, which rounds to 61, and page 2 gives 122, both relative to y - 1.
        int thumbY = y - 1 + (max > 0 ? Math.round(page * (layout.scrollerHeight - 13.5F) / max) : 0);
        LegacyRenderUtil.blitNineSlice(LegacyRenderUtil.PANEL, x - 2, thumbY, 16, 16, 48, 48,
            8, 8, 8, 8, 2.0F);
        // Restores full alpha so the 0.5 set for a single page does not carry over to later draws.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public List<int[]> pointerTargets() {
        // One {x, y, width, height} rectangle per slot, in slot order 0 to 58; tabs and the
        // scroller are not included.
        List<int[]> targets = new ArrayList<>();
        for (int slot = 0; slot < 59; slot++) {
            targets.add(new int[]{slotX(slot), slotY(slot), layout.slotSize, layout.slotSize});
        }
        return targets;
    }

    @Override
    public boolean scrollList(int direction) {
        // Scrolls the slot grid a whole page; returns whether the page changed.
        if (tabs.isEmpty()) return false;
        // Comparing with the previous page makes a scroll clamped at either end report false: on
        // the last page, direction +1 leaves the page unchanged.
        int before = pages[selectedTab];
        setPage(before + direction);
        return pages[selectedTab] != before;
    }
}
