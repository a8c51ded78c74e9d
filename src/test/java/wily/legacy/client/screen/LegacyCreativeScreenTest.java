/*
 * Drives the mod's creative inventory in HD mode by clicking at computed screen positions, then
 * checks the hotbar and the creative slot updates the screen sends. Setup replaces the player
 * controller with a subclass that records each creative slot update into sent before passing it
 * on, switches to creative and opens the screen with the inventory key. Teardown undoes these
 * steps in turn. The tab test reads creative_tabs.json from the classpath, so that file and the
 * screen's tabs must stay in step.
 */
package wily.legacy.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.GameType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInfo;
import org.lwjgl.input.Keyboard;

import wily.legacy.TestGame;
import wily.legacy.client.LegacyOptions;

/**
 * In HD on the 427x240 screen of the stand-in's window: the panel's left edge is at 52 and its
 * top at 33, tabs are 40 apart from x 52 above the panel, and grid slots are 27 wide from (72, 62).
 */
class LegacyCreativeScreenTest {
    /**
     * These two hold the values from before setup, so teardown can put them back for later tests.
     */
    private Minecraft mc;
    private PlayerControllerMP savedController;
    private LegacyOptions.UIMode savedUIMode;
    /** The creative slots the screen sends, as container slot:item id:count. */
    private final List<String> sent = new ArrayList<>();

    @BeforeEach
    void openInCreative(TestInfo test) {
        TestGame.openWorld("p6-creative-" + test.getTestMethod().orElseThrow().getName());
        mc = Minecraft.func_71410_x();
        savedUIMode = LegacyOptions.uiMode;
        // The UI mode is set before the screen opens, because the click positions in clickTab and
        // clickGrid are measured in the HD layout.
        LegacyOptions.uiMode = LegacyOptions.UIMode.HD;
        savedController = mc.field_71442_b;
        // Each recorded entry reads slot:item id:count; for example, a stack of two stone in
        // container slot 36 is recorded as "36:minecraft:stone:2", and an empty stack records
        // "empty" in place of item and count.
        mc.field_71442_b = new PlayerControllerMP(mc, mc.field_71439_g.field_71174_a) {
            @Override
            public void func_78761_a(ItemStack stack, int slotId) {
                sent.add(slotId + ":" + (stack.func_190926_b() ? "empty" : stack.func_77973_b().getRegistryName() + ":" + stack.func_190916_E()));
                super.func_78761_a(stack, slotId);
            }
        };
        // Creative mode comes before the key press, since the test expects the creative screen,
        // not the survival inventory.
        mc.field_71442_b.func_78746_a(GameType.CREATIVE);
        // In creative the inventory key opens the game's creative inventory, which the mod's
        // screen replaces.
        ScreenInput.press(Keyboard.KEY_E);
        mc.func_71407_l();
        assertInstanceOf(LegacyCreativeScreen.class, mc.field_71462_r);
    }

    @AfterEach
    void closeWorld() {
        // The selected tab is kept for the next opening; it goes back to the first.
        if (mc.field_71462_r instanceof LegacyCreativeScreen) clickTab(0);
        mc.func_147108_a(null);
        // Without this, the recording controller would stay installed after the test ends.
        mc.field_71442_b = savedController;
        mc.func_71403_a(null);
        LegacyOptions.uiMode = savedUIMode;
    }

    private InventoryPlayer inventory() {
        return mc.field_71439_g.field_71071_by;
    }

    private static void clickTab(int tab) {
        // Aims at the middle of a tab, 20 into its 40 width: tab 2 gives x 52 + 80 + 20 = 152, at
        // y 15, above the panel top at 33.
        ScreenInput.clickAt(52 + tab * 40 + 20, 15);
    }

    private static void clickGrid(int slot) {
        // The grid is read as ten columns: slot 13 is column 3, row 1, clicked at (72 + 81 + 13,
        // 62 + 27 + 13) = (166, 102), 13 being the middle of a 27 slot.
        ScreenInput.clickAt(72 + slot % 10 * 27 + 13, 62 + slot / 10 * 27 + 13);
    }

    @Test
    void aGridItemGoesToTheHotbarAndXEmptiesIt() {
        Item stone = Item.func_150898_a(Blocks.field_150348_b);
        clickGrid(0);
        assertEquals(stone, inventory().func_70301_a(0).func_77973_b());
        clickGrid(0);
        assertEquals(2, inventory().func_70301_a(0).func_190916_E());
        assertTrue(inventory().func_70445_o().func_190926_b());
        // Container slot 36 is hotbar index 0; the X check below shows hotbar 0 to 8 sent as 36 to
        // 44.
        assertEquals(List.of("36:minecraft:stone:1", "36:minecraft:stone:2"), sent);
        sent.clear();
        ScreenInput.press(Keyboard.KEY_X);
        for (int i = 0; i < 9; i++) assertTrue(inventory().func_70301_a(i).func_190926_b());
        assertEquals(List.of("36:empty", "37:empty", "38:empty", "39:empty", "40:empty", "41:empty", "42:empty", "43:empty", "44:empty"), sent);
    }

    @Test
    void theTabsAreThoseOfCreativeTabsJson() throws Exception {
        List<String> firstItems = new ArrayList<>();
        try (Reader reader = new InputStreamReader(getClass().getResourceAsStream("/assets/legacy/creative_tabs.json"), StandardCharsets.UTF_8)) {
            for (JsonElement tab : new JsonParser().parse(reader).getAsJsonArray())
                firstItems.add(tab.getAsJsonObject().getAsJsonArray("items").get(0).getAsString());
        }
        // The first item of each tab lands in the next free hotbar slot.
        for (int tab = 0; tab < firstItems.size(); tab++) {
            clickTab(tab);
            clickGrid(0);
        }
        List<String> hotbar = new ArrayList<>();
        // Registry names are turned into strings so they compare with the item ids read from the
        // json.
        for (int i = 0; i < firstItems.size(); i++) hotbar.add(String.valueOf(inventory().func_70301_a(i).func_77973_b().getRegistryName()));
        assertEquals(firstItems, hotbar);
    }
}
