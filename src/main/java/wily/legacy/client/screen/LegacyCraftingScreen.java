/*
 * Shows every recipe from the crafting tabs as buttons and crafts the chosen one by sending window
 * clicks to the given container. The constructor sorts the container's slots into the result slot,
 * grid and 36 player slots, then gathers each tab's recipes into groups of RecipeEntry variants
 * that share a result. Input handlers and renderers share the selection state (tab, button window,
 * focused button, rotation, highlight), and refresh re-clamps it on every tick. Crafting first
 * checks a copy of the inventory, then empties the held stack and grid, places items one by one,
 * predicts the result locally and shift-clicks it out. The init method must run before any drawing
 * or scrolling, since it picks the layout that those steps read.
 */
package wily.legacy.client.screen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryCraftResult;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.inventory.Slot;
import net.minecraft.inventory.SlotCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.common.crafting.IShapedRecipe;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import wily.legacy.client.Legacy4JClient;
import wily.legacy.client.LegacyClientEvents;
import wily.legacy.client.LegacyCraftingTabs;
import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyRenderUtil;
import wily.legacy.client.LegacyTip;
import wily.legacy.client.LegacyTips;
import wily.legacy.client.control.ControlTooltips;
import wily.legacy.client.control.ControllerScreen;

/**
 * The Legacy Edition crafting screen. It presents the recipes supplied by {@link LegacyCraftingTabs} and crafts them
 * through the given {@link Container} by clicking its slots.
 */
public class LegacyCraftingScreen extends GuiScreen implements ControlTooltips.Provider, LegacyTips.HoveredItem,
        LegacyTips.Slidable, ControllerScreen {
    /**
     * Maps a short name into the "legacy" namespace, e.g. "container/icon_holder" becomes
     * legacy:textures/gui/container/icon_holder.png.
     */
    private static ResourceLocation sprite(String name) {
        return new ResourceLocation("legacy", "textures/gui/" + name + ".png");
    }

    private static final ResourceLocation ICON_HOLDER = sprite("container/icon_holder");
    private static final ResourceLocation RED_ICON_HOLDER = sprite("container/red_icon_holder");
    private static final ResourceLocation SIZEABLE_ICON_HOLDER = sprite("container/sizeable_icon_holder");
    private static final ResourceLocation WARNING_ICON = sprite("container/icon_warning");
    private static final ResourceLocation SMALL_ARROW = sprite("container/small_arrow");
    private static final ResourceLocation SELECT_ICON_HIGHLIGHT = sprite("container/select_icon_highlight");
    private static final ResourceLocation SELECT_ICON_HIGHLIGHT_SMALL = sprite("container/select_icon_highlight_small");
    private static final ResourceLocation CRAFTING_SELECTION = sprite("container/crafting_selection");
    private static final ResourceLocation CRAFTING_2_SLOTS_SELECTION = sprite("container/crafting_2_slots_selection");
    private static final ResourceLocation SCROLL_LEFT = sprite("widget/scroll_left");
    private static final ResourceLocation SCROLL_RIGHT = sprite("widget/scroll_right");
    private static final ResourceLocation SCROLL_UP_SMALL = sprite("widget/scroll_up_small");
    private static final ResourceLocation SCROLL_DOWN_SMALL = sprite("widget/scroll_down_small");

    /**
     * Indexed by renderTab's tile: 0 (left) for the first tab, 2 (right) for the tab at index
     * MAX_TABS - 1, and 1 (middle) for all others.
     */
    private static final ResourceLocation[] HIGH_TABS = new ResourceLocation[]{sprite("tiles/high_tab_left"), sprite("tiles/high_tab_middle"), sprite("tiles/high_tab_right")};
    private static final ResourceLocation LOW_TAB = sprite("tiles/low_tab");
    private static final ResourceLocation[] BIG_HIGH_TABS = new ResourceLocation[]{sprite("tiles/big_high_tab_left"), sprite("tiles/big_high_tab_middle"), sprite("tiles/big_high_tab_right")};
    private static final ResourceLocation BIG_LOW_TAB = sprite("tiles/big_low_tab");

    /**
     * Played through playSound on focus and highlight moves, tab cycling and toggles, and on any
     * craft that does not produce an item.
     */
    private static final SoundEvent FOCUS = new SoundEvent(new ResourceLocation("legacy", "random.focus"));
    private static final SoundEvent CRAFT_FAIL = new SoundEvent(new ResourceLocation("legacy", "random.craft_fail"));

    /**
     * Both geometries are built once; func_73866_w_ picks one of them by UI mode.
     */
    private static final Layout HD = Layout.hd();
    private static final Layout SD = Layout.sd();
    /**
     * MAX_TABS only decides which tab gets the right-edge tile. MAX_BUTTONS is the width of the
     * visible button window, and MAX_CRAFTS caps how many results a shift-craft takes.
     */
    private static final int MAX_TABS = 7;
    private static final int MAX_BUTTONS = 12;
    private static final int MAX_CRAFTS = 64;

    /** Screen geometry for the HD and SD UI modes. */
    private static final class Layout {
        /**
         * Pixel offsets relative to leftPos/topPos or to a panel's corner. When sd is set, the
         * recipe buttons show no previews above or below, so only the button itself can be
         * highlighted and scroll arrows replace the selection frame.
         */
        boolean sd;
        int imageWidth, imageHeight, tabYOffset;
        int tabWidth, tabHeight, tabY;
        float tabStride, tabUnselectedOffset;
        int tabIconSize, titleY;
        int buttonSize, buttonsX, buttonsY, scrollX, scrollY;
        int bottomY, bottomHeight;
        int gridPanelX, gridPanelWidth, inventoryPanelX, inventoryPanelWidth;
        int gridSlotSize, gridSlotX2, gridSlotX3, gridSlotY;
        int resultSize, resultX, resultY, arrowX, arrowY, craftingTitleY;
        int inventoryTitleY, slotSize, slotX, slotY, hotbarY;
        int ingredientsTitleY, ingredientSize, ingredientX, ingredientY, ingredientTextX;

        /**
         * HD values. The bottom panels start at topPos + 103, and tab i sits at leftPos + i *
         * 49.5, so tab 2 starts 99 px from the left edge.
         */
        static Layout hd() {
            Layout l = new Layout();
            l.imageWidth = 348; l.imageHeight = 215; l.tabYOffset = 18;
            l.tabWidth = 51; l.tabHeight = 43; l.tabY = 37; l.tabStride = 49.5f; l.tabUnselectedOffset = 4.4f; l.tabIconSize = 24; l.titleY = 17;
            l.buttonSize = 27; l.buttonsX = 13; l.buttonsY = 38; l.scrollX = 5; l.scrollY = 45;
            l.bottomY = 103; l.bottomHeight = 105;
            l.gridPanelX = 9; l.gridPanelWidth = 163; l.inventoryPanelX = 176; l.inventoryPanelWidth = 163;
            l.gridSlotSize = 23; l.gridSlotX2 = 24; l.gridSlotX3 = 12; l.gridSlotY = 30;
            l.resultSize = 36; l.resultX = 104; l.resultY = 48; l.arrowX = 77; l.arrowY = 57; l.craftingTitleY = 11;
            l.inventoryTitleY = 11; l.slotSize = 16; l.slotX = 10; l.slotY = 30; l.hotbarY = 83;
            l.ingredientsTitleY = 5; l.ingredientSize = 14; l.ingredientX = 4; l.ingredientY = 21; l.ingredientTextX = 4;
            return l;
        }

        /**
         * SD values, a smaller copy of the HD geometry. A negative scrollX places the left scroll
         * arrow 7 px outside the panel.
         */
        static Layout sd() {
            Layout l = new Layout();
            l.sd = true;
            l.imageWidth = 253; l.imageHeight = 121; l.tabYOffset = 11;
            l.tabWidth = 37; l.tabHeight = 29; l.tabY = 23; l.tabStride = 36f; l.tabUnselectedOffset = 2.5f; l.tabIconSize = 16; l.titleY = 6;
            l.buttonSize = 20; l.buttonsX = 6; l.buttonsY = 18; l.scrollX = -7; l.scrollY = 23;
            l.bottomY = 44; l.bottomHeight = 71;
            l.gridPanelX = 7; l.gridPanelWidth = 117; l.inventoryPanelX = 128; l.inventoryPanelWidth = 117;
            l.gridSlotSize = 16; l.gridSlotX2 = 10; l.gridSlotX3 = 10; l.gridSlotY = 20;
            l.resultSize = 25; l.resultX = 80; l.resultY = 32; l.arrowX = 56; l.arrowY = 37; l.craftingTitleY = 7;
            l.inventoryTitleY = 3; l.slotSize = 11; l.slotX = 9; l.slotY = 16; l.hotbarY = 53;
            l.ingredientsTitleY = 2; l.ingredientSize = 10; l.ingredientX = 4; l.ingredientY = 12; l.ingredientTextX = 2;
            return l;
        }
    }

    /** The recipes producing the same result item, with the one currently shown. */
    private final class RecipeEntry {
        /**
         * Parallel lists: index i of recipes and of layouts describe the same variant, and current
         * indexes both.
         */
        private final List<IRecipe> recipes = new ArrayList<>();
        private final List<Ingredient[]> layouts = new ArrayList<>();
        private int current;

        private RecipeEntry(IRecipe recipe, Ingredient[] layout) {
            add(recipe, layout);
        }

        private void add(IRecipe recipe, Ingredient[] layout) {
            // A recipe already present is skipped, which keeps the two lists the same length.
            if (recipes.contains(recipe)) return;
            recipes.add(recipe);
            layouts.add(layout);
        }

        private ItemStack result() {
            return recipes.get(current).func_77571_b();
        }

        private Ingredient[] ingredients() {
            return layouts.get(current);
        }

        /**
         * Keeps the shown variant when there is only one or it is craftable. Otherwise it jumps to
         * the first craftable one, and if none is craftable current stays. Example: three layouts
         * with current 0 short of items and only layout 2 craftable set current to 2.
         */
        private void update() {
            if (layouts.size() < 2 || canCraft(ingredients(), null)) return;
            for (int i = 0; i < layouts.size(); i++) {
                if (canCraft(layouts.get(i), null)) {
                    current = i;
                    return;
                }
            }
        }
    }

    private final Container container;
    private final InventoryCrafting craftMatrix;
    private final InventoryCraftResult craftResult;
    private final Slot resultSlot;
    private final Slot[] gridSlots;
    /**
     * Indexed by player inventory index 0 to 35, where 0 to 8 is the hotbar. A container slot
     * whose index is 36 or more is never stored.
     */
    private final Slot[] playerSlots = new Slot[36];
    private final int gridSize;
    /**
     * Scratch buffer filled by canCraft for each frame's crafting grid; entry i flags grid slot i
     * as short of items.
     */
    private final boolean[] warnings;

    /** The tabs with any recipes, each with its recipe groups, linked by result. */
    private final List<LegacyCraftingTabs.Tab> tabs = new ArrayList<>();
    /**
     * Kept the same length as tabs and in the same order: tab, then groups, then the entries of
     * each group.
     */
    private final List<List<List<RecipeEntry>>> recipesByTab = new ArrayList<>();
    /**
     * Rebuilt by refresh from the selected tab and read only while onlyCraftable is set.
     */
    private List<List<RecipeEntry>> craftableGroups = Collections.emptyList();

    /**
     * Null until func_73866_w_ runs, so canScroll, moveSelection and all drawing need init first.
     */
    private Layout layout;
    private int leftPos;
    private int topPos;
    /**
     * Index into tabs and recipesByTab, not into the tab registry, since tabs with no recipes are
     * dropped.
     */
    private int selectedTab;
    /** The index of the group shown on the first visible button. */
    private int buttonsOffset;
    /** The visible button whose variants are displayed. */
    private int selectedButton;
    /** The rotation through the focused group's recipes. */
    private int rotation;
    /** The highlight, relative to the button: 0 the button, -1/+1 the previews above and below. */
    private int selectionOffset;
    private boolean onlyCraftable;
    private boolean showIngredients;
    /**
     * Limits the not-enough-ingredients hint to once per screen instance.
     */
    private boolean showedIngredientsHint;
    /**
     * Cleared at the start of each frame, then set by whichever hovered holder or preview is drawn
     * last.
     */
    private ItemStack tooltip = ItemStack.field_190927_a;

    /**
     * The container must hold a crafting result slot and a crafting matrix; the lines after the
     * first loop dereference both. A second loop is needed because the matrix is only known once
     * the first pass ends, and grid slots are then stored by their index in the matrix.
     */
    public LegacyCraftingScreen(Container container) {
        this.container = container;
        Slot result = null;
        InventoryCrafting matrix = null;
        for (Slot slot : container.field_75151_b) {
            if (slot instanceof SlotCrafting) result = slot;
            else if (slot.field_75224_c instanceof InventoryCrafting) matrix = (InventoryCrafting) slot.field_75224_c;
            else if (slot.field_75224_c instanceof InventoryPlayer && slot.getSlotIndex() < playerSlots.length) playerSlots[slot.getSlotIndex()] = slot;
        }
        this.resultSlot = result;
        this.craftMatrix = matrix;
        this.craftResult = (InventoryCraftResult) resultSlot.field_75224_c;
        // The grid is treated as square with the matrix's width as its side, e.g. 2 for the
        // player's own grid and 3 for a 3x3 matrix.
        this.gridSize = matrix.func_174922_i();
        this.gridSlots = new Slot[matrix.func_70302_i_()];
        for (Slot slot : container.field_75151_b) {
            if (slot.field_75224_c == matrix) gridSlots[slot.getSlotIndex()] = slot;
        }
        this.warnings = new boolean[gridSlots.length];

        // Each filter's recipes go into their own list, so recipes merge into one RecipeEntry only
        // within a single filter. Empty groups and tabs are dropped in the same step, so tabs and
        // recipesByTab stay aligned.
        for (LegacyCraftingTabs.Tab tab : Legacy4JClient.craftingTabs.tabs) {
            List<List<RecipeEntry>> groups = new ArrayList<>();
            for (List<LegacyCraftingTabs.Filter> group : tab.groups) {
                List<RecipeEntry> entries = new ArrayList<>();
                for (LegacyCraftingTabs.Filter filter : group) {
                    List<RecipeEntry> filterEntries = new ArrayList<>();
                    filter.addRecipes(recipe -> addRecipe(filterEntries, recipe));
                    entries.addAll(filterEntries);
                }
                if (!entries.isEmpty()) groups.add(entries);
            }
            if (groups.isEmpty()) continue;
            tabs.add(tab);
            recipesByTab.add(groups);
        }
    }

    /** The screen for the player's own inventory crafting grid. */
    public static LegacyCraftingScreen playerCrafting(EntityPlayer player) {
        // Uses the container that belongs to the player's own inventory.
        return new LegacyCraftingScreen(player.field_71069_bz);
    }

    private void addRecipe(List<RecipeEntry> entries, IRecipe recipe) {
        ItemStack result = recipe.func_77571_b();
        // Dynamic recipes and recipes with an empty output are left out. Recipes that don't fit
        // the grid or have no ingredient are then rejected by layout. A recipe whose result
        // matches an existing entry by item and tag becomes another variant of that entry.
        if (recipe.func_192399_d() || result.func_190926_b()) return;
        Ingredient[] layout = layout(recipe);
        if (layout == null) return;
        for (RecipeEntry entry : entries) {
            if (sameItem(entry.result(), result)) {
                entry.add(recipe, layout);
                return;
            }
        }
        entries.add(new RecipeEntry(recipe, layout));
    }

    /** Lays a recipe's ingredients out in the grid from the top left; null if it doesn't fit or has no ingredients. */
    private Ingredient[] layout(IRecipe recipe) {
        if (!recipe.func_194133_a(gridSize, gridSize)) return null;
        NonNullList<Ingredient> ingredients = recipe.func_192400_c();
        Ingredient[] layout = new Ingredient[gridSize * gridSize];
        Arrays.fill(layout, Ingredient.field_193370_a);
        // A recipe that is not shaped fills rows of the full grid width, so its ingredients run
        // left to right, top to bottom.
        int width = recipe instanceof IShapedRecipe ? ((IShapedRecipe) recipe).getRecipeWidth() : gridSize;
        boolean any = false;
        for (int i = 0; i < ingredients.size(); i++) {
            // Maps the recipe's row-major index into the grid. Example: a shaped recipe of width 2
            // in a 3x3 grid puts ingredient 3 at row 3 / 2 = 1, column 3 % 2 = 1, which is slot 1
            // * 3 + 1 = 4.
            int slot = i / width * gridSize + i % width;
            // An index past the grid, such as a recipe with more ingredients than the grid has
            // slots, rejects the whole recipe.
            if (slot >= layout.length) return null;
            layout[slot] = ingredients.get(i);
            // Compared by reference with the shared empty ingredient, which is also what fills the
            // unused slots.
            any |= ingredients.get(i) != Ingredient.field_193370_a;
        }
        return any ? layout : null;
    }

    /**
     * Compares item, damage and NBT, but not count, so stacks of different sizes still match.
     */
    private static boolean sameItem(ItemStack a, ItemStack b) {
        return ItemStack.func_179545_c(a, b) && ItemStack.func_77970_a(a, b);
    }

    /** A representative item for an ingredient's accepted stacks, cycling through them for multi-item ingredients. */
    private static ItemStack displayStack(Ingredient ingredient) {
        ItemStack[] stacks = ingredient.func_193365_a();
        // Switches the shown stack every 800 ms. Example: three accepted stacks at a clock of 2000
        // ms give 2000 / 800 = 2, and 2 % 3 = 2.
        return stacks.length == 0 ? ItemStack.field_190927_a : stacks[(int) (Minecraft.func_71386_F() / 800L % stacks.length)];
    }

    /** Simulates one operation consuming inventory items, optionally recording which grid slots are short. */
    private boolean canCraft(Ingredient[] layout, boolean[] missing) {
        InventoryPlayer inventory = field_146297_k.field_71439_g.field_71071_by;
        List<ItemStack> stacks = new ArrayList<>(playerSlots.length + 1);
        for (int i = 0; i < playerSlots.length; i++) stacks.add(inventory.func_70301_a(i).func_77946_l());
        stacks.add(inventory.func_70445_o().func_77946_l());
        boolean ok = true;
        for (int i = 0; i < layout.length; i++) {
            // Every flag is reset, including those of empty slots, because the array is reused
            // between frames.
            if (missing != null) missing[i] = false;
            if (layout[i] == Ingredient.field_193370_a) continue;
            boolean found = false;
            for (ItemStack stack : stacks) {
                if (!stack.func_190926_b() && layout[i].apply(stack)) {
                    stack.func_190918_g(1);
                    found = true;
                    break;
                }
            }
            if (!found) {
                ok = false;
                if (missing == null) return false;
                missing[i] = true;
            }
        }
        return ok;
    }

    private boolean isCraftable(RecipeEntry entry) {
        // In craftable-only mode each shown entry already passed canCraft in refresh, so the check
        // is skipped and the result is true.
        return onlyCraftable || canCraft(entry.ingredients(), null);
    }

    private List<List<RecipeEntry>> groups() {
        if (tabs.isEmpty()) return Collections.emptyList();
        // Buttons index into this list, so switching onlyCraftable changes what every button index
        // points to.
        return onlyCraftable ? craftableGroups : recipesByTab.get(selectedTab);
    }

    private List<RecipeEntry> group(int button) {
        List<List<RecipeEntry>> groups = groups();
        int group = buttonsOffset + button;
        // The button is a visible index offset by buttonsOffset; a position past the last group
        // gives an empty list.
        return group < groups.size() ? groups.get(group) : Collections.emptyList();
    }

    /**
     * The caller must pass a non-empty group, since floorMod by a size of zero throws. floorMod
     * wraps negative indices: with 3 recipes, rotation -1 and offset -1 the index is floorMod(-2,
     * 3) = 1.
     */
    private RecipeEntry focusedEntry(int offset) {
        List<RecipeEntry> group = group(selectedButton);
        return group.get(Math.floorMod(offset + rotation, group.size()));
    }

    /** The variant at the selection offset, or null without a focused group. */
    private RecipeEntry selectedEntry() {
        List<RecipeEntry> group = group(selectedButton);
        if (group.isEmpty()) return null;
        // Reset the highlight when no preview is shown at its position.
        if ((selectionOffset > 0 && group.size() < 2) || (selectionOffset < 0 && group.size() <= 2)) selectionOffset = 0;
        return focusedEntry(selectionOffset);
    }

    /** Whether the group has enough recipes to rotate through. */
    private boolean canScroll(List<RecipeEntry> group) {
        // HD shows three rows, so rotating only adds something at three recipes; SD shows one row
        // and rotates at two.
        return group.size() >= (layout.sd ? 2 : 3);
    }

    /**
     * Runs on init, on every tick, on tab changes and on the craftable toggle. Each entry's shown
     * variant is updated even when all recipes are listed, while craftable groups are only filled
     * in craftable-only mode.
     */
    private void refresh() {
        if (tabs.isEmpty()) return;
        List<List<RecipeEntry>> craftable = new ArrayList<>();
        for (List<RecipeEntry> group : recipesByTab.get(selectedTab)) {
            List<RecipeEntry> entries = new ArrayList<>();
            for (RecipeEntry entry : group) {
                entry.update();
                if (onlyCraftable && canCraft(entry.ingredients(), null)) entries.add(entry);
            }
            if (!entries.isEmpty()) craftable.add(entries);
        }
        craftableGroups = craftable;
        int groups = groups().size();
        // Clamps the window to the group count. Example: 15 groups allow offsets 0 to 3, and with
        // fewer than 12 groups the offset becomes 0.
        buttonsOffset = Math.max(0, Math.min(buttonsOffset, groups - MAX_BUTTONS));
        // When the focused button now points past the last group, focus moves to the last one.
        // Example: 5 groups at offset 0 with button 8 focused move focus to button 4.
        if (buttonsOffset + selectedButton >= groups) focus(Math.max(0, groups - 1 - buttonsOffset));
    }

    /**
     * Focusing the same button again keeps its rotation and highlight; a new button starts from
     * its first recipe.
     */
    private void focus(int button) {
        if (button == selectedButton) return;
        selectedButton = button;
        rotation = 0;
        selectionOffset = 0;
    }

    /**
     * Resets the window, focus, rotation and highlight, then refresh rebuilds the craftable list
     * for the new tab.
     */
    private void setTab(int tab) {
        selectedTab = tab;
        buttonsOffset = 0;
        selectedButton = 0;
        rotation = 0;
        selectionOffset = 0;
        refresh();
    }

    private void moveFocus(int delta) {
        int groups = groups().size();
        if (groups == 0) return;
        // Moving past either end wraps around. The window then slides just far enough to keep the
        // new group visible, and a slide resets the rotation and highlight as scrolling does.
        int group = Math.floorMod(buttonsOffset + selectedButton + delta, groups);
        // Example: 20 groups at offset 8 with button 11 (group 19) focused and delta +1 wrap to
        // group 0, scroll by -8 to offset 0 and focus button 0.
        if (group < buttonsOffset) scrollButtons(group - buttonsOffset);
        else if (group >= buttonsOffset + MAX_BUTTONS) scrollButtons(group - MAX_BUTTONS + 1 - buttonsOffset);
        focus(group - buttonsOffset);
        playSound(FOCUS);
    }

    /**
     * In HD the highlight moves between -1 and +1 but stays within the previews that are shown: 0
     * to 1 for two recipes and only 0 for one.
     */
    private void moveSelection(int delta) {
        List<RecipeEntry> group = group(selectedButton);
        if (group.isEmpty()) return;
        int previous = selectionOffset;
        if (!layout.sd) {
            selectionOffset = Math.max(group.size() > 2 ? -1 : 0, Math.min(group.size() >= 2 ? 1 : 0, selectionOffset + delta));
        }
        // When the highlight can't move and the group can't rotate, the key press does nothing and
        // plays no sound.
        if (previous == selectionOffset && !canScroll(group)) return;
        playSound(FOCUS);
        // Stepping past an end (or any SD step) rotates through the recipes.
        if (previous == selectionOffset && (layout.sd || selectionOffset != 0)) {
            // Example: an HD group of 5 with the highlight already at +1 and delta +1 keeps the
            // highlight and raises rotation by 1, so every row shows the next recipe.
            rotation += delta;
        }
    }

    private void scrollButtons(int delta) {
        // Clamps the new offset to 0 through groups - MAX_BUTTONS; if that leaves it unchanged,
        // rotation and highlight are kept.
        int offset = Math.max(0, Math.min(groups().size() - MAX_BUTTONS, buttonsOffset + delta));
        if (offset == buttonsOffset) return;
        buttonsOffset = offset;
        rotation = 0;
        selectionOffset = 0;
    }

    private void click(int slot, int button, ClickType type) {
        // Sends a window click for the container's window id as the local player; every change to
        // the inventory or grid on this screen goes through here.
        field_146297_k.field_71442_b.func_187098_a(container.field_75152_c, slot, button, type, field_146297_k.field_71439_g);
    }

    /**
     * Writes the matched recipe's output into the result inventory on the client, so the result
     * slot reflects the grid right after the clicks that craft makes.
     */
    private void predictResult() {
        IRecipe recipe = CraftingManager.func_192413_b(craftMatrix, field_146297_k.field_71441_e);
        craftResult.func_193056_a(recipe);
        craftResult.func_70299_a(0, recipe == null ? ItemStack.field_190927_a : recipe.func_77572_b(craftMatrix));
    }

    /**
     * Shift-clicks each filled grid slot back into the inventory, then predicts the now empty
     * grid's result.
     */
    private void clearGrid() {
        for (Slot slot : gridSlots) {
            if (slot.func_75216_d()) {
                click(slot.field_75222_d, 0, ClickType.QUICK_MOVE);
            }
        }
        predictResult();
    }

    /**
     * Two passes over the 36 slots: first the held stack is clicked onto stacks of the same item
     * that aren't full, then onto empty slots. Each click stops being made once the held stack is
     * empty. Returns whether the hand ended empty, so crafting never starts while an item is held.
     */
    private boolean depositCursor() {
        InventoryPlayer inventory = field_146297_k.field_71439_g.field_71071_by;
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < playerSlots.length && !inventory.func_70445_o().func_190926_b(); i++) {
                ItemStack stack = inventory.func_70301_a(i);
                boolean merge = !stack.func_190926_b() && sameItem(stack, inventory.func_70445_o()) && stack.func_190916_E() < stack.func_77976_d();
                if (pass == 0 ? merge : stack.func_190926_b()) click(playerSlots[i].field_75222_d, 0, ClickType.PICKUP);
            }
        }
        return inventory.func_70445_o().func_190926_b();
    }

    /**
     * Plans every source before any click, using the real stack counts, so a shortfall returns
     * false with nothing moved. Then, for each source slot, its stack is picked up, one item is
     * dropped into each grid slot that needs it with a right-click, and the rest is put back.
     * Example: grid slots 0 and 4 both fed from slot 12 take one pickup, two right-clicks and one
     * put-back.
     */
    private boolean placeIngredients(Ingredient[] layout) {
        InventoryPlayer inventory = field_146297_k.field_71439_g.field_71071_by;
        int[] remaining = new int[playerSlots.length];
        int[] sources = new int[layout.length];
        for (int i = 0; i < remaining.length; i++) remaining[i] = inventory.func_70301_a(i).func_190916_E();
        for (int i = 0; i < layout.length; i++) {
            sources[i] = -1;
            if (layout[i] == Ingredient.field_193370_a) continue;
            // Take from the main inventory before the hotbar.
            for (int j = 0; j < remaining.length && sources[i] < 0; j++) {
                // Shifts the search order so that j = 0 is slot 9, j = 26 is slot 35 and j = 27
                // wraps to hotbar slot 0.
                int source = (j + 9) % remaining.length;
                if (remaining[source] > 0 && layout[i].apply(inventory.func_70301_a(source))) sources[i] = source;
            }
            if (sources[i] < 0) return false;
            remaining[sources[i]]--;
        }
        for (int source = 0; source < playerSlots.length; source++) {
            boolean picked = false;
            for (int i = 0; i < sources.length; i++) {
                if (sources[i] != source) continue;
                if (!picked) click(playerSlots[source].field_75222_d, 0, ClickType.PICKUP);
                picked = true;
                click(gridSlots[i].field_75222_d, 1, ClickType.PICKUP);
            }
            // When the held stack ran out exactly, no put-back click is made, since clicking the
            // now empty source would do nothing useful.
            if (picked && !inventory.func_70445_o().func_190926_b()) click(playerSlots[source].field_75222_d, 0, ClickType.PICKUP);
        }
        predictResult();
        return true;
    }

    /**
     * Sums the room in the 36 slots: a full stack's worth for each empty slot and the gap for each
     * matching stack. Example: 4 sticks fit when one slot holds 62 sticks and another is empty, 2
     * + 64 = 66.
     */
    private boolean canFit(ItemStack result) {
        int space = 0;
        for (int i = 0; i < playerSlots.length; i++) {
            ItemStack stack = field_146297_k.field_71439_g.field_71071_by.func_70301_a(i);
            if (stack.func_190926_b()) space += result.func_77976_d();
            else if (sameItem(stack, result)) space += stack.func_77976_d() - stack.func_190916_E();
        }
        return space >= result.func_190916_E();
    }

    /**
     * Order matters: check the recipe, empty the hand, clear the grid, then loop. Each pass
     * re-checks the recipe, places the items, reads the predicted result, stops if it is empty or
     * can't fit, then shift-clicks it out and clears the grid. A single craft runs once and a
     * shift-craft at most MAX_CRAFTS times.
     */
    private void craft(RecipeEntry entry, boolean all) {
        if (!canCraft(entry.ingredients(), null)) {
            if (LegacyOptions.hints && !showedIngredientsHint) {
                showedIngredientsHint = true;
                LegacyTips.show(new LegacyTip(null, I18n.func_135052_a("legacy.hint.not_enough_ingredients"), ItemStack.field_190927_a));
            }
            playSound(CRAFT_FAIL);
            return;
        }
        if (!depositCursor()) {
            playSound(CRAFT_FAIL);
            return;
        }
        clearGrid();
        int crafted = 0;
        while (crafted < (all ? MAX_CRAFTS : 1) && canCraft(entry.ingredients(), null) && placeIngredients(entry.ingredients())) {
            ItemStack result = resultSlot.func_75211_c();
            if (result.func_190926_b() || !canFit(result)) break;
            click(resultSlot.field_75222_d, 0, ClickType.QUICK_MOVE);
            predictResult();
            crafted++;
            clearGrid();
        }
        // Returns anything left in the grid after a pass broke off before taking the result.
        clearGrid();
        // The craft sound plays when at least one result was taken, and the fail sound otherwise.
        playSound(crafted > 0 ? SoundEvents.field_187638_cR : CRAFT_FAIL);
    }

    private void craftSelected() {
        RecipeEntry entry = selectedEntry();
        // Holding shift crafts as many as possible; nothing happens without a focused group.
        if (entry != null) craft(entry, func_146272_n());
    }

    private void playSound(SoundEvent sound) {
        field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(sound, 1f));
    }

    /**
     * Half-open test: the right and bottom edges lie outside the box.
     */
    private static boolean isOver(int mouseX, int mouseY, float x, float y, int width, int height) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /**
     * Small holders in HD use the nine-slice sprite with a 1 px border instead of the fixed one.
     */
    private static boolean isSizeable(int size) {
        return size < 18 && LegacyOptions.getUIMode().isHD();
    }

    /** The holder's corner for an item drawn at the given position. */
    private static float corner(float position, int size) {
        return position - (isSizeable(size) ? 1f : size / 20f);
    }

    /** The left coordinate of a tab. */
    private float tabX(int tab) {
        return leftPos + tab * layout.tabStride;
    }

    /** The top coordinate of a tab; non-selected tabs start lower. */
    private float tabY(int tab) {
        return topPos - layout.tabY + (tab == selectedTab ? 0f : layout.tabUnselectedOffset);
    }

    private int tabAt(int mouseX, int mouseY) {
        // Returns the first tab in index order whose box holds the point, or -1 when none does.
        for (int i = 0; i < tabs.size(); i++) {
            if (isOver(mouseX, mouseY, tabX(i), tabY(i), layout.tabWidth, layout.tabHeight)) return i;
        }
        return -1;
    }

    private float buttonX(int button) {
        // Example: HD button 2 is at leftPos + 13 + 2 * 27 + 0.5.
        return leftPos + layout.buttonsX + button * layout.buttonSize + 0.5f;
    }

    private float buttonY() {
        return topPos + layout.buttonsY + 0.5f;
    }

    private boolean isOverButton(int button, int mouseX, int mouseY, int offset) {
        // An offset of -1 or +1 tests the preview row 27 px above or below the button.
        return isOver(mouseX, mouseY, corner(buttonX(button), layout.buttonSize), corner(buttonY(), layout.buttonSize) + offset * 27, layout.buttonSize, layout.buttonSize);
    }

    /**
     * Returns 0 for the focused button, -1 or +1 for a shown preview, and 2 for none. In SD, or
     * with an empty group, only the button itself counts. The above preview needs more than two
     * recipes and the below one needs at least two, as drawn by renderRecipeButtons.
     */
    private int focusedPositionAt(int mouseX, int mouseY) {
        List<RecipeEntry> group = group(selectedButton);
        if (isOverButton(selectedButton, mouseX, mouseY, 0)) return 0;
        if (layout.sd || group.isEmpty()) return 2;
        if (group.size() > 2 && isOverButton(selectedButton, mouseX, mouseY, -1)) return -1;
        if (group.size() >= 2 && isOverButton(selectedButton, mouseX, mouseY, 1)) return 1;
        return 2;
    }

    private float slotX(int slot) {
        // Slots 0 to 8 form the hotbar row and 9 to 35 three rows of nine. Example: HD slot 20 is
        // column (20 - 9) % 9 = 2, so x = leftPos + 176 + 10 + 32 + 0.5.
        return leftPos + layout.inventoryPanelX + layout.slotX + (slot < 9 ? slot : (slot - 9) % 9) * layout.slotSize + 0.5f;
    }

    private float slotY(int slot) {
        // Example: HD slot 20 is row (20 - 9) / 9 = 1, so y = topPos + 103 + 30 + 16 + 0.5; hotbar
        // slots all sit at hotbarY.
        return topPos + layout.bottomY + (slot < 9 ? layout.hotbarY : layout.slotY + (slot - 9) / 9 * layout.slotSize) + 0.5f;
    }

    private int playerSlotAt(int mouseX, int mouseY) {
        // While the ingredient list replaces the inventory, no slot can be hovered or clicked.
        if (showIngredients) return -1;
        for (int i = 0; i < playerSlots.length; i++) {
            if (isOver(mouseX, mouseY, corner(slotX(i), layout.slotSize), corner(slotY(i), layout.slotSize), layout.slotSize, layout.slotSize)) return i;
        }
        return -1;
    }

    private boolean isOverPanel(int mouseX, int mouseY) {
        // The box spans from the tab row's top down to the panel's bottom, so clicks on tabs also
        // count as inside.
        return isOver(mouseX, mouseY, leftPos, topPos - layout.tabY, layout.imageWidth, layout.imageHeight + layout.tabY);
    }

    @Override
    public void func_73866_w_() {
        // The player's open container becomes this screen's container, which the window clicks
        // sent by click act on.
        field_146297_k.field_71439_g.field_71070_bA = container;
        layout = LegacyOptions.getUIMode().isSD() ? SD : HD;
        leftPos = (field_146294_l - layout.imageWidth) / 2;
        // Runs again on every resize, so the layout and position follow the current UI mode and
        // window size; topPos is moved down to leave room for the tabs drawn above.
        topPos = (field_146295_m - layout.imageHeight) / 2 + layout.tabYOffset;
        refresh();
    }

    @Override
    public void func_73876_c() {
        // When the player is dead the screen closes; otherwise refresh runs every tick so the
        // craftable marks follow inventory changes.
        if (!field_146297_k.field_71439_g.func_70089_S() || field_146297_k.field_71439_g.field_70128_L) field_146297_k.field_71439_g.func_71053_j();
        else refresh();
    }

    @Override
    public void func_146281_b() {
        // Closes the container only while a player still exists.
        if (field_146297_k.field_71439_g != null) container.func_75134_a(field_146297_k.field_71439_g);
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        // Clicks are handled in a fixed order: tabs, the focused button and its previews, other
        // buttons, inventory slots, then the area outside the panel. Any mouse button can switch
        // tabs.
        int tab = tabAt(mouseX, mouseY);
        if (tab >= 0) {
            if (tab != selectedTab) {
                setTab(tab);
                playSound(SoundEvents.field_187909_gi);
            }
            return;
        }
        int focused = focusedPositionAt(mouseX, mouseY);
        // Only the left button acts here: the first click on a preview moves the highlight to it
        // and a click on the highlighted one crafts it.
        if (focused != 2) {
            if (mouseButton != 0) return;
            if (focused != selectionOffset) {
                selectionOffset = focused;
                playSound(SoundEvents.field_187909_gi);
            } else {
                craftSelected();
            }
            return;
        }
        for (int button = 0; button < MAX_BUTTONS; button++) {
            if (!isOverButton(button, mouseX, mouseY, 0)) continue;
            if (mouseButton == 0) {
                focus(button);
                playSound(SoundEvents.field_187909_gi);
            }
            return;
        }
        int slot = playerSlotAt(mouseX, mouseY);
        if (slot >= 0) {
            // The middle button clones the slot's stack, shift quick-moves it, and any other
            // button picks up or places.
            click(playerSlots[slot].field_75222_d, mouseButton, mouseButton == 2 ? ClickType.CLONE : (func_146272_n() ? ClickType.QUICK_MOVE : ClickType.PICKUP));
        } else if (!isOverPanel(mouseX, mouseY) && !field_146297_k.field_71439_g.field_71071_by.func_70445_o().func_190926_b() && mouseButton != 2) {
            // A click outside the panel while holding a stack sends slot -999, which drops the
            // held stack; middle clicks are ignored there.
            click(-999, mouseButton, ClickType.PICKUP);
        }
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int dWheel = Mouse.getEventDWheel();
        if (dWheel == 0) return;
        int mouseX = LegacyTips.getEventMouseX(this);
        // Turns the mouse's window y, counted from the bottom in pixels, into screen coordinates
        // counted from the top.
        int mouseY = field_146295_m - Mouse.getEventY() * field_146295_m / field_146297_k.field_71440_d - 1;
        List<RecipeEntry> group = group(selectedButton);
        // A wheel step up is -1 and down is +1. Away from the focused group the wheel scrolls the
        // buttons; over a group that can rotate it rotates directly, with no sound and the
        // highlight kept; otherwise it moves the highlight.
        if (group.isEmpty() || focusedPositionAt(mouseX, mouseY) == 2) {
            scrollButtons(dWheel > 0 ? -1 : 1);
        } else if (canScroll(group)) {
            rotation += dWheel > 0 ? -1 : 1;
        } else {
            moveSelection(dWheel > 0 ? -1 : 1);
        }
    }

    @Override
    public int getMenuLeft() {
        return leftPos;
    }

    @Override
    public ItemStack getHoveredItem() {
        int slot = playerSlotAt(LegacyTips.getMouseX(this), LegacyTips.getMouseY(this));
        // Empty when no inventory slot is hovered, including while the ingredient list is shown.
        return slot < 0 ? ItemStack.field_190927_a : playerSlots[slot].func_75211_c();
    }

    @Override
    public void addControlTooltips(List<ControlTooltips.Entry> entries) {
        RecipeEntry entry = selectedEntry();
        // The create hint appears only when the highlighted recipe can be crafted from the current
        // inventory.
        if (entry != null && canCraft(entry.ingredients(), null)) entries.add(ControlTooltips.of(Keyboard.KEY_RETURN, "legacy.action.create"));
        int mouseX = LegacyTips.getMouseX(this);
        int mouseY = LegacyTips.getMouseY(this);
        int slot = playerSlotAt(mouseX, mouseY);
        ControlTooltips.addContainerTooltips(entries, container, slot >= 0 ? playerSlots[slot] : null, slot < 0 && !isOverPanel(mouseX, mouseY), false);
        entries.add(ControlTooltips.of(Keyboard.KEY_X, "legacy.action.info"));
        entries.add(ControlTooltips.of(Keyboard.KEY_O, onlyCraftable ? "legacy.action.all_recipes" : "legacy.action.show_craftable_recipes"));
        // The group-switching hint appears only when there is more than one tab to cycle through.
        if (tabs.size() > 1) entries.add(ControlTooltips.either(Keyboard.KEY_LBRACKET, Keyboard.KEY_RBRACKET, "legacy.action.group"));
    }

    @Override
    public boolean usesKeyNavigation() {
        return true;
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        // Closes on Escape, the inventory key, or the crafting key; the keyCode != 0 check stops
        // an unbound crafting key (code 0) from matching.
        if (keyCode == Keyboard.KEY_ESCAPE || field_146297_k.field_71474_y.field_151445_Q.isActiveAndMatches(keyCode) || (keyCode != 0 && keyCode == Legacy4JClient.keyCrafting.func_151463_i())) {
            field_146297_k.field_71439_g.func_71053_j();
        } else if ((keyCode == Keyboard.KEY_TAB || keyCode == Keyboard.KEY_LBRACKET || keyCode == Keyboard.KEY_RBRACKET) && tabs.size() > 1) {
            // [ steps back and ] forward; Tab steps forward, or backward with shift, wrapping
            // through the tabs.
            int direction = keyCode == Keyboard.KEY_LBRACKET || (keyCode == Keyboard.KEY_TAB && func_146272_n()) ? -1 : 1;
            setTab(Math.floorMod(selectedTab + direction, tabs.size()));
            playSound(FOCUS);
        } else if (keyCode == Keyboard.KEY_LEFT || keyCode == Keyboard.KEY_RIGHT) {
            moveFocus(keyCode == Keyboard.KEY_LEFT ? -1 : 1);
        } else if (keyCode == Keyboard.KEY_UP || keyCode == Keyboard.KEY_DOWN) {
            moveSelection(keyCode == Keyboard.KEY_UP ? -1 : 1);
        } else if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER || keyCode == Keyboard.KEY_SPACE) {
            craftSelected();
        } else if (keyCode == Keyboard.KEY_O) {
            // Toggling resets rotation and highlight but keeps the window offset, which refresh
            // then clamps to the new group count.
            onlyCraftable = !onlyCraftable;
            rotation = 0;
            selectionOffset = 0;
            refresh();
            playSound(FOCUS);
        } else if (keyCode == Keyboard.KEY_X) {
            showIngredients = !showIngredients;
            playSound(FOCUS);
        } else {
            int slot = playerSlotAt(LegacyTips.getMouseX(this), LegacyTips.getMouseY(this));
            // Drop and hotbar-swap keys need a hovered inventory slot and an empty hand.
            if (slot < 0 || !field_146297_k.field_71439_g.field_71071_by.func_70445_o().func_190926_b()) return;
            if (field_146297_k.field_71474_y.field_74316_C.isActiveAndMatches(keyCode)) {
                // With Ctrl held, the throw click uses button 1, which drops the whole stack
                // instead of one item.
                click(playerSlots[slot].field_75222_d, func_146271_m() ? 1 : 0, ClickType.THROW);
            } else {
                for (int i = 0; i < 9; i++) {
                    if (field_146297_k.field_71474_y.field_151456_ac[i].isActiveAndMatches(keyCode)) {
                        // Number key i swaps the hovered slot with hotbar slot i.
                        click(playerSlots[slot].field_75222_d, i, ClickType.SWAP);
                    }
                }
            }
        }
    }

    /**
     * The matrix is scaled so an item drawn for 18x18 fills the requested size, e.g. 27 / 18 = 1.5
     * for an HD button. Lightmap coordinates of 240 draw at full brightness. The shared
     * LegacyClientEvents.hudAlpha is set to 0.5 only while a shaded item is drawn and set back to
     * 1 afterwards, so later draws aren't faded.
     */
    private void renderItem(ItemStack stack, float x, float y, int width, int height, boolean count, boolean shade) {
        if (stack.func_190926_b()) return;
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(x, y, 0f);
        // Scale from 18x18 to the target size.
        GlStateManager.func_179152_a(width / 18f, height / 18f, 1f);
        if (shade) LegacyClientEvents.hudAlpha = 0.5f;
        RenderHelper.func_74520_c();
        GlStateManager.func_179091_B();
        GlStateManager.func_179126_j();
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240f, 240f);
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        LegacyRenderUtil.renderSlotItem(field_146296_j, field_146297_k.field_71439_g, stack, 0, 0);
        if (count) field_146296_j.func_180453_a(field_146289_q, stack, 0, 0, null);
        RenderHelper.func_74518_a();
        GlStateManager.func_179101_C();
        GlStateManager.func_179140_f();
        GlStateManager.func_179097_i();
        // Lighting, depth and rescaling are switched back off and blending back on, since later
        // sprite and text drawing in this screen expects that state.
        LegacyClientEvents.hudAlpha = 1f;
        GlStateManager.func_179147_l();
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        GlStateManager.func_179121_F();
    }

    private void blit(ResourceLocation sprite, float x, float y, int width, int height) {
        // Applies the float position as a matrix translation and draws the sprite at the origin.
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(x, y, 0f);
        LegacyRenderUtil.blit(sprite, 0, 0, width, height);
        GlStateManager.func_179121_F();
    }

    /** Draws an item holder, red with a warning icon when an ingredient is missing, plus its stack. */
    private void renderHolder(float x, float y, int width, int height, ItemStack stack, boolean red, boolean count, boolean shade, int mouseX, int mouseY) {
        // The holder starts at the corner offset so the item sits inside its border. Sizeable
        // holders are drawn as a nine-slice of a 16 px texture with 1 px borders; red holders
        // always use the fixed red sprite.
        int size = Math.min(width, height);
        float holderX = corner(x, size), holderY = corner(y, size);
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(770, 771);
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        if (!red && isSizeable(size)) {
            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b(holderX, holderY, 0f);
            LegacyRenderUtil.blitNineSlice(SIZEABLE_ICON_HOLDER, 0, 0, width, height, 16, 16, 1, 1, 1, 1, 1f);
            GlStateManager.func_179121_F();
        } else {
            blit(red ? RED_ICON_HOLDER : ICON_HOLDER, holderX, holderY, width, height);
        }
        renderItem(stack, x, y, width, height, count, shade);
        if (red) blit(WARNING_ICON, x, y, 8, 8);
        // Each hovered holder with an item overwrites tooltip, so among overlapping holders the
        // one drawn last wins.
        if (!stack.func_190926_b() && isOver(mouseX, mouseY, holderX, holderY, width, height)) tooltip = stack;
    }

    /**
     * Unselected tabs use the low sprite and have their icons drawn 1 px higher inside the tab;
     * the icon is centred in the tab box.
     */
    private void renderTab(int index) {
        boolean selected = index == selectedTab;
        int tile = index == 0 ? 0 : (index == MAX_TABS - 1 ? 2 : 1);
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(tabX(index), tabY(index), 0f);
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(770, 771, 1, 0);
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        if (layout.sd) {
            LegacyRenderUtil.blitNineSlice(selected ? BIG_HIGH_TABS[tile] : BIG_LOW_TAB, 0, 0, layout.tabWidth, layout.tabHeight, 48, 48, 8, 8, 8, 8, 2f);
        } else {
            LegacyRenderUtil.blitNineSlice(selected ? HIGH_TABS[tile] : LOW_TAB, 0, 0, layout.tabWidth, layout.tabHeight, 159, 159, 16, 16, 16, 16, 3.2448978f);
        }
        if (!selected) GlStateManager.func_179109_b(0f, -1f, 0f);
        int icon = layout.tabIconSize;
        LegacyCraftingTabs.Tab tab = tabs.get(index);
        LegacyRenderUtil.blit(layout.sd ? tab.smallIcon : tab.icon, layout.tabWidth / 2 - icon / 2, layout.tabHeight / 2 - icon / 2, icon, icon);
        GlStateManager.func_179121_F();
    }

    private void renderRecipeButtons(int mouseX, int mouseY) {
        int size = layout.buttonSize;
        // Draws all MAX_BUTTONS holders, empty past the last group. A recipe that can't be crafted
        // is drawn faded.
        for (int i = 0; i < MAX_BUTTONS; i++) {
            List<RecipeEntry> group = group(i);
            // The focused button shows its rotated variant, the others their first one.
            RecipeEntry preview = group.isEmpty() ? null : (i == selectedButton ? focusedEntry(0) : group.get(0));
            renderHolder(buttonX(i), buttonY(), size, size, preview == null ? ItemStack.field_190927_a : preview.result(), false, false, preview != null && !isCraftable(preview), mouseX, mouseY);
        }
        List<RecipeEntry> group = group(selectedButton);
        float x = buttonX(selectedButton), y = buttonY();
        float holderX = corner(x, size), holderY = corner(y, size);
        GlStateManager.func_179147_l();
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        if (!group.isEmpty()) {
            if (layout.sd) {
                // In SD only the scroll arrows flank the selection.
                if (canScroll(group)) {
                    blit(SCROLL_UP_SMALL, holderX + (size - 7) / 2f, holderY - 5.5f, 7, 4);
                    blit(SCROLL_DOWN_SMALL, holderX + (size - 7) / 2f, holderY + size + 1.5f, 7, 4);
                }
            } else {
                // HD frames: a two-row frame reaching down for two recipes, and a three-row frame
                // from one row above for more.
                if (group.size() == 2) blit(CRAFTING_2_SLOTS_SELECTION, holderX - 4.5f, holderY - 12f, 36, 78);
                else if (group.size() > 2) blit(CRAFTING_SELECTION, holderX - 4.5f, holderY - 39f, 36, 105);
                if (group.size() >= 2) {
                    RecipeEntry below = focusedEntry(1);
                    // The previews sit 27 px below and above the button and show the next and
                    // previous recipes of the rotation.
                    renderItem(below.result(), x, y + 27, size, size, false, !isCraftable(below));
                    if (isOverButton(selectedButton, mouseX, mouseY, 1)) tooltip = below.result();
                }
                if (group.size() >= 3) {
                    RecipeEntry above = focusedEntry(-1);
                    renderItem(above.result(), x, y - 27, size, size, false, !isCraftable(above));
                    if (isOverButton(selectedButton, mouseX, mouseY, -1)) tooltip = above.result();
                }
            }
        }
        if (layout.sd) {
            blit(SELECT_ICON_HIGHLIGHT_SMALL, holderX - (21 - size) / 2f, holderY - (21 - size) / 2f, 21, 21);
        } else {
            // In HD the highlight frame moves by selectionOffset * 27 px onto the highlighted
            // preview; in SD it stays on the button.
            blit(SELECT_ICON_HIGHLIGHT, holderX + (size - 36) / 2f, holderY + (size - 36) / 2f + selectionOffset * 27, 36, 36);
        }
        // The arrows show when buttons are hidden on either side, e.g. with 15 groups the right
        // arrow shows until the offset reaches 3.
        int maxOffset = Math.max(0, groups().size() - MAX_BUTTONS);
        if (buttonsOffset > 0) LegacyRenderUtil.blit(SCROLL_LEFT, leftPos + layout.scrollX, topPos + layout.scrollY, 6, 11);
        if (buttonsOffset < maxOffset) LegacyRenderUtil.blit(SCROLL_RIGHT, leftPos + layout.imageWidth - 6 - layout.scrollX, topPos + layout.scrollY, 6, 11);
    }

    /**
     * A 2x2 grid and the arrow and result beside it are moved by half a slot to stay centred in
     * the panel. canCraft refreshes warnings for the shown recipe; with no entry everything counts
     * as craftable and the holders are empty.
     */
    private void renderCraftingGrid(RecipeEntry entry, int mouseX, int mouseY) {
        boolean smallGrid = gridSize == 2;
        int slotSize = layout.gridSlotSize;
        int panelX = leftPos + layout.gridPanelX, panelY = topPos + layout.bottomY;
        LegacyRenderUtil.blit(SMALL_ARROW, panelX + layout.arrowX + (smallGrid ? 0 : slotSize / 2), panelY + layout.arrowY, 16, 14);
        boolean craftable = entry == null || canCraft(entry.ingredients(), warnings);
        int startX = panelX + (smallGrid ? layout.gridSlotX2 : layout.gridSlotX3);
        int startY = panelY + layout.gridSlotY + (smallGrid ? slotSize / 2 : 0);
        for (int i = 0; i < gridSlots.length; i++) {
            ItemStack stack = entry == null ? ItemStack.field_190927_a : displayStack(entry.ingredients()[i]);
            // A slot is drawn red only when it needs an item the inventory lacks, and never in
            // craftable-only mode.
            renderHolder(startX + i % gridSize * slotSize + (smallGrid ? 0f : 0.5f), startY + i / gridSize * slotSize + (smallGrid ? 0f : 0.4f), slotSize, slotSize, stack, !onlyCraftable && !stack.func_190926_b() && warnings[i], true, false, mouseX, mouseY);
        }
        ItemStack result = entry == null ? ItemStack.field_190927_a : entry.result();
        renderHolder(panelX + layout.resultX + (smallGrid ? 0 : slotSize / 2) + 0.5f, panelY + layout.resultY, layout.resultSize, layout.resultSize, result, !onlyCraftable && !craftable, true, false, mouseX, mouseY);
        if (result.func_190926_b()) return;
        String name = result.func_82833_r();
        int textY = panelY + layout.craftingTitleY;
        // Centres the name when it is narrower than the panel, e.g. a 63 px name in HD starts (163
        // - 63) / 2 = 50 px in; wider names scroll between the panel's inner edges.
        LegacyRenderUtil.renderScrollingString(field_146289_q, name, panelX + 2 + Math.max(layout.gridPanelWidth - field_146289_q.func_78256_a(name), 0) / 2, textY, panelX + layout.gridPanelWidth - 2, textY + 11, LegacyRenderUtil.GRAY_TEXT, false);
    }

    private void renderInventoryPanel(RecipeEntry entry, int mouseX, int mouseY) {
        int panelX = leftPos + layout.inventoryPanelX, panelY = topPos + layout.bottomY;
        if (!showIngredients) {
            String inventoryTitle = I18n.func_135052_a("container.inventory");
            field_146289_q.func_78276_b(inventoryTitle, panelX + (layout.inventoryPanelWidth - field_146289_q.func_78256_a(inventoryTitle)) / 2, panelY + layout.inventoryTitleY, LegacyRenderUtil.GRAY_TEXT);
            // The hover overlay is drawn only when nothing is held.
            int handHover = field_146297_k.field_71439_g.field_71071_by.func_70445_o().func_190926_b() ? playerSlotAt(mouseX, mouseY) : -1;
            for (int i = 0; i < playerSlots.length; i++) {
                renderHolder(slotX(i), slotY(i), layout.slotSize, layout.slotSize, playerSlots[i].func_75211_c(), false, true, false, mouseX, mouseY);
                if (i == handHover) {
                    // Scales a 16 px overlay to the slot's inside, e.g. an HD 16 px sizeable slot
                    // gives 16 - 2 = 14, a scale of 14/16.
                    float inset = layout.slotSize - 2f * (isSizeable(layout.slotSize) ? 1f : layout.slotSize / 20f);
                    GlStateManager.func_179094_E();
                    GlStateManager.func_179109_b(slotX(i), slotY(i), 0f);
                    GlStateManager.func_179152_a(inset / 16f, inset / 16f, 1f);
                    Gui.func_73734_a(0, 0, 16, 16, 0x80FFFFFF);
                    GlStateManager.func_179121_F();
                }
            }
            return;
        }
        String ingredients = I18n.func_135052_a("legacy.container.ingredients");
        field_146289_q.func_78276_b(ingredients, panelX + (layout.inventoryPanelWidth - field_146289_q.func_78256_a(ingredients)) / 2, panelY + layout.ingredientsTitleY, LegacyRenderUtil.GRAY_TEXT);
        if (entry == null) return;
        // Tallies how many grid slots need each display item, e.g. three plank slots become one
        // entry of 3 planks. A copy set to count 1 is stored and grown, so the stack displayStack
        // returned isn't counted on.
        List<ItemStack> stacks = new ArrayList<>();
        for (Ingredient ingredient : entry.ingredients()) {
            ItemStack stack = displayStack(ingredient);
            if (stack.func_190926_b()) continue;
            boolean merged = false;
            for (ItemStack other : stacks) {
                if (sameItem(other, stack)) {
                    other.func_190917_f(1);
                    merged = true;
                    break;
                }
            }
            if (!merged) {
                stack = stack.func_77946_l();
                stack.func_190920_e(1);
                stacks.add(stack);
            }
        }
        int ingredientSize = layout.ingredientSize;
        // As many rows as fit below the list title: (105 - 21) / 15 = 5 in HD and (71 - 12) / 11 =
        // 5 in SD; further item kinds aren't listed.
        int rows = (layout.bottomHeight - layout.ingredientY) / (ingredientSize + 1);
        float textScale = LegacyOptions.getUIMode().isFHD() ? 0.66666667f : (layout.sd ? 0.5f : 1f);
        // The available width is divided by the text scale because the text is drawn scaled, e.g.
        // SD (117 - 4 - 10 - 2 - 4) / 0.5 = 194 unscaled pixels.
        int textWidth = Math.round((layout.inventoryPanelWidth - layout.ingredientX - ingredientSize - layout.ingredientTextX - 4) / textScale);
        for (int i = 0; i < Math.min(rows, stacks.size()); i++) {
            ItemStack stack = stacks.get(i);
            float iconY = panelY + layout.ingredientY + i * (ingredientSize + 1);
            renderHolder(panelX + layout.ingredientX, iconY, ingredientSize, ingredientSize, stack, false, true, false, mouseX, mouseY);
            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b(panelX + layout.ingredientX + ingredientSize + layout.ingredientTextX, iconY + ingredientSize / 2f, 0f);
            GlStateManager.func_179152_a(textScale, textScale, 1f);
            field_146289_q.func_78276_b(field_146289_q.func_78269_a(stack.func_82833_r(), textWidth), 0, -field_146289_q.field_78288_b / 2, LegacyRenderUtil.GRAY_TEXT);
            GlStateManager.func_179121_F();
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTick) {
        // Draw order sets what covers what: unselected tabs, then the panel, then the selected tab
        // and title, the recesses, grid, inventory panel and buttons, and last the held stack or
        // tooltip.
        tooltip = ItemStack.field_190927_a;

        GlStateManager.func_179140_f();
        GlStateManager.func_179097_i();
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(770, 771);
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);

        for (int i = 0; i < tabs.size(); i++) {
            if (i != selectedTab) renderTab(i);
        }
        LegacyRenderUtil.renderPanel(leftPos, topPos, layout.imageWidth, layout.imageHeight, layout.sd);
        if (!tabs.isEmpty()) {
            renderTab(selectedTab);
            String title = I18n.func_135052_a(tabs.get(selectedTab).name);
            field_146289_q.func_78276_b(title, leftPos + (layout.imageWidth - field_146289_q.func_78256_a(title)) / 2, topPos + layout.titleY, LegacyRenderUtil.GRAY_TEXT);
        }

        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        LegacyRenderUtil.renderPanelRecess(leftPos + layout.gridPanelX, topPos + layout.bottomY, layout.gridPanelWidth, layout.bottomHeight, true);
        LegacyRenderUtil.renderPanelRecess(leftPos + layout.inventoryPanelX, topPos + layout.bottomY, layout.inventoryPanelWidth, layout.bottomHeight, true);

        RecipeEntry entry = selectedEntry();
        renderCraftingGrid(entry, mouseX, mouseY);
        renderInventoryPanel(entry, mouseX, mouseY);
        renderRecipeButtons(mouseX, mouseY);

        // The held stack is drawn at the cursor, scaled to the slot size.
        ItemStack heldStack = field_146297_k.field_71439_g.field_71071_by.func_70445_o();
        if (!heldStack.func_190926_b()) {
            // Example: SD slots of 11 px draw the held item at 11/16 scale, centred on the cursor.
            float heldScale = layout.slotSize / 16f;
            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b(mouseX - 8f * heldScale, mouseY - 8f * heldScale, 0f);
            GlStateManager.func_179152_a(heldScale, heldScale, 1f);
            // The raised z level keeps the held item above the items already drawn; it is reset to
            // 0 afterwards.
            field_146296_j.field_77023_b = 200f;
            renderItem(heldStack, 0, 0, 18, 18, true, false);
            field_146296_j.field_77023_b = 0f;
            GlStateManager.func_179121_F();
        } else if (!tooltip.func_190926_b()) {
            // The tooltip is shown only when no stack is held.
            func_146285_a(tooltip, mouseX, mouseY);
        }
    }
}
