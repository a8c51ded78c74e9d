/*
 * Checks that the cycle held item keys step field_70461_c by one and wrap between 8 and 0: right
 * from 7 gives 8, right again gives 0, and left from 0 gives 8.
 */
package wily.legacy.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

import wily.legacy.TestGame;

/** The cycle held item keys. */
class CycleHeldKeysTest {
    /**
     * Queues the key through WorldsTestKit, then calls func_71411_J before the slot is read.
     */
    private static void tap(Minecraft minecraft, int key) {
        WorldsTestKit.press(key);
        minecraft.func_71411_J();
    }

    @Test
    void cycleKeysMoveTheHeldSlotAndWrap() {
        TestGame.openWorld("p3-cycle");
        Minecraft minecraft = Minecraft.func_71410_x();
        minecraft.field_71439_g.field_71071_by.field_70461_c = 7;
        tap(minecraft, Legacy4JClient.keyCycleHeldRight.func_151463_i());
        assertEquals(8, minecraft.field_71439_g.field_71071_by.field_70461_c);
        tap(minecraft, Legacy4JClient.keyCycleHeldRight.func_151463_i());
        assertEquals(0, minecraft.field_71439_g.field_71071_by.field_70461_c);
        tap(minecraft, Legacy4JClient.keyCycleHeldLeft.func_151463_i());
        assertEquals(8, minecraft.field_71439_g.field_71071_by.field_70461_c);
    }
}
