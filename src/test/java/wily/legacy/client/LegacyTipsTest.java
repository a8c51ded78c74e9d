/*
 * Checks the item tip feature from lookup to display. LegacyTips.getTip finds a tip for a listed
 * stack. KnownListing keeps added keys across instances through a JSON file in the game folder.
 * The "what's this" action sets LegacyTips.getCurrent from the hovered inventory slot, through the
 * W key or the pad's right trigger. Each tip's private title and stack are read by reflection
 * through tipField. The in-world tests put back shared input state in finally: cursor position,
 * open screen and plugged pad. That way later tests start with no screen and no current tip.
 */
package wily.legacy.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import wily.legacy.TestGame;
import wily.legacy.client.control.ControllerInputTest;

/** Tips from tips.json, the known listings, and "what's this" on W and on the pad's RT. */
class LegacyTipsTest {
    /**
     * Looks the field up by its declared name, so renaming it in LegacyTip makes these tests throw
     * NoSuchFieldException instead of passing.
     */
    private static Object tipField(LegacyTip tip, String name) throws Exception {
        Field field = LegacyTip.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(tip);
    }

    @Test
    void getTipOfAnItemListedInTipsJson() throws Exception {
        TestGame.start();
        ItemStack stone = new ItemStack(Blocks.field_150348_b);
        LegacyTip tip = LegacyTips.getTip(stone);
        assertNotNull(tip);
        assertEquals(stone.func_82833_r(), tipField(tip, "title"));
        // Identity, not equality: the tip holds the very stack it was built for.
        assertSame(stone, tipField(tip, "stack"));
        // Cobblestone has no entry.
        assertNull(LegacyTips.getTip(new ItemStack(Blocks.field_150347_e)));
    }

    @Test
    void knownListingAddContainsAndClearPersist() throws Exception {
        // The file deleted in finally is the one the listing with id p3_test is checked against,
        // so a rerun starts from an empty listing.
        Path file = TestGame.start().field_71412_D.toPath().resolve("known_p3_test.json");
        try {
            KnownListing known = new KnownListing("p3_test");
            known.add("minecraft:stone:0");
            assertTrue(known.contains("minecraft:stone:0"));
            // A fresh instance with the same id still sees the key, which shows that add reached
            // the file and not only this object's memory.
            assertTrue(new KnownListing("p3_test").contains("minecraft:stone:0"));
            known.clear();
            assertFalse(known.contains("minecraft:stone:0"));
            // Likewise, a fresh instance no longer sees the key, so clear is written out too.
            assertFalse(new KnownListing("p3_test").contains("minecraft:stone:0"));
        } finally {
            Files.deleteIfExists(file);
        }
    }

    @Test
    void wOverAHoveredItemShowsItsTip() throws Exception {
        TestGame.openWorld("p3-whats-this");
        Minecraft minecraft = Minecraft.func_71410_x();
        EntityPlayerSP player = minecraft.field_71439_g;
        player.field_71071_by.func_70299_a(0, new ItemStack(Blocks.field_150348_b));
        GuiInventory screen = new GuiInventory(player);
        minecraft.func_147108_a(screen);
        // The cursor position is global to LWJGL's Mouse, so it is saved here and put back in
        // finally for later tests.
        int mouseX = Mouse.getX(), mouseY = Mouse.getY();
        try {
            // Point at the middle of hotbar slot 0 (container slot 36), in window pixels; a frame finds it.
            Slot slot = player.field_71069_bz.func_75139_a(36);
            // Window pixels per GUI pixel, by integer division; a window 854 wide over a screen
            // 427 wide gives 2.
            int scale = minecraft.field_71443_c / screen.field_146294_l;
            int x = screen.getGuiLeft() + slot.field_75223_e + 8, y = screen.getGuiTop() + slot.field_75221_f + 8;
            // Window y grows upwards, so the GUI y is flipped before scaling: y = 100 on a screen
            // 240 tall at scale 2 gives (240 - 1 - 100) * 2 = 278.
            Mouse.setCursorPosition(x * scale, (screen.field_146295_m - 1 - y) * scale);
            minecraft.func_71411_J();
            assertSame(slot, screen.getSlotUnderMouse());
            assertNull(LegacyTips.getCurrent());

            // Press and release are only queued; the tick below hands them to the open screen.
            Keyboard.addEvent(Keyboard.KEY_W, 'w', true);
            Keyboard.addEvent(Keyboard.KEY_W, 'w', false);
            minecraft.func_71407_l();
            LegacyTip tip = LegacyTips.getCurrent();
            assertNotNull(tip);
            assertSame(slot.func_75211_c(), tipField(tip, "stack"));
        } finally {
            Mouse.setCursorPosition(mouseX, mouseY);
            minecraft.func_147108_a(null);
            // The tip goes with the screen it was shown on.
            minecraft.func_71407_l();
        }
        // Checked after the finally block, once the screen is gone and a tick has run.
        assertNull(LegacyTips.getCurrent());
    }

    @Test
    void rtUnderThePadPointerShowsTheTipOfItsSlot() throws Exception {
        TestGame.openWorld("p11-whats-this-pad");
        Minecraft minecraft = Minecraft.func_71410_x();
        ItemStack shears = new ItemStack(Items.field_151097_aZ);
        minecraft.field_71439_g.field_71071_by.func_70299_a(0, shears);
        ControllerInputTest.FakeJamepad pad = new ControllerInputTest.FakeJamepad();
        Object jamepad = ControllerInputTest.plugIn(pad);
        try {
            // Y opens the inventory with the pointer on the first hotbar slot; the real mouse is elsewhere.
            pad.state = ControllerInputTest.pad("y", true);
            minecraft.func_71411_J();
            minecraft.func_71411_J();
            assertTrue(minecraft.field_71462_r instanceof GuiInventory);
            // A trigger counts as pressed by its axis value; 1f is fully down. The stack comes
            // from the slot under the pad's pointer, not the real mouse.
            pad.state = ControllerInputTest.pad("rightTrigger", 1f);
            minecraft.func_71411_J();
            LegacyTip tip = LegacyTips.getCurrent();
            assertNotNull(tip);
            assertSame(shears, tipField(tip, "stack"));
        } finally {
            // unplug runs a frame with no controller, then puts the original Jamepad back, so
            // later tests see no pad.
            ControllerInputTest.unplug(pad, jamepad);
            minecraft.func_147108_a(null);
            minecraft.func_71407_l();
        }
    }
}
