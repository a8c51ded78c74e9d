/*
 * Tests the host options screens in a world opened for each test, with a second player, "Guest",
 * joined alongside the host. The helpers reach the screens as a player does: the host options key
 * opens the players list during a frame, and that list's host options button opens the host
 * screen. Each test then clicks through and checks the server side directly: every world's time,
 * the trust game rule, a player's permissions and flight, or a player's position.
 */
package wily.legacy.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInfo;

import wily.legacy.TestGame;
import wily.legacy.client.Legacy4JClient;
import wily.legacy.client.WorldsTestKit;
import wily.legacy.entity.LegacyTrust;

/** Host options, with the granting of player rights and survival flight: the host, "Player", with a guest in the world. */
class HostOptionsScreenTest {
    private Minecraft mc;
    private IntegratedServer server;
    private EntityPlayerMP host;
    private EntityPlayerMP guest;

    @BeforeEach
    void openWorldWithGuest(TestInfo test) {
        // The world name includes the test method's name, so each test gets a world of its own.
        server = TestGame.openWorld("p6-host-" + test.getTestMethod().orElseThrow().getName());
        mc = Minecraft.func_71410_x();
        guest = TestGame.join(server, "Guest");
        // As the game does when a player logs in: the world's game type.
        guest.func_71033_a(GameType.SURVIVAL);
        // The host is looked up on the server by the client player's name, giving the server-side
        // player whose position the teleport test sets.
        host = server.func_184103_al().func_152612_a(mc.field_71439_g.func_70005_c_());
    }

    @AfterEach
    void closeWorld() {
        mc.func_147108_a(null);
        // After the screen is cleared the world is left, so the next test opens a new one.
        mc.func_71403_a(null);
    }

    /** The host options key in game (read in the frame), then the players list's host options button. */
    private void openHostOptions() {
        openPlayers();
        ScreenInput.click("legacy.menu.host_options");
        assertInstanceOf(HostOptionsScreen.class, mc.field_71462_r);
    }

    private void openPlayers() {
        WorldsTestKit.press(Legacy4JClient.keyHostOptions.func_151463_i());
        // The key is only read during a frame, so one frame must run before the players list can
        // be current.
        mc.func_71411_J();
        assertInstanceOf(PlayersScreen.class, mc.field_71462_r);
    }

    @Test
    void setDayAndSetNightChangeEveryWorldsTime() {
        // Every world starts at time 5000, so both buttons make a visible change: day must set
        // 1000 and night 13000 in each world, not just the first.
        for (WorldServer world : server.field_71305_c) world.func_72877_b(5000);
        openHostOptions();
        ScreenInput.revealButton("legacy.menu.host_options.set_day");
        ScreenInput.click("legacy.menu.host_options.set_day");
        for (WorldServer world : server.field_71305_c) assertEquals(1000, world.func_72820_D());
        ScreenInput.revealButton("legacy.menu.host_options.set_night");
        ScreenInput.click("legacy.menu.host_options.set_night");
        for (WorldServer world : server.field_71305_c) assertEquals(13000, world.func_72820_D());
    }

    @Test
    void theTrustToggleSetsTheGameRuleOnTheServerThread() throws Exception {
        openHostOptions();
        assertTrue(LegacyTrust.isTrustEnabled(server));
        GuiButton trust = ScreenInput.button("legacy.menu.selectWorld.trust_players");
        // The screen takes the click (what a client tick does first); the rule changes only when
        // the server runs its tasks.
        WorldsTestKit.click(mc.field_71462_r, trust);
        // Calling the screen's update, as a client tick would, handles the click; the rule still
        // reads on afterwards because the change is queued for the server thread, and only
        // server.tick() applies it.
        mc.field_71462_r.func_146269_k();
        assertTrue(LegacyTrust.isTrustEnabled(server));
        server.tick();
        assertFalse(LegacyTrust.isTrustEnabled(server));
        // The stored rule text in world 0 must read "false" as well, not only LegacyTrust's view
        // of it.
        assertEquals("false", server.func_71218_a(0).func_82736_K().func_82767_a(LegacyTrust.TRUST_PLAYERS_RULE));
    }

    @Test
    void rightsGrantedToAPlayerAreSeenByLegacyTrust() {
        // Trust is turned off and the guest starts without build-and-mine rights, so the grant
        // clicked below is what must change the answer.
        LegacyTrust.setTrustEnabled(server, false);
        assertFalse(LegacyTrust.has(guest, LegacyTrust.Permission.BUILD_AND_MINE));
        openPlayers();
        ScreenInput.click("Guest");
        assertInstanceOf(PlayerHostOptionsScreen.class, mc.field_71462_r);
        ScreenInput.click("legacy.menu.host_options.player.canBuildAndMine");
        assertTrue(LegacyTrust.has(guest, LegacyTrust.Permission.BUILD_AND_MINE));
        // Granting one right leaves the others untouched: attacking players stays denied.
        assertFalse(LegacyTrust.has(guest, LegacyTrust.Permission.ATTACK_PLAYERS));
        // Survival flight, applied to the guest's abilities as well.
        ScreenInput.click("legacy.menu.host_options.player.mayFly");
        assertTrue(LegacyTrust.mayFly(guest));
        assertTrue(guest.field_71075_bZ.field_75101_c);
    }

    @Test
    void teleportBringsTheChosenPlayerToTheHost() {
        // Host and guest start at positions that share no coordinate, so each asserted coordinate
        // of the guest can only match the host's if the teleport moved it.
        host.func_70012_b(10.5, 64, -3.5, 0, 0);
        guest.func_70012_b(100, 70, 200, 0, 0);
        openHostOptions();
        ScreenInput.revealButton("legacy.menu.host_options.teleport_me");
        ScreenInput.click("legacy.menu.host_options.teleport_me");
        // Teleport first shows the players list to choose from; picking the guest moves it and
        // goes back to host options.
        assertInstanceOf(PlayersScreen.class, mc.field_71462_r);
        ScreenInput.click("Guest");
        assertInstanceOf(HostOptionsScreen.class, mc.field_71462_r);
        assertEquals(10.5, guest.field_70165_t);
        assertEquals(64, guest.field_70163_u);
        assertEquals(-3.5, guest.field_70161_v);
    }
}
