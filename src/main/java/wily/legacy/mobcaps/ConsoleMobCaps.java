package wily.legacy.mobcaps;

import net.minecraft.entity.Entity;
import net.minecraft.entity.boss.EntityWither;
import net.minecraft.entity.item.EntityArmorStand;
import net.minecraft.entity.item.EntityBoat;
import net.minecraft.entity.item.EntityPainting;
import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.entity.monster.EntitySnowman;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;

/**
 * The console limits on how many of each kind a world holds. The counts come from LegacyMobCaps,
 * and every limit is lifted while its rule is off.
 */
public final class ConsoleMobCaps {
    public static final int MAX_SNOWMEN = 16;
    public static final int MAX_IRON_GOLEMS = 16;
    public static final int MAX_WITHERS = 1;
    public static final int MAX_ARMOR_STANDS = 16;
    public static final int MAX_BOATS = 16;
    public static final int MAX_HANGING_ENTITIES = 400;
    /** Of one kind of animal: a spawn egg or breeding makes no more past it. */
    public static final int MAX_SPAWNED_ANIMALS = 50;
    public static final int MAX_BRED_ANIMALS = 20;
    /** Any other kind that is placed has no limit. */
    public static final int NO_LIMIT = Integer.MAX_VALUE;

    private ConsoleMobCaps() {}

    public static int limit(Class<? extends Entity> type) {
        if (EntitySnowman.class.isAssignableFrom(type)) return MAX_SNOWMEN;
        if (EntityIronGolem.class.isAssignableFrom(type)) return MAX_IRON_GOLEMS;
        if (EntityWither.class.isAssignableFrom(type)) return MAX_WITHERS;
        if (EntityArmorStand.class.isAssignableFrom(type)) return MAX_ARMOR_STANDS;
        if (EntityBoat.class.isAssignableFrom(type)) return MAX_BOATS;
        if (EntityPainting.class.isAssignableFrom(type)) return MAX_HANGING_ENTITIES;
        return NO_LIMIT;
    }

    public static boolean canPlace(World world, Class<? extends Entity> type) {
        return !LegacyMobCaps.isEnabled(world) || LegacyMobCaps.count(world, type) < limit(type);
    }

    /** A translation key for the failure, or null when one more may be made. */
    public static String spawnEggFailure(World world, Class<? extends Entity> type) {
        return LegacyMobCaps.isEnabled(world) && LegacyMobCaps.count(world, type) >= MAX_SPAWNED_ANIMALS ? "legacy.message.mobcap.max_spawned" : null;
    }

    public static String breedingFailure(World world, Class<? extends Entity> type) {
        return LegacyMobCaps.isEnabled(world) && LegacyMobCaps.count(world, type) >= MAX_BRED_ANIMALS ? "legacy.message.mobcap.max_bred" : null;
    }

    public static void sendFailure(EntityPlayer player, String translationKey) {
        player.func_145747_a(new TextComponentTranslation(translationKey));
    }
}
