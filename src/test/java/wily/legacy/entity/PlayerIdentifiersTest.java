/*
 * Checks that joining players take the lowest free index, that a freed index is reused, and that
 * the index decides a player's colour.
 */
package wily.legacy.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.integrated.IntegratedServer;

import org.junit.jupiter.api.Test;

import wily.legacy.TestGame;

class PlayerIdentifiersTest {
    @Test
    void loginsTakeTheLowestFreeIndexAndTheSyncReachesTheClient() {
        IntegratedServer server = TestGame.openWorld("identifiers");
        EntityPlayerMP host = server.func_184103_al().func_152612_a("Player");
        EntityPlayerMP first = TestGame.join(server, "First");
        EntityPlayerMP second = TestGame.join(server, "Second");
        // The indexes are read from the client side's map, which only the sync message fills.
        assertEquals(0, PlayerIdentifiers.getIndex(host.func_110124_au()));
        assertEquals(1, PlayerIdentifiers.getIndex(first.func_110124_au()));
        assertEquals(2, PlayerIdentifiers.getIndex(second.func_110124_au()));

        // Removing First frees index 1, so Third takes it rather than 3, and First now reads -1
        // for having no index.
        server.func_184103_al().func_72367_e(first);
        EntityPlayerMP third = TestGame.join(server, "Third");
        assertEquals(1, PlayerIdentifiers.getIndex(third.func_110124_au()));
        assertEquals(-1, PlayerIdentifiers.getIndex(first.func_110124_au()));
        // The colour is the COLORS entry at the player's index.
        assertEquals(PlayerIdentifiers.COLORS[1], PlayerIdentifiers.getVisualColor(third.func_110124_au()));
    }
}
