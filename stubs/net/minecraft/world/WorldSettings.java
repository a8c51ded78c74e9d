// Stand-in for the game's net.minecraft.world.WorldSettings: the choices a new world is created with.
package net.minecraft.world;

/**
 * Unlike the game's class, this stub has no generator options, so a preset string for flat or
 * customised worlds cannot be carried into the new world.
 */
public final class WorldSettings {
    private final long seed;
    private final GameType gameType;
    private final boolean mapFeaturesEnabled;
    private final boolean hardcoreEnabled;
    private final WorldType terrainType;
    private boolean commandsAllowed;
    private boolean bonusChestEnabled;

    public WorldSettings(long seed, GameType gameType, boolean mapFeaturesEnabled, boolean hardcoreEnabled, WorldType terrainType) {
        this.seed = seed;
        this.gameType = gameType;
        this.mapFeaturesEnabled = mapFeaturesEnabled;
        this.hardcoreEnabled = hardcoreEnabled;
        this.terrainType = terrainType;
    }

    public WorldSettings func_77159_a() {
        bonusChestEnabled = true;
        return this;
    }

    public WorldSettings func_77166_b() {
        commandsAllowed = true;
        return this;
    }

    public boolean func_77167_c() {
        return bonusChestEnabled;
    }

    public long func_77160_d() {
        return seed;
    }

    public GameType func_77162_e() {
        return gameType;
    }

    public boolean func_77158_f() {
        return hardcoreEnabled;
    }

    public boolean func_77164_g() {
        return mapFeaturesEnabled;
    }

    public WorldType func_77165_h() {
        return terrainType;
    }

    public boolean func_77163_i() {
        return commandsAllowed;
    }
}
