package wily.legacy.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.resources.IResource;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.IResourceManagerReloadListener;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.item.ItemMonsterPlacer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;

import org.lwjgl.input.Mouse;

import wily.legacy.Legacy4J;
import wily.legacy.client.control.ControllerManager;

/** Loads the hints in legacy:tips.json and tracks the tip currently on view together with its slide state. */
public final class LegacyTips implements IResourceManagerReloadListener {
    private static final ResourceLocation LOCATION = new ResourceLocation("legacy", "tips.json");
    /**
     * Both maps are replaced wholesale on reload. Before the first reload they are empty, so no
     * tip is found.
     */
    private static Map<String, String> items = Collections.emptyMap(), entities = Collections.emptyMap();

    /** Implemented by menus that host the hint panel; gives the panel its position. */
    public interface Slidable {
        int getMenuLeft();

        /** The panel's resting x-offset from the menu edge. */
        default int getTipXOffset() {
            return -132;
        }
    }

    /** Implemented by screens whose hint panel reacts to the item under the cursor. */
    public interface HoveredItem {
        ItemStack getHoveredItem();
    }

    @Override
    public void func_110549_a(IResourceManager resourceManager) {
        // Fresh maps are swapped in even when loading fails. A broken file therefore drops earlier
        // tips, while keeping whatever was parsed before the failure.
        Map<String, String> itemsMap = new HashMap<>(), entitiesMap = new HashMap<>();
        try (IResource resource = resourceManager.func_110536_a(LOCATION);
             Reader reader = new InputStreamReader(resource.func_110527_b(), StandardCharsets.UTF_8)) {
            JsonObject json = new JsonParser().parse(reader).getAsJsonObject();
            // Both "items" and "entities" objects are required and values must be strings;
            // anything else throws and ends parsing.
            json.getAsJsonObject("items").entrySet().forEach(e -> itemsMap.put(e.getKey(), e.getValue().getAsString()));
            json.getAsJsonObject("entities").entrySet().forEach(e -> entitiesMap.put(e.getKey(), e.getValue().getAsString()));
        } catch (Exception e) {
            Legacy4J.LOGGER.warn("Failed to load {}", LOCATION, e);
        }
        items = itemsMap;
        entities = entitiesMap;
    }

    /** Translation key for a tip: exact damage variant first, then item wildcard, null when none. */
    public static String getTipKey(ItemStack stack) {
        if (stack.func_190926_b() || stack.func_77973_b().getRegistryName() == null) return null;
        String id = stack.func_77973_b().getRegistryName().toString();
        // The exact variant key is "<registry id>:<damage>", e.g. "minecraft:wool:14"; the bare id
        // is tried next.
        String key = items.get(id + ":" + stack.func_77960_j());
        if (key == null) key = items.get(id);
        // The key must also pass the I18n check, otherwise there is no tip.
        return key == null || !I18n.func_188566_a(key) ? null : key;
    }

    public static boolean hasTip(ItemStack stack) {
        return getTipKey(stack) != null;
    }

    public static LegacyTip getTip(ItemStack stack) {
        String key = getTipKey(stack);
        return key == null ? null : new LegacyTip(stack.func_82833_r(), I18n.func_135052_a(key), stack);
    }

    public static LegacyTip getTip(Entity entity) {
        ResourceLocation id = EntityList.func_191301_a(entity);
        String key = id == null ? null : entities.get(id.toString());
        if (key != null && I18n.func_188566_a(key))
            return new LegacyTip(I18n.func_135052_a("entity." + EntityList.func_191302_a(id) + ".name"), I18n.func_135052_a(key), ItemStack.field_190927_a);
        // fall back to the tip of the picked item, skipping spawn eggs
        ItemStack stack = entity.getPickedResult(null);
        // A null picked result or a spawn egg yields null.
        return stack == null || stack.func_77973_b() instanceof ItemMonsterPlacer ? null : getTip(stack);
    }

    /** The tip currently on view. */
    private static LegacyTip current;

    public static LegacyTip getCurrent() {
        return current;
    }

    /** Puts a tip on view; false when the tip is null. */
    public static boolean show(LegacyTip tip) {
        // A null tip leaves the current tip and the slide state untouched.
        if (tip == null) return false;
        current = tip;
        // A slide starts only when none is running. Replacing a tip mid-slide keeps the slide
        // position and the screen it began on.
        if (slideTicks < 0) {
            slideScreen = Minecraft.func_71410_x().field_71462_r;
            slideTicks = 0;
            returning = false;
        }
        return true;
    }

    /** Takes the tip off view, starting the slide back. */
    private static void hide() {
        current = null;
        // Without a running slide, hiding just clears the tip.
        if (slideTicks >= 0) returning = true;
    }

    // ticks for the panel to slide fully in
    private static final int SLIDE_TICKS = 15;

    // ticks after which the slide state is reset
    private static final int MAX_SLIDE_TICKS = 40;
    private static GuiScreen slideScreen;
    /**
     * -1 means no slide. Otherwise this counts ticks, and keeps counting after returning is set.
     */
    private static int slideTicks = -1;
    private static boolean returning;

    public static void tick() {
        GuiScreen screen = Minecraft.func_71410_x().field_71462_r;
        // a tip already on view vanishes with the screen it was shown on
        if (current != null && current.isExpired(screen)) hide();
        // Looked-at tips are only offered while no screen is open.
        if (screen == null) showLookedAtTip();
        if (slideTicks < 0) return;
        // Reset on screen change or at 40 ticks. While returning, ticks run from 15 to 40; age =
        // 40 - ticks stays clamped at 15 until tick 25, so the panel slides out over ticks 25 to
        // 40.
        if (screen != slideScreen || slideTicks >= MAX_SLIDE_TICKS) slideTicks = -1;
        else if (slideTicks >= SLIDE_TICKS && !returning) return; // fully slid in; hold until hidden
        else slideTicks++;
    }

    /** Blocks and entities whose tip has already been shown. */
    private static KnownListing knownBlocks, knownEntities;

    public static KnownListing getKnownBlocks() {
        // Created lazily, on first use.
        return knownBlocks == null ? (knownBlocks = new KnownListing("block")) : knownBlocks;
    }

    public static KnownListing getKnownEntities() {
        return knownEntities == null ? (knownEntities = new KnownListing("entity_type")) : knownEntities;
    }

    /** Shows the tip of a block or entity the crosshair rests upon; each shows only once. */
    private static void showLookedAtTip() {
        Minecraft minecraft = Minecraft.func_71410_x();
        RayTraceResult hit = minecraft.field_71476_x;
        // Nothing new is offered while hints are off, a tip is on view, or there is no world or
        // hit.
        if (!LegacyOptions.hints || current != null || minecraft.field_71441_e == null || hit == null) return;
        if (hit.field_72313_a == RayTraceResult.Type.BLOCK) {
            IBlockState state = minecraft.field_71441_e.func_180495_p(hit.func_178782_a());
            if (state.func_185904_a() == Material.field_151579_a || state.func_185904_a().func_76224_d()) return;
            ItemStack stack = state.func_177230_c().getPickBlock(state, hit, minecraft.field_71441_e, hit.func_178782_a(), minecraft.field_71439_g);
            if (stack.func_190926_b() || stack.func_77973_b().getRegistryName() == null) return;
            // The id includes damage, so each block variant is shown once on its own.
            String id = stack.func_77973_b().getRegistryName() + ":" + stack.func_77960_j();
            if (getKnownBlocks().contains(id)) return;
            // Only marked known when a tip was actually shown; blocks without a tip are rechecked
            // every tick.
            if (show(getTip(stack))) getKnownBlocks().add(id);
        } else if (hit.field_72313_a == RayTraceResult.Type.ENTITY) {
            ResourceLocation id = EntityList.func_191301_a(hit.field_72308_g);
            if (id == null || getKnownEntities().contains(id.toString())) return;
            if (show(getTip(hit.field_72308_g))) getKnownEntities().add(id.toString());
        }
    }

    /** The extra x-distance of the slide, for menus that fold this into their own coordinate space. */
    public static float getSlideOffset(GuiScreen screen) {
        // Zero unless a slide is running on this very screen.
        if (!LegacyOptions.hints || slideTicks < 0 || screen == null || screen != slideScreen) return 0;
        int targetX, maxOffset;
        if (screen instanceof Slidable) {
            targetX = ((Slidable) screen).getTipXOffset();
            maxOffset = ((Slidable) screen).getMenuLeft();
        } else if (screen instanceof GuiContainer) {
            // Plain containers rest at -132 like the Slidable default; the inventory rests at
            // -186.
            targetX = screen instanceof GuiInventory ? -186 : -132;
            maxOffset = ((GuiContainer) screen).getGuiLeft();
        } else return 0;
        float age = slideTicks + Minecraft.func_71410_x().func_184121_ak();
        if (returning) age = MAX_SLIDE_TICKS - age;
        // Partial ticks smooth the progress; t goes from 0 to 1 over 15 ticks.
        float t = MathHelper.func_76131_a(age, 0, SLIDE_TICKS) / SLIDE_TICKS;
        // Never positive, and limited so the menu's left edge stays at 50 or more. For example,
        // left 100 with target -132 gives max(-132,-50) = -50. With left at 50 or less there is no
        // slide.
        return Math.min(0, Math.max(targetX, 50 - maxOffset)) * t;
    }

    public static int getSlideShift(GuiScreen screen) {
        return Math.round(getSlideOffset(screen));
    }

    /** A GUI-scaled mouse position for use with screen coordinates while the hint panel is sliding:
     *  the virtual cursor where a controller steers one, otherwise the real mouse in GUI scale.
     *  Polls the device; prefer {@link #getEventMouseX(GuiScreen)} inside the input events. */
    public static int getMouseX(GuiScreen screen) {
        // The virtual position is returned as is, without subtracting the slide shift.
        int[] virtual = ControllerManager.getInstance().getVirtualMouse(screen);
        if (virtual != null) return virtual[0];
        // The raw x is scaled to GUI width: 960 in a 1920-wide window with GUI width 480 gives
        // 240, then the slide shift is subtracted.
        return Mouse.getX() * screen.field_146294_l / Minecraft.func_71410_x().field_71443_c - getSlideShift(screen);
    }

    /** Y-placed mouse, matching {@link #getMouseX(GuiScreen)}. */
    public static int getMouseY(GuiScreen screen) {
        int[] virtual = ControllerManager.getInstance().getVirtualMouse(screen);
        if (virtual != null) return virtual[1];
        // Raw y counts from the bottom, so it is flipped; -1 keeps it in range, e.g. height 240
        // and raw 0 give 239. No slide shift applies to y.
        return screen.field_146295_m - Mouse.getY() * screen.field_146295_m / Minecraft.func_71410_x().field_71440_d - 1;
    }

    /** The event-stamped variant for input handling; use the event button/wheel alongside. */
    public static int getEventMouseX(GuiScreen screen) {
        return Mouse.getEventX() * screen.field_146294_l / Minecraft.func_71410_x().field_71443_c - getSlideShift(screen);
    }

    /** Draws the current tip at the top right of the screen. */
    public static void render(int screenWidth) {
        LegacyTip tip = current;
        if (tip == null) return;
        // Expiry is also checked here, so an expired tip is not drawn even between ticks.
        if (tip.isExpired(Minecraft.func_71410_x().field_71462_r)) hide();
        else tip.render(screenWidth - tip.getWidth() - 30, 25);
    }
}
