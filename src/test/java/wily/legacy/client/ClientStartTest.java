/*
 * Starts the game through TestGame and checks what start-up leaves behind: the mod's four key
 * bindings in field_74324_K, its four reload listeners in the resource manager's listener list,
 * and the creative tabs, crafting tabs and tips that the reload filled. The expected tab counts
 * are read from the JSON files the mod ships, so the test follows those files instead of fixing
 * numbers of its own.
 */
package wily.legacy.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.Test;

import wily.legacy.TestGame;

/** What the launcher's pre-init, init and resource reload leave behind. */
class ClientStartTest {
    /**
     * Reads a file under /assets/legacy/ on the test classpath as JSON; its top level must be an
     * array, or getAsJsonArray throws.
     */
    private static JsonArray shipped(String file) throws Exception {
        try (Reader reader = new InputStreamReader(ClientStartTest.class.getResourceAsStream("/assets/legacy/" + file), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonArray();
        }
    }

    @Test
    void startRegistersTheKeysAndListenersAndTheReloadFillsTabsAndTips() throws Exception {
        Minecraft minecraft = TestGame.start();
        assertTrue(Arrays.asList(minecraft.field_71474_y.field_74324_K).containsAll(List.of(Legacy4JClient.keyCrafting,
                Legacy4JClient.keyHostOptions, Legacy4JClient.keyCycleHeldLeft, Legacy4JClient.keyCycleHeldRight)));

        // The listener list is read by reflection from field_110546_b as declared on the manager's
        // runtime class, so the lookup fails unless that exact class declares the field.
        Field listeners = minecraft.func_110442_L().getClass().getDeclaredField("field_110546_b");
        listeners.setAccessible(true);
        assertTrue(((List<?>) listeners.get(minecraft.func_110442_L())).containsAll(List.of(Legacy4JClient.creativeTabs,
                Legacy4JClient.craftingTabs, Legacy4JClient.tips, LegacyTorchModel.RELOAD_LISTENER)));

        // Every shipped creative tab, with every listed item resolved.
        JsonArray creative = shipped("creative_tabs.json");
        // Tabs are matched by position, so the loaded order must follow the file: tab i's name and
        // its count of resolved items must equal entry i's name and the length of its items array.
        assertEquals(creative.size(), Legacy4JClient.creativeTabs.tabs.size());
        for (int i = 0; i < creative.size(); i++) {
            assertEquals(creative.get(i).getAsJsonObject().get("name").getAsString(), Legacy4JClient.creativeTabs.tabs.get(i).name);
            assertEquals(creative.get(i).getAsJsonObject().getAsJsonArray("items").size(), Legacy4JClient.creativeTabs.tabs.get(i).items.size());
        }
        // Every shipped crafting tab, one group per listing entry.
        JsonArray crafting = shipped("crafting_tab_listing.json");
        List<String> names = new ArrayList<>();
        List<Integer> groups = new ArrayList<>();
        // Each crafting tab must have one group per entry of its listing array, in the same order
        // as the file.
        for (JsonElement tab : crafting) {
            names.add(tab.getAsJsonObject().get("name").getAsString());
            groups.add(tab.getAsJsonObject().getAsJsonArray("listing").size());
        }
        assertEquals(names, Legacy4JClient.craftingTabs.tabs.stream().map(tab -> tab.name).toList());
        assertEquals(groups, Legacy4JClient.craftingTabs.tabs.stream().map(tab -> tab.groups.size()).toList());
        // tips.json lists minecraft:stone.
        assertEquals("legacy.tip.stone", LegacyTips.getTipKey(new ItemStack(Blocks.field_150348_b)));
    }
}
