/*
 * Shows a villager trading screen in two layouts: a scrollable row of up to ten trade buttons, a
 * panel with the selected trade's costs and result, and the player's 36 inventory slots. Trade
 * entries are the merchant's current recipes followed by any locked recipes handed in through
 * setLockedRecipes; locked entries are drawn but can never be selected on the server or traded. A
 * trade sends the selection to the server, then drives the container purely with simulated slot
 * clicks: it fills the payment slots from the inventory, takes the result and stores it, repeating
 * for bulk trades. Each frame the render methods record the hovered stack or text, and the end of
 * the draw pass shows one tooltip.
 */
package wily.legacy.client.screen;

import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiMerchant;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.IMerchant;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.ContainerMerchant;
import net.minecraft.inventory.InventoryMerchant;
import net.minecraft.inventory.Slot;
import net.minecraft.inventory.SlotMerchantResult;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.play.client.CPacketCustomPayload;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.village.MerchantRecipe;
import net.minecraft.village.MerchantRecipeList;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import wily.legacy.client.LegacyClientEvents;
import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyRenderUtil;
import wily.legacy.client.LegacyTips;
import wily.legacy.client.control.ControlTooltips;
import wily.legacy.client.control.ControllerScreen;

/**
 * Implements the tooltip, hovered-item and controller interfaces so the shared client helpers can
 * query this screen's hovered slot and available actions.
 */
public class LegacyMerchantScreen extends GuiMerchant implements ControlTooltips.Provider, LegacyTips.HoveredItem, ControllerScreen {

    /**
     * Every sprite resolves to a PNG under the legacy namespace's textures/gui folder through
     * sprite().
     */
    private static final ResourceLocation ICON_HOLDER = sprite("container/icon_holder");
    private static final ResourceLocation RED_ICON_HOLDER = sprite("container/red_icon_holder");
    private static final ResourceLocation GRAY_ICON_HOLDER = sprite("container/gray_icon_holder");
    private static final ResourceLocation SIZEABLE_ICON_HOLDER = sprite("container/sizeable_icon_holder");
    private static final ResourceLocation WARNING_ICON = sprite("container/icon_warning");
    private static final ResourceLocation ARROW = sprite("container/arrow");
    private static final ResourceLocation SMALL_ARROW = sprite("container/small_arrow");
    private static final ResourceLocation ERROR_CROSS = sprite("container/error_cross");
    private static final ResourceLocation PADLOCK = sprite("container/padlock");
    private static final ResourceLocation SELECT_ICON_HIGHLIGHT = sprite("container/select_icon_highlight");
    private static final ResourceLocation SELECT_ICON_HIGHLIGHT_SMALL = sprite("container/select_icon_highlight_small");
    private static final ResourceLocation SCROLL_LEFT = sprite("widget/scroll_left");
    private static final ResourceLocation SCROLL_RIGHT = sprite("widget/scroll_right");
    /**
     * Played when keyboard focus moves between trade buttons; CRAFT_FAIL is played when a trade
     * cannot start or completes zero times.
     */
    private static final SoundEvent FOCUS = new SoundEvent(new ResourceLocation("legacy", "random.focus"));
    private static final SoundEvent CRAFT_FAIL = new SoundEvent(new ResourceLocation("legacy", "random.craft_fail"));

    /**
     * Built once and shared; func_73866_w_ picks one of the two whenever the screen is laid out,
     * based on the UI mode option.
     */
    private static final Layout HD = Layout.hd();
    private static final Layout SD = Layout.sd();

    /**
     * Number of trade buttons visible at once; buttonsOffset scrolls the window over the full
     * entry list.
     */
    private static final int MAX_BUTTONS = 10;
    /**
     * Upper bound on repetitions of one bulk trade, so the click loop in trade() always ends even
     * if the payment keeps refilling.
     */
    private static final int MAX_TRADES = 64;

    /**
     * The inherited container cast to the merchant type, so its current-recipe index can be set
     * directly.
     */
    private final ContainerMerchant container;
    /**
     * Indexed by each payment slot's own inventory index, so position 0 holds the first cost and
     * position 1 the second.
     */
    private final Slot[] paymentSlots = new Slot[2];
    private final Slot resultSlot;
    /**
     * Indexed by player inventory index: 0 to 8 are the hotbar, 9 to 35 the main inventory; slotX
     * and slotY lay them out from that index.
     */
    private final Slot[] playerSlots = new Slot[36];
    /**
     * Per-frame flags for the first and second cost, filled by canAfford in renderTradePanel; true
     * means the player lacks enough of that cost.
     */
    private final boolean[] warnings = new boolean[2];
    /**
     * Starts empty so entry counting works before any locked list arrives; the list reference is
     * stored, not copied.
     */
    private List<MerchantRecipe> lockedRecipes = Collections.emptyList();
    /**
     * Null until func_73866_w_ runs, so the layout-based geometry methods need init to have
     * happened first.
     */
    private Layout layout;

    /**
     * Mirrors of the inherited left and top fields, set together in func_73866_w_.
     */
    private int leftPos;
    private int topPos;
    /**
     * Index of the first entry shown in button 0; the selected entry's index is always
     * buttonsOffset plus selectedButton.
     */
    private int buttonsOffset;
    /**
     * Position within the visible ten buttons, not an absolute entry index.
     */
    private int selectedButton;
    /**
     * Hovered item from the last renderHolder call that saw the mouse over a non-empty holder;
     * reset at the start of each frame.
     */
    private ItemStack tooltip = ItemStack.field_190927_a;
    /**
     * Text tooltip that takes priority over the item tooltip; set only when hovering the arrow of
     * a disabled trade.
     */
    private String hoverText;

    /**
     * Passes the player's inventory and world to the superclass, which builds the merchant
     * container read back below.
     */
    public LegacyMerchantScreen(IMerchant merchant) {
        super(Minecraft.func_71410_x().field_71439_g.field_71071_by, merchant, Minecraft.func_71410_x().field_71441_e);
        this.container = (ContainerMerchant) this.field_147002_h;
        Slot result = null;
        // Sorts the container's slots by type: the result slot, the merchant inventory's payment
        // slots, and player inventory slots.
        for (Slot slot : this.container.field_75151_b) {
            if (slot instanceof SlotMerchantResult) {
                result = slot;
            } else if (slot.field_75224_c instanceof InventoryMerchant) {
                // Payment slots are placed by their inventory index, so the array order follows
                // the container, not the iteration order.
                this.paymentSlots[slot.getSlotIndex()] = slot;
            } else if (slot.field_75224_c instanceof InventoryPlayer && slot.getSlotIndex() < this.playerSlots.length) {
                // The index bound keeps any player inventory slot beyond 35 out of the array.
                this.playerSlots[slot.getSlotIndex()] = slot;
            }
        }
        this.resultSlot = result;
    }

    /**
     * Example: "container/arrow" becomes legacy:textures/gui/container/arrow.png.
     */
    private static ResourceLocation sprite(String path) {
        return new ResourceLocation("legacy", "textures/gui/" + path + ".png");
    }

    /**
     * Fetches the merchant's recipes for the local player each call and turns a null list into an
     * empty one, so callers can size and index it without a null check.
     */
    private List<MerchantRecipe> recipes() {
        MerchantRecipeList recipes = this.func_147035_g().func_70934_b(this.field_146297_k.field_71439_g);
        return recipes == null ? Collections.emptyList() : recipes;
    }

    /**
     * Locked entries are appended after the merchant's own recipes in entry order and render with
     * a padlock.
     */
    public void setLockedRecipes(List<MerchantRecipe> recipes) {
        this.lockedRecipes = recipes;
    }

    /**
     * Total entries across both lists; moveFocus and scrolling wrap and clamp against this count.
     */
    private int entryCount() {
        return this.recipes().size() + this.lockedRecipes.size();
    }

    /**
     * Maps a combined index to a recipe: first the merchant's recipes, then the locked ones, then
     * null. Example with 3 recipes and 2 locked: index 1 is recipe 1, index 4 is locked entry 1,
     * index 5 is null.
     */
    private MerchantRecipe entry(int index) {
        List<MerchantRecipe> recipes = this.recipes();
        if (index < recipes.size()) {
            return recipes.get(index);
        }
        // Rebases the index into the locked list.
        index -= recipes.size();
        return index < this.lockedRecipes.size() ? this.lockedRecipes.get(index) : null;
    }

    /**
     * True for every index past the merchant's own recipes, including indices beyond the locked
     * list, so callers check entry() for null first.
     */
    private boolean isLocked(int index) {
        return index >= this.recipes().size();
    }

    /**
     * May return null when the selection points past the last entry, for example with no recipes
     * at all.
     */
    private MerchantRecipe selectedRecipe() {
        return this.entry(this.buttonsOffset + this.selectedButton);
    }

    /**
     * Selects the recipe locally on the container and sends the same index to the server, so both
     * sides compute the same result slot.
     */
    private void sendSelection() {
        int index = this.buttonsOffset + this.selectedButton;
        // Locked entries have no server-side recipe, so nothing is sent for them.
        if (index >= this.recipes().size()) {
            return;
        }
        // Writes the index into the container before the packet so the local result slot follows
        // the selection straight away.
        this.container.func_75175_c(index);
        // The payload is just one int, the recipe index, on the "MC|TrSel" channel.
        PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
        buffer.writeInt(index);
        this.field_146297_k.func_147114_u().func_147297_a(new CPacketCustomPayload("MC|TrSel", buffer));
    }

    /**
     * Selecting the already-focused button does nothing, so repeated clicks send no packets.
     */
    private void focus(int button) {
        if (button == this.selectedButton) {
            return;
        }
        this.selectedButton = button;
        this.sendSelection();
    }

    /**
     * Moves the selection one entry left or right, wrapping at both ends, and scrolls the visible
     * window just enough to keep it in view.
     */
    private void moveFocus(int direction) {
        int count = this.entryCount();
        if (count == 0) {
            return;
        }
        // floorMod keeps the result in 0..count-1 for negative steps. Example with 15 entries,
        // offset 0 and button 0, moving left gives 14.
        int index = Math.floorMod(this.buttonsOffset + this.selectedButton + direction, count);
        // Scrolls left when the new index lies before the window, making it the first visible
        // button.
        if (index < this.buttonsOffset) {
            this.buttonsOffset = index;
        } else if (index >= this.buttonsOffset + MAX_BUTTONS) {
            // Scrolls right so the index becomes the last visible button. Continuing the example,
            // index 14 gives offset 5 and selectedButton 9.
            this.buttonsOffset = index - MAX_BUTTONS + 1;
        }
        this.selectedButton = index - this.buttonsOffset;
        this.sendSelection();
        this.playSound(FOCUS);
    }

    /**
     * Shifts the visible window by one entry for the mouse wheel while the selected button keeps
     * its on-screen position where possible.
     */
    private void scrollButtons(int direction) {
        int count = this.entryCount();
        // Clamps the offset to 0..count-10; with ten or fewer entries the upper bound is negative
        // and the result is 0, so no scrolling happens.
        int offset = Math.max(0, Math.min(count - MAX_BUTTONS, this.buttonsOffset + direction));
        if (offset == this.buttonsOffset) {
            return;
        }
        this.buttonsOffset = offset;
        // Pulls the selection back if it would point past the last entry. Example: 12 entries,
        // offset 2, button 9 stays 9 because 12-1-2 is 9.
        this.selectedButton = Math.min(this.selectedButton, count - 1 - this.buttonsOffset);
        this.sendSelection();
    }

    /**
     * A stack pays a cost only if it is non-empty, passes ItemStack.func_179545_c against the
     * cost, and, when the cost has a tag, has a tag that NBTUtil.func_181123_a accepts against the
     * cost's tag.
     */
    private static boolean matches(ItemStack stack, ItemStack cost) {
        return !stack.func_190926_b() && ItemStack.func_179545_c(stack, cost)
                && (!cost.func_77942_o() || stack.func_77942_o() && NBTUtil.func_181123_a(cost.func_77978_p(), stack.func_77978_p(), false));
    }

    /**
     * Sums every matching stack the player can use: the held stack, all 36 inventory slots and
     * whatever already sits in the payment slots.
     */
    private int count(ItemStack cost) {
        InventoryPlayer inventory = this.field_146297_k.field_71439_g.field_71071_by;
        // The held stack counts too, since depositCursor puts it back before trading.
        int count = matches(inventory.func_70445_o(), cost) ? inventory.func_70445_o().func_190916_E() : 0;
        for (int i = 0; i < this.playerSlots.length; i++) {
            if (matches(inventory.func_70301_a(i), cost)) {
                count += inventory.func_70301_a(i).func_190916_E();
            }
        }
        // Items already in payment slots are counted because returnPayment sends them back to the
        // inventory before paying.
        for (Slot slot : this.paymentSlots) {
            if (matches(slot.func_75211_c(), cost)) {
                count += slot.func_75211_c().func_190916_E();
            }
        }
        return count;
    }

    /**
     * Checks each cost against the pooled count; when a warnings array is passed it records which
     * cost falls short. Example: a cost of 5 with 3 held in inventory and 2 in a payment slot is
     * affordable.
     */
    private boolean canAfford(MerchantRecipe recipe, boolean[] warnings) {
        boolean first = this.count(recipe.func_77394_a()) >= recipe.func_77394_a().func_190916_E();
        // Recipes without a second cost always pass the second check.
        boolean second = !recipe.func_77398_c() || this.count(recipe.func_77396_b()) >= recipe.func_77396_b().func_190916_E();
        // Null is passed when only the answer is needed, so the shared warnings array is written
        // only by renderTradePanel.
        if (warnings != null) {
            warnings[0] = !first;
            warnings[1] = !second;
        }
        return first && second;
    }

    /**
     * Sends a window click through the player controller for this container's window id, so every
     * item move goes through the normal server-checked click path.
     */
    private void click(int slot, int button, ClickType type) {
        this.field_146297_k.field_71442_b.func_187098_a(this.container.field_75152_c, slot, button, type, this.field_146297_k.field_71439_g);
    }

    // First pass merges the cursor stack into matching stacks, second pass drops it into empty slots
    private boolean depositCursor() {
        // Each pass stops as soon as the held stack is empty; the result is true only when
        // everything was placed.
        InventoryPlayer inventory = this.field_146297_k.field_71439_g.field_71071_by;
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < this.playerSlots.length && !inventory.func_70445_o().func_190926_b(); i++) {
                ItemStack stack = inventory.func_70301_a(i);
                boolean merge = !stack.func_190926_b() && ItemStack.func_179545_c(stack, inventory.func_70445_o())
                        && ItemStack.func_77970_a(stack, inventory.func_70445_o()) && stack.func_190916_E() < stack.func_77976_d();
                // Pass 0 clicks only non-full matching stacks, pass 1 only empty slots, so partial
                // stacks are topped up before new slots are used.
                if (pass == 0 ? merge : stack.func_190926_b()) {
                    this.click(this.playerSlots[i].field_75222_d, 0, ClickType.PICKUP);
                }
            }
        }
        return inventory.func_70445_o().func_190926_b();
    }

    // Takes items from the main inventory first, then the hotbar
    private boolean fillPayment(Slot payment, ItemStack cost) {
        // Keeps picking up matching inventory stacks and placing them on the payment slot until it
        // holds the cost amount.
        InventoryPlayer inventory = this.field_146297_k.field_71439_g.field_71071_by;
        for (int i = 0; i < this.playerSlots.length && payment.func_75211_c().func_190916_E() < cost.func_190916_E(); i++) {
            // Rotates the scan start by 9: indices 9 to 35 come first, then 0 to 8. Example: i =
            // 27 maps to hotbar slot 0.
            int source = (i + 9) % this.playerSlots.length;
            if (matches(inventory.func_70301_a(source), cost)) {
                // Picks up the whole source stack, then clicks the payment slot to drop or merge
                // as much as fits.
                this.click(this.playerSlots[source].field_75222_d, 0, ClickType.PICKUP);
                this.click(payment.field_75222_d, 0, ClickType.PICKUP);
                // Anything still held is clicked back into the source slot so the cursor is empty
                // for the next step.
                if (!inventory.func_70445_o().func_190926_b()) {
                    this.click(this.playerSlots[source].field_75222_d, 0, ClickType.PICKUP);
                }
            }
        }
        // Success requires the payment slot to hold a matching stack at least as large as the
        // cost; running out of matching items returns false.
        return matches(payment.func_75211_c(), cost) && payment.func_75211_c().func_190916_E() >= cost.func_190916_E();
    }

    /**
     * Shift-clicks each occupied payment slot so its items go back to the inventory.
     */
    private void returnPayment() {
        for (Slot slot : this.paymentSlots) {
            if (slot.func_75216_d()) {
                this.click(slot.field_75222_d, 0, ClickType.QUICK_MOVE);
            }
        }
    }

    /**
     * Adds up room for the result: a full stack's worth per empty slot plus the gap left in each
     * equal stack. Example: a stack of 60 with a maximum of 64 adds 4.
     */
    private boolean canFit(ItemStack result) {
        int space = 0;
        for (int i = 0; i < this.playerSlots.length; i++) {
            ItemStack stack = this.field_146297_k.field_71439_g.field_71071_by.func_70301_a(i);
            if (stack.func_190926_b()) {
                // An empty slot can take a whole stack of the result.
                space += result.func_77976_d();
            } else if (ItemStack.func_179545_c(stack, result) && ItemStack.func_77970_a(stack, result)) {
                // Only stacks passing both equality checks can merge with the result.
                space += stack.func_77976_d() - stack.func_190916_E();
            }
        }
        return space >= result.func_190916_E();
    }

    /**
     * Performs one trade, or up to MAX_TRADES repeats when all is true, entirely through simulated
     * clicks.
     */
    private void trade(boolean all) {
        MerchantRecipe recipe = this.selectedRecipe();
        // Refuses missing, locked, func_82784_g or unaffordable recipes, and also fails if the
        // held stack cannot be fully put away first.
        if (recipe == null || this.isLocked(this.buttonsOffset + this.selectedButton) || recipe.func_82784_g()
                || !this.canAfford(recipe, null) || !this.depositCursor()) {
            this.playSound(CRAFT_FAIL);
            return;
        }
        // Resends the selection so the server's container uses this recipe before any payment
        // moves.
        this.sendSelection();
        // Clears leftovers from earlier trades so fillPayment starts from empty payment slots.
        this.returnPayment();
        int traded = 0;
        // Each round refills both payment slots; the loop ends at the repeat limit, when the
        // recipe reports func_82784_g, or when the player can no longer pay.
        while (traded < (all ? MAX_TRADES : 1) && !recipe.func_82784_g()
                && this.fillPayment(this.paymentSlots[0], recipe.func_77394_a())
                && (!recipe.func_77398_c() || this.fillPayment(this.paymentSlots[1], recipe.func_77396_b()))) {
            // The result slot is read after payment is placed, so an empty result means the
            // container did not accept the payment.
            ItemStack result = this.resultSlot.func_75211_c();
            if (result.func_190926_b() || !this.canFit(result)) {
                break;
            }
            // Picking up the result is the action that makes the trade happen.
            this.click(this.resultSlot.field_75222_d, 0, ClickType.PICKUP);
            traded++;
            // If the taken result cannot be fully stored, the loop stops with items left on the
            // cursor.
            if (!this.depositCursor()) {
                break;
            }
        }
        // Whatever payment remains after the last round goes back to the inventory.
        this.returnPayment();
        this.playSound(traded > 0 ? SoundEvents.field_187638_cR : CRAFT_FAIL);
    }

    private void playSound(SoundEvent sound) {
        this.field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(sound, 1.0f));
    }

    /**
     * Half-open box test: the left and top edges count as inside, the right and bottom edges do
     * not.
     */
    private static boolean isOver(int mouseX, int mouseY, float x, float y, float width, float height) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /**
     * Holders under 18 units use the nine-slice sprite, but only while the UI mode is HD.
     */
    private static boolean isSizeable(int size) {
        return size < 18 && LegacyOptions.getUIMode().isHD();
    }

    /**
     * Offset from an item's position to its holder's corner: 1 unit for sizeable holders,
     * otherwise a twentieth of the size. Example: a 27 button gives 1.35, a 20 button gives 1.
     */
    private static float corner(float position, int size) {
        return position - (isSizeable(size) ? 1 : size / 20f);
    }

    /**
     * Item position of a trade button; buttons sit side by side, one buttonSize apart.
     */
    private float buttonX(int button) {
        return this.leftPos + this.layout.buttonsX + button * this.layout.buttonSize + 0.5f;
    }

    private float buttonY() {
        return this.topPos + this.layout.buttonsY + 0.5f;
    }

    private boolean isOverButton(int button, int mouseX, int mouseY) {
        return isOver(mouseX, mouseY, corner(buttonX(button), this.layout.buttonSize), corner(buttonY(), this.layout.buttonSize),
                this.layout.buttonSize, this.layout.buttonSize);
    }

    /**
     * Hotbar slots use their index as column; main slots use (index - 9) % 9. Example: index 20 is
     * column 2.
     */
    private float slotX(int index) {
        return this.leftPos + this.layout.inventoryPanelX + this.layout.slotX
                + (index < 9 ? index : (index - 9) % 9) * this.layout.slotSize + 0.5f;
    }

    /**
     * Hotbar slots sit on hotbarY; main slots stack downward by row. Example: index 20 is row 1,
     * so slotY plus one slotSize.
     */
    private float slotY(int index) {
        return this.topPos + this.layout.bottomY
                + (index < 9 ? this.layout.hotbarY : this.layout.slotY + (index - 9) / 9 * this.layout.slotSize) + 0.5f;
    }

    /**
     * Hit test over all 36 slot boxes, using the same corner offset as rendering so clicks match
     * what is drawn; -1 when none.
     */
    private int playerSlotAt(int mouseX, int mouseY) {
        for (int i = 0; i < this.playerSlots.length; i++) {
            if (isOver(mouseX, mouseY, corner(slotX(i), this.layout.slotSize), corner(slotY(i), this.layout.slotSize),
                    this.layout.slotSize, this.layout.slotSize)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The whole background panel box, used to tell clicks outside the screen from clicks on its
     * empty space.
     */
    private boolean isOverPanel(int mouseX, int mouseY) {
        return isOver(mouseX, mouseY, this.leftPos, this.topPos, this.layout.imageWidth, this.layout.imageHeight);
    }

    /**
     * Layout runs before the first render and on every resize.
     */
    @Override
    public void func_73866_w_() {
        // Makes the merchant container the player's open container so the window clicks sent later
        // target it.
        this.field_146297_k.field_71439_g.field_71070_bA = this.container;
        // Chooses the layout on each init, so changing the UI mode takes effect the next time the
        // screen is laid out.
        this.layout = LegacyOptions.getUIMode().isSD() ? SD : HD;
        // Centers the panel and stores the position both in this class and in the inherited
        // fields.
        this.leftPos = this.field_147003_i = (this.field_146294_l - this.layout.imageWidth) / 2;
        this.topPos = this.field_147009_r = (this.field_146295_m - this.layout.imageHeight) / 2;
        this.field_146999_f = this.layout.imageWidth;
        this.field_147000_g = this.layout.imageHeight;
    }

    /**
     * Closes the screen each tick once the player is no longer alive or is marked dead.
     */
    @Override
    public void func_73876_c() {
        if (!this.field_146297_k.field_71439_g.func_70089_S() || this.field_146297_k.field_71439_g.field_70128_L) {
            this.field_146297_k.field_71439_g.func_71053_j();
        }
    }

    /**
     * Handles trade buttons first, then inventory slots, then clicks outside the panel; each click
     * does at most one of these.
     */
    @Override
    protected void func_73864_a(int mouseX, int mouseY, int button) {
        // Only the first button under the mouse is handled.
        for (int i = 0; i < MAX_BUTTONS; i++) {
            if (!isOverButton(i, mouseX, mouseY)) {
                continue;
            }
            // Only the left button acts on trade buttons, and buttons past the last entry ignore
            // clicks.
            if (button != 0 || this.buttonsOffset + i >= this.entryCount()) {
                return;
            }
            // A click on the selected button trades; with func_146272_n true it becomes a bulk
            // trade.
            if (i == this.selectedButton) {
                this.trade(this.func_146272_n());
            } else {
                this.focus(i);
                this.playSound(SoundEvents.field_187909_gi);
            }
            return;
        }
        // Button 2 clones, a click with func_146272_n true quick-moves, any other click picks up
        // or places.
        int slot = playerSlotAt(mouseX, mouseY);
        if (slot >= 0) {
            // The click uses the container slot number, not the player inventory index.
            this.click(this.playerSlots[slot].field_75222_d, button, button == 2 ? ClickType.CLONE
                    : this.func_146272_n() ? ClickType.QUICK_MOVE : ClickType.PICKUP);
        } else if (!isOverPanel(mouseX, mouseY) && !this.field_146297_k.field_71439_g.field_71071_by.func_70445_o().func_190926_b() && button != 2) {
            // Clicking outside the panel drops the held stack
            this.click(-999, button, ClickType.PICKUP);
        }
    }

    /**
     * Empty on purpose so the inherited release handling does nothing; all slot work happens on
     * the press.
     */
    @Override
    protected void func_146286_b(int mouseX, int mouseY, int state) {
    }

    /**
     * Empty so dragging across slots triggers no inherited drag handling.
     */
    @Override
    protected void func_146273_a(int mouseX, int mouseY, int button, long timeSinceLastClick) {
    }

    /**
     * The superclass reads the mouse event first; only the wheel delta is used here.
     */
    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int wheel = Mouse.getEventDWheel();
        if (wheel != 0) {
            // Scrolling the wheel up moves the window left by one entry; down moves it right.
            this.scrollButtons(wheel > 0 ? -1 : 1);
        }
    }

    /**
     * Reports the stack under the mouse in the inventory grid, or the empty stack when none is
     * hovered.
     */
    @Override
    public ItemStack getHoveredItem() {
        int slot = playerSlotAt(LegacyTips.getMouseX(this), LegacyTips.getMouseY(this));
        return slot < 0 ? ItemStack.field_190927_a : this.playerSlots[slot].func_75211_c();
    }

    /**
     * Shows the trade hint only when trade() would pass its checks that do not depend on the held
     * stack, then adds the container hints.
     */
    @Override
    public void addControlTooltips(List<ControlTooltips.Entry> tooltips) {
        MerchantRecipe recipe = this.selectedRecipe();
        // Mirrors the checks at the start of trade() except depositCursor.
        if (recipe != null && !this.isLocked(this.buttonsOffset + this.selectedButton)
                && !recipe.func_82784_g() && this.canAfford(recipe, null)) {
            tooltips.add(ControlTooltips.of(Keyboard.KEY_RETURN, "legacy.action.trade"));
        }
        int mouseX = LegacyTips.getMouseX(this);
        int mouseY = LegacyTips.getMouseY(this);
        int slot = this.playerSlotAt(mouseX, mouseY);
        // The last flag but one marks pointing outside both the slots and the panel, where a held
        // stack would be dropped.
        ControlTooltips.addContainerTooltips(tooltips, this.container, slot >= 0 ? this.playerSlots[slot] : null,
                slot < 0 && !this.isOverPanel(mouseX, mouseY), false);
    }

    /**
     * Closing keys come first, then focus and trade keys, then slot keys that only apply while
     * hovering a slot.
     */
    @Override
    protected void func_73869_a(char character, int keyCode) {
        // Escape or the key bound in field_151445_Q closes the screen.
        if (keyCode == Keyboard.KEY_ESCAPE || this.field_146297_k.field_71474_y.field_151445_Q.isActiveAndMatches(keyCode)) {
            this.field_146297_k.field_71439_g.func_71053_j();
            return;
        }
        // Left and right arrows move the trade selection with wrapping.
        if (keyCode == Keyboard.KEY_LEFT || keyCode == Keyboard.KEY_RIGHT) {
            this.moveFocus(keyCode == Keyboard.KEY_LEFT ? -1 : 1);
            return;
        }
        // Enter, numpad enter and space trade the selected entry, in bulk when func_146272_n is
        // true.
        if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER || keyCode == Keyboard.KEY_SPACE) {
            this.trade(this.func_146272_n());
            return;
        }
        // Slot keys need a hovered slot and an empty cursor.
        int slot = this.playerSlotAt(LegacyTips.getMouseX(this), LegacyTips.getMouseY(this));
        if (slot < 0 || !this.field_146297_k.field_71439_g.field_71071_by.func_70445_o().func_190926_b()) {
            return;
        }
        // The drop binding throws from the hovered slot; button 1 is used when func_146271_m is
        // true.
        if (this.field_146297_k.field_71474_y.field_74316_C.isActiveAndMatches(keyCode)) {
            this.click(this.playerSlots[slot].field_75222_d, this.func_146271_m() ? 1 : 0, ClickType.THROW);
            return;
        }
        // Each matching number key swaps the hovered slot with hotbar slot i.
        for (int i = 0; i < 9; i++) {
            if (this.field_146297_k.field_71474_y.field_151456_ac[i].isActiveAndMatches(keyCode)) {
                this.click(this.playerSlots[slot].field_75222_d, i, ClickType.SWAP);
            }
        }
    }

    /**
     * Draws an item scaled so an 18-unit box fits width by height, optionally with count
     * decorations and at half opacity; state is restored afterward.
     */
    private void renderItem(ItemStack stack, float x, float y, int width, int height, boolean decorations, boolean translucent) {
        if (stack.func_190926_b()) {
            return;
        }
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(x, y, 0);
        // Dividing by 18 is what makes the caller's holder size the item's drawn size.
        GlStateManager.func_179152_a(width / 18f, height / 18f, 1);
        // hudAlpha is a shared static, so it is reset to 1 after drawing, making translucency
        // affect only this item.
        if (translucent) {
            LegacyClientEvents.hudAlpha = 0.5f;
        }
        RenderHelper.func_74520_c();
        GlStateManager.func_179091_B();
        GlStateManager.func_179126_j();
        // Sets the lightmap texture coordinates so items are not shaded by the world light.
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240f, 240f);
        GlStateManager.func_179131_c(1, 1, 1, 1);
        LegacyRenderUtil.renderSlotItem(this.field_146296_j, this.field_146297_k.field_71439_g, stack, 0, 0);
        if (decorations) {
            this.field_146296_j.func_180453_a(this.field_146289_q, stack, 0, 0, null);
        }
        RenderHelper.func_74518_a();
        GlStateManager.func_179101_C();
        GlStateManager.func_179140_f();
        GlStateManager.func_179097_i();
        // Restores full opacity and blending for the sprites drawn next.
        LegacyClientEvents.hudAlpha = 1;
        GlStateManager.func_179147_l();
        GlStateManager.func_179131_c(1, 1, 1, 1);
        GlStateManager.func_179121_F();
    }

    /**
     * Draws a sprite at a fractional position by translating the matrix, since the blit helper
     * takes integer coordinates.
     */
    private void blit(ResourceLocation texture, float x, float y, int width, int height) {
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(x, y, 0);
        LegacyRenderUtil.blit(texture, 0, 0, width, height);
        GlStateManager.func_179121_F();
    }

    /**
     * Draws a holder background, its item, an optional warning icon, and records the stack as the
     * tooltip when hovered.
     */
    private void renderHolder(float x, float y, int width, int height, ItemStack stack, boolean warning, boolean locked, boolean decorations,
                              boolean translucent, int mouseX, int mouseY) {
        int size = Math.min(width, height);
        float cornerX = corner(x, size);
        float cornerY = corner(y, size);
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(770, 771);
        GlStateManager.func_179131_c(1, 1, 1, 1);
        // Plain holders small enough in HD use the nine-slice sprite; warning and locked holders
        // always use fixed sprites.
        if (!warning && !locked && isSizeable(size)) {
            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b(cornerX, cornerY, 0);
            LegacyRenderUtil.blitNineSlice(SIZEABLE_ICON_HOLDER, 0, 0, width, height, 16, 16, 1, 1, 1, 1, 1);
            GlStateManager.func_179121_F();
        } else {
            // Warning takes priority over locked when picking the sprite.
            this.blit(warning ? RED_ICON_HOLDER : locked ? GRAY_ICON_HOLDER : ICON_HOLDER, cornerX, cornerY, width, height);
        }

        // The item is drawn at the item position, not the corner, so it sits inside the holder's
        // border.
        this.renderItem(stack, x, y, width, height, decorations, translucent);
        if (warning) {
            this.blit(WARNING_ICON, x, y, 8, 8);
        }
        // Later holders overwrite earlier ones, so the topmost hovered stack wins.
        if (!stack.func_190926_b() && isOver(mouseX, mouseY, cornerX, cornerY, width, height)) {
            this.tooltip = stack;
        }
    }

    /**
     * Draws the ten visible trade buttons, the selection highlight and the scroll arrows.
     */
    private void renderTradeButtons(int mouseX, int mouseY) {
        int size = this.layout.buttonSize;
        for (int i = 0; i < MAX_BUTTONS; i++) {
            int index = this.buttonsOffset + i;
            MerchantRecipe recipe = this.entry(index);
            // Empty buttons past the last entry are neither locked nor disabled.
            boolean locked = recipe != null && this.isLocked(index);
            // Disabled marks an unlocked recipe reporting func_82784_g; such buttons draw their
            // item at half opacity.
            boolean disabled = recipe != null && !locked && recipe.func_82784_g();
            // Affordability warnings are only shown for usable trades, never for locked, disabled
            // or empty buttons.
            this.renderHolder(this.buttonX(i), this.buttonY(), size, size, recipe == null ? ItemStack.field_190927_a : recipe.func_77397_d(),
                    recipe != null && !locked && !disabled && !this.canAfford(recipe, null), locked, true, disabled, mouseX, mouseY);
            // Icons are centered in the holder: for a 27 button the 16-unit padlock sits 5.5 units
            // in from the corner.
            if (locked) {
                this.blit(PADLOCK, corner(this.buttonX(i), size) + (size - 16) / 2f, corner(this.buttonY(), size) + (size - 16) / 2f, 16, 16);
            } else if (disabled) {
                this.blit(ERROR_CROSS, corner(this.buttonX(i), size) + (size - 15) / 2f, corner(this.buttonY(), size) + (size - 15) / 2f, 15, 15);
            }
        }

        // The highlight is drawn after all buttons so it is not covered by a neighbour.
        float cornerX = corner(this.buttonX(this.selectedButton), size);
        float cornerY = corner(this.buttonY(), size);
        GlStateManager.func_179147_l();
        GlStateManager.func_179131_c(1, 1, 1, 1);
        // Both highlight sprites are centered on the button; for a 27 button the 36-unit HD
        // highlight starts 4.5 units before the corner.
        if (this.layout.sd) {
            this.blit(SELECT_ICON_HIGHLIGHT_SMALL, cornerX - (21 - size) / 2f, cornerY - (21 - size) / 2f, 21, 21);
        } else {
            this.blit(SELECT_ICON_HIGHLIGHT, cornerX + (size - 36) / 2f, cornerY + (size - 36) / 2f, 36, 36);
        }

        // Arrows appear only on sides that still hide entries; with ten or fewer entries neither
        // shows.
        int max = Math.max(0, this.entryCount() - MAX_BUTTONS);
        if (this.buttonsOffset > 0) {
            LegacyRenderUtil.blit(SCROLL_LEFT, this.leftPos + this.layout.scrollX, this.topPos + this.layout.scrollY, 6, 11);
        }
        if (this.buttonsOffset < max) {
            LegacyRenderUtil.blit(SCROLL_RIGHT, this.leftPos + this.layout.imageWidth - 6 - this.layout.scrollX, this.topPos + this.layout.scrollY, 6, 11);
        }
    }

    /**
     * Draws the selected trade: its costs, arrow and result, with warning, lock and disabled
     * markers.
     */
    private void renderTradePanel(int mouseX, int mouseY) {
        MerchantRecipe recipe = this.selectedRecipe();
        int panelX = this.leftPos + this.layout.tradePanelX;
        int panelY = this.topPos + this.layout.bottomY;
        float slotsX = this.leftPos + this.layout.tradeSlotsX + this.layout.tradeSlotX;
        int size = this.layout.tradeSlotSize;
        // Two-cost recipes move the first cost up to firstTradeSlotY and show the second below it.
        boolean second = recipe != null && recipe.func_77398_c();
        boolean locked = recipe != null && this.isLocked(this.buttonsOffset + this.selectedButton);
        boolean disabled = recipe != null && !locked && recipe.func_82784_g();
        // Clearing the warnings stops stale flags from an earlier selection showing on empty
        // holders.
        if (recipe == null) {
            this.warnings[0] = this.warnings[1] = false;
        } else {
            this.canAfford(recipe, this.warnings);
        }

        // Arrow dimensions depend on which arrow sprite the layout uses; they also size the hover
        // box below.
        int arrowWidth = this.layout.sd ? 16 : 22;
        int arrowHeight = this.layout.sd ? 14 : 16;
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(panelX + this.layout.arrowX, panelY + this.layout.arrowY, 0);
        // The arrow and its cross are drawn at 1.5 times scale, so the hover box uses the scaled
        // width and height.
        GlStateManager.func_179152_a(1.5f, 1.5f, 1);
        LegacyRenderUtil.blit(this.layout.sd ? SMALL_ARROW : ARROW, 0, 0, arrowWidth, arrowHeight);
        if (disabled) {
            LegacyRenderUtil.blit(ERROR_CROSS, 4, 0, 15, 15);
        }
        GlStateManager.func_179121_F();

        if (locked) {
            this.blit(PADLOCK, panelX + this.layout.arrowX + 9, panelY + this.layout.arrowY + 3, 16, 16);
        }
        // Hovering the arrow of a disabled trade shows the deprecated-trade text instead of any
        // item tooltip.
        if (disabled && isOver(mouseX, mouseY, panelX + this.layout.arrowX, panelY + this.layout.arrowY, arrowWidth * 1.5f, arrowHeight * 1.5f)) {
            this.hoverText = I18n.func_135052_a("merchant.deprecated");
        }

        // Each cost holder gets its own warning flag from canAfford.
        this.renderHolder(slotsX, panelY + (second ? this.layout.firstTradeSlotY : this.layout.tradeSlotY), size, size,
                recipe == null ? ItemStack.field_190927_a : recipe.func_77394_a(), this.warnings[0], false, true, false, mouseX, mouseY);
        if (second) {
            this.renderHolder(slotsX, panelY + this.layout.secondTradeSlotY, size, size, recipe.func_77396_b(),
                    this.warnings[1], false, true, false, mouseX, mouseY);
        }
        // The result holder warns if either cost is short.
        this.renderHolder(this.leftPos + this.layout.tradeSlotsX + this.layout.resultX, panelY + this.layout.tradeSlotY, size, size,
                recipe == null ? ItemStack.field_190927_a : recipe.func_77397_d(), this.warnings[0] || this.warnings[1], false, true, false, mouseX, mouseY);
    }

    /**
     * Draws the inventory title and all 36 slots, highlighting the hovered slot while nothing is
     * held.
     */
    private void renderInventoryPanel(int mouseX, int mouseY) {
        int panelX = this.leftPos + this.layout.inventoryPanelX;
        int panelY = this.topPos + this.layout.bottomY;
        String title = I18n.func_135052_a("container.inventory");
        this.field_146289_q.func_78276_b(title, panelX + (this.layout.inventoryPanelWidth - this.field_146289_q.func_78256_a(title)) / 2,
                panelY + this.layout.inventoryTitleY, LegacyRenderUtil.GRAY_TEXT);
        // No highlight while carrying a stack, so the held item is not covered.
        int hovered = this.field_146297_k.field_71439_g.field_71071_by.func_70445_o().func_190926_b() ? playerSlotAt(mouseX, mouseY) : -1;
        for (int i = 0; i < this.playerSlots.length; i++) {
            this.renderHolder(this.slotX(i), this.slotY(i), this.layout.slotSize, this.layout.slotSize, this.playerSlots[i].func_75211_c(),
                    false, false, true, false, mouseX, mouseY);
            if (i == hovered) {
                // The highlight fills the holder minus its border on both sides. Example: an HD
                // slot of 16 gives 14, so the 16-unit rectangle is scaled by 14/16.
                float inset = this.layout.slotSize - 2f * (isSizeable(this.layout.slotSize) ? 1 : this.layout.slotSize / 20f);
                GlStateManager.func_179094_E();
                GlStateManager.func_179109_b(this.slotX(i), this.slotY(i), 0);
                GlStateManager.func_179152_a(inset / 16f, inset / 16f, 1);
                Gui.func_73734_a(0, 0, 16, 16, 0x80FFFFFF);
                GlStateManager.func_179121_F();
            }
        }
    }

    /**
     * Resets the per-frame hover state, draws panels and the three sections, then the held stack
     * or a tooltip on top.
     */
    @Override
    public void func_73863_a(int mouseX, int mouseY, float delta) {
        // Cleared first because the render methods below only set these values when something is
        // hovered.
        this.tooltip = ItemStack.field_190927_a;
        this.hoverText = null;
        GlStateManager.func_179140_f();
        GlStateManager.func_179097_i();
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(770, 771);
        GlStateManager.func_179131_c(1, 1, 1, 1);
        // Blending is already enabled here, so the background panel and the sprites drawn after it
        // use alpha.
        LegacyRenderUtil.renderPanel(this.leftPos, this.topPos, this.layout.imageWidth, this.layout.imageHeight, this.layout.sd);

        String title = this.func_147035_g().func_145748_c_().func_150260_c();
        this.field_146289_q.func_78276_b(title, this.leftPos + (this.layout.imageWidth - this.field_146289_q.func_78256_a(title)) / 2,
                this.topPos + this.layout.titleY, LegacyRenderUtil.GRAY_TEXT);
        GlStateManager.func_179131_c(1, 1, 1, 1);
        LegacyRenderUtil.renderPanelRecess(this.leftPos + this.layout.tradePanelX, this.topPos + this.layout.bottomY,
                this.layout.tradePanelWidth, this.layout.bottomHeight, true);
        LegacyRenderUtil.renderPanelRecess(this.leftPos + this.layout.inventoryPanelX, this.topPos + this.layout.bottomY,
                this.layout.inventoryPanelWidth, this.layout.bottomHeight, true);

        // The trade buttons are drawn last so their highlight sits above the panels.
        this.renderTradePanel(mouseX, mouseY);
        this.renderInventoryPanel(mouseX, mouseY);
        this.renderTradeButtons(mouseX, mouseY);

        // The held stack follows the mouse centered on it, scaled to the layout's slot size, and
        // hides any tooltip.
        ItemStack cursor = this.field_146297_k.field_71439_g.field_71071_by.func_70445_o();
        if (!cursor.func_190926_b()) {
            float scale = this.layout.slotSize / 16f;
            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b(mouseX - 8 * scale, mouseY - 8 * scale, 0);
            GlStateManager.func_179152_a(scale, scale, 1);
            // Raises field_77023_b to 200 while drawing the held item and then back to 0.
            this.field_146296_j.field_77023_b = 200;
            this.renderItem(cursor, 0, 0, 18, 18, true, false);
            this.field_146296_j.field_77023_b = 0;
            GlStateManager.func_179121_F();
        } else if (this.hoverText != null) {
            this.func_146279_a(this.hoverText, mouseX, mouseY);
        } else if (!this.tooltip.func_190926_b()) {
            this.func_146285_a(this.tooltip, mouseX, mouseY);
        }
    }

    /**
     * All positions and sizes for one UI mode, measured from the panel's top-left corner; bottomY
     * and the panel X values are bases for the trade and inventory sections.
     */
    private static final class Layout {
        boolean sd;
        int imageWidth, imageHeight, titleY;
        int buttonSize, buttonsX, buttonsY, scrollX, scrollY;
        int bottomY, bottomHeight;
        int tradePanelX, tradePanelWidth, tradeSlotsX, tradeSlotSize, tradeSlotX, tradeSlotY, firstTradeSlotY, secondTradeSlotY, resultX;
        int arrowX, arrowY;
        int inventoryPanelX, inventoryPanelWidth, inventoryTitleY, slotSize, slotX, slotY, hotbarY;

        /**
         * Dimensions for HD mode, where holders are larger.
         */
        static Layout hd() {
            Layout l = new Layout();
            l.imageWidth = 294;
            l.imageHeight = 181;
            l.titleY = 12;
            l.buttonSize = 27;
            l.buttonsX = 13;
            l.buttonsY = 44;
            l.scrollX = 5;
            l.scrollY = 52;
            l.bottomY = 79;
            l.bottomHeight = 93;
            l.tradePanelX = 12;
            l.tradePanelWidth = 110;
            l.tradeSlotsX = 9;
            l.tradeSlotSize = 27;
            l.tradeSlotX = 8;
            l.tradeSlotY = 51;
            l.firstTradeSlotY = 35;
            l.secondTradeSlotY = 65;
            l.resultX = 77;
            l.arrowX = 35;
            l.arrowY = 52;
            l.inventoryPanelX = 126;
            l.inventoryPanelWidth = 157;
            l.inventoryTitleY = 8;
            l.slotSize = 16;
            l.slotX = 7;
            l.slotY = 19;
            l.hotbarY = 75;
            return l;
        }

        /**
         * Dimensions for SD mode; sd also selects the small arrow and small highlight sprites.
         */
        static Layout sd() {
            Layout l = new Layout();
            l.sd = true;
            l.imageWidth = 213;
            l.imageHeight = 121;
            l.titleY = 6;
            l.buttonSize = 20;
            l.buttonsX = 6;
            l.buttonsY = 22;
            l.scrollX = -7;
            l.scrollY = 27;
            l.bottomY = 44;
            l.bottomHeight = 71;
            l.tradePanelX = 5;
            l.tradePanelWidth = 90;
            l.tradeSlotsX = 5;
            l.tradeSlotSize = 25;
            l.tradeSlotX = 8;
            l.tradeSlotY = 30;
            l.firstTradeSlotY = 16;
            l.secondTradeSlotY = 44;
            l.resultX = 64;
            l.arrowX = 35;
            l.arrowY = 30;
            l.inventoryPanelX = 98;
            l.inventoryPanelWidth = 110;
            l.inventoryTitleY = 3;
            l.slotSize = 11;
            l.slotX = 6;
            l.slotY = 16;
            l.hotbarY = 53;
            return l;
        }
    }

    /**
     * Always true, so the shared controller code treats this screen as handling its own key
     * navigation.
     */
    @Override
    public boolean usesKeyNavigation() {
        return true;
    }
}
