package wily.legacy.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static wily.legacy.client.screen.InventoryScreenKit.count;
import static wily.legacy.client.screen.InventoryScreenKit.inventory;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiCrafting;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.ContainerWorkbench;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.ShapedRecipes;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.RegistryNamespaced;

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
 * J16. The recipe book holds one recipe while a test runs: "minecraft:chest", listed in the first
 * tab of crafting_tab_listing.json, making a chest of four cobblestone laid 2x2. So the screen
 * opens with that recipe focused.
 */
class LegacyCraftingScreenTest {
    private static final Item COBBLESTONE = Item.func_150898_a(Blocks.field_150347_e);
    private static final Item CHEST = Item.func_150898_a(Blocks.field_150486_ae);

    private Minecraft mc;
    private Map<ResourceLocation, IRecipe> recipes;
    private final Map<ResourceLocation, IRecipe> savedRecipes = new LinkedHashMap<>();
    private InventoryScreenKit.RecordingController controller;

    @BeforeEach
    @SuppressWarnings("unchecked")
    void openWorld(TestInfo test) throws ReflectiveOperationException {
        TestGame.openWorld("p6-crafting-" + test.getTestMethod().orElseThrow().getName());
        mc = Minecraft.func_71410_x();
        Field field = RegistryNamespaced.class.getDeclaredField("field_82596_a");
        field.setAccessible(true);
        recipes = (Map<ResourceLocation, IRecipe>) field.get(CraftingManager.field_193380_a);
        savedRecipes.putAll(recipes);
        recipes.clear();
        Ingredient cobblestone = Ingredient.func_193367_a(COBBLESTONE);
        CraftingManager.func_193372_a(new ResourceLocation("minecraft", "chest"), new ShapedRecipes("", 2, 2,
                NonNullList.func_193580_a(Ingredient.field_193370_a, cobblestone, cobblestone, cobblestone, cobblestone), new ItemStack(CHEST)));
        controller = InventoryScreenKit.RecordingController.install();
    }

    @AfterEach
    void closeWorld() {
        controller.closeWorld();
        recipes.clear();
        recipes.putAll(savedRecipes);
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
        inventory().func_70299_a(9, new ItemStack(COBBLESTONE, 4));
        openCraftingTable();
        assertInstanceOf(LegacyCraftingScreen.class, mc.field_71462_r);
        ScreenInput.press(Keyboard.KEY_RETURN);
        // The workbench window: 0 the result, 1-9 the grid, 10 inventory slot 9. The stack is
        // picked up once, one item is right-clicked into each of the four grid slots of the 2x2
        // shape, and the result is shift-clicked into the inventory.
        assertEquals(List.of("10:0:PICKUP", "1:1:PICKUP", "2:1:PICKUP", "4:1:PICKUP", "5:1:PICKUP", "0:0:QUICK_MOVE"), controller.clicks);
        assertEquals(0, count(COBBLESTONE));
        assertEquals(1, count(CHEST));
        assertTrue(inventory().func_70445_o().func_190926_b());
    }

    @Test
    void withoutTheIngredientsNothingMovesAndTheHintShowsOnce() {
        inventory().func_70299_a(9, new ItemStack(COBBLESTONE, 3));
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
        assertEquals(0, count(CHEST));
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
            tapInGame(Keyboard.KEY_C);
            assertInstanceOf(LegacyCraftingScreen.class, mc.field_71462_r);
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
