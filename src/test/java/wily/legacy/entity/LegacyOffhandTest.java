/*
 * Checks the LegacyOffhand game rule, and the item check tied to it, on integrated-server worlds
 * opened by TestGame. The rule reads true when a world is first loaded, and a false written to it
 * must survive leaving and reopening the world. While the rule is on, isBlocked refuses a diamond
 * but lets the other stacks tried here through, the empty stack included.
 */
package wily.legacy.entity;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemShield;
import net.minecraft.item.ItemStack;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.world.GameRules;

import org.junit.jupiter.api.Test;

import wily.legacy.TestGame;

class LegacyOffhandTest {
    /**
     * Game rules of dimension 0's world, read from the given server on every call.
     */
    private static GameRules rules(IntegratedServer server) {
        return server.func_71218_a(0).func_82736_K();
    }

    @Test
    void worldLoadCreatesTheRuleOnceAndKeepsASavedFalse() {
        IntegratedServer server = TestGame.openWorld("offhand");
        assertTrue(rules(server).func_82766_b(LegacyOffhand.RULE));
        rules(server).func_82764_b(LegacyOffhand.RULE, "false");
        // Leaving saves the world; opening it again loads the overworld, which runs the handler again.
        Minecraft minecraft = Minecraft.func_71410_x();
        minecraft.func_71403_a(null);
        // Reopening the world starts a new integrated server, so the rules are read again through
        // func_71401_C rather than from the old variable.
        minecraft.func_71371_a("offhand", "offhand", null);
        assertFalse(rules(minecraft.func_71401_C()).func_82766_b(LegacyOffhand.RULE));
    }

    @Test
    void disallowedItemsAreBlockedOnlyWhileTheRuleIsOn() {
        IntegratedServer server = TestGame.openWorld("offhand-items");
        EntityPlayerMP player = server.func_184103_al().func_152612_a("Player");
        ItemStack diamond = new ItemStack(Items.field_151045_i);
        assertTrue(LegacyOffhand.isBlocked(diamond, player));
        assertFalse(LegacyOffhand.isBlocked(new ItemStack(new ItemShield()), player));
        assertFalse(LegacyOffhand.isBlocked(new ItemStack(Items.field_151098_aY), player));
        assertFalse(LegacyOffhand.isBlocked(ItemStack.field_190927_a, player));
        // Same diamond and same player; only the rule has changed.
        rules(server).func_82764_b(LegacyOffhand.RULE, "false");
        assertFalse(LegacyOffhand.isBlocked(diamond, player));
    }
}
