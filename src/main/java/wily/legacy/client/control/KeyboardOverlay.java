/*
 * Draws an on-screen keyboard panel over GUI screens that hold text fields and turns controller or
 * mouse input into typed characters and simulated key presses. The keys are built on first open
 * from a JSON layout resource plus fixed action keys, all in unscaled panel coordinates. `open`
 * places the panel next to a field's bounds or at a default spot. `handleController`,
 * `handleMouse` and `handleKeyboard` then change the shared state, and `render` draws it. That
 * state is the target screen (non-null while open), the focused key index, the shift and
 * shift-lock flags, and the key being held for the accent popup.
 */
package wily.legacy.client.control;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiScreenBook;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.inventory.GuiEditSign;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.resources.IResource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import wily.legacy.Legacy4J;
import wily.legacy.client.LegacyRenderUtil;
import wily.legacy.mixin.client.GuiScreenAccessor;
import wily.legacy.mixin.client.GuiScreenBookAccessor;

public final class KeyboardOverlay {
    /**
     * WIDTH and HEIGHT are the unscaled panel size. ACCENT_DELAY is the number of milliseconds a
     * character key must be held before its alternative characters pop up and left or right starts
     * choosing among them.
     */
    private static final int WIDTH = 385, HEIGHT = 154, ACCENT_DELAY = 500;
    private static final ResourceLocation LAYOUT = new ResourceLocation("legacy", "keyboard_layout/en_us.json");
    private static final ResourceLocation BUTTON_SLOT = new ResourceLocation("legacy", "textures/gui/container/button_slot.png");
    private static final ResourceLocation BUTTON_SLOT_HIGHLIGHTED = new ResourceLocation("legacy", "textures/gui/container/button_slot_highlighted.png");
    private static final ResourceLocation BUTTON_SLOT_SELECTED = new ResourceLocation("legacy", "textures/gui/container/button_slot_selected.png");
    private static final SoundEvent ACTION = sound("random.action"), BACKSPACE = sound("random.backspace");
    private static final SoundEvent SHIFT_LOCK = sound("random.shift_lock"), SHIFT_UNLOCK = sound("random.shift_unlock");
    /**
     * Caches the GuiTextField fields found for each screen class, so the class hierarchy is
     * scanned only once per class.
     */
    private static final Map<Class<?>, List<Field>> TEXT_FIELDS = new HashMap<>();
    private final Minecraft minecraft;
    private final List<Key> keys = new ArrayList<>();
    private GuiScreen screen;
    private float panelX, panelY;
    /**
     * Index into keys of the key the controller is on; render also uses it as the hovered key when
     * the controller was the last input.
     */
    private int focused;
    /**
     * Shift is one-shot and is cleared after typing a key that has shifted characters. Shift lock
     * keeps it on until the next shift release.
     */
    private boolean shift, shiftLock;
    /**
     * Millisecond timestamps that shiftReleased uses to tell a quick tap from a long hold or a
     * double tap.
     */
    private long shiftPressedAt, lastShiftRelease;
    /**
     * Set when confirm goes down on a character key. The character is typed on release, not on
     * press, so the accent popup can pick one in between.
     */
    private Key heldKey;
    private long heldSince;
    /**
     * Index into getChars(heldKey) of the chosen accent; it is reset to 0 on each new hold.
     */
    private int selectedChar;

    private static SoundEvent sound(String path) { return new SoundEvent(new ResourceLocation("legacy", path)); }

    /**
     * One button in panel coordinates. An action of 0 marks a character key; any other value is
     * the LWJGL key code the key sends.
     */
    private static final class Key {
        final int x, y, width, height, action, iconWidth, iconHeight;
        final String chars, shiftChars;
        final ResourceLocation icon;
        final SoundEvent sound;
        /**
         * Controller binding whose glyph is drawn on the key while a controller is connected; it
         * is set after construction.
         */
        ControllerBinding binding;

        Key(int x, int y, int width, int height, String chars, String shiftChars, int action, ResourceLocation icon, int iconWidth, int iconHeight, SoundEvent sound) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.chars = chars;
            this.shiftChars = shiftChars;
            this.action = action;
            this.icon = icon;
            this.iconWidth = iconWidth;
            this.iconHeight = iconHeight;
            this.sound = sound;
        }

        boolean isChar() { return action == 0; }
    }

    KeyboardOverlay(Minecraft minecraft) { this.minecraft = minecraft; }

    /**
     * Reports open only for the same screen instance it was opened on, so switching screens leaves
     * the overlay inert until it is opened again.
     */
    public boolean isOpen(GuiScreen current) { return screen != null && screen == current; }

    /**
     * Clearing heldKey drops any pending accent choice, so a later confirm release types nothing.
     */
    public void close() {
        screen = null;
        heldKey = null;
    }

    /**
     * Keys are built lazily. If the layout fails to load, keys stays empty and open returns
     * without opening, and the next call tries again. The anchor is {x, y, w, h}; the panel is
     * centred on it and placed below it when there is room for the panel plus a 4-unit gap,
     * otherwise above it. With scale 1, screen height 240 and an anchor at y 200 with height 12,
     * the room is 28, which is less than 158, so panelY = 200 - 154 - 4 = 42.
     */
    public void open(GuiScreen target, int[] anchor) {
        if (keys.isEmpty()) buildKeys();
        if (keys.isEmpty()) return;
        screen = target;
        focused = 0;
        heldKey = null;
        float scale = getScale(), width = WIDTH * scale, height = HEIGHT * scale;
        if (anchor != null) {
            panelX = anchor[0] + (anchor[2] - width) / 2;
            panelY = target.field_146295_m - (anchor[1] + anchor[3]) >= height + 4
                    ? anchor[1] + anchor[3] + 4 : anchor[1] - height - 4;
        } else {
            // Without an anchor the panel is centred horizontally. Book screens get it 2 units
            // above the bottom; other screens get it centred 60 units lower.
            panelX = (target.field_146294_l - width) / 2;
            panelY = target instanceof GuiScreenBook ? target.field_146295_m - height - 2 : (target.field_146295_m - height) / 2 + 60;
        }
        // The above/below choice can push the panel off screen, so it is clamped afterwards.
        clampPanel();
    }

    /**
     * Chat screens anchor the panel on their first visible text field, and sign and unsigned book
     * screens open it at the default spot. It returns true for those screen types even if open
     * bailed out because no keys loaded.
     */
    public boolean autoOpen(GuiScreen target) {
        if (target instanceof GuiChat) {
            List<GuiTextField> fields = getTextFields(target);
            open(target, fields.isEmpty() ? null : bounds(fields.get(0)));
            return true;
        }
        if (target instanceof GuiEditSign || target instanceof GuiScreenBook && ((GuiScreenBookAccessor) target).legacy$isUnsigned()) {
            open(target, null);
            return true;
        }
        return false;
    }

    /**
     * Opens anchored to the first listed field for which func_146206_l is true and whose rectangle
     * holds the click; the right and bottom edges are exclusive.
     */
    public void openForClickedField(GuiScreen target, int mouseX, int mouseY) {
        for (GuiTextField field : getTextFields(target)) {
            if (field.func_146206_l() && mouseX >= field.field_146209_f && mouseY >= field.field_146210_g && mouseX < field.field_146209_f + field.field_146218_h && mouseY < field.field_146210_g + field.field_146219_i) {
                open(target, bounds(field));
                return;
            }
        }
    }

    /**
     * Reads the cached fields from this screen instance and keeps only GuiTextField values for
     * which func_146176_q is true. Null values and fields that throw IllegalAccessException are
     * skipped.
     */
    public static List<GuiTextField> getTextFields(GuiScreen target) {
        List<Field> fields = TEXT_FIELDS.computeIfAbsent(target.getClass(), KeyboardOverlay::findTextFields);
        List<GuiTextField> result = new ArrayList<>();
        for (Field field : fields) {
            try {
                Object value = field.get(target);
                if (value instanceof GuiTextField && ((GuiTextField) value).func_146176_q()) result.add((GuiTextField) value);
            } catch (IllegalAccessException ignored) {}
        }
        return result;
    }

    /**
     * Walks from the screen class up to GuiScreen, excluding GuiScreen's own fields. It collects
     * fields of type GuiTextField or a subclass, and leaves out any field where setAccessible
     * throws.
     */
    private static List<Field> findTextFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> current = type; current != null && current != GuiScreen.class; current = current.getSuperclass()) {
            for (Field field : current.getDeclaredFields()) {
                if (!GuiTextField.class.isAssignableFrom(field.getType())) continue;
                try {
                    field.setAccessible(true);
                    fields.add(field);
                } catch (RuntimeException ignored) {}
            }
        }
        return fields;
    }

    private static int[] bounds(GuiTextField field) {
        return new int[]{field.field_146209_f, field.field_146210_g, field.field_146218_h, field.field_146219_i};
    }

    /**
     * The scale never exceeds 1 and shrinks the panel to fit the screen less 4 units. For a 300 by
     * 200 screen it is min(296/385, 196/154) = about 0.769. When not open it measures the screen
     * currently shown by Minecraft, and it returns 1 if there is none.
     */
    private float getScale() {
        GuiScreen target = screen != null ? screen : minecraft.field_71462_r;
        if (target == null) return 1;
        return Math.min(1, Math.min((target.field_146294_l - 4) / (float) WIDTH, (target.field_146295_m - 4) / (float) HEIGHT));
    }

    /**
     * Needs screen to be set. The max(0, ...) upper bound pins the position to 0 when the scaled
     * panel is larger than the screen.
     */
    private void clampPanel() {
        float scale = getScale();
        panelX = MathHelper.func_76131_a(panelX, 0, Math.max(0, screen.field_146294_l - WIDTH * scale));
        panelY = MathHelper.func_76131_a(panelY, 0, Math.max(0, screen.field_146295_m - HEIGHT * scale));
    }

    /**
     * The "layout" array holds either plain strings (the characters) or objects with chars and
     * optional shiftChars, width, icon and soundEvent. Keys flow left to right with a 1-unit gap
     * and wrap to rows 21 apart once the next key would pass x 268 (WIDTH - 117); the first key of
     * a row never wraps. With the default width of 25, the tenth key sits at x 234 (234 + 25 =
     * 259), and the eleventh would reach 260 + 25 = 285, so rows hold ten keys.
     */
    private void buildKeys() {
        keys.clear();
        int x = 0, y = 0;
        try (IResource resource = minecraft.func_110442_L().func_110536_a(LAYOUT);
             Reader reader = new InputStreamReader(resource.func_110527_b(), StandardCharsets.UTF_8)) {
            JsonArray layout = new JsonParser().parse(reader).getAsJsonObject().getAsJsonArray("layout");
            for (JsonElement element : layout) {
                String chars, shiftChars = null;
                int width = 25;
                ResourceLocation icon = null;
                SoundEvent keySound = null;
                if (element.isJsonObject()) {
                    JsonObject object = element.getAsJsonObject();
                    chars = object.get("chars").getAsString();
                    if (object.has("shiftChars")) shiftChars = object.get("shiftChars").getAsString();
                    if (object.has("width")) width = object.get("width").getAsInt();
                    if (object.has("icon")) icon = texture(object.get("icon").getAsString());
                    if (object.has("soundEvent")) keySound = new SoundEvent(new ResourceLocation(object.get("soundEvent").getAsString()));
                } else {
                    chars = element.getAsString();
                }
                if (x > 0 && x + width > WIDTH - 117) {
                    x = 0;
                    y += 21;
                }
                // The 63, 28 offset puts character keys inside the middle recess that render draws
                // at 59, 24. All keys are 20 high with a 20 by 11 icon size.
                Key key = new Key(58 + 5 + x, 28 + y, width, 20, chars, shiftChars, 0, icon, 20, 11, keySound);
                // A key whose characters start with a space gets the same button glyph that
                // typeSpace answers to.
                if (chars.startsWith(" ")) key.binding = ControllerBinding.UP_BUTTON;
                keys.add(key);
                x += width + 1;
            }
        } catch (Exception exception) {
            Legacy4J.LOGGER.warn("Failed to load {}", LAYOUT, exception);
            keys.clear();
            return;
        }
        // Action keys are 50 wide and sit at fixed spots in the left recess (x 6) and the right
        // recess (x 329). They come after the character keys in the list, so their indices follow
        // them.
        addActionKey(6, 27, 40, Keyboard.KEY_LEFT, "scroll_left", 6, 11, null, ControllerBinding.LEFT_BUMPER);
        addActionKey(6, 67, 20, Keyboard.KEY_UP, "scroll_up", 13, 7, null, null);
        addActionKey(6, 87, 20, Keyboard.KEY_DOWN, "scroll_down", 13, 7, null, null);
        addActionKey(6, 107, 40, Keyboard.KEY_LSHIFT, "shift", 14, 14, null, ControllerBinding.LEFT_STICK_BUTTON);
        addActionKey(329, 27, 40, Keyboard.KEY_RIGHT, "scroll_right", 6, 11, null, ControllerBinding.RIGHT_BUMPER);
        addActionKey(329, 67, 40, Keyboard.KEY_BACK, "back", 18, 16, BACKSPACE, ControllerBinding.LEFT_BUTTON);
        addActionKey(329, 107, 40, Keyboard.KEY_RETURN, "tick", 28, 24, null, ControllerBinding.START);
    }

    private void addActionKey(int x, int y, int height, int action, String icon, int iconWidth, int iconHeight, SoundEvent sound, ControllerBinding binding) {
        Key key = new Key(x, y, 50, height, null, null, action, texture("legacy:widget/" + icon), iconWidth, iconHeight, sound);
        key.binding = binding;
        keys.add(key);
    }

    /**
     * Turns a "namespace:path" sprite name into namespace:textures/gui/path.png.
     */
    private static ResourceLocation texture(String sprite) {
        ResourceLocation location = new ResourceLocation(sprite);
        return new ResourceLocation(location.func_110624_b(), "textures/gui/" + location.func_110623_a() + ".png");
    }

    /**
     * RIGHT_BUTTON closes and START finishes; both return at once so no other input is handled
     * that tick. When a character key has been held for at least ACCENT_DELAY and has more than
     * one character, left and right cycle selectedChar with wrap-around instead of moving focus.
     * With 3 characters and selectedChar 0, left gives floorMod(-1, 3) = 2.
     */
    void handleController() {
        if (ControllerBinding.RIGHT_BUTTON.state().justPressed) {
            close();
            return;
        }
        if (ControllerBinding.START.state().justPressed) {
            done();
            return;
        }
        long now = Minecraft.func_71386_F();
        boolean accents = heldKey != null && now - heldSince >= ACCENT_DELAY && getChars(heldKey).length() > 1;
        if (accents) {
            if (ControllerBinding.DPAD_LEFT.state().canClick() || ControllerBinding.LEFT_STICK_LEFT.state().canClick())
                selectedChar = Math.floorMod(selectedChar - 1, getChars(heldKey).length());
            if (ControllerBinding.DPAD_RIGHT.state().canClick() || ControllerBinding.LEFT_STICK_RIGHT.state().canClick())
                selectedChar = Math.floorMod(selectedChar + 1, getChars(heldKey).length());
        } else {
            moveFocus(ControllerBinding.DPAD_UP, ControllerBinding.LEFT_STICK_UP, 0, -1);
            moveFocus(ControllerBinding.DPAD_DOWN, ControllerBinding.LEFT_STICK_DOWN, 0, 1);
            moveFocus(ControllerBinding.DPAD_LEFT, ControllerBinding.LEFT_STICK_LEFT, -1, 0);
            moveFocus(ControllerBinding.DPAD_RIGHT, ControllerBinding.LEFT_STICK_RIGHT, 1, 0);
        }
        // These shortcut buttons act no matter which key has focus.
        if (ControllerBinding.LEFT_BUTTON.state().canClick()) press(Keyboard.KEY_BACK, BACKSPACE);
        if (ControllerBinding.UP_BUTTON.state().canClick()) typeSpace();
        if (ControllerBinding.LEFT_BUMPER.state().canClick()) press(Keyboard.KEY_LEFT, ACTION);
        if (ControllerBinding.RIGHT_BUMPER.state().canClick()) press(Keyboard.KEY_RIGHT, ACTION);
        if (ControllerBinding.LEFT_STICK_BUTTON.state().justPressed) shiftPressed();
        if (ControllerBinding.LEFT_STICK_BUTTON.state().released) shiftReleased();
        BindingState confirm = ControllerBinding.DOWN_BUTTON.state();
        Key key = focused >= 0 && focused < keys.size() ? keys.get(focused) : null;
        // Confirm on a character key starts a hold instead of typing; on shift it only records the
        // press time; on any other key it activates that key at once.
        if (key != null && confirm.justPressed) {
            if (key.isChar()) {
                heldKey = key;
                heldSince = now;
                selectedChar = 0;
            } else if (key.action == Keyboard.KEY_LSHIFT) shiftPressed();
            else activate(key);
        } else if (key != null && !key.isChar() && key.action != Keyboard.KEY_LSHIFT && key.action != Keyboard.KEY_RETURN && confirm.pressed && confirm.canClick()) {
            activate(key);
        }
        // On release the held key types its chosen character. Math.min guards against the
        // character set changing length, for example through shift, between press and release:
        // selectedChar 2 on a one-character set types index 0.
        if (confirm.released) {
            if (heldKey != null) {
                String chars = getChars(heldKey);
                typeChar(heldKey, chars.charAt(Math.min(selectedChar, chars.length() - 1)));
                heldKey = null;
            } else if (key != null && key.action == Keyboard.KEY_LSHIFT) {
                shiftReleased();
            }
        }
        // The right stick drags the panel, at a speed scaled by the input ticks, and the result is
        // clamped to the screen.
        BindingState.Axis stick = ControllerBinding.RIGHT_STICK.axis();
        if (stick.pressed && screen != null) {
            float speed = 0.25f * ControllerManager.getInstance().getInputTicks();
            panelX += stick.getSmoothX() * speed;
            panelY += stick.getSmoothY() * speed;
            clampPanel();
        }
    }

    /**
     * Among keys whose centre lies strictly ahead in the given direction, it picks the lowest
     * score: distance along the direction plus twice the edge gap on the other axis. If no key
     * qualifies, focus stays where it is. A focus index that is out of range is reset to 0 and
     * uses up the move.
     */
    private void moveFocus(ControllerBinding dpad, ControllerBinding stick, int dx, int dy) {
        if (!dpad.state().canClick() && !stick.state().canClick()) return;
        if (focused < 0 || focused >= keys.size()) {
            focused = 0;
            return;
        }
        Key from = keys.get(focused);
        float fromX = from.x + from.width / 2f, fromY = from.y + from.height / 2f;
        int best = -1;
        float bestScore = Float.MAX_VALUE;
        for (int i = 0; i < keys.size(); i++) {
            Key target = keys.get(i);
            if (target == from) continue;
            float primary = dx != 0
                    ? (target.x + target.width / 2f - fromX) * dx
                    : (target.y + target.height / 2f - fromY) * dy;
            if (primary <= 0) continue;
            float perpendicular = dx != 0
                    ? gap(target.y, target.y + target.height, from.y, from.y + from.height)
                    : gap(target.x, target.x + target.width, from.x, from.x + from.width);
            float score = primary + perpendicular * 2;
            if (score < bestScore) {
                bestScore = score;
                best = i;
            }
        }
        if (best >= 0) focused = best;
    }

    /**
     * Distance between two ranges, or 0 when they overlap or touch.
     */
    private static float gap(int min, int max, int otherMin, int otherMax) {
        if (max <= otherMin) return otherMin - max;
        if (otherMax <= min) return min - otherMax;
        return 0;
    }

    /**
     * Used by mouse clicks and held confirm. Character keys type the first character of their
     * current set. Shift runs an instant press and release, so it toggles, or locks when it comes
     * within 300 ms of the previous release.
     */
    private void activate(Key key) {
        if (key.isChar()) typeChar(key, getChars(key).charAt(0));
        else if (key.action == Keyboard.KEY_RETURN) done();
        else if (key.action == Keyboard.KEY_LSHIFT) {
            shiftPressed();
            shiftReleased();
        } else press(key.action, key.sound != null ? key.sound : ACTION);
    }

    /**
     * Delivers the character to the screen's keyTyped through the accessor with key code 0,
     * logging any exception. One-shot shift is cleared only after a key that has a shifted form.
     */
    private void typeChar(Key key, char character) {
        if (screen == null) return;
        try { ((GuiScreenAccessor) screen).legacy$keyTyped(character, 0); } catch (Exception exception) { Legacy4J.LOGGER.warn("Failed to type {}", character, exception); }
        playSound(key.sound != null ? key.sound : ACTION);
        if (key.shiftChars != null && shift && !shiftLock) shift = false;
    }

    /**
     * Types a space through the first character key whose characters start with a space, so that
     * key's sound is used. It does nothing if the layout has no such key.
     */
    private void typeSpace() {
        for (Key key : keys) {
            if (key.isChar() && key.chars.startsWith(" ")) {
                typeChar(key, ' ');
                return;
            }
        }
    }

    private void press(int keyCode, SoundEvent sound) {
        if (screen == null) return;
        ControllerManager.simulateScreenKey(screen, keyCode);
        playSound(sound);
    }

    private void shiftPressed() { shiftPressedAt = Minecraft.func_71386_F(); }

    /**
     * With lock on, a release unlocks. A press held under 600 ms that comes more than 300 ms after
     * the last release toggles shift. Anything else, a long hold or a quick second release, locks.
     * A release at 1000 after one at 800 is only 200 ms apart, so it locks.
     */
    private void shiftReleased() {
        long now = Minecraft.func_71386_F();
        if (shiftLock) {
            shiftLock = false;
            shift = false;
            playSound(SHIFT_UNLOCK);
        } else if (now - lastShiftRelease > 300 && now - shiftPressedAt < 600) {
            shift = !shift;
            playSound(ACTION);
        } else {
            shiftLock = true;
            shift = true;
            playSound(SHIFT_LOCK);
        }
        lastShiftRelease = now;
    }

    /**
     * The screen is saved before close clears it. Chat screens then get a simulated Return so the
     * message is sent; other screens only lose the overlay.
     */
    private void done() {
        GuiScreen target = screen;
        close();
        playSound(ACTION);
        if (target instanceof GuiChat) ControllerManager.simulateScreenKey(target, Keyboard.KEY_RETURN);
    }

    /**
     * The shifted set is used only when the key has one and the overlay's shift, its lock, or a
     * physical shift key is active.
     */
    private String getChars(Key key) {
        return key.shiftChars != null && (shift || shiftLock || Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT))
                ? key.shiftChars : key.chars;
    }

    private void playSound(SoundEvent sound) { minecraft.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(sound, 1)); }

    /**
     * Converts LWJGL mouse pixels, which start at the bottom left, into the screen's GUI
     * coordinates with y flipped. On a 480-pixel-high display with a 240-high screen, Mouse y 0
     * maps to 239.
     */
    private int[] getMouse() {
        return new int[]{Mouse.getX() * screen.field_146294_l / minecraft.field_71443_c,
                screen.field_146295_m - Mouse.getY() * screen.field_146295_m / minecraft.field_71440_d - 1};
    }

    /**
     * Undoes the render transform: it subtracts the panel origin and divides by scale, then
     * returns the first key whose rectangle holds the point, or -1.
     */
    private int keyAt(int mouseX, int mouseY) {
        float scale = getScale();
        float localX = (mouseX - panelX) / scale, localY = (mouseY - panelY) / scale;
        for (int i = 0; i < keys.size(); i++) {
            Key key = keys.get(i);
            if (localX >= key.x && localY >= key.y && localX < key.x + key.width && localY < key.y + key.height) return i;
        }
        return -1;
    }

    /**
     * Handles only the left button. While open, its release events are consumed without action. A
     * press outside the panel closes it and returns false so the screen still gets the click.
     */
    public boolean handleMouse(GuiScreen current) {
        if (!isOpen(current) || Mouse.getEventButton() != 0) return false;
        if (!Mouse.getEventButtonState()) return true;
        int[] mouse = getMouse();
        float scale = getScale();
        boolean inside = mouse[0] >= panelX && mouse[1] >= panelY && mouse[0] < panelX + WIDTH * scale && mouse[1] < panelY + HEIGHT * scale;
        if (!inside) {
            close();
            return false;
        }
        int index = keyAt(mouse[0], mouse[1]);
        if (index >= 0) {
            focused = index;
            activate(keys.get(index));
        }
        return true;
    }

    /**
     * Any key press closes the overlay, but only Escape is consumed, so the screen is not closed
     * as well; other keys pass through to it.
     */
    public boolean handleKeyboard(GuiScreen current) {
        if (!isOpen(current) || !Keyboard.getEventKeyState()) return false;
        close();
        return Keyboard.getEventKey() == Keyboard.KEY_ESCAPE;
    }

    /**
     * Keys are drawn after translating to the panel origin at depth 400 and scaling, so they use
     * unscaled layout coordinates. The hovered key follows focus for controller input and the
     * pointer otherwise.
     */
    public void render(GuiScreen current) {
        if (!isOpen(current)) return;
        boolean controller = ControllerManager.getInstance().isControllerTheLastInput();
        int[] mouse = getMouse();
        int hovered = controller ? focused : keyAt(mouse[0], mouse[1]);
        float scale = getScale();
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(panelX, panelY, 400);
        GlStateManager.func_179152_a(scale, scale, 1);
        GlStateManager.func_179097_i();
        GlStateManager.func_179140_f();
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(770, 771);
        GlStateManager.func_179131_c(1, 1, 1, 0.8f);
        LegacyRenderUtil.renderPanel(0, 0, WIDTH, HEIGHT, true);
        LegacyRenderUtil.renderPanelRecess(4, 25, 53, 123, true);
        LegacyRenderUtil.renderPanelRecess(327, 25, 53, 123, true);
        LegacyRenderUtil.renderPanelRecess(59, 24, 267, 125, false);
        GlStateManager.func_179131_c(1, 1, 1, 1);
        String title = I18n.func_135052_a("legacy.menu.keyboard");
        GlStateManager.func_179094_E();
        // The title is drawn at 1.5x, so its width is multiplied by 1.5 to centre it.
        GlStateManager.func_179109_b((WIDTH - minecraft.field_71466_p.func_78256_a(title) * 1.5f) / 2, 8, 0);
        GlStateManager.func_179152_a(1.5f, 1.5f, 1);
        minecraft.field_71466_p.func_78276_b(title, 0, 0, LegacyRenderUtil.GRAY_TEXT);
        GlStateManager.func_179121_F();
        for (int i = 0; i < keys.size(); i++) renderKey(keys.get(i), i == hovered);
        // The accent popup uses the same condition as handleController and is drawn last, so it
        // sits over the keys.
        if (heldKey != null && Minecraft.func_71386_F() - heldSince >= ACCENT_DELAY && getChars(heldKey).length() > 1) renderAccents(heldKey);
        GlStateManager.func_179126_j();
        GlStateManager.func_179121_F();
    }

    /**
     * When a binding glyph takes the left 15 units, the icon moves right only if its centred spot
     * would overlap. For an icon 28 wide on a 50-wide key, centred is 11, so it shifts by 2 + 15 -
     * 11 = 6.
     */
    private void renderKey(Key key, boolean highlighted) {
        GlStateManager.func_179147_l();
        GlStateManager.func_179131_c(1, 1, 1, 1);
        if (key.isChar()) {
            LegacyRenderUtil.renderButton(key.x, key.y, key.width, key.height, highlighted, 1);
        } else {
            ResourceLocation slot = highlighted ? BUTTON_SLOT_HIGHLIGHTED
                    : key.action == Keyboard.KEY_LSHIFT && shiftLock ? BUTTON_SLOT_SELECTED : BUTTON_SLOT;
            LegacyRenderUtil.blitNineSlice(slot, key.x, key.y, key.width, key.height, 18, 18, 1, 1, 1, 1, 1);
        }
        GlStateManager.func_179131_c(1, 1, 1, 1);
        int bindingOffset = 0;
        if (key.binding != null && ControllerManager.getInstance().isConnected()) {
            LegacyRenderUtil.blit(ControlTooltips.glyph(key.binding), key.x + 2, key.y + (key.height - 13) / 2, 13, 13);
            bindingOffset = 15;
        }
        if (key.icon != null) {
            int centered = (key.width - key.iconWidth) / 2;
            LegacyRenderUtil.blit(key.icon, key.x + centered + Math.max(0, 2 + bindingOffset - centered), key.y + (key.height - key.iconHeight) / 2, key.iconWidth, key.iconHeight);
            return;
        }
        // The label is the first character of the current set, drawn yellow when highlighted.
        String label = String.valueOf(getChars(key).charAt(0));
        minecraft.field_71466_p.func_78276_b(label, key.x + (key.width - minecraft.field_71466_p.func_78256_a(label)) / 2, key.y + (key.height - 8) / 2, highlighted ? 0xFFFF00 : 0xFFFFFF);
    }

    /**
     * The popup is 18 units of padding plus each character's width, with 2 units between
     * characters. It is centred 17 units above the key, with the chosen character drawn yellow.
     */
    private void renderAccents(Key key) {
        String chars = getChars(key);
        int width = 18;
        for (int i = 0; i < chars.length(); i++) width += minecraft.field_71466_p.func_78263_a(chars.charAt(i)) + (i == 0 ? 0 : 2);
        int x = key.x + (key.width - width) / 2, y = key.y - 17;
        LegacyRenderUtil.renderPointerPanel(x, y, width, 15);
        int offset = 0;
        for (int i = 0; i < chars.length(); i++) {
            String character = String.valueOf(chars.charAt(i));
            minecraft.field_71466_p.func_78276_b(character, x + 9 + offset, y + 3, i == selectedChar ? 0xFFFF00 : 0xFFFFFF);
            offset += minecraft.field_71466_p.func_78256_a(character) + 2;
        }
    }
}
