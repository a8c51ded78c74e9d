/*
 * Turns a JSON text component into one display string in which each control or food icon is a
 * single character counted up from FIRST_ICON, while a parallel icon list holds the sprites for
 * each such character. The static of() walks the component through append(), which resolves
 * baseDir files, translations and "controlIcon." arguments, picking controller or keyboard sprites
 * from the input last used. The instance methods measure(), wrap() and drawLine() all map
 * characters back to icons with iconAt(), so the character code and the list index must stay
 * aligned. Icons and the font are fixed when of() runs; a later input-device change needs a fresh
 * UIText.
 */
package wily.legacy.client.ui;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.resources.IResource;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;

import wily.legacy.client.Legacy4JClient;
import wily.legacy.client.LegacyOptions;
import wily.legacy.client.control.ControlTooltips;
import wily.legacy.client.control.ControllerBinding;
import wily.legacy.client.control.ControllerManager;
import wily.legacy.client.control.ControllerMappings;

/**
 * Text built from a JSON text component, with control and food icons embedded
 * as private-use characters and drawn alongside {@code §}-formatted text.
 */
public final class UIText {
    /**
     * Icon characters are FIRST_ICON + index into icons, so the first icon is FIRST_ICON itself,
     * the third is FIRST_ICON + 2.
     */
    private static final char FIRST_ICON = (char)0xE000;
    private static final String FOOD = "\uD83C\uDF56";

    public final String text;
    public final FontRenderer font;
    private final List<Icon> icons;

    private UIText(String text, List<Icon> icons, FontRenderer font) {
        this.text = text;
        this.icons = icons;
        this.font = font;
    }

    /** Flattens a JSON text component into one string, collecting its icons. */
    public static UIText of(JsonElement component) {
        // The font sits in a one-element array so nested append() calls can swap it; the last
        // "minecraft:alt" font seen applies to the whole text.
        Minecraft minecraft = Minecraft.func_71410_x();
        List<Icon> icons = new ArrayList<>();
        FontRenderer[] font = {minecraft.field_71466_p};
        StringBuilder builder = new StringBuilder();
        append(component, builder, icons, font);
        // Literal backslash-n sequences in the source become real line breaks, which wrap() later
        // splits on, and carriage returns are dropped.
        String text = builder.toString().replace("\\n", "\n").replace("\r", "");
        if (text.contains(FOOD)) {
            // The food icon is added after every control icon, so its character is FIRST_ICON plus
            // the number of control icons, and all FOOD occurrences share that one character; its
            // fixed size 9 and offset -1 differ from the sizes icon() computes.
            char foodIcon = (char)(FIRST_ICON + icons.size());
            icons.add(new Icon(Collections.singletonList(UISprites.get("hud/food_full")), 9, -1));
            text = text.replace(FOOD, String.valueOf(foodIcon));
        }
        return new UIText(text, icons, font[0]);
    }

    /**
     * Appends in document order: nothing for null, the raw string for primitives, each child for
     * arrays, and for objects one of baseDir content, translation or text, followed by "extra".
     */
    private static void append(JsonElement component, StringBuilder builder, List<Icon> icons, FontRenderer[] font) {
        if (component == null || component.isJsonNull()) return;
        if (component.isJsonPrimitive()) {
            builder.append(component.getAsString());
            return;
        }
        if (component.isJsonArray()) {
            for (JsonElement child : component.getAsJsonArray()) append(child, builder, icons, font);
            return;
        }
        JsonObject object = component.getAsJsonObject();
        if (object.has("font") && object.get("font").getAsString().equals("minecraft:alt")) {
            font[0] = Minecraft.func_71410_x().field_71464_q;
        }
        // A readable baseDir file takes priority; only when it yields null does the object fall
        // back to "translate" and then "text".
        String content = object.has("baseDir") ? readBaseDir(object.get("baseDir").getAsString()) : null;
        if (content != null) {
            builder.append(content);
        } else if (object.has("translate")) {
            List<Object> args = new ArrayList<>();
            // "args" wins over "with"; with neither, the key is translated with no arguments.
            JsonArray array = object.has("args") ? object.getAsJsonArray("args")
                    : object.has("with") ? object.getAsJsonArray("with") : new JsonArray();
            for (JsonElement arg : array) {
                if (arg.isJsonPrimitive() && arg.getAsString().startsWith("controlIcon.")) {
                    // The character is computed from icons.size() before the add, so it points at
                    // the icon added next; swapping these two lines would shift every icon by one.
                    args.add(String.valueOf((char)(FIRST_ICON + icons.size())));
                    icons.add(controlIcon(arg.getAsString().substring("controlIcon.".length())));
                } else {
                    // Nested arguments get their own builder but share the icons list, so icons
                    // inside them keep globally unique characters.
                    StringBuilder nested = new StringBuilder();
                    append(arg, nested, icons, font);
                    args.add(nested.toString());
                }
            }
            builder.append(I18n.func_135052_a(object.get("translate").getAsString(), args.toArray()));
        } else if (object.has("text")) builder.append(object.get("text").getAsString());
        // "extra" is appended even after baseDir content, so an object can combine both.
        if (object.has("extra")) append(object.get("extra"), builder, icons, font);
    }

    /**
     * Reads namespace:path/<code>.txt first for the current language (lower-cased), then for
     * en_us, joining lines with "\n"; any failure moves on, and null is returned when neither
     * opens.
     */
    private static String readBaseDir(String baseDir) {
        ResourceLocation dir = new ResourceLocation(baseDir);
        String language = Minecraft.func_71410_x().field_71474_y.field_74363_ab.toLowerCase(Locale.ROOT);
        for (String code : new String[]{language, "en_us"}) {
            try (IResource resource = Minecraft.func_71410_x().func_110442_L().func_110536_a(
                    new ResourceLocation(dir.func_110624_b(), dir.func_110623_a() + "/" + code + ".txt"));
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(resource.func_110527_b(), StandardCharsets.UTF_8))) {
                return reader.lines().collect(Collectors.joining("\n"));
            } catch (Exception ignored) { }
        }
        return null;
    }

    private static boolean usingController() {
        ControllerManager manager = ControllerManager.getInstance();
        // Controller sprites are used only when a controller is connected and was also the last
        // input; otherwise keyboard and mouse sprites are used.
        return manager.isConnected() && manager.isControllerTheLastInput();
    }

    /**
     * SD mode gives 8-pixel icons, every other mode 12.
     */
    private static int iconSize() { return LegacyOptions.getUIMode().isSD() ? 8 : 12; }

    private static UISprites.Sprite kbm(String name) {
        LegacyOptions.UIMode mode = LegacyOptions.getUIMode();
        // SD reads from "sd/", FHD from the base folder, and any other mode from "hd/".
        String folder = mode.isSD() ? "sd/" : mode.isFHD() ? "" : "hd/";
        return new UISprites.Sprite(new ResourceLocation("legacy",
                "textures/gui/control/kbm/" + folder + name + ".png"));
    }

    private static UISprites.Sprite key(int keyCode) {
        ResourceLocation sprite = ControlTooltips.keySprite(keyCode);
        // Keys that ControlTooltips cannot map fall back to the unrecognized_key sprite rather
        // than failing.
        return sprite == null ? kbm("unrecognized_key") : new UISprites.Sprite(sprite);
    }

    private static UISprites.Sprite pad(ControllerBinding binding) {
        return new UISprites.Sprite(ControlTooltips.glyph(binding));
    }

    private static Icon icon(UISprites.Sprite... sprites) {
        List<UISprites.Sprite> list = new ArrayList<>();
        Collections.addAll(list, sprites);
        int size = iconSize();
        // The vertical offset centres the icon on an 8-pixel line with integer division: size 12
        // gives (8-12)/2 = -2, size 8 gives 0.
        return new Icon(list, size, (8 - size) / 2);
    }

    private static Icon binding(KeyBinding keyBinding) {
        // A controller mapping is used only while a controller is active and the key binding has
        // one; otherwise the binding's own key code is shown.
        if (usingController()) {
            ControllerBinding controller = ControllerMappings.get(keyBinding);
            if (controller != null) return icon(pad(controller));
        }
        return icon(key(keyBinding.func_151463_i()));
    }

    /**
     * With a controller one pad glyph is shown; otherwise one key sprite per code, drawn side by
     * side as a single icon.
     */
    private static Icon either(ControllerBinding controller, int... keyCodes) {
        if (usingController()) return icon(pad(controller));
        UISprites.Sprite[] sprites = new UISprites.Sprite[keyCodes.length];
        for (int i = 0; i < keyCodes.length; i++) sprites[i] = key(keyCodes[i]);
        return icon(sprites);
    }

    /**
     * Maps a "controlIcon." name to its sprites; several names share one binding, and any unknown
     * name yields the unrecognized_key sprite instead of an error.
     */
    private static Icon controlIcon(String name) {
        GameSettings settings = Minecraft.func_71410_x().field_71474_y;
        boolean controller = usingController();
        switch (name) {
            case "camera_movement": return controller ? icon(pad(ControllerBinding.RIGHT_STICK))
                    : icon(kbm("mouse_base"));
            case "pointer_movement": return controller ? icon(pad(ControllerBinding.LEFT_STICK))
                    : icon(kbm("mouse_base"));
            // Without a controller this builds a four-part icon from the four movement key
            // bindings in the order they are listed.
            case "player_movement": return controller ? icon(pad(ControllerBinding.LEFT_STICK))
                    : icon(key(settings.field_74351_w.func_151463_i()), key(settings.field_74370_x.func_151463_i()),
                    key(settings.field_74368_y.func_151463_i()), key(settings.field_74366_z.func_151463_i()));
            case "horizontal_navigation": return either(ControllerBinding.LEFT_STICK, Keyboard.KEY_LEFT, Keyboard.KEY_RIGHT);
            case "key.attack": return binding(settings.field_74312_F);
            case "key.use": return binding(settings.field_74313_G);
            case "key.drop": return binding(settings.field_74316_C);
            case "key.forward": return binding(settings.field_74351_w);
            case "key.jump": return binding(settings.field_74314_A);
            case "key.sneak": return binding(settings.field_74311_E);
            case "key.inventory":
            case "legacy.key.inventory":
            case "inventory": return binding(settings.field_151445_Q);
            case "legacy.key.crafting": return binding(Legacy4JClient.keyCrafting);
            case "legacy.key.cycleHeldLeft": return binding(Legacy4JClient.keyCycleHeldLeft);
            case "legacy.key.cycleHeldRight": return binding(Legacy4JClient.keyCycleHeldRight);
            case "legacy.key.host_options":
            case "host_options": return binding(Legacy4JClient.keyHostOptions);
            case "legacy.key.flyUp": return controller ? icon(pad(ControllerBinding.DPAD_UP))
                    : icon(key(settings.field_74314_A.func_151463_i()));
            case "legacy.key.flyDown": return controller ? icon(pad(ControllerBinding.DPAD_DOWN))
                    : icon(key(settings.field_74311_E.func_151463_i()));
            case "legacy.key.flyLeft": return either(ControllerBinding.DPAD_LEFT, Keyboard.KEY_LEFT);
            case "legacy.key.flyRight": return either(ControllerBinding.DPAD_RIGHT, Keyboard.KEY_RIGHT);
            case "left_crafting_type": return controller ? icon(pad(ControllerBinding.LEFT_TRIGGER))
                    : icon(key(Keyboard.KEY_LSHIFT), key(Keyboard.KEY_LBRACKET));
            case "right_crafting_type": return controller ? icon(pad(ControllerBinding.RIGHT_TRIGGER))
                    : icon(key(Keyboard.KEY_LSHIFT), key(Keyboard.KEY_RBRACKET));
            case "left_tab": return either(ControllerBinding.LEFT_BUMPER, Keyboard.KEY_LBRACKET);
            case "right_tab": return either(ControllerBinding.RIGHT_BUMPER, Keyboard.KEY_RBRACKET);
            case "menu_main_action": return controller ? icon(pad(ControllerBinding.DOWN_BUTTON))
                    : icon(key(ControlTooltips.LEFT_MOUSE));
            case "menu_off_action": return controller ? icon(pad(ControllerBinding.LEFT_BUTTON))
                    : icon(key(ControlTooltips.RIGHT_MOUSE));
            case "menu_quick_action": return controller ? icon(pad(ControllerBinding.UP_BUTTON))
                    : icon(key(ControlTooltips.LEFT_MOUSE), key(Keyboard.KEY_LSHIFT));
            case "option": return either(ControllerBinding.UP_BUTTON, Keyboard.KEY_O);
            case "press": return either(ControllerBinding.DOWN_BUTTON, Keyboard.KEY_RETURN);
            default: return icon(kbm("unrecognized_key"));
        }
    }

    private Icon iconAt(char c) {
        int index = c - FIRST_ICON;
        // Any character outside FIRST_ICON to FIRST_ICON + icons.size() - 1 is treated as ordinary
        // text.
        return index >= 0 && index < icons.size() ? icons.get(index) : null;
    }

    /** Returns a copy of this text with every embedded icon resized to the given size. */
    public UIText withIconSize(int size) {
        // Text and font are kept; each new Icon reuses the same sprite list, and the offset
        // follows icon(): size 16 gives (8-16)/2 = -4.
        List<Icon> resized = new ArrayList<>();
        for (Icon icon : icons) resized.add(new Icon(icon.parts, size, (8 - size) / 2));
        return new UIText(text, resized, font);
    }

    public String plain() {
        StringBuilder builder = new StringBuilder();
        // Drops icon characters so only the letters remain.
        for (char c : text.toCharArray()) if (iconAt(c) == null) builder.append(c);
        return builder.toString();
    }

    public int width() { return measure(text); }

    private int measure(String line) {
        int width = 0;
        StringBuilder letters = new StringBuilder();
        // Letters are collected into one string so the font measures them together with their
        // formatting codes, while icons add their own width.
        for (char c : line.toCharArray()) {
            Icon icon = iconAt(c);
            if (icon == null) letters.append(c);
            else width += icon.width();
        }
        return width + font.func_78256_a(letters.toString());
    }

    public List<String> wrap(int maxWidth) {
        List<String> lines = new ArrayList<>();
        String format = "";
        // The -1 limit keeps empty paragraphs and trailing empty words, so blank lines and doubled
        // spaces survive.
        for (String paragraph : text.split("\n", -1)) {
            String current = "";
            for (String word : paragraph.split(" ", -1)) {
                String candidate = current.isEmpty() ? word : current + " " + word;
                // A word always joins an empty line, so a lone word wider than maxWidth is
                // accepted here and broken up by the loop below.
                if (!current.isEmpty() && measure(format + candidate) > maxWidth) {
                    lines.add(format + current);
                    // The result of func_78282_e on the emitted line becomes the prefix of the
                    // next line, carrying formatting across line and paragraph breaks.
                    format = FontRenderer.func_78282_e(format + current);
                    current = word;
                } else current = candidate;
            }
            // Breaks an overlong remainder character by character: cut starts one short of the end
            // and shrinks while still too wide, never below 1.
            while (measure(format + current) > maxWidth && current.length() > 1) {
                int cut = current.length() - 1;
                while (cut > 1 && measure(format + current.substring(0, cut)) > maxWidth) cut--;
                // Don't split a formatting code from its format character
                if (cut > 0 && current.charAt(cut - 1) == '\u00A7') cut--;
                // Cut reaches 0 only when the § step-back hits the first character; stopping then
                // keeps the loop from running forever, and the remainder is emitted as is.
                if (cut <= 0) break;
                lines.add(format + current.substring(0, cut));
                format = FontRenderer.func_78282_e(format + current.substring(0, cut));
                current = current.substring(cut);
            }
            // Whatever remains of the paragraph becomes its last line, even if empty.
            lines.add(format + current);
            format = FontRenderer.func_78282_e(format + current);
        }
        return lines;
    }

    public void drawLine(String line, float x, float y, int color, boolean shadow) {
        // When the top six bits of the colour are zero it is made fully opaque: 0x00FFFFFF and
        // 0x03FFFFFF both become 0xFFFFFFFF.
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        StringBuilder run = new StringBuilder();
        String format = "";
        float cursor = x;
        for (char c : line.toCharArray()) {
            Icon icon = iconAt(c);
            if (icon == null) run.append(c);
            else {
                // Pending text is drawn before the icon with the carried format prefix, so
                // formatting set before an icon still applies after it.
                if (run.length() > 0) {
                    String part = format + run;
                    font.func_175065_a(part, cursor, y, color, shadow);
                    cursor += font.func_78256_a(part);
                    format = FontRenderer.func_78282_e(part);
                    run.setLength(0);
                }
                // Icons take the alpha of the colour: alpha byte 0x80 gives 128/255, about 0.5.
                icon.draw(cursor, y, (color >>> 24) / 255F);
                cursor += icon.width();
            }
        }
        // The trailing run after the last icon is drawn here; nothing further advances the cursor.
        if (run.length() > 0) font.func_175065_a(format + run, cursor, y, color, shadow);
    }

    public void draw(float x, float y, int color, boolean shadow) {
        // Draws the whole text as one line; wrap() supplies the lines when breaking is wanted.
        drawLine(text, x, y, color, shadow);
    }

    private static final class Icon {
        private final List<UISprites.Sprite> parts;
        private final int size;
        private final int yOffset;

        private Icon(List<UISprites.Sprite> parts, int size, int yOffset) {
            this.parts = parts; this.size = size; this.yOffset = yOffset;
        }

        /**
         * Parts are laid out with a 1-pixel gap, matching draw(): four 12-pixel parts give 4*12 +
         * 3 = 51.
         */
        private int width() { return parts.size() * size + Math.max(0, parts.size() - 1); }

        private void draw(float x, float y, float alpha) {
            // Blending is enabled with the colour alpha before the parts are drawn, and the colour
            // is reset to all 1.0 afterwards so later drawing is not dimmed.
            GlStateManager.func_179147_l();
            GlStateManager.func_179120_a(770, 771, 1, 0);
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, alpha);
            for (int i = 0; i < parts.size(); i++) {
                parts.get(i).draw(x + i * (size + 1), y + yOffset, size, size);
            }
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }
}
