package wily.legacy.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static wily.legacy.client.screen.InventoryScreenKit.count;
import static wily.legacy.client.screen.InventoryScreenKit.inventory;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiCrafting;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.ContainerWorkbench;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInfo;
import org.lwjgl.input.Keyboard;

import wily.legacy.TestGame;
import wily.legacy.client.Legacy4JClient;
import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyTip;
import wily.legacy.client.LegacyTips;
import wily.legacy.client.WorldsTestKit;

/**
 * The game's recipes for what crafting_tab_listing.json lists: the screen opens on the first
 * tab, "Structures", focused on the crafting table, with the chest next to it.
 */
class LegacyCraftingScreenTest {
    private static final Item PLANKS = Item.func_111206_d("planks");
    private static final Item LOG = Item.func_111206_d("log");
    private static final Item CRAFTING_TABLE = Item.func_111206_d("crafting_table");
    private static final Item CHEST = Item.func_150898_a(Blocks.field_150486_ae);

    private Minecraft mc;
    private InventoryScreenKit.RecordingController controller;

    @BeforeEach
    void openWorld(TestInfo test) {
        TestGame.openWorld("p6-crafting-" + test.getTestMethod().orElseThrow().getName());
        mc = Minecraft.func_71410_x();
        controller = InventoryScreenKit.RecordingController.install();
    }

    @AfterEach
    void closeWorld() {
        controller.closeWorld();
        LegacyOptions.classicCrafting = false;
    }

    private void openCraftingTable() {
        mc.func_147108_a(new GuiCrafting(new ContainerWorkbench(inventory(), mc.field_71441_e, BlockPos.field_177992_a)));
    }

    /** A press and release in game, then a frame, in which the mod's keys are read. */
    private void tapInGame(int key) {
        WorldsTestKit.press(key);
        mc.func_71411_J();
    }

    @Test
    void craftingAListedRecipeFillsTheGridAndTakesTheResult() {
        inventory().func_70299_a(9, new ItemStack(PLANKS, 8, 1));
        openCraftingTable();
        assertInstanceOf(LegacyCraftingScreen.class, mc.field_71462_r);
        ScreenInput.press(Keyboard.KEY_RIGHT);
        ScreenInput.press(Keyboard.KEY_RETURN);
        // The workbench window: 0 the result, 1-9 the grid, 10 inventory slot 9. The stack is
        // picked up once, one plank is right-clicked into each grid slot of the chest's ring,
        // and the result is shift-clicked into the inventory.
        assertEquals(List.of("10:0:PICKUP", "1:1:PICKUP", "2:1:PICKUP", "3:1:PICKUP", "4:1:PICKUP", "6:1:PICKUP", "7:1:PICKUP", "8:1:PICKUP", "9:1:PICKUP", "0:0:QUICK_MOVE"), controller.clicks);
        assertEquals(0, count(PLANKS));
        assertEquals(1, count(CHEST));
        assertTrue(inventory().func_70445_o().func_190926_b());
    }

    @Test
    void withoutTheIngredientsNothingMovesAndTheHintShowsOnce() {
        inventory().func_70299_a(9, new ItemStack(PLANKS, 3));
        openCraftingTable();
        LegacyTip before = LegacyTips.getCurrent();
        ScreenInput.press(Keyboard.KEY_RETURN);
        LegacyTip hint = LegacyTips.getCurrent();
        assertNotNull(hint);
        assertNotSame(before, hint);
        ScreenInput.press(Keyboard.KEY_RETURN);
        assertSame(hint, LegacyTips.getCurrent());
        assertEquals(List.of(), controller.clicks);
        assertEquals(3, inventory().func_70301_a(9).func_190916_E());
        assertEquals(0, count(CRAFTING_TABLE));
        // The hint goes with the screen.
        mc.func_147108_a(null);
        mc.func_71407_l();
    }

    @Test
    void theCraftingKeyOpensThePlayersGridOrWithClassicCraftingTheInventory() {
        // By default the crafting key shares E with the inventory key, which takes the press.
        int craftingKey = Legacy4JClient.keyCrafting.func_151463_i();
        Legacy4JClient.keyCrafting.func_151462_b(Keyboard.KEY_C);
        KeyBinding.func_74508_b();
        try {
            inventory().func_70299_a(9, new ItemStack(LOG));
            tapInGame(Keyboard.KEY_C);
            assertInstanceOf(LegacyCraftingScreen.class, mc.field_71462_r);
            // The 2x2 grid lists the crafting table, then the planks: oak planks from the log.
            ScreenInput.press(Keyboard.KEY_RIGHT);
            ScreenInput.press(Keyboard.KEY_RETURN);
            assertEquals(0, count(LOG));
            assertEquals(4, count(PLANKS));
            mc.func_147108_a(null);
            LegacyOptions.classicCrafting = true;
            tapInGame(Keyboard.KEY_C);
            assertInstanceOf(GuiInventory.class, mc.field_71462_r);
            mc.func_147108_a(null);
            openCraftingTable();
            assertInstanceOf(GuiCrafting.class, mc.field_71462_r);
        } finally {
            Legacy4JClient.keyCrafting.func_151462_b(craftingKey);
            KeyBinding.func_74508_b();
        }
    }
}
