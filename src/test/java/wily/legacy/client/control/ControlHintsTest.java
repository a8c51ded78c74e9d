/*
 * Checks the control hints that ControlTooltips adds for a container slot and that InGameTooltips
 * adds for the looked-at block. Only each entry's action text is compared, read through reflection
 * by actions, against translated keys in the order the hints were added. The slot test uses the
 * player's own inventory container, first with an empty cursor, then while holding a stack. The
 * block test places a chest and points the client's hit result at it directly instead of
 * ray-tracing. Each test resets what it changed in finally.
 */
package wily.legacy.client.control;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.resources.I18n;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

import org.junit.jupiter.api.Test;

import wily.legacy.TestGame;

/** The control hints for a container slot and for the block the player looks at. */
class ControlHintsTest {
    /** The action texts of the hints, in order. */
    private static List<String> actions(List<ControlTooltips.Entry> entries) throws Exception {
        // The private field is named "action"; the texts keep the entries' order, so the
        // assertions also check the order.
        Field action = ControlTooltips.Entry.class.getDeclaredField("action");
        action.setAccessible(true);
        List<String> texts = new ArrayList<>();
        for (ControlTooltips.Entry entry : entries) texts.add((String) action.get(entry));
        return texts;
    }

    private static String text(String key) {
        // Expected values are translated through the loaded language, so they match the text the
        // hints carry.
        return I18n.func_135052_a(key);
    }

    @Test
    void containerSlotHintsTakePlaceAndQuickMove() throws Exception {
        TestGame.openWorld("p3-slot-hints");
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        Container container = player.field_71069_bz;
        // Hotbar slot 0 is container slot 36; 37 stays empty.
        player.field_71071_by.func_70299_a(0, new ItemStack(Blocks.field_150348_b));
        List<ControlTooltips.Entry> entries = new ArrayList<>();
        ControlTooltips.addContainerTooltips(entries, container, container.func_75139_a(36), false, false);
        // One stone: nothing to halve; stone has a tip, so "what's this" is offered too.
        assertEquals(List.of(text("legacy.action.take"), text("legacy.action.exit"), text("legacy.action.quick_move"),
                text("legacy.action.whats_this")), actions(entries));

        // Holding a stone over empty slot 37 yields place, exit, and place again. The held stack
        // is emptied in finally so other tests don't inherit it.
        player.field_71071_by.func_70437_b(new ItemStack(Blocks.field_150348_b));
        try {
            entries.clear();
            ControlTooltips.addContainerTooltips(entries, container, container.func_75139_a(37), false, false);
            assertEquals(List.of(text("legacy.action.place"), text("legacy.action.exit"), text("legacy.action.place")), actions(entries));
        } finally {
            player.field_71071_by.func_70437_b(ItemStack.field_190927_a);
        }
    }

    @Test
    void inGameHintsForALookedAtChest() throws Exception {
        TestGame.openWorld("p3-block-hints");
        Minecraft minecraft = Minecraft.func_71410_x();
        BlockPos pos = new BlockPos(0, 64, 2);
        minecraft.field_71441_e.func_175656_a(pos, Blocks.field_150486_ae.func_176223_P());
        // Sets the look target by hand: a hit on the top face of the chest just placed at pos. It
        // is cleared in finally so no later test sees a stale target.
        minecraft.field_71476_x = new RayTraceResult(new Vec3d(0.5, 65, 2.5), EnumFacing.UP, pos);
        try {
            List<ControlTooltips.Entry> entries = new ArrayList<>();
            InGameTooltips.addControlTooltips(entries);
            // Empty hands in survival: open it, mine it; no pick hint for a block not in the inventory.
            assertEquals(List.of(text("key.inventory"), text("legacy.key.crafting"), text("legacy.action.open"),
                    text("legacy.action.mine")), actions(entries));
        } finally {
            minecraft.field_71476_x = null;
        }
    }
}
