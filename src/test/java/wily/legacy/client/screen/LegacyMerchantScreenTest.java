/*
 * Opens the trading screen for a villager with two trades, then checks the trade selections sent
 * to the server, the items a trade moves and that a locked trade moves nothing. The selection
 * check scans the player's sent packets for the trade selection payload. The recording controller
 * lists every slot click, so a test can assert that none happened. Teardown closes the world
 * through the controller and clears classic trading.
 */
package wily.legacy.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static wily.legacy.client.screen.InventoryScreenKit.count;
import static wily.legacy.client.screen.InventoryScreenKit.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiMerchant;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.network.Packet;
import net.minecraft.network.play.client.CPacketCustomPayload;
import net.minecraft.village.MerchantRecipe;
import net.minecraft.village.MerchantRecipeList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInfo;
import org.lwjgl.input.Keyboard;

import wily.legacy.TestGame;
import wily.legacy.client.LegacyOptions;

/**
 * The villager trades two wheat for an emerald (entry 0) and three emeralds for a diamond
 * (entry 1). The trading screen opens as the game opens it: the game's screen is shown, then the
 * window id from the server is set on the player's open container.
 */
class LegacyMerchantScreenTest {
    private static final int WINDOW_ID = 7;
    private Minecraft mc;
    private EntityVillager villager;
    private InventoryScreenKit.RecordingController controller;

    @BeforeEach
    void openTrading(TestInfo test) {
        TestGame.openWorld("p6-trading-" + test.getTestMethod().orElseThrow().getName());
        mc = Minecraft.func_71410_x();
        // The recipe list is taken from the villager for the player and filled in place; these two
        // trades become entries 0 and 1.
        villager = new EntityVillager(mc.field_71441_e);
        MerchantRecipeList recipes = villager.func_70934_b(mc.field_71439_g);
        recipes.add(new MerchantRecipe(new ItemStack(Items.field_151015_O, 2), new ItemStack(Items.field_151166_bC)));
        recipes.add(new MerchantRecipe(new ItemStack(Items.field_151166_bC, 3), new ItemStack(Items.field_151045_i)));
        villager.func_70932_a_(mc.field_71439_g);
        // The controller is installed last, after the villager is set up.
        controller = InventoryScreenKit.RecordingController.install();
    }

    @AfterEach
    void closeWorld() {
        controller.closeWorld();
        LegacyOptions.classicTrading = false;
    }

    private void openMerchant() {
        // The window id is set after the screen is shown, as the class comment describes.
        mc.func_147108_a(new GuiMerchant(mc.field_71439_g.field_71071_by, villager, mc.field_71441_e));
        mc.field_71439_g.field_71070_bA.field_75152_c = WINDOW_ID;
    }

    /** The entries the screen has sent as selected, in order. */
    private List<Integer> selections() {
        // Only payloads on the "MC|TrSel" channel count; each one's index is read as an int from
        // byte 0 of its data.
        List<Integer> selections = new ArrayList<>();
        for (Packet<?> packet : mc.field_71439_g.field_71174_a.sentPackets)
            if (packet instanceof CPacketCustomPayload && ((CPacketCustomPayload) packet).func_149559_c().equals("MC|TrSel"))
                selections.add(((CPacketCustomPayload) packet).func_180760_b().getInt(0));
        return selections;
    }

    @Test
    void choosingATradeSendsItsIndex() {
        openMerchant();
        assertInstanceOf(LegacyMerchantScreen.class, mc.field_71462_r);
        // One press right moves from entry 0 to entry 1, so exactly one selection, 1, is sent.
        ScreenInput.press(Keyboard.KEY_RIGHT);
        assertEquals(List.of(1), selections());
    }

    @Test
    void aTradeWithEnoughPaymentMovesTheItems() {
        // Three emeralds in inventory slot 9 pay for entry 1 exactly, so afterwards none are left,
        // one diamond is held and the cursor is empty.
        inventory().func_70299_a(9, new ItemStack(Items.field_151166_bC, 3));
        openMerchant();
        ScreenInput.press(Keyboard.KEY_RIGHT);
        ScreenInput.press(Keyboard.KEY_RETURN);
        assertEquals(0, count(Items.field_151166_bC));
        assertEquals(1, count(Items.field_151045_i));
        assertTrue(inventory().func_70445_o().func_190926_b());
    }

    @Test
    void aLockedTradeCannotBeTraded() {
        inventory().func_70299_a(9, new ItemStack(Items.field_151044_h));
        openMerchant();
        // The villager's next-tier trade, as the game's trade list brings it: a coal for a gold ingot.
        ((LegacyMerchantScreen) mc.field_71462_r).setLockedRecipes(List.of(new MerchantRecipe(new ItemStack(Items.field_151044_h), new ItemStack(Items.field_151043_k))));
        ScreenInput.press(Keyboard.KEY_RIGHT);
        ScreenInput.press(Keyboard.KEY_RIGHT);
        ScreenInput.press(Keyboard.KEY_RETURN);
        // The first press selects entry 1 and sends it; the second reaches the locked entry 2 and
        // sends nothing, and return then makes no clicks, so the coal stays and no gold appears.
        assertEquals(List.of(1), selections());
        assertEquals(List.of(), controller.clicks);
        assertEquals(1, count(Items.field_151044_h));
        assertEquals(0, count(Items.field_151043_k));
    }

    @Test
    void theGameScreenStaysWithClassicTrading() {
        LegacyOptions.classicTrading = true;
        openMerchant();
        // Class equality, not instanceof, so a subclass of the game's screen would fail this
        // check.
        assertEquals(GuiMerchant.class, mc.field_71462_r.getClass());
    }
}
