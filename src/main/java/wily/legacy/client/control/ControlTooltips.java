/*
 * Builds and draws the row of control hints in the bottom-left corner, each pairing one or more
 * key or controller-button sprites with translated action text. Callers fill a List<Entry> through
 * of, either, add, addSelect, addContainerTooltips or a Provider, then pass it to render once per
 * frame. For slot hints, mainAction, offAction and quickMoveAction pick a translation key from the
 * carried stack, the hovered slot and the container type. When a connected controller was the last
 * input, render swaps key sprites for controller glyphs, resolved through padSprites, SCREEN_KEYS,
 * findBinding and glyph; otherwise sprite picks keyboard and mouse art. Static maps are filled
 * once, and EXISTING_GLYPHS is a lazily grown cache of texture probes shared by every call.
 */
package wily.legacy.client.control;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerBrewingStand;
import net.minecraft.inventory.ContainerEnchantment;
import net.minecraft.inventory.ContainerFurnace;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyTips;

/**
 * Renderer for the bottom-left on-screen control hints.
 */
public final class ControlTooltips {
    /**
     * Mouse pseudo-codes are negative so they stay apart from LWJGL keyboard codes; isDown adds
     * 100 to map them back to button indices, so LEFT_MOUSE becomes button 0, RIGHT_MOUSE 1 and
     * MIDDLE_MOUSE 2.
     */
    public static final int LEFT_MOUSE = -100;
    public static final int RIGHT_MOUSE = -99;
    public static final int MIDDLE_MOUSE = -98;
    public static final int MOUSE_SCROLL = -97;

    /**
     * Key code to sprite base name under textures/gui/control/kbm; sprite may append "_pressed"
     * and prefixes a UI-size folder.
     */
    private static final Map<Integer, String> KEY_SPRITES = new HashMap<>();
    static {
        // Names are resolved to codes with Keyboard.getKeyIndex, so 'Q' is stored as "q_key";
        // digits and F1 to F12 below follow the same scheme.
        for (char c = 'A'; c <= 'Z'; c++) KEY_SPRITES.put(Keyboard.getKeyIndex(String.valueOf(c)), Character.toLowerCase(c) + "_key");
        for (int i = 0; i <= 9; i++) KEY_SPRITES.put(Keyboard.getKeyIndex(String.valueOf(i)), i + "_key");
        for (int i = 1; i <= 12; i++) KEY_SPRITES.put(Keyboard.getKeyIndex("F" + i), "f" + i + "_key");
        KEY_SPRITES.put(Keyboard.KEY_SPACE, "space_key");
        KEY_SPRITES.put(Keyboard.KEY_RETURN, "enter_key");
        // Main Enter and numpad Enter get different art, though both route to DOWN_BUTTON in
        // SCREEN_KEYS.
        KEY_SPRITES.put(Keyboard.KEY_NUMPADENTER, "return_key");
        KEY_SPRITES.put(Keyboard.KEY_ESCAPE, "esc_key");
        KEY_SPRITES.put(Keyboard.KEY_TAB, "tab_key");
        KEY_SPRITES.put(Keyboard.KEY_BACK, "backspace_key");
        KEY_SPRITES.put(Keyboard.KEY_CAPITAL, "caps_key");
        KEY_SPRITES.put(Keyboard.KEY_DELETE, "delete_key");
        KEY_SPRITES.put(Keyboard.KEY_INSERT, "insert_key");
        KEY_SPRITES.put(Keyboard.KEY_HOME, "home_key");
        KEY_SPRITES.put(Keyboard.KEY_END, "end_key");
        KEY_SPRITES.put(Keyboard.KEY_PRIOR, "pg_up_key");
        KEY_SPRITES.put(Keyboard.KEY_NEXT, "pg_down_key");
        KEY_SPRITES.put(Keyboard.KEY_UP, "up_key");
        KEY_SPRITES.put(Keyboard.KEY_DOWN, "down_key");
        KEY_SPRITES.put(Keyboard.KEY_LEFT, "left_key");
        KEY_SPRITES.put(Keyboard.KEY_RIGHT, "right_key");
        KEY_SPRITES.put(Keyboard.KEY_LSHIFT, "left_shift_key");
        KEY_SPRITES.put(Keyboard.KEY_RSHIFT, "right_shift_key");
        KEY_SPRITES.put(Keyboard.KEY_LCONTROL, "left_control_key");
        KEY_SPRITES.put(Keyboard.KEY_RCONTROL, "right_control_key");
        KEY_SPRITES.put(Keyboard.KEY_LMENU, "left_alt_key");
        KEY_SPRITES.put(Keyboard.KEY_RMENU, "right_alt_key");
        KEY_SPRITES.put(Keyboard.KEY_MINUS, "minus_key");
        KEY_SPRITES.put(Keyboard.KEY_EQUALS, "equals_key");
        KEY_SPRITES.put(Keyboard.KEY_ADD, "plus_key");
        KEY_SPRITES.put(Keyboard.KEY_LBRACKET, "left_bracket_key");
        KEY_SPRITES.put(Keyboard.KEY_RBRACKET, "right_bracket_key");
        KEY_SPRITES.put(Keyboard.KEY_SEMICOLON, "semicolon_key");
        KEY_SPRITES.put(Keyboard.KEY_APOSTROPHE, "quote_key");
        KEY_SPRITES.put(Keyboard.KEY_GRAVE, "grave_key");
        KEY_SPRITES.put(Keyboard.KEY_BACKSLASH, "backslash_key");
        KEY_SPRITES.put(Keyboard.KEY_COMMA, "comma_key");
        KEY_SPRITES.put(Keyboard.KEY_PERIOD, "period_key");
        KEY_SPRITES.put(Keyboard.KEY_SLASH, "slash_key");
        KEY_SPRITES.put(LEFT_MOUSE, "left_mouse");
        KEY_SPRITES.put(RIGHT_MOUSE, "right_mouse");
        KEY_SPRITES.put(MIDDLE_MOUSE, "mouse_scroll_button");
        KEY_SPRITES.put(MOUSE_SCROLL, "mouse_scroll");
    }

    /**
     * Fixed key-to-controller routes, consulted by padSprites only while a screen is open and
     * before the controls-menu lookup.
     */
    private static final Map<Integer, ControllerBinding> SCREEN_KEYS = new HashMap<>();
    /**
     * Binding to glyph base name; any binding missing here renders as the glyph set's "unknown"
     * texture.
     */
    private static final Map<ControllerBinding, String> GLYPHS = new HashMap<>();
    /**
     * Memo of whether a texture path could be opened, so each path is probed at most once; entries
     * are only ever added.
     */
    private static final Map<ResourceLocation, Boolean> EXISTING_GLYPHS = new HashMap<>();
    static {
        SCREEN_KEYS.put(Keyboard.KEY_ESCAPE, ControllerBinding.RIGHT_BUTTON);
        SCREEN_KEYS.put(Keyboard.KEY_RETURN, ControllerBinding.DOWN_BUTTON);
        SCREEN_KEYS.put(Keyboard.KEY_NUMPADENTER, ControllerBinding.DOWN_BUTTON);
        SCREEN_KEYS.put(Keyboard.KEY_SPACE, ControllerBinding.DOWN_BUTTON);
        SCREEN_KEYS.put(Keyboard.KEY_X, ControllerBinding.LEFT_BUTTON);
        SCREEN_KEYS.put(Keyboard.KEY_O, ControllerBinding.UP_BUTTON);
        SCREEN_KEYS.put(Keyboard.KEY_LBRACKET, ControllerBinding.LEFT_BUMPER);
        SCREEN_KEYS.put(Keyboard.KEY_RBRACKET, ControllerBinding.RIGHT_BUMPER);
        // Both ] and Tab route to RIGHT_BUMPER, so either key yields the same glyph.
        SCREEN_KEYS.put(Keyboard.KEY_TAB, ControllerBinding.RIGHT_BUMPER);
        SCREEN_KEYS.put(Keyboard.KEY_W, ControllerBinding.RIGHT_TRIGGER);
        SCREEN_KEYS.put(Keyboard.KEY_UP, ControllerBinding.DPAD_UP);
        SCREEN_KEYS.put(Keyboard.KEY_DOWN, ControllerBinding.DPAD_DOWN);
        SCREEN_KEYS.put(Keyboard.KEY_LEFT, ControllerBinding.DPAD_LEFT);
        SCREEN_KEYS.put(Keyboard.KEY_RIGHT, ControllerBinding.DPAD_RIGHT);
        SCREEN_KEYS.put(LEFT_MOUSE, ControllerBinding.DOWN_BUTTON);
        SCREEN_KEYS.put(RIGHT_MOUSE, ControllerBinding.LEFT_BUTTON);
        SCREEN_KEYS.put(MOUSE_SCROLL, ControllerBinding.RIGHT_STICK);
        GLYPHS.put(ControllerBinding.DOWN_BUTTON, "down_button");
        GLYPHS.put(ControllerBinding.RIGHT_BUTTON, "right_button");
        GLYPHS.put(ControllerBinding.LEFT_BUTTON, "left_button");
        GLYPHS.put(ControllerBinding.UP_BUTTON, "up_button");
        GLYPHS.put(ControllerBinding.BACK, "back_button");
        GLYPHS.put(ControllerBinding.START, "start_button");
        GLYPHS.put(ControllerBinding.GUIDE, "guide_button");
        GLYPHS.put(ControllerBinding.LEFT_STICK_BUTTON, "left_stick_button");
        GLYPHS.put(ControllerBinding.RIGHT_STICK_BUTTON, "right_stick_button");
        GLYPHS.put(ControllerBinding.LEFT_BUMPER, "left_bumper");
        GLYPHS.put(ControllerBinding.RIGHT_BUMPER, "right_bumper");
        GLYPHS.put(ControllerBinding.LEFT_TRIGGER, "left_trigger");
        GLYPHS.put(ControllerBinding.RIGHT_TRIGGER, "right_trigger");
        GLYPHS.put(ControllerBinding.DPAD_UP, "dpad_up");
        GLYPHS.put(ControllerBinding.DPAD_DOWN, "dpad_down");
        GLYPHS.put(ControllerBinding.DPAD_LEFT, "dpad_left");
        GLYPHS.put(ControllerBinding.DPAD_RIGHT, "dpad_right");
        GLYPHS.put(ControllerBinding.TOUCHPAD_BUTTON, "touchpad");
        GLYPHS.put(ControllerBinding.CAPTURE, "capture_button");
        // All five left-stick bindings share one glyph; glyph treats names ending in "_stick" as
        // sticks and never shows a pressed variant for them, while "left_stick_button" is not
        // caught by that suffix.
        for (ControllerBinding b : new ControllerBinding[]{ControllerBinding.LEFT_STICK, ControllerBinding.LEFT_STICK_UP, ControllerBinding.LEFT_STICK_DOWN, ControllerBinding.LEFT_STICK_LEFT, ControllerBinding.LEFT_STICK_RIGHT}) GLYPHS.put(b, "left_stick");
        for (ControllerBinding b : new ControllerBinding[]{ControllerBinding.RIGHT_STICK, ControllerBinding.RIGHT_STICK_UP, ControllerBinding.RIGHT_STICK_DOWN, ControllerBinding.RIGHT_STICK_LEFT, ControllerBinding.RIGHT_STICK_RIGHT}) GLYPHS.put(b, "right_stick");
    }

    /**
     * Static utility; no instances.
     */
    private ControlTooltips() {}

    /** One bottom-left hint: {@code A to action}. {@code keys} uses LWJGL key codes (negative = mouse button). */
    public static final class Entry {
        /**
         * Key codes to draw in order, negatives meaning mouse; without pad, its length decides how
         * many sprites an entry shows.
         */
        private final int[] keys;
        /**
         * Text drawn between consecutive sprites: empty for one key, "+" for combinations, two
         * spaces for alternatives.
         */
        private final String separator;
        /**
         * Already-translated text; render also uses it to drop duplicate hints.
         */
        private final String action;
        /** Controller glyphs, when not derivable from {@link #keys} through the controls menu. */
        private ControllerBinding[] pad;

        private Entry(int[] keys, String separator, String action) {
            this.keys = keys;
            this.separator = separator;
            this.action = action;
        }

        /** Adds controller glyphs to this hint. */
        public Entry pad(ControllerBinding... bindings) {
            // Replaces any earlier bindings rather than appending; padSprites then uses them
            // verbatim and ignores keys entirely.
            this.pad = bindings;
            return this;
        }
    }

    /**
     * Callback through which an object appends its own hints to a shared list before it is
     * rendered.
     */
    public interface Provider {
        void addControlTooltips(List<Entry> entries);
    }

    /**
     * Translation happens here with args, so the stored text does not follow a later language
     * change.
     */
    public static Entry of(int key, String actionTranslationKey, Object... args) {
        return new Entry(new int[]{key}, "", I18n.func_135052_a(actionTranslationKey, args));
    }

    /** Keyboard/mouse entry for a key binding. */
    public static Entry of(KeyBinding keyBinding, String actionTranslationKey) {
        // Passes keyBinding.func_151463_i() as the key code, the same value findBinding compares
        // against.
        return of(keyBinding.func_151463_i(), actionTranslationKey);
    }

    /** Two-key entry rendered as "A+B" (e.g. Ctrl+D). */
    public static Entry of(int key1, int key2, String actionTranslationKey) {
        return new Entry(new int[]{key1, key2}, "+", I18n.func_135052_a(actionTranslationKey));
    }

    /** Alternative-keys entry rendered as "A  B". */
    public static Entry either(int key1, int key2, String actionTranslationKey) {
        return new Entry(new int[]{key1, key2}, "  ", I18n.func_135052_a(actionTranslationKey));
    }

    /**
     * A null key means no hint, so results of mainAction and offAction can be passed straight in.
     */
    public static void add(List<Entry> entries, int key, String actionTranslationKey) {
        if (actionTranslationKey != null) entries.add(of(key, actionTranslationKey));
    }

    /** Adds the left-click hint while a hovered button (any of {@code buttons}) accepts selection. */
    public static void addSelect(List<Entry> entries, List<GuiButton> buttons) {
        // Stops at the first qualifying button, so at most one select hint is added however many
        // buttons match.
        for (GuiButton button : buttons) {
            if (button.field_146124_l && button.field_146125_m && button.func_146115_a()) {
                entries.add(of(LEFT_MOUSE, "mco.template.button.select"));
                return;
            }
        }
    }

    /**
     * Slot hints for inventory containers: left/right click, exit, quick move, tips and distribution.
     */
    public static void addContainerTooltips(List<Entry> entries, Container container,
                                            Slot slot, boolean draggingOutside, boolean dragging) {
        // Read from the client player on every call, so a player must exist when this runs.
        ItemStack carried = Minecraft.func_71410_x().field_71439_g.field_71071_by.func_70445_o();
        // Dropping holds only when dragging outside and the carried stack fails func_190926_b; it
        // overrides the normal click labels for both buttons.
        boolean dropping = draggingOutside && !carried.func_190926_b();
        // Left-click label: while dropping, drop_all if the carried func_190916_E() exceeds 1 (5
        // gives drop_all, 1 gives drop); while dragging inside, none; otherwise mainAction. The
        // order of these adds is the on-screen order.
        add(entries, LEFT_MOUSE, dropping ? (carried.func_190916_E() > 1 ? "legacy.action.drop_all" : "legacy.action.drop") : (dragging ? null : mainAction(slot, carried)));
        // This hint is always added.
        entries.add(of(Keyboard.KEY_ESCAPE, "legacy.action.exit"));
        // Right-click mirrors left-click, but a multi-item drop reads drop_one.
        add(entries, RIGHT_MOUSE, dropping ? (carried.func_190916_E() > 1 ? "legacy.action.drop_one" : "legacy.action.drop") : (dragging ? null : offAction(slot, carried)));
        // Rendered as LEFT_MOUSE+LSHIFT on keyboard, while the pad override shows a single
        // UP_BUTTON glyph for controllers.
        if (slot != null && slot.func_75216_d()) entries.add(of(LEFT_MOUSE, Keyboard.KEY_LSHIFT, quickMoveAction(container, slot)).pad(ControllerBinding.UP_BUTTON));
        if (slot != null && !dragging && LegacyTips.hasTip(slot.func_75211_c())) entries.add(of(Keyboard.KEY_W, "legacy.action.whats_this"));
        // Shares LEFT_MOUSE with the first hint; render dedups by action text, not key, so both
        // appear.
        if (carried.func_190916_E() > 1 && !draggingOutside) entries.add(of(LEFT_MOUSE, "legacy.action.distribute").pad(ControllerBinding.LEFT_TRIGGER));
    }

    /** Translation key of the left-click action on {@code slot}, or null when there is none. */
    public static String mainAction(Slot slot, ItemStack carried) {
        if (slot == null) return null;
        // A filled slot holding a different item gives take when nothing is carried, swap when the
        // slot accepts the carried stack, and no hint otherwise.
        if (slot.func_75216_d() && !sameItem(slot.func_75211_c(), carried)) return carried.func_190926_b() ? "legacy.action.take" : (slot.func_75214_a(carried) ? "legacy.action.swap" : null);
        // Empty slots and same-item slots fall here: a place label only when something is carried
        // and accepted, place_one when func_75219_a() is 1, place_all when carried func_190916_E()
        // exceeds 1, else place.
        return !carried.func_190926_b() && slot.func_75214_a(carried) ? (slot.func_75219_a() == 1 ? "legacy.action.place_one" : (carried.func_190916_E() > 1 ? "legacy.action.place_all" : "legacy.action.place")) : null;
    }

    /** Translation key of the right-click action on {@code slot}, or null when there is none. */
    public static String offAction(Slot slot, ItemStack carried) {
        if (slot == null) return null;
        // With nothing carried, only take_half, and only when the slot's stack value exceeds 1; a
        // single item gives null.
        if (carried.func_190926_b()) return slot.func_75211_c().func_190916_E() > 1 ? "legacy.action.take_half" : null;
        if (!slot.func_75214_a(carried)) return null;
        // A different item in the slot means swap; otherwise one item is placed per right click,
        // so more than one carried reads place_one.
        return slot.func_75216_d() && !sameItem(slot.func_75211_c(), carried) ? "legacy.action.swap" : (carried.func_190916_E() > 1 ? "legacy.action.place_one" : "legacy.action.place");
    }

    private static String quickMoveAction(Container container, Slot slot) {
        // Equip wins over every container-specific label.
        if (canEquip(container, slot)) return "legacy.action.equip";
        ItemStack stack = slot.func_75211_c();
        // Slots outside the player inventory always get the generic label; the specific labels
        // below apply only to player-inventory slots.
        if (!(slot.field_75224_c instanceof InventoryPlayer)) return "legacy.action.quick_move";
        if (container instanceof ContainerFurnace) {
            if (!FurnaceRecipes.func_77602_a().func_151395_a(stack).func_190926_b()) return "legacy.action.move_ingredient";
            if (TileEntityFurnace.func_145954_b(stack)) return "legacy.action.move_fuel";
        } else if (container instanceof ContainerBrewingStand) {
            // Slot 4 is tested before slots 0 to 3, so a stack accepted by both is labelled as
            // fuel.
            if (container.func_75139_a(4).func_75214_a(stack)) return "legacy.action.move_fuel";
            for (int i = 0; i < 4; i++) if (container.func_75139_a(i).func_75214_a(stack)) return "legacy.action.move_ingredient";
        } else if (container instanceof ContainerEnchantment) {
            // Only when func_77956_u passes: sword or bow reads move_weapon, armor move_armor,
            // anything else move_tool; otherwise slot 1 acceptance gives move_ingredient.
            if (stack.func_77956_u()) return stack.func_77973_b() instanceof ItemSword || stack.func_77973_b() instanceof ItemBow ? "legacy.action.move_weapon" : (stack.func_77973_b() instanceof ItemArmor ? "legacy.action.move_armor" : "legacy.action.move_tool");
            if (container.func_75139_a(1).func_75214_a(stack)) return "legacy.action.move_ingredient";
        }
        return "legacy.action.quick_move";
    }

    private static boolean canEquip(Container container, Slot slot) {
        // Only for the player's own container and slot numbers 9 and up; lower numbers never show
        // equip.
        if (!(container instanceof ContainerPlayer) || slot.field_75222_d < 9) return false;
        EntityEquipmentSlot equipment = EntityLiving.func_184640_d(slot.func_75211_c());
        // Armor targets slot 8 minus func_188454_b(), so 0 gives slot 8 and 3 gives slot 5; equip
        // shows only when that slot is empty.
        if (equipment.func_188453_a() == EntityEquipmentSlot.Type.ARMOR) return !container.func_75139_a(8 - equipment.func_188454_b()).func_75216_d();
        // Offhand items target slot 45, excluding a stack already in slot 45 and an occupied slot
        // 45.
        return equipment == EntityEquipmentSlot.OFFHAND && slot.field_75222_d != 45 && !container.func_75139_a(45).func_75216_d();
    }

    private static boolean sameItem(ItemStack a, ItemStack b) {
        // Both comparisons must pass for the stacks to count as the same item.
        return ItemStack.func_179545_c(a, b) && ItemStack.func_77970_a(a, b);
    }

    private static boolean isDown(int key) {
        // The scroll pseudo-code has no button state, so it never shows pressed.
        if (key == MOUSE_SCROLL) return false;
        // Other negatives are shifted by 100 to a mouse button index, so -99 checks button 1.
        if (key < 0) return Mouse.isButtonDown(key + 100);
        // Code 0 and below are never reported as down.
        return key > 0 && Keyboard.isKeyDown(key);
    }

    /** Controller glyph sprites for {@code entry} (used when the controller is the active input),
     *  or null when any key has no routed binding (the hint then stays hidden). */
    private static ResourceLocation[] padSprites(Entry entry, boolean inScreen) {
        // An explicit pad array wins; otherwise each key is routed through SCREEN_KEYS (screens
        // only) and then findBinding, and one unresolved key returns null so render hides the
        // whole entry.
        ControllerBinding[] sources = entry.pad;
        if (sources == null) {
            sources = new ControllerBinding[entry.keys.length];
            for (int i = 0; i < entry.keys.length; i++) {
                sources[i] = inScreen ? SCREEN_KEYS.get(entry.keys[i]) : null;
                if (sources[i] == null) sources[i] = findBinding(entry.keys[i]);
                if (sources[i] == null) return null;
            }
        }
        ResourceLocation[] sprites = new ResourceLocation[sources.length];
        for (int i = 0; i < sources.length; i++) sprites[i] = glyph(sources[i]);
        return sprites;
    }

    /** Reverse lookup through the controls menu: glyph for the control currently bound to this
     *  keyboard/mouse key. */
    private static ControllerBinding findBinding(int key) {
        // Code 0 is never matched.
        if (key == 0) return null;
        // Scans the settings' key binding array in order; the first binding with this code that
        // ControllerMappings maps wins, and unmapped bindings sharing the code are skipped.
        for (KeyBinding binding : Minecraft.func_71410_x().field_71474_y.field_74324_K) {
            if (binding.func_151463_i() == key) {
                ControllerBinding b = ControllerMappings.get(binding);
                if (b != null) return b;
            }
        }
        return null;
    }

    /**
     * Lookup order for a pressed DOWN_BUTTON in HD mode: hd/down_button_pressed, then
     * down_button_pressed, then hd/down_button, then down_button, then unknown, all under the
     * current glyph-set folder.
     */
    public static ResourceLocation glyph(ControllerBinding binding) {
        String baseName = GLYPHS.get(binding);
        String glyphSet = ControllerManager.getInstance().getGlyphSet();
        // sd/ for SD, no subfolder for FHD, hd/ for anything else.
        String uiFolder = LegacyOptions.getUIMode().isSD() ? "sd/" : LegacyOptions.getUIMode().isFHD() ? "" : "hd/";
        if (baseName == null) return glyphPath(glyphSet, "", "unknown");
        // Stick glyphs do not swap on press; buttons and triggers do.
        boolean stick = baseName.endsWith("_stick");
        if (!stick && binding.state().pressed) {
            ResourceLocation pressed = findGlyph(glyphSet, uiFolder, baseName + "_pressed");
            if (pressed != null) return pressed;
        }
        ResourceLocation normal = findGlyph(glyphSet, uiFolder, baseName);
        return normal != null ? normal : glyphPath(glyphSet, "", "unknown");
    }

    private static ResourceLocation findGlyph(String glyphSet, String uiFolder, String glyphName) {
        ResourceLocation preferred = glyphPath(glyphSet, uiFolder, glyphName);
        if (glyphExists(preferred)) return preferred;
        // The FHD path already is the root folder, so a second probe would repeat it.
        if (uiFolder.isEmpty()) return null;
        ResourceLocation fallback = glyphPath(glyphSet, "", glyphName);
        return glyphExists(fallback) ? fallback : null;
    }

    private static ResourceLocation glyphPath(String glyphSet, String uiFolder, String glyphName) {
        return new ResourceLocation("legacy", "textures/gui/control/" + glyphSet + "/" + uiFolder + glyphName + ".png");
    }

    private static boolean glyphExists(ResourceLocation location) {
        return EXISTING_GLYPHS.computeIfAbsent(location, resource -> {
            try {
                // Opening then closing the resource is the existence test; any exception is cached
                // as missing.
                Minecraft.func_71410_x().func_110442_L().func_110536_a(resource).close();
                return true;
            } catch (Exception ignored) {
                return false;
            }
        });
    }

    public static ResourceLocation keySprite(int key) {
        // Unlike sprite, returns null instead of a fallback for scroll and unmapped codes, and
        // never the pressed art.
        return key == MOUSE_SCROLL || !KEY_SPRITES.containsKey(key) ? null : sprite(key, false);
    }

    private static ResourceLocation sprite(int key, boolean pressed) {
        String name = KEY_SPRITES.get(key);
        // Unmapped negatives use mouse_base and other codes unrecognized_key; these fallbacks
        // never get a pressed variant.
        if (name == null) name = key < 0 ? "mouse_base" : "unrecognized_key";
        else if (pressed) name += "_pressed";
        String uiFolder = LegacyOptions.getUIMode().isSD() ? "sd/" : LegacyOptions.getUIMode().isFHD() ? "" : "hd/";
        // Keyboard art has no folder fallback; the path is built directly.
        return new ResourceLocation("legacy", "textures/gui/control/kbm/" + uiFolder + name + ".png");
    }

    /**
     * Renders the bottom-left control hints. The HUD opacity option fades them and the HUD
     * distance option moves them toward the lower-left screen corner.
     */
    public static void render(List<Entry> entries, int height) {
        // Skipped when hints are disabled or nothing was added.
        if (!LegacyOptions.displayControlTooltips || entries.isEmpty()) return;
        Minecraft minecraft = Minecraft.func_71410_x();
        FontRenderer font = minecraft.field_71466_p;
        boolean sd = LegacyOptions.getUIMode().isSD();
        boolean inScreen = minecraft.field_71462_r != null;
        int spriteSize = sd ? 10 : 15;

        // hudDistance up to 0.5 gives 1 and 1.0 gives 0; 0.75 gives 1 - 0.25 * 2 = 0.5, which
        // drives both the X and Y offsets.
        float namodaStyleDiff = 1.0F - Math.max(0.0F, LegacyOptions.hudDistance - 0.5F) * 2.0F;
        // Inside screens alpha never drops below 0.2; elsewhere below 4/255 nothing is drawn.
        float namodaAlpha = Math.max(inScreen ? 0.2F : 0.0F, LegacyOptions.hudOpacity);
        if (namodaAlpha * 255.0F < 4.0F) return;

        // Packs alpha into the top byte over white; alpha 0.5 rounds to 128.
        int namodaColor = Math.round(namodaAlpha * 255.0F) << 24 | 0xFFFFFF;

        Set<String> drawn = new HashSet<>();
        // Pushed matrix absorbs each entry's horizontal translate and is popped at the end.
        GlStateManager.func_179094_E();
        // X is 2 at full style difference and 32 at zero.
        float namodaBaseX = 32.0F - 30.0F * namodaStyleDiff;
        // SD reduces to height - (26 - 16 * diff) and others to height - (29 - 16 * diff), so at
        // diff 1 the row sits 10 or 13 above the bottom edge.
        float namodaBaseY = height - (29F - (15F - (sd ? 9F : 15F)) / 2F - 16F * namodaStyleDiff);
        GlStateManager.func_179109_b(namodaBaseX, namodaBaseY, 0.0F);
        RenderHelper.func_74518_a();
        GlStateManager.func_179140_f();
        GlStateManager.func_179097_i();
        GlStateManager.func_179147_l();
        // Standard alpha blending for colour, with source alpha kept as is.
        GlStateManager.func_179120_a(770, 771, 1, 0);

        // Show controller glyphs while a controller is connected and was the last input.
        boolean usePadPrompts = ControllerManager.getInstance().isConnected()
                && ControllerManager.getInstance().isControllerTheLastInput();

        for (Entry entry : entries) {
            ResourceLocation[] padSprites = usePadPrompts ? padSprites(entry, inScreen) : null;
            // Unresolvable entries are skipped before dedup, so a later entry with the same text
            // can still show.
            if (usePadPrompts && padSprites == null) continue;
            // The first entry with a given text wins; later ones with other keys are dropped.
            if (!drawn.add(entry.action)) continue; // skip actions that were already drawn
            // Controller mode counts glyphs, which may differ from keys when pad is set.
            int keyCount = padSprites != null ? padSprites.length : entry.keys.length;
            int width = 0;
            for (int i = 0; i < keyCount; i++) {
                if (i > 0) {
                    font.func_175063_a(entry.separator, width, 0, namodaColor);
                    width += font.func_78256_a(entry.separator);
                }
                // Tints every sprite with the hint alpha so sprites fade along with the text.
                GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, namodaAlpha);
                minecraft.func_110434_K().func_110577_a(padSprites != null ? padSprites[i]
                        : sprite(entry.keys[i], inScreen && isDown(entry.keys[i])));
                // Sprites sit 2 px (SD) or 4 px above the text row.
                Gui.func_146110_a(width, sd ? -2 : -4, 0, 0, spriteSize, spriteSize, spriteSize, spriteSize);
                width += spriteSize;
            }
            // Non-SD mode leaves a 2 px gap before the text.
            width += sd ? 0 : 2;
            font.func_175063_a(entry.action, width, 0, namodaColor);
            width += font.func_78256_a(entry.action);
            // Shifts the origin past this entry plus a 10 px gap so the next entry starts to its
            // right.
            GlStateManager.func_179109_b(width + 10, 0, 0);
        }
        // Restores opaque white so later drawing is not tinted.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179121_F();
    }
}
