/*
 * Posts Forge events by hand on one shared world to check the trust handlers. When trust is off, a
 * guest is refused breaking blocks, using blocks and attacking animals unless LegacyTrust has
 * granted the matching permission. Each test turns trust off first and back on at the end, and
 * joins its guest under a fresh name so that grants made in one test do not carry into another.
 */
package wily.legacy.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.material.Material;
import net.minecraft.entity.monster.EntityShulker;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.Event;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import wily.legacy.TestGame;

class LegacyTrustEventsTest {
    /**
     * Opened once for the whole class, so trust settings stay in force between tests unless each
     * test resets them.
     */
    private static IntegratedServer server;
    private static WorldServer world;

    @BeforeAll
    static void openWorld() {
        server = TestGame.openWorld("trust");
        world = server.func_71218_a(0);
    }

    /**
     * post returns true when a handler cancelled the event; the stone block state is only passed
     * in and is never placed.
     */
    private static boolean breakCancelled(EntityPlayerMP player) {
        BlockPos pos = new BlockPos(0, 64, 0);
        return MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, pos, Blocks.field_150348_b.func_176223_P(), player));
    }

    private static Event.Result useBlock(EntityPlayerMP player, Block block) {
        BlockPos pos = new BlockPos(2, 64, 2);
        // The block is placed first, so the world holds it when the event is handled.
        world.func_175656_a(pos, block.func_176223_P());
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, EnumHand.MAIN_HAND, pos, EnumFacing.UP, new Vec3d(0.5, 1, 0.5));
        MinecraftForge.EVENT_BUS.post(event);
        // DENY when a handler refused the use, DEFAULT when no handler changed it.
        return event.getUseBlock();
    }

    @Test
    void breakNeedsTheRuleOrAGrantedRight() {
        LegacyTrust.setTrustEnabled(server, false);
        EntityPlayerMP guest = TestGame.join(server, "BreakGuest");
        assertTrue(breakCancelled(guest));
        // The host has full authority whatever the rule says.
        assertFalse(breakCancelled(server.func_184103_al().func_152612_a("Player")));
        // Granting BUILD_AND_MINE alone lets this guest break blocks while trust is still off.
        LegacyTrust.set(guest, LegacyTrust.Permission.BUILD_AND_MINE, true);
        assertFalse(breakCancelled(guest));
        LegacyTrust.setTrustEnabled(server, true);
        // With trust on, a newly joined guest with no grants may break blocks.
        assertFalse(breakCancelled(TestGame.join(server, "TrustedGuest")));
    }

    @Test
    void chestsNeedContainersAndDoorsNeedDoorsAndSwitches() {
        LegacyTrust.setTrustEnabled(server, false);
        EntityPlayerMP guest = TestGame.join(server, "UseGuest");
        Block door = new BlockDoor(Material.field_151575_d);
        assertEquals(Event.Result.DENY, useBlock(guest, Blocks.field_150486_ae));
        assertEquals(Event.Result.DENY, useBlock(guest, door));
        // The doors-and-switches permission opens the door but not the chest, which needs
        // CONTAINERS separately.
        LegacyTrust.set(guest, LegacyTrust.Permission.DOORS_AND_SWITCHES, true);
        assertEquals(Event.Result.DEFAULT, useBlock(guest, door));
        assertEquals(Event.Result.DENY, useBlock(guest, Blocks.field_150486_ae));
        LegacyTrust.set(guest, LegacyTrust.Permission.CONTAINERS, true);
        assertEquals(Event.Result.DEFAULT, useBlock(guest, Blocks.field_150486_ae));
        LegacyTrust.setTrustEnabled(server, true);
    }

    @Test
    void animalsNeedTheRightToAttackThemButAShulkerIsAMonster() {
        LegacyTrust.setTrustEnabled(server, false);
        EntityPlayerMP guest = TestGame.join(server, "AttackGuest");
        // The attack on the cow is cancelled; the attack on the shulker is not, because it counts
        // as a monster.
        assertTrue(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(guest, new EntityCow(world))));
        assertFalse(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(guest, new EntityShulker(world))));
        LegacyTrust.setTrustEnabled(server, true);
    }
}
