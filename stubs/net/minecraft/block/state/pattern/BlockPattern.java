// Stand-in for the game's net.minecraft.block.state.pattern.BlockPattern: a multiblock pattern (golems, the wither); the stand-in's patterns match nowhere.
package net.minecraft.block.state.pattern;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockPattern {
    /** match: where the pattern is built at pos, or null. */
    public PatternHelper func_177681_a(World world, BlockPos pos) {
        return null;
    }

    public static class PatternHelper {
    }
}
