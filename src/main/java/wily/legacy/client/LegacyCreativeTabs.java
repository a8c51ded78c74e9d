/*
 * Loads creative_tabs.json on reload and resolves each tab's items into ItemStacks at once. The
 * resource manager comes from the Minecraft instance rather than from the parameter. parse turns
 * plain id strings into stacks through parseItem. For object entries it applies potion,
 * enchantment, spawn entity and raw NBT to the stack, in that order. Any failed lookup or thrown
 * exception gives the empty stack. The reload drops such entries, records their JSON text, and
 * logs them all in one warning at the end, so a bad entry removes only itself from its tab.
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

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.IResource;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.IResourceManagerReloadListener;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.entity.EntityList;
import net.minecraft.item.Item;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemMonsterPlacer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionType;
import net.minecraft.potion.PotionUtils;
import net.minecraft.util.ResourceLocation;

import wily.legacy.Legacy4J;

/**
 * The creative tab listing from assets/legacy/creative_tabs.json, resolved into {@link ItemStack}s on reload.
 * Entries that cannot be resolved are skipped and logged.
 */
public final class LegacyCreativeTabs implements IResourceManagerReloadListener {

    private static final ResourceLocation LOCATION = new ResourceLocation("legacy", "creative_tabs.json");
    public final List<Tab> tabs = new ArrayList<>();

    /**
     * The method reports failure only by returning the empty stack, so callers need a single
     * emptiness check.
     */
    private static ItemStack parse(JsonElement entry) {
        try {
            if (entry.isJsonPrimitive()) return parseItem(entry.getAsString());
            JsonObject object = entry.getAsJsonObject();
            ItemStack stack = parseItem(object.get("item").getAsString());
            // An unknown item stops here, before any tag is written.
            if (stack.func_190926_b()) return ItemStack.field_190927_a;
            if (object.has("potion")) {
                ResourceLocation potion = new ResourceLocation(object.get("potion").getAsString());
                // An unknown potion id drops the whole entry rather than falling back to the plain
                // item.
                if (!PotionType.field_185176_a.func_148741_d(potion)) return ItemStack.field_190927_a;
                PotionUtils.func_185188_a(stack, PotionType.field_185176_a.func_82594_a(potion));
            }
            if (object.has("enchantment")) {
                Enchantment enchantment = Enchantment.func_180305_b(object.get("enchantment").getAsString());
                if (enchantment == null) return ItemStack.field_190927_a;
                // An entry with "enchantment" also needs "level". Without it, get returns null,
                // the call throws, and the catch returns empty.
                ItemEnchantedBook.func_92115_a(stack, new EnchantmentData(enchantment, object.get("level").getAsInt()));
            }
            if (object.has("entity")) {
                ResourceLocation entity = new ResourceLocation(object.get("entity").getAsString());
                // The entity id must be a key of the EntityList map, or the entry is dropped.
                if (!EntityList.field_75627_a.containsKey(entity)) return ItemStack.field_190927_a;
                ItemMonsterPlacer.func_185078_a(stack, entity);
            }
            // Applied after potion, enchantment and entity, and merged into the tag they wrote.
            // Malformed NBT throws and skips the entry.
            if (object.has("nbt")) {
                NBTTagCompound tag = JsonToNBT.func_180713_a(object.get("nbt").getAsString());
                // When the stack has no tag yet, the parsed compound becomes its tag directly.
                if (stack.func_77942_o()) stack.func_77978_p().func_179237_a(tag);
                else stack.func_77982_d(tag);
            }
            return stack;
        } catch (Exception exception) {
            return ItemStack.field_190927_a;
        }
    }

    /**
     * "minecraft:wool:3" gives a count of 1 with meta 3, and "minecraft:stone" gives meta 0. A
     * missing colon or a non-numeric third part throws, which parse catches. A null registry
     * lookup gives the empty stack.
     */
    private static ItemStack parseItem(String id) {
        String[] parts = id.split(":");
        Item item = Item.field_150901_e.func_82594_a(new ResourceLocation(parts[0], parts[1]));
        return item == null ? ItemStack.field_190927_a : new ItemStack(item, 1, parts.length > 2 ? Integer.parseInt(parts[2]) : 0);
    }

    @Override
    public void func_110549_a(IResourceManager resourceManager) {
        tabs.clear();
        // This list is shared across all tabs, so the final warning covers the whole file.
        List<String> skipped = new ArrayList<>();
        try (IResource resource = Minecraft.func_71410_x().func_110442_L().func_110536_a(LOCATION); Reader reader = new InputStreamReader(resource.func_110527_b(), StandardCharsets.UTF_8)) {
            for (JsonElement element : new JsonParser().parse(reader).getAsJsonArray()) {
                JsonObject tab = element.getAsJsonObject();
                List<ItemStack> items = new ArrayList<>();
                for (JsonElement entry : tab.getAsJsonArray("items")) {
                    ItemStack stack = parse(entry);
                    // toString gives the entry's JSON text, so the log shows the entry exactly as
                    // written.
                    if (stack.func_190926_b()) skipped.add(entry.toString());
                    else items.add(stack);
                }
                String icon = tab.get("icon").getAsString();
                // Icon paths follow the same textures/gui/icon scheme as the crafting tabs, with a
                // "_small" variant.
                tabs.add(new Tab(tab.get("name").getAsString(), new ResourceLocation("legacy", "textures/gui/icon/" + icon + ".png"), new ResourceLocation("legacy", "textures/gui/icon/" + icon + "_small.png"), Collections.unmodifiableList(items)));
            }
        } catch (Exception exception) {
            Legacy4J.LOGGER.warn("Failed to load {}", LOCATION, exception);
        }
        // This runs after the catch as well, so entries skipped before a load failure are still
        // reported.
        if (!skipped.isEmpty()) Legacy4J.LOGGER.warn("Skipped {} unknown creative tab entries: {}", skipped.size(), skipped);
    }

    public static final class Tab {
        public final String name;
        public final ResourceLocation icon, smallIcon;
        public final List<ItemStack> items;

        private Tab(String name, ResourceLocation icon, ResourceLocation smallIcon, List<ItemStack> items) {
            this.name = name;
            this.icon = icon;
            this.smallIcon = smallIcon;
            this.items = items;
        }
    }
}
