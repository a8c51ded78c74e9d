// Stand-in for the game's net.minecraft.stats.StatList: the general stats the mod names, and per item/block stats made on demand.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;

public class StatList {
    public static final StatBase field_188097_g = general("stat.playOneMinute");
    public static final StatBase field_188098_h = general("stat.timeSinceDeath");
    public static final StatBase field_188100_j = general("stat.walkOneCm");
    public static final StatBase field_75943_n = general("stat.fallOneCm");
    public static final StatBase field_188106_r = general("stat.minecartOneCm");
    public static final StatBase field_188107_s = general("stat.boatOneCm");

    private static final Map<Item, StatBase> PICKED_UP = new HashMap<>();
    private static final Map<Block, StatBase> MINED = new HashMap<>();

    private static StatBase general(String id) {
        return new StatBase(id, new TextComponentTranslation(id));
    }

    /** "stat.pickup.minecraft.egg" for minecraft:egg; null for an item without a registry name. */
    public static StatBase func_188056_d(Item item) {
        ResourceLocation name = item == null ? null : item.getRegistryName();
        if (name == null) return null;
        return PICKED_UP.computeIfAbsent(item, key -> new StatBase("stat.pickup." + name.toString().replace(':', '.'),
                new TextComponentTranslation("stat.pickup", new TextComponentString(name.toString()))));
    }

    /** "stat.mineBlock.minecraft.dirt" for minecraft:dirt; null for a block without a registry name. */
    public static StatBase func_188055_a(Block block) {
        ResourceLocation name = block == null ? null : block.getRegistryName();
        if (name == null) return null;
        return MINED.computeIfAbsent(block, key -> new StatBase("stat.mineBlock." + name.toString().replace(':', '.'),
                new TextComponentTranslation("stat.mineBlock", new TextComponentString(name.toString()))));
    }
}
