/*
 * Drives the entity add and remove hooks by hand on TestGame worlds to check the console mob caps.
 * The tests cover per-class counts, whether another boat may be placed, the breeding limit and the
 * chat message it sends. The cap rule is switched off and back on inside the first test.
 */
package wily.legacy.mobcaps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.I18n;
import net.minecraft.entity.item.EntityBoat;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.server.SPacketChat;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.WorldServer;

import org.junit.jupiter.api.Test;

import wily.legacy.TestGame;

class MobCapsTest {
    @Test
    void countsFollowTheWorldAndTheCapLiftsBelowTheLimit() {
        WorldServer world = TestGame.openWorld("mobcaps").func_71218_a(0);
        // Kept so that a boat already counted can be removed and added back.
        List<EntityBoat> boats = new ArrayList<>();
        // WorldMixin calls these at the head of the world's onEntityAdded and onEntityRemoved.
        for (int i = 0; i < ConsoleMobCaps.MAX_BOATS; i++) {
            EntityBoat boat = new EntityBoat(world);
            boats.add(boat);
            LegacyMobCaps.handleEntityAdded(world, boat);
        }
        // At exactly MAX_BOATS, placing is refused; removing one boat allows it again.
        assertEquals(ConsoleMobCaps.MAX_BOATS, LegacyMobCaps.count(world, EntityBoat.class));
        assertFalse(ConsoleMobCaps.canPlace(world, EntityBoat.class));
        LegacyMobCaps.handleEntityRemoved(world, boats.get(0));
        assertTrue(ConsoleMobCaps.canPlace(world, EntityBoat.class));

        // The rule, created when the overworld loaded, lifts every cap while it is off.
        LegacyMobCaps.handleEntityAdded(world, boats.get(0));
        world.func_82736_K().func_82764_b(LegacyMobCaps.RULE, "false");
        assertTrue(ConsoleMobCaps.canPlace(world, EntityBoat.class));
        // Turned back on because the rule lives in this world's game rules.
        world.func_82736_K().func_82764_b(LegacyMobCaps.RULE, "true");
    }

    @Test
    void breedingStopsAtItsLimitAndTheFailureReachesThePlayer() {
        IntegratedServer server = TestGame.openWorld("mobcaps-breeding");
        WorldServer world = server.func_71218_a(0);
        // One pig below the limit there is no failure; the pig that reaches the limit makes
        // breedingFailure return a message key.
        for (int i = 0; i < ConsoleMobCaps.MAX_BRED_ANIMALS - 1; i++) LegacyMobCaps.handleEntityAdded(world, new EntityPig(world));
        assertNull(ConsoleMobCaps.breedingFailure(world, EntityPig.class));
        LegacyMobCaps.handleEntityAdded(world, new EntityPig(world));
        String failure = ConsoleMobCaps.breedingFailure(world, EntityPig.class);

        EntityPlayerMP player = server.func_184103_al().func_152612_a("Player");
        ConsoleMobCaps.sendFailure(player, failure);
        // The last packet recorded on the player's connection must be the chat message carrying
        // that same key.
        SPacketChat chat = (SPacketChat) player.field_71135_a.sentPackets.get(player.field_71135_a.sentPackets.size() - 1);
        assertEquals(failure, ((TextComponentTranslation) chat.func_148915_c()).func_150268_i());
        // The client reads each of the caps' messages in words.
        for (String cap : new String[] {"max_boats", "max_armor_stands", "max_hanging_entities", "max_spawned", "max_bred"})
            assertNotEquals("legacy.message.mobcap." + cap, I18n.func_135052_a("legacy.message.mobcap." + cap));
    }
}
