/*
 * Builds crafting tabs from a JSON array each time resources reload, and turns every "listing"
 * entry into a group of Filter lambdas. Callers later run a filter with a Consumer to collect
 * recipes. A string element names one recipe id. An object whose type is "item_id" matches every
 * registered recipe whose output item, and optionally its metadata, equals its value. Lookups
 * happen when a filter runs, not when the file loads, so recipes registered after the reload are
 * still found.
 */
package wily.legacy.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.resources.IResource;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.IResourceManagerReloadListener;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;

import wily.legacy.Legacy4J;

/**
 * Crafting tabs loaded from assets/legacy/crafting_tab_listing.json. Each listing entry becomes a group of filters
 * that look up matching recipes when queried.
 */
public final class LegacyCraftingTabs implements IResourceManagerReloadListener {

    private static final ResourceLocation LOCATION = new ResourceLocation("legacy", "crafting_tab_listing.json");
    public final List<Tab> tabs = new ArrayList<>();

    /**
     * Only the JSON is read here; the recipe registry is queried inside the returned lambda each
     * time addRecipes runs. An unknown recipe id adds nothing because the lookup result is
     * null-checked.
     */
    private static Filter parse(JsonElement entry) {
        if (entry.isJsonPrimitive()) {
            ResourceLocation id = new ResourceLocation(entry.getAsString());
            return consumer -> {
                IRecipe recipe = CraftingManager.func_193373_a(id);
                if (recipe != null) consumer.accept(recipe);
            };
        }
        JsonObject object = entry.getAsJsonObject();
        String type = object.get("type").getAsString();
        // The exception reaches the reload method's catch, which stops reading further tabs but
        // keeps the tabs already added.
        if (!type.equals("item_id")) throw new IllegalArgumentException("Unknown crafting listing type " + type);
        // "minecraft:wool:14" gives item minecraft:wool with meta 14, while "minecraft:stone"
        // gives meta -1, which matches any metadata. A value with no colon throws on parts[1].
        String[] parts = object.get("value").getAsString().split(":");
        ResourceLocation item = new ResourceLocation(parts[0], parts[1]);
        int meta = parts.length > 2 ? Integer.parseInt(parts[2]) : -1;
        return consumer -> {
            for (IRecipe recipe : CraftingManager.field_193380_a) {
                ItemStack output = recipe.func_77571_b();
                // Recipes with an empty output are never matched, and a negative meta skips the
                // metadata test.
                if (!output.func_190926_b() && item.equals(output.func_77973_b().getRegistryName()) && (meta < 0 || output.func_77960_j() == meta)) consumer.accept(recipe);
            }
        };
    }

    @Override
    public void func_110549_a(IResourceManager resourceManager) {
        // Clearing comes first, so a reload that fails partway leaves only the tabs parsed before
        // the failure.
        tabs.clear();
        try (IResource resource = resourceManager.func_110536_a(LOCATION); Reader reader = new InputStreamReader(resource.func_110527_b(), StandardCharsets.UTF_8)) {
            for (JsonElement element : new JsonParser().parse(reader).getAsJsonArray()) {
                JsonObject tab = element.getAsJsonObject();
                List<List<Filter>> groups = new ArrayList<>();
                for (JsonElement entry : tab.getAsJsonArray("listing")) {
                    List<Filter> group = new ArrayList<>();
                    // An object with a "recipes" array becomes one group holding one filter per
                    // element, so an empty array still adds an empty group. Any other entry
                    // becomes a group with a single filter.
                    if (entry.isJsonObject() && entry.getAsJsonObject().has("recipes")) for (JsonElement recipe : entry.getAsJsonObject().getAsJsonArray("recipes")) group.add(parse(recipe));
                    else group.add(parse(entry));
                    groups.add(group);
                }
                String icon = tab.get("icon").getAsString();
                // An icon value "crafting" resolves to textures/gui/icon/crafting.png, plus
                // crafting_small.png for the small variant.
                tabs.add(new Tab(tab.get("name").getAsString(), new ResourceLocation("legacy", "textures/gui/icon/" + icon + ".png"), new ResourceLocation("legacy", "textures/gui/icon/" + icon + "_small.png"), Collections.unmodifiableList(groups)));
            }
        } catch (Exception exception) {
            // Covers a missing file, malformed JSON, a missing "icon", "name" or "listing" field,
            // and unknown listing types.
            Legacy4J.LOGGER.warn("Failed to load {}", LOCATION, exception);
        }
    }

    /**
     * Matches are pushed into the consumer instead of being returned, so one collection can gather
     * the results of every filter in a group.
     */
    public interface Filter {
        void addRecipes(Consumer<IRecipe> consumer);
    }

    public static final class Tab {
        public final String name;
        public final ResourceLocation icon, smallIcon;
        public final List<List<Filter>> groups;

        private Tab(String name, ResourceLocation icon, ResourceLocation smallIcon, List<List<Filter>> groups) {
            this.name = name;
            this.icon = icon;
            this.smallIcon = smallIcon;
            this.groups = groups;
        }
    }
}
