package wily.legacy.mobcaps;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.Entity;
import net.minecraft.world.GameRules;
import net.minecraft.world.World;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Counts the loaded entities of each server world by class, for ConsoleMobCaps. Gated by a game
 * rule, which is created with the value "true" when the overworld loads, as LegacyOffhand does.
 */
public final class LegacyMobCaps {
    public static final String RULE = "legacyMobCaps";

    private static final Map<World, Map<Class<? extends Entity>, Integer>> COUNTS = new WeakHashMap<>();

    private LegacyMobCaps() {}

    /** A missing rule counts as enabled, as in LegacyOffhand. */
    public static boolean isEnabled(World world) {
        GameRules rules = world.func_82736_K();
        return !rules.func_82765_e(RULE) || rules.func_82766_b(RULE);
    }

    public static synchronized void handleEntityAdded(World world, Entity entity) {
        COUNTS.computeIfAbsent(world, w -> new HashMap<>()).merge(entity.getClass(), 1, Integer::sum);
    }

    public static synchronized void handleEntityRemoved(World world, Entity entity) {
        Map<Class<? extends Entity>, Integer> counts = COUNTS.get(world);
        if (counts != null) counts.computeIfPresent(entity.getClass(), (type, count) -> count > 1 ? count - 1 : null);
    }

    /** The loaded entities of the world that are of the given type, subclasses included. */
    public static synchronized int count(World world, Class<? extends Entity> type) {
        int count = 0;
        for (Map.Entry<Class<? extends Entity>, Integer> entry : COUNTS.getOrDefault(world, new HashMap<>()).entrySet()) {
            if (type.isAssignableFrom(entry.getKey())) count += entry.getValue();
        }
        return count;
    }

    @SubscribeEvent
    public static void onWorldLoad(WorldEvent.Load event) {
        World world = event.getWorld();
        if (world.field_72995_K || world.field_73011_w.getDimension() != 0) return;
        GameRules rules = world.func_82736_K();
        if (!rules.func_82765_e(RULE)) rules.func_180262_a(RULE, "true", GameRules.ValueType.BOOLEAN_VALUE);
    }

    @SubscribeEvent
    public static synchronized void onWorldUnload(WorldEvent.Unload event) {
        COUNTS.remove(event.getWorld());
    }
}
