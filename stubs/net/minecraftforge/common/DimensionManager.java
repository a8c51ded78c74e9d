// Stand-in for the game's net.minecraftforge.common.DimensionManager: the registered dimension ids and their types.
package net.minecraftforge.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.DimensionType;

/**
 * The three vanilla dimensions are registered when this class loads, whereas Forge registers them
 * in its init() call.
 */
public class DimensionManager {
    private static final Map<Integer, DimensionType> DIMENSIONS = new HashMap<>();

    static {
        registerDimension(0, DimensionType.OVERWORLD);
        registerDimension(-1, DimensionType.NETHER);
        registerDimension(1, DimensionType.THE_END);
    }

    public static void registerDimension(int id, DimensionType type) {
        if (DIMENSIONS.containsKey(id)) throw new IllegalArgumentException("Dimension " + id + " is already registered");
        DIMENSIONS.put(id, type);
    }

    public static boolean isDimensionRegistered(int dim) {
        return DIMENSIONS.containsKey(dim);
    }

    public static DimensionType getProviderType(int dim) {
        DimensionType type = DIMENSIONS.get(dim);
        if (type == null) throw new IllegalArgumentException("Dimension " + dim + " is not registered");
        return type;
    }
}
