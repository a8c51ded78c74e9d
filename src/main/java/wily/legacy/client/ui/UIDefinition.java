/*
 * Loads a JSON layout of screen elements through the resource manager and draws those elements
 * every frame. load parses the "elements" block, and register and add flatten nested "children"
 * groups into dotted names, keeping each element both in a name map (for references) and in an
 * ordered draw list. JSON values may be numbers, booleans, expression strings evaluated by
 * UIExpression with this object as resolver, or {"reference": ...} objects. resolve answers those
 * references from the screen size, the UI mode, common colors or another element's property.
 * render walks the draw list and repeats each element over its range with a per-iteration index,
 * while scroll and tick change per-element scroll and book state between frames.
 */
package wily.legacy.client.ui;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.resources.IResource;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

import wily.legacy.Legacy4J;
import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyRenderUtil;
import wily.legacy.client.control.ControllerManager;

public final class UIDefinition implements UIExpression.Resolver {
    /**
     * Backs "commonColor.<name>" references; resolveReference returns 0xFFFFFF for any name not in
     * this map.
     */
    private static final Map<String, Integer> COMMON_COLORS = new HashMap<>();
    private static final UISprites.Sprite ICON_HOLDER = new UISprites.Sprite(new ResourceLocation("legacy", "textures/gui/container/icon_holder.png"));
    private static final UISprites.Sprite RED_ICON_HOLDER = new UISprites.Sprite(new ResourceLocation("legacy", "textures/gui/container/red_icon_holder.png"));
    private static final UISprites.Sprite SIZEABLE_ICON_HOLDER = new UISprites.Sprite(new ResourceLocation("legacy", "textures/gui/container/sizeable_icon_holder.png"));
    private static final UISprites.Sprite WARNING_ICON = new UISprites.Sprite(new ResourceLocation("legacy", "textures/gui/container/icon_warning.png"));

    static {
        COMMON_COLORS.put("inventory_gray_text", LegacyRenderUtil.GRAY_TEXT);
        COMMON_COLORS.put("experience_text", 0x80FF20);
        COMMON_COLORS.put("insufficient_experience_text", 0xCF1F1D);
        COMMON_COLORS.put("enchantment_text", 0x685E4A);
        COMMON_COLORS.put("invalid_enchantment_text", 0x383222);
        COMMON_COLORS.put("highlighted_enchantment_text", 0xFFFF80);
        // Only this holder gets nine-slice data; drawSlot picks it for slots whose smaller side is
        // under 18 in HD mode.
        SIZEABLE_ICON_HOLDER.nineSlice = new int[]{16, 16, 1, 1, 1, 1};
    }

    private final GuiScreen screen;
    private final Minecraft minecraft = Minecraft.func_71410_x();
    /**
     * Keyed by full dotted name. If two entries share a full name, the later one replaces the
     * earlier here, but both stay in their draw lists.
     */
    private final Map<String, Element> elements = new HashMap<>();
    /**
     * Top-level elements in registration order. Children of scrollables are kept only in their
     * parent's list.
     */
    private final List<Element> drawList = new ArrayList<>();
    /**
     * Current nesting of resolve calls, used to cut off reference cycles.
     */
    private int depth;

    private UIDefinition(GuiScreen screen) {
        this.screen = screen;
    }

    /**
     * The JSON file is looked up under a ui_definitions folder with a .json suffix. The resource
     * and reader are closed even if parsing throws, and an IOException from a missing resource
     * reaches the caller.
     */
    public static UIDefinition load(ResourceLocation location, GuiScreen screen) throws IOException {
        UIDefinition definition = new UIDefinition(screen);
        ResourceLocation file = new ResourceLocation(location.func_110624_b(), "ui_definitions/" + location.func_110623_a() + ".json");
        try (IResource resource = Minecraft.func_71410_x().func_110442_L().func_110536_a(file);
             Reader reader = new InputStreamReader(resource.func_110527_b(), StandardCharsets.UTF_8)) {
            // The root must be a JSON object, or getAsJsonObject throws before anything is
            // registered.
            JsonObject root = new JsonParser().parse(reader).getAsJsonObject();
            // A missing "elements" key yields null, which register ignores, leaving an empty
            // definition.
            definition.register(root.get("elements"), "", definition.drawList);
        }
        return definition;
    }

    /**
     * Accepts an array (each entry's name comes from its "name" field, defaulting to "") or an
     * object (each key is the name). Any other JSON kind registers nothing. Every entry must be an
     * object.
     */
    private void register(JsonElement json, String prefix, List<Element> into) {
        if (json == null) return;
        if (json.isJsonArray()) {
            for (JsonElement element : json.getAsJsonArray()) {
                JsonObject object = element.getAsJsonObject();
                add(object.has("name") ? object.get("name").getAsString() : "", object, prefix, into);
            }
        } else if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                add(entry.getKey(), entry.getValue().getAsJsonObject(), prefix, into);
            }
        }
    }

    /**
     * applyCondition is evaluated once, at load time. A false result drops the element and
     * everything nested in it for the life of this definition.
     */
    private void add(String name, JsonObject json, String prefix, List<Element> into) {
        if (json.has("applyCondition") && !UIExpression.truthy(value(json.get("applyCondition")))) return;
        String type = json.has("type") ? json.get("type").getAsString() : "";
        String fullName = prefix + name;
        // A "children" group creates no element of its own; its entries land in the same list. For
        // example, group "slots" holding "a" registers "slots.a", or just "a" when applyPrefix is
        // false.
        if (type.equals("children")) {
            boolean applyPrefix = !json.has("applyPrefix") || json.get("applyPrefix").getAsBoolean();
            register(json.get("elements"), applyPrefix ? fullName + "." : prefix, into);
            return;
        }
        Element element = new Element(fullName, type, json);
        elements.put(fullName, element);
        into.add(element);
        // Scrollable children restart with an empty prefix and go into the element map, so
        // references reach them. drawScrollable draws them, but render does not.
        if (type.equals("put_scrollable_renderer")) register(json.get("elements"), "", element.children);
        // Only this element type gets a book, which is what tick advances and draw renders.
        if (type.equals("render_enchanted_book")) element.book = new UIBook();
    }

    /**
     * Converts a JSON value into what the expression code works with; null means the caller should
     * use its fallback.
     */
    private Object value(JsonElement json) {
        if (json == null || json.isJsonNull()) return null;
        if (json.isJsonPrimitive()) {
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            if (primitive.isBoolean()) return primitive.getAsBoolean();
            if (primitive.isNumber()) {
                String text = primitive.getAsString();
                // Number literals become Integer only when written without '.', 'e' or 'E'. So 12
                // gives Integer 12, while 1.5 and 1e3 give doubles.
                if (!text.contains(".") && !text.contains("e") && !text.contains("E")) return primitive.getAsInt();
                return primitive.getAsDouble();
            }
            // Any string is evaluated as an expression, never returned as literal text.
            return UIExpression.eval(primitive.getAsString(), this);
        }
        // Arrays and objects without "reference" give null.
        return json.isJsonObject() && json.getAsJsonObject().has("reference")
                ? resolve(json.getAsJsonObject().get("reference").getAsString())
                : null;
    }

    /**
     * Beyond 64 nested lookups this answers 0, so a loop such as a.x referring to b.x referring to
     * a.x ends instead of overflowing the stack. The finally block keeps depth balanced even when
     * resolution throws.
     */
    @Override
    public Object resolve(String reference) {
        // Guards against cyclic references between elements
        if (++depth > 64) {
            depth--;
            return 0;
        }
        try {
            return resolveReference(reference);
        } finally {
            depth--;
        }
    }

    private Object resolveReference(String reference) {
        switch (reference) {
            case "width": return screen.field_146294_l;
            case "height": return screen.field_146295_m;
            case "uiMode.sd": return LegacyOptions.getUIMode().isSD();
            case "uiMode.hd": return LegacyOptions.getUIMode().isHD();
            case "uiMode.fhd": return LegacyOptions.getUIMode().isFHD();
            default:
                // substring(12) drops the "commonColor." prefix, which is 12 characters long.
                if (reference.startsWith("commonColor.")) return COMMON_COLORS.getOrDefault(reference.substring(12), 0xFFFFFF);
                if (reference.startsWith("loadedMods.")) return false;
                // Tries the longest dotted prefix first. For "slots.a.width" it asks element
                // "slots.a" for "width", then element "slots" for "a.width". Unknown references
                // give 0.
                for (int i = reference.lastIndexOf('.'); i > 0; i = reference.lastIndexOf('.', i - 1)) {
                    Element element = elements.get(reference.substring(0, i));
                    if (element != null) return element.property(reference.substring(i + 1));
                }
                return 0;
        }
    }

    public void tick() {
        // Iterates the map rather than the draw list, so books inside scrollables also tick.
        for (Element element : elements.values()) if (element.book != null) element.book.tick();
    }

    /**
     * Only the first scrollable in the draw list that can scroll takes the step. maxScroll is set
     * while rendering, so nothing scrolls before the first frame. Returns whether the offset
     * changed.
     */
    public boolean scroll(int direction) {
        for (Element element : drawList) {
            if (element.type.equals("put_scrollable_renderer") && element.maxScroll > 0) {
                int next = MathHelper.func_76125_a(element.scrolled + direction, 0, element.maxScroll);
                if (next == element.scrolled) return false;
                element.scrolled = next;
                return true;
            }
        }
        return false;
    }

    public void render(float partialTicks) {
        GlStateManager.func_179097_i();
        GlStateManager.func_179140_f();
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(770, 771, 1, 0);
        GlStateManager.func_179131_c(1, 1, 1, 1);
        // The blend and color state set above is the baseline each element expects; renderStack
        // restores it after drawing items.
        for (Element element : drawList) renderElement(element, partialTicks);
        GlStateManager.func_179131_c(1, 1, 1, 1);
    }

    /**
     * Draws range[1] copies, setting index to start plus the iteration number, so expressions
     * using "name.index" see the copy being drawn. A failing copy is logged and the rest still
     * draw.
     */
    private void renderElement(Element element, float partialTicks) {
        int[] range = element.range();
        for (int i = 0; i < range[1]; i++) {
            element.index = range[0] + i;
            try {
                draw(element, partialTicks);
            } catch (RuntimeException exception) {
                element.fail(exception);
            }
        }
        // Leaves index at the last iteration, the value the constructor also sets, so later
        // references see a stable value. For example, range "[2,4]" draws indices 2, 3 and 4 and
        // then keeps 4.
        element.index = range[0] + Math.max(0, range[1] - 1);
    }

    private void draw(Element element, float partialTicks) {
        if (element.type.equals("put_scrollable_renderer")) {
            drawScrollable(element, partialTicks);
            return;
        }
        // Scrollables return above without pushing, since drawScrollable manages its own matrix.
        GlStateManager.func_179094_E();
        // Popped in finally, so an element that throws leaves no matrix behind.
        try {
            // Translation and scale come before x and y are used, so positions are in the scaled
            // space.
            GlStateManager.func_179109_b(element.number("translateX", 0), element.number("translateY", 0), element.number("translateZ", 0));
            GlStateManager.func_179152_a(element.number("scaleX", 1), element.number("scaleY", 1), element.number("scaleZ", 1));
            float x = element.number("x", 0), y = element.number("y", 0);
            GlStateManager.func_179147_l();
            GlStateManager.func_179120_a(770, 771, 1, 0);
            GlStateManager.func_179131_c(1, 1, 1, 1);
            switch (element.type) {
                case "blit_sprite":
                    UISprites.get(element.string("sprite")).draw(x, y, element.number("width", 0), element.number("height", 0));
                    break;
                case "blit": {
                    float width = element.number("width", 0), height = element.number("height", 0);
                    // UVs are normalised by the image size, which defaults to 256. With uvX 32 and
                    // width 16, u is 0.125 and the span is 0.0625.
                    float imageWidth = element.number("imageWidth", 256), imageHeight = element.number("imageHeight", 256);
                    UISprites.get(element.string("texture")).drawRegion(x, y, width, height,
                            element.number("uvX", 0) / imageWidth, element.number("uvY", 0) / imageHeight,
                            width / imageWidth, height / imageHeight);
                    break;
                }
                case "draw_string":
                    element.text().draw(x, y, element.integer("color", 0xFFFFFF), element.bool("shadow", true));
                    break;
                case "draw_outlined_string": {
                    UIText text = element.text();
                    // Eight copies in color 0 at half-unit offsets form the outline; the colored
                    // text is drawn on top of them.
                    for (int dx = -1; dx <= 1; dx++)
                        for (int dy = -1; dy <= 1; dy++)
                            if (dx != 0 || dy != 0) text.draw(x + dx * 0.5f, y + dy * 0.5f, 0, false);
                    text.draw(x, y, element.integer("color", 0xFFFFFF), false);
                    break;
                }
                case "draw_multiline_string": {
                    drawMultiline(element, x, y);
                    break;
                }
                case "render_item": renderStack(element.stack("item"), x, y, 1, 1, false); break;
                // Picks the item at the current index, so repeating over the item count draws each
                // item once.
                case "render_items": renderStack(element.stackAt("items"), x, y, 1, 1, false); break;
                case "render_enchanted_book":
                    element.book.render(x, y, element.number("width", 38), element.number("height", 31),
                            element.number("scale", 40), partialTicks);
                    break;
                case "put_legacy_slot":
                    drawSlot(element, x, y);
                    break;
                default:
                    break;
            }
        } finally {
            GlStateManager.func_179121_F();
        }
    }

    private void drawSlot(Element element, float x, float y) {
        // Height defaults to width, so a slot is square unless both are given.
        float width = element.number("width", 21), height = element.number("height", width);
        JsonElement offset = element.json.get("offset");
        if (offset != null && offset.isJsonObject()) {
            JsonObject object = offset.getAsJsonObject();
            // This shift happens inside draw's pushed matrix, so it is undone with it.
            GlStateManager.func_179109_b(
                    object.has("x") ? (float) UIExpression.number(value(object.get("x"))) : 0,
                    object.has("y") ? (float) UIExpression.number(value(object.get("y"))) : 0, 0);
        }
        boolean warning = element.bool("isWarning", false);
        boolean sizeable = Math.min(width, height) < 18 && LegacyOptions.getUIMode().isHD();
        // Sizeable slots use a 1-unit inset; others scale it with size, giving 1.05 for width 21.
        float insetX = sizeable ? 1 : width / 20, insetY = sizeable ? 1 : height / 20;
        if (element.bool("iconHolderCondition", true)) {
            // Holder priority: spriteOverride first, then the red warning holder, then the
            // sizeable holder, then the default.
            UISprites.Sprite holder = element.json.has("spriteOverride")
                    ? UISprites.get(element.string("spriteOverride"))
                    : warning ? RED_ICON_HOLDER : sizeable ? SIZEABLE_ICON_HOLDER : ICON_HOLDER;
            holder.draw(x - insetX, y - insetY, width, height);
        }
        if (element.json.has("iconSprite")) {
            float selectableWidth = width - insetX * 2, selectableHeight = height - insetY * 2;
            float min = Math.min(width, height);
            UISprites.Sprite icon = UISprites.get(element.string("iconSprite"));
            // When the smaller side is 18 to 21, the icon stays 16×16 and is centred. For width 21
            // the selectable width is 18.9, so the offset is 1.45. Otherwise the icon stretches to
            // fill the selectable area.
            if (min < 18 || min > 21) icon.draw(x, y, selectableWidth, selectableHeight);
            else icon.draw(x + (selectableWidth - 16) / 2, y + (selectableHeight - 16) / 2, 16, 16);
        }
        ItemStack stack = ItemStack.field_190927_a;
        // Only fake slots show an item; otherwise stack stays empty and renderStack returns at
        // once.
        if (element.bool("isFake", false))
            stack = element.json.has("fakeContainer") ? element.stackAt("fakeContainer") : element.stack("fakeItem");
        // Items are scaled to slot size over 18, about 1.167 for a 21-wide slot.
        renderStack(stack, x, y, width / 18, height / 18, true);
        if (warning) {
            GlStateManager.func_179147_l();
            GlStateManager.func_179131_c(1, 1, 1, 1);
            // The 8×8 warning mark is drawn after the item, so it sits on top of it.
            WARNING_ICON.draw(x, y, 8, 8);
        }
    }

    private void renderStack(ItemStack stack, float x, float y, float scaleX, float scaleY, boolean padded) {
        // Empty stacks return before any state or matrix change.
        if (stack.func_190926_b()) return;
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(x, y, 0);
        GlStateManager.func_179152_a(scaleX, scaleY, 1);
        RenderHelper.func_74520_c();
        GlStateManager.func_179091_B();
        GlStateManager.func_179126_j();
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0F, 240.0F);
        GlStateManager.func_179131_c(1, 1, 1, 1);
        // padded chooses LegacyRenderUtil.renderSlotItem; otherwise the item renderer is called
        // directly.
        if (padded) LegacyRenderUtil.renderSlotItem(minecraft.func_175599_af(), minecraft.field_71439_g, stack, 0, 0);
        else minecraft.func_175599_af().func_184391_a(minecraft.field_71439_g, stack, 0, 0);
        minecraft.func_175599_af().func_180453_a(minecraft.field_71466_p, stack, 0, 0, null);
        RenderHelper.func_74518_a();
        GlStateManager.func_179101_C();
        GlStateManager.func_179140_f();
        // Restores the same depth, lighting and blend setup that render establishes, so elements
        // after an item draw as they would without it.
        GlStateManager.func_179097_i();
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(770, 771, 1, 0);
        GlStateManager.func_179131_c(1, 1, 1, 1);
        GlStateManager.func_179121_F();
    }

    /**
     * Returns the height used, lines times spacing (5 lines at 12 give 60), so drawScrollable can
     * stack children. Lines are always white with shadow; no "color" key is read here.
     */
    private int drawMultiline(Element element, float x, float y) {
        List<String> lines = element.lines();
        int lineSpacing = element.integer("lineSpacing", 12);
        UIText text = element.text();
        for (int i = 0; i < lines.size(); i++) text.drawLine(lines.get(i), x, y + i * lineSpacing, 0xFFFFFF, true);
        return lines.size() * lineSpacing;
    }

    private void drawScrollable(Element element, float partialTicks) {
        int x = element.integer("x", 0), y = element.integer("y", 0);
        int contentX = element.integer("contentX", 11), contentY = element.integer("contentY", 11);
        int width = element.integer("width", 0), height = element.integer("height", 0);
        int lineHeight = Math.max(1, element.integer("lineHeight", 12));
        if (element.bool("hasBackground", true)) {
            GlStateManager.func_179147_l();
            GlStateManager.func_179131_c(1, 1, 1, 1);
            LegacyRenderUtil.renderPointerPanel(x, y, width, height);
        }
        int innerX = x + contentX, innerY = y + contentY;
        // Both sides are inset, and a further 6 is taken from the height. Width 200 and height 100
        // with insets of 11 give a 178×72 inner area.
        int innerWidth = width - contentX * 2, innerHeight = height - contentY * 2 - 6;
        // Eases the drawn offset toward the target by min(1, partialTicks/2 + 0.25) each frame,
        // then snaps to it once within 0.01.
        element.smoothScrolled += (element.scrolled - element.smoothScrolled) * Math.min(1, partialTicks * 0.5f + 0.25f);
        if (Math.abs(element.scrolled - element.smoothScrolled) < 0.01f) element.smoothScrolled = element.scrolled;
        LegacyRenderUtil.enableScissor(innerX, innerY, innerX + innerWidth, innerY + innerHeight);
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(0, -element.smoothScrolled * lineHeight, 0);
        int offset = 0;
        for (Element child : element.children) {
            // Only multiline text children are drawn, stacked by the heights they return, starting
            // 4 below the inner top.
            if (!child.type.equals("draw_multiline_string")) continue;
            try {
                offset += drawMultiline(child, innerX, innerY + 4 + offset);
            } catch (RuntimeException exception) {
                child.fail(exception);
            }
        }
        GlStateManager.func_179121_F();
        LegacyRenderUtil.disableScissor();
        // maxScroll is the overflow measured in lines and never below 0. Content 120 high in an
        // area 72 high with lineHeight 12 gives 48/12 = 4. lineHeight is kept at least 1, so this
        // never divides by zero.
        element.maxScroll = Math.max(0, MathHelper.func_76123_f((float) (offset - innerHeight) / lineHeight));
        // If the content shrank, the current offset is pulled back within the new limit.
        element.scrolled = Math.min(element.scrolled, element.maxScroll);
        if (element.maxScroll > 0)
            LegacyRenderUtil.renderScrollArrows(innerX, innerY + 11, innerWidth, innerHeight,
                    element.scrolled > 0, element.scrolled < element.maxScroll);
    }

    /**
     * One registered JSON entry, plus state that persists across frames: the current repeat index,
     * the scroll position, and caches for stacks, text and wrapped lines.
     */
    private final class Element {
        private final String name;
        private final String type;
        private final JsonObject json;
        private final List<Element> children = new ArrayList<>();
        /**
         * Parsed stacks keyed by JSON key, or by "key#index" for list entries, so each is parsed
         * only once.
         */
        private final Map<String, Object> stacks = new HashMap<>();
        private UIBook book;
        private int index, scrolled, maxScroll;
        private float smoothScrolled;
        private String textKey;
        private UIText text;
        /**
         * -1 matches no real width, so the first lines() call always wraps.
         */
        private int linesWidth = -1;
        private List<String> lines = Collections.emptyList();
        private boolean failed;

        private Element(String name, String type, JsonObject json) {
            this.name = name;
            this.type = type;
            this.json = json;
            // range() can evaluate "amount" here, while later elements are not registered yet;
            // references to them resolve to 0 at this point.
            int[] range = range();
            index = range[0] + Math.max(0, range[1] - 1);
        }

        /**
         * Logs only the first failure of each element; later ones are silent.
         */
        private void fail(RuntimeException exception) {
            if (failed) return;
            failed = true;
            Legacy4J.LOGGER.warn("Failed to draw How To Play element " + name, exception);
        }

        /**
         * Returns {start, count}. "[1,3]" gives {1, 3}, and an end below the start gives a count
         * of 0. "amount" is re-evaluated on every call, and render_items defaults to the length of
         * its item list.
         */
        private int[] range() {
            if (json.has("range")) {
                String[] parts = json.get("range").getAsString().replace("[", "").replace("]", "").split(",");
                int start = Integer.parseInt(parts[0].trim()), end = Integer.parseInt(parts[1].trim());
                return new int[]{start, Math.max(0, end - start + 1)};
            }
            if (json.has("amount")) return new int[]{0, Math.max(0, (int) UIExpression.number(value(json.get("amount"))))};
            if (type.equals("render_items") && json.has("items")) return new int[]{0, json.getAsJsonArray("items").size()};
            return new int[]{0, 1};
        }

        private Object property(String key) {
            if (key.equals("index")) return index;
            if (key.equals("component.width")) return text().width();
            // A JSON value wins unless it is an array or resolves to null; otherwise the defaults
            // below apply.
            if (json.has(key) && !json.get(key).isJsonArray()) {
                Object value = value(json.get(key));
                if (value != null) return value;
            }
            switch (key) {
                // These defaults match the ones draw and drawSlot use: slots are 21, books 38 by
                // 31, and everything else 0.
                case "width": return type.equals("put_legacy_slot") ? 21 : type.equals("render_enchanted_book") ? 38 : 0;
                // A slot's height falls back to its own width property, matching drawSlot.
                case "height": return type.equals("put_legacy_slot") ? property("width") : 31 * (type.equals("render_enchanted_book") ? 1 : 0);
                case "scaleX":
                case "scaleY":
                case "scaleZ": return 1;
                default: return 0;
            }
        }

        private float number(String key, float fallback) {
            if (!json.has(key)) return fallback;
            Object value = value(json.get(key));
            return value == null ? fallback : (float) UIExpression.number(value);
        }

        private int integer(String key, int fallback) {
            if (!json.has(key)) return fallback;
            Object value = value(json.get(key));
            if (value == null) return fallback;
            if (value instanceof Integer) return (Integer) value;
            // Non-integers are floored, so 12.7 gives 12 and -0.5 gives -1.
            return (int) Math.floor(UIExpression.number(value));
        }

        private boolean bool(String key, boolean fallback) {
            if (!json.has(key)) return fallback;
            Object value = value(json.get(key));
            return value == null ? fallback : UIExpression.truthy(value);
        }

        private String string(String key) {
            // Read raw, without the expression evaluation that value applies to strings.
            return json.has(key) ? json.get(key).getAsString() : "";
        }

        private ItemStack stack(String key) {
            return (ItemStack) stacks.computeIfAbsent(key, k -> parseStack(json.get(k)));
        }

        private ItemStack stackAt(String key) {
            JsonElement list = json.get(key);
            if (list == null || !list.isJsonArray()) return ItemStack.field_190927_a;
            JsonArray array = list.getAsJsonArray();
            // An index outside the list gives an empty stack instead of throwing.
            if (index < 0 || index >= array.size()) return ItemStack.field_190927_a;
            return (ItemStack) stacks.computeIfAbsent(key + "#" + index, k -> parseStack(array.get(index)));
        }

        private UIText text() {
            ControllerManager manager = ControllerManager.getInstance();
            // Text is cached per input mode: "pad:" plus the glyph set when a connected controller
            // was the last input, otherwise "kbm". Switching modes rebuilds the text and forces a
            // new wrap.
            String key = manager.isConnected() && manager.isControllerTheLastInput() ? "pad:" + manager.getGlyphSet() : "kbm";
            if (text == null || !key.equals(textKey)) {
                textKey = key;
                text = UIText.of(json.get("component"));
                linesWidth = -1;
            }
            return text;
        }

        private List<String> lines() {
            UIText current = text();
            int width = integer("width", 200);
            // Wrapping is redone only when the width or the text changes.
            if (width != linesWidth) {
                linesWidth = width;
                lines = current.wrap(width);
            }
            return lines;
        }
    }

    /**
     * Accepts either a bare item id string or an object with "item" and optional "meta", "count"
     * and "nbt"; a missing value gives an empty stack.
     */
    private static ItemStack parseStack(JsonElement json) {
        if (json == null || json.isJsonNull()) return ItemStack.field_190927_a;
        int meta = 0, count = 1;
        JsonObject object = json.isJsonObject() ? json.getAsJsonObject() : null;
        String id;
        if (object != null) {
            id = object.get("item").getAsString();
            if (object.has("meta")) meta = object.get("meta").getAsInt();
            if (object.has("count")) count = object.get("count").getAsInt();
        } else {
            id = json.getAsString();
        }
        Item item = Item.func_111206_d(id);
        // A null lookup, or any id ending in "air", yields an empty stack.
        if (item == null || id.endsWith("air")) return ItemStack.field_190927_a;
        ItemStack stack = new ItemStack(item, count, meta);
        if (object != null && object.has("nbt"))
            try { stack.func_77982_d(JsonToNBT.func_180713_a(object.get("nbt").toString())); }
            catch (Exception ignored) { }
        return stack;
    }
}
