/*
 * Forge event handlers that enforce the LegacyTrust permissions by cancelling or partly denying
 * player actions. Breaking, placing, filling buckets and left-clicking blocks need BUILD_AND_MINE.
 * Right-clicking a block picks CONTAINERS, DOORS_AND_SWITCHES or BUILD_AND_MINE from the block's
 * class and judges the held item separately. Entity use goes through canInteract, and both melee
 * and general damage go through canAttack. The handlers are instance methods, so an instance has
 * to be registered on the event bus, and LegacyTrust.has passes any player that is not an
 * EntityPlayerMP.
 */
package wily.legacy.entity;

import net.minecraft.block.Block;
import net.minecraft.block.BlockAnvil;
import net.minecraft.block.BlockBeacon;
import net.minecraft.block.BlockBrewingStand;
import net.minecraft.block.BlockButton;
import net.minecraft.block.BlockChest;
import net.minecraft.block.BlockDaylightDetector;
import net.minecraft.block.BlockDispenser;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.BlockEnchantmentTable;
import net.minecraft.block.BlockEnderChest;
import net.minecraft.block.BlockFenceGate;
import net.minecraft.block.BlockFurnace;
import net.minecraft.block.BlockHopper;
import net.minecraft.block.BlockLever;
import net.minecraft.block.BlockRedstoneComparator;
import net.minecraft.block.BlockShulkerBox;
import net.minecraft.block.BlockTrapDoor;
import net.minecraft.block.BlockWorkbench;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityHanging;
import net.minecraft.entity.item.EntityArmorStand;
import net.minecraft.entity.item.EntityBoat;
import net.minecraft.entity.item.EntityEnderCrystal;
import net.minecraft.entity.item.EntityMinecart;
import net.minecraft.entity.item.EntityMinecartContainer;
import net.minecraft.entity.monster.EntityGolem;
import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.entity.monster.EntitySnowman;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.passive.AbstractHorse;
import net.minecraft.entity.passive.EntityAmbientCreature;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.passive.EntityWaterMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmorStand;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemBoat;
import net.minecraft.item.ItemBucket;
import net.minecraft.item.ItemEgg;
import net.minecraft.item.ItemEndCrystal;
import net.minecraft.item.ItemEnderEye;
import net.minecraft.item.ItemEnderPearl;
import net.minecraft.item.ItemExpBottle;
import net.minecraft.item.ItemFireball;
import net.minecraft.item.ItemFlintAndSteel;
import net.minecraft.item.ItemHangingEntity;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemLead;
import net.minecraft.item.ItemMinecart;
import net.minecraft.item.ItemMonsterPlacer;
import net.minecraft.item.ItemNameTag;
import net.minecraft.item.ItemShears;
import net.minecraft.item.ItemSpade;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SPacketBlockChange;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.FillBucketEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class LegacyTrustEvents {

    /**
     * A match here sends a right-click to CONTAINERS ahead of isDoorOrSwitch. Because instanceof
     * is used, subclasses of these blocks match too.
     */
    private static boolean isContainer(Block block) {
        return block instanceof BlockChest
                || block instanceof BlockEnderChest
                || block instanceof BlockShulkerBox
                || block instanceof BlockHopper
                || block instanceof BlockDispenser
                || block instanceof BlockWorkbench
                || block instanceof BlockFurnace
                || block instanceof BlockBrewingStand
                || block instanceof BlockEnchantmentTable
                || block instanceof BlockAnvil
                || block instanceof BlockBeacon;
    }

    /** Doors, gates and redstone switches. */
    private static boolean isDoorOrSwitch(Block block) {
        // This is consulted only when isContainer fails; a block that matches neither list falls
        // back to BUILD_AND_MINE.
        return block instanceof BlockDoor
                || block instanceof BlockTrapDoor
                || block instanceof BlockFenceGate
                || block instanceof BlockButton
                || block instanceof BlockLever
                || block instanceof BlockRedstoneComparator
                || block instanceof BlockDaylightDetector;
    }

    /**
     * Items that shape the world: every ItemBlock, plus items that change blocks or
     * place, spawn or modify entities. Other items need no build right.
     */
    private static boolean requiresBuildAndMine(ItemStack stack) {
        Item item = stack.func_77973_b();
        // Because && binds tighter than ||, the dye test on the last line is one alternative: it
        // requires the dye item with a metadata that maps to WHITE, so other dye colours need no
        // build right.
        return item instanceof ItemBlock
                || item instanceof ItemMonsterPlacer
                || item instanceof ItemAxe
                || item instanceof ItemHoe
                || item instanceof ItemSpade
                || item instanceof ItemBoat
                || item instanceof ItemFlintAndSteel
                || item instanceof ItemFireball
                || item instanceof ItemArmorStand
                || item instanceof ItemHangingEntity
                || item instanceof ItemMinecart
                || item instanceof ItemEndCrystal
                || item instanceof ItemBucket
                || item instanceof ItemShears
                || item instanceof ItemLead
                || item instanceof ItemNameTag
                || item instanceof ItemEgg
                || item instanceof ItemExpBottle
                || item instanceof ItemEnderEye
                || item instanceof ItemEnderPearl
                || item == Items.field_151100_aR && EnumDyeColor.func_176766_a(stack.func_77960_j()) == EnumDyeColor.WHITE; // bone meal
    }

    /**
     * Villagers count here too, so hitting them needs ATTACK_ANIMALS. Iron and snow golems would
     * also match, but canAttack tests requiresAttackPlayers first.
     */
    private static boolean isAnimal(Entity entity) {
        // EntityAmbientCreature covers bats; a golem that is a monster (the shulker) is not an animal.
        return entity instanceof EntityAnimal
                || entity instanceof EntityAmbientCreature
                || entity instanceof EntityWaterMob
                || entity instanceof EntityGolem && !(entity instanceof IMob)
                || entity instanceof EntityVillager;
    }

    /**
     * Placed objects; canAttack makes hitting them a build action rather than a player or animal
     * attack.
     */
    private static boolean isBuildEntity(Entity entity) {
        return entity instanceof EntityHanging
                || entity instanceof EntityArmorStand
                || entity instanceof EntityEnderCrystal
                || entity instanceof EntityBoat
                || entity instanceof EntityMinecart;
    }

    /** Whether the player may interact with the entity while holding the stack. */
    private static boolean canInteract(EntityPlayer player, Entity target, ItemStack stack) {
        // The held item is checked before the target. For example, a player without the build
        // right who holds a name tag is refused even on a plain minecart.
        if (requiresBuildAndMine(stack) && !LegacyTrust.has(player, LegacyTrust.Permission.BUILD_AND_MINE)) return false;
        // This must come before the next line, since a container cart is also an EntityMinecart
        // and would otherwise open freely.
        if (target instanceof EntityMinecartContainer) return LegacyTrust.has(player, LegacyTrust.Permission.CONTAINERS);
        // Plain carts need nothing beyond the item check above.
        if (target instanceof EntityMinecart) return true;
        // Untamed horses (llamas included) are open to everyone, tamed ones to
        // their owner; anyone else needs the Containers right.
        if (target instanceof AbstractHorse) {
            AbstractHorse horse = (AbstractHorse) target;
            return !horse.func_110248_bS()
                    || player.func_110124_au().equals(horse.func_184780_dh())
                    || LegacyTrust.has(player, LegacyTrust.Permission.CONTAINERS);
        }
        // Every other entity needs the build right.
        return LegacyTrust.has(player, LegacyTrust.Permission.BUILD_AND_MINE);
    }

    /** Entities treated as players for attack rights. */
    private static boolean requiresAttackPlayers(Entity target) {
        // An iron golem counts only when func_70850_q returns true; any other iron golem falls
        // through to isAnimal in canAttack.
        return target instanceof EntityPlayer
                || target instanceof EntitySnowman
                || (target instanceof EntityIronGolem && ((EntityIronGolem) target).func_70850_q());
    }

    /**
     * True if {@code player} may attack {@code target}. Players, snow golems and the
     * matching iron golems need CanAttackPlayers and a player who is not host-invisible,
     * other animals need CanAttackAnimals, and entities that are blocks need
     * BuildAndMine. A player attacking their own pets still needs CanAttackAnimals.
     */
    private static boolean canAttack(EntityPlayer player, Entity target) {
        // Self-damage, such as a source whose entity is the victim in onLivingAttack, is never
        // blocked.
        if (target == player) return true;
        if (requiresAttackPlayers(target)) {
            // A host-invisible attacker is refused here even with ATTACK_PLAYERS. The check only
            // has effect when the player's class implements LegacyPlayerInfo.
            return !LegacyPlayerInfo.isHostInvisible(player)
                    && LegacyTrust.has(player, LegacyTrust.Permission.ATTACK_PLAYERS);
        }
        if (isAnimal(target)) {
            return LegacyTrust.has(player, LegacyTrust.Permission.ATTACK_ANIMALS);
        }
        if (isBuildEntity(target)) {
            return LegacyTrust.has(player, LegacyTrust.Permission.BUILD_AND_MINE);
        }
        return true; // monsters and anything else: always allowed
    }

    /** Resync the targeted block and its neighbours. */
    private static void resyncBlock(EntityPlayer player, World world, BlockPos pos) {
        // Only a server player has a connection to send packets on.
        if (!(player instanceof EntityPlayerMP)) return;
        ((EntityPlayerMP) player).field_71135_a.func_147359_a(new SPacketBlockChange(world, pos));
        for (EnumFacing side : EnumFacing.values()) {
            ((EntityPlayerMP) player).field_71135_a.func_147359_a(new SPacketBlockChange(world, pos.func_177972_a(side)));
        }
    }

    @SubscribeEvent
    public void onBreak(BlockEvent.BreakEvent event) {
        // Cancelling keeps the block in place.
        if (!LegacyTrust.has(event.getPlayer(), LegacyTrust.Permission.BUILD_AND_MINE)) event.setCanceled(true);
    }

    @SubscribeEvent
    public void onPlace(BlockEvent.PlaceEvent event) {
        if (!LegacyTrust.has(event.getPlayer(), LegacyTrust.Permission.BUILD_AND_MINE)) event.setCanceled(true);
    }

    @SubscribeEvent
    public void onFillBucket(FillBucketEvent event) {
        // Bucket fills are caught here as well as by the ItemBucket entry in requiresBuildAndMine.
        if (!LegacyTrust.has(event.getEntityPlayer(), LegacyTrust.Permission.BUILD_AND_MINE)) event.setCanceled(true);
    }

    @SubscribeEvent
    public void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        // Cancelling the left-click stops block hits from starting, not only the final break.
        if (!LegacyTrust.has(event.getEntityPlayer(), LegacyTrust.Permission.BUILD_AND_MINE)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        EntityPlayer player = event.getEntityPlayer();
        Block block = event.getWorld().func_180495_p(event.getPos()).func_177230_c();
        // The order sets the priority. For example, a chest maps to CONTAINERS, a lever to
        // DOORS_AND_SWITCHES, and a plain stone block to BUILD_AND_MINE.
        LegacyTrust.Permission permission = isContainer(block) ? LegacyTrust.Permission.CONTAINERS
                : isDoorOrSwitch(block) ? LegacyTrust.Permission.DOORS_AND_SWITCHES
                : LegacyTrust.Permission.BUILD_AND_MINE;
        boolean useBlock = LegacyTrust.has(player, permission);
        // The block and the item are judged separately. For example, a player with CONTAINERS but
        // no build right who right-clicks a chest while holding dirt gets useBlock true and
        // useItem false: the chest opens and the dirt is not placed.
        boolean useItem = !requiresBuildAndMine(event.getItemStack())
                || LegacyTrust.has(player, LegacyTrust.Permission.BUILD_AND_MINE);
        // DENY stops only that half of the interaction, unlike setCanceled, which would stop both.
        if (!useBlock) event.setUseBlock(Event.Result.DENY);
        if (!useItem) event.setUseItem(Event.Result.DENY);
        // A resync is sent whenever either half was denied, so the client drops what it showed in
        // advance.
        if (!useBlock || !useItem) resyncBlock(player, event.getWorld(), event.getPos());
    }

    @SubscribeEvent
    public void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        // This covers item use that does not target a block, with the same item list as the
        // right-click block path.
        if (requiresBuildAndMine(event.getItemStack())
                && !LegacyTrust.has(event.getEntityPlayer(), LegacyTrust.Permission.BUILD_AND_MINE)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        // Both interaction variants use the same check, so neither path can skip it.
        if (!canInteract(event.getEntityPlayer(), event.getTarget(), event.getItemStack())) event.setCanceled(true);
    }

    @SubscribeEvent
    public void onEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific event) {
        // Same rule as onEntityInteract.
        if (!canInteract(event.getEntityPlayer(), event.getTarget(), event.getItemStack())) event.setCanceled(true);
    }

    @SubscribeEvent
    public void onAttackEntity(AttackEntityEvent event) {
        // Melee swings are judged by the same canAttack rules that onLivingAttack applies to
        // damage.
        if (!canAttack(event.getEntityPlayer(), event.getTarget())) event.setCanceled(true);
    }

    @SubscribeEvent
    public void onLivingAttack(LivingAttackEvent event) {
        // Host-invisible entities are spared damage from all but the sources the check below lets through.
        if (LegacyPlayerInfo.isHostInvisible(event.getEntityLiving()) && !event.getSource().func_76357_e()) {
            event.setCanceled(true);
            // Returning skips the attacker check, because the hit is already refused.
            return;
        }
        // Only damage whose source entity is a player is checked; all other damage passes.
        Entity attacker = event.getSource().func_76346_g();
        if (attacker instanceof EntityPlayer && !canAttack((EntityPlayer) attacker, event.getEntityLiving())) {
            event.setCanceled(true);
        }
    }

}
