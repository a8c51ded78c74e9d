/*
 * Checks LegacyFlight and the shield control in a world opened for each test. isActive is tried
 * for the local and the server copy of the player as the option and game mode change,
 * isElytraBoosting against each of its conditions in turn, and holding sneak against an offhand
 * shield. Both options are captured in field initialisers and restored after each test.
 */
package wily.legacy.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemShield;
import net.minecraft.item.ItemStack;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.EnumHand;
import net.minecraft.world.GameType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

import wily.legacy.TestGame;

class LegacyFlightTest {
    private final Minecraft mc = TestGame.start();
    private final boolean legacyFlight = LegacyOptions.legacyFlight;
    private final boolean legacyShieldControls = LegacyOptions.legacyShieldControls;

    @AfterEach
    void restore() {
        LegacyOptions.legacyFlight = legacyFlight;
        LegacyOptions.legacyShieldControls = legacyShieldControls;
    }

    /** Sets the elytra-flying flag (7), which the game sets from the synced entity data. */
    private static void setElytraFlying(Entity entity, boolean flying) throws ReflectiveOperationException {
        // Looked up on Entity itself, where the method is declared, and made accessible because it
        // is not public.
        Method setFlag = Entity.class.getDeclaredMethod("func_70052_a", int.class, boolean.class);
        setFlag.setAccessible(true);
        setFlag.invoke(entity, 7, flying);
    }

    @Test
    void flightIsActiveOnlyForTheLocalFlyingPlayerWithTheOption() {
        IntegratedServer server = TestGame.openWorld("p8-flight");
        EntityPlayerSP player = mc.field_71439_g;
        // The server's copy of the same player, found by the name "Player"; it is set flying too,
        // yet isActive must be false for it.
        EntityPlayerMP serverPlayer = server.func_184103_al().func_152612_a("Player");
        LegacyOptions.legacyFlight = true;
        player.field_71075_bZ.field_75100_b = true;
        serverPlayer.field_71075_bZ.field_75100_b = true;
        assertTrue(LegacyFlight.isActive(player));
        assertFalse(LegacyFlight.isActive(serverPlayer));

        LegacyOptions.legacyFlight = false;
        assertFalse(LegacyFlight.isActive(player));
        LegacyOptions.legacyFlight = true;

        // A spectator flies, but not the legacy way; back in survival the player no longer flies.
        mc.field_71442_b.func_78746_a(GameType.SPECTATOR);
        assertFalse(LegacyFlight.isActive(player));
        mc.field_71442_b.func_78746_a(GameType.SURVIVAL);
        assertFalse(LegacyFlight.isActive(player));
    }

    @Test
    void elytraBoostNeedsFlightRightsJumpAndTheViewOfThePlayer() throws ReflectiveOperationException {
        IntegratedServer server = TestGame.openWorld("p8-elytra");
        EntityPlayerSP player = mc.field_71439_g;
        LegacyOptions.legacyFlight = true;
        setElytraFlying(player, true);
        mc.field_71442_b.func_78746_a(GameType.CREATIVE);
        // From here each check turns off a single condition, asserts there is no boost, then turns
        // it back on: the viewed entity, jump, field_75102_a and the option, in that order.
        player.field_71158_b.field_78901_c = true;
        try {
            assertTrue(LegacyFlight.isElytraBoosting(player));

            mc.func_175607_a(server.func_184103_al().func_152612_a("Player"));
            assertFalse(LegacyFlight.isElytraBoosting(player));
            mc.func_175607_a(player);

            player.field_71158_b.field_78901_c = false;
            assertFalse(LegacyFlight.isElytraBoosting(player));
            player.field_71158_b.field_78901_c = true;
            player.field_71075_bZ.field_75102_a = false;
            assertFalse(LegacyFlight.isElytraBoosting(player));
            player.field_71075_bZ.field_75102_a = true;
            LegacyOptions.legacyFlight = false;
            assertFalse(LegacyFlight.isElytraBoosting(player));
        } finally {
            mc.func_175607_a(player);
            setElytraFlying(player, false);
            player.field_71158_b.field_78901_c = false;
        }
    }

    @Test
    void holdingSneakRaisesTheShieldInTheOffhandWithTheOption() {
        TestGame.openWorld("p11-shield");
        EntityPlayerSP player = mc.field_71439_g;
        ItemStack shield = new ItemStack(new ItemShield());
        player.func_184611_a(EnumHand.OFF_HAND, shield);
        LegacyOptions.legacyShieldControls = true;
        // Key events are queued on Keyboard and handled at the next func_71407_l; with the option
        // on, holding LSHIFT makes the offhand shield the item in use, and releasing it stops the
        // use.
        Keyboard.addEvent(Keyboard.KEY_LSHIFT, '\0', true);
        mc.func_71407_l();
        assertSame(shield, player.func_184607_cu());
        Keyboard.addEvent(Keyboard.KEY_LSHIFT, '\0', false);
        mc.func_71407_l();
        assertFalse(player.func_184587_cr());

        // With the option off, the same press must not start using the shield; the last release
        // leaves the key up afterwards.
        LegacyOptions.legacyShieldControls = false;
        Keyboard.addEvent(Keyboard.KEY_LSHIFT, '\0', true);
        mc.func_71407_l();
        assertFalse(player.func_184587_cr());
        Keyboard.addEvent(Keyboard.KEY_LSHIFT, '\0', false);
        mc.func_71407_l();
    }
}
