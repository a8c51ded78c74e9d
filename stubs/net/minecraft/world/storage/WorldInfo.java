// Stand-in for the game's net.minecraft.world.storage.WorldInfo: a world's saved settings (level.dat "Data"): name, mode, difficulty, weather, time, spawn, rules.
package net.minecraft.world.storage;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.GameRules;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.WorldType;

public class WorldInfo {
    static final int VERSION_ID = 1343;
    static final String VERSION_NAME = "1.12.2";

    private String levelName = "";
    private long randomSeed;
    private WorldType terrainType = WorldType.field_77137_b;
    private boolean mapFeaturesEnabled = true;
    private GameType gameType = GameType.SURVIVAL;
    private boolean hardcore;
    private boolean allowCommands;
    private EnumDifficulty difficulty = EnumDifficulty.NORMAL;
    private boolean difficultyLocked;
    private int spawnX, spawnY = 64, spawnZ;
    private long totalTime;
    private long worldTime;
    private long lastTimePlayed;
    private int cleanWeatherTime;
    private boolean raining;
    private int rainTime;
    private boolean thundering;
    private int thunderTime;
    private GameRules gameRules = new GameRules();
    int versionId = VERSION_ID;
    String versionName = VERSION_NAME;
    boolean versionSnapshot;

    protected WorldInfo() {
    }

    public WorldInfo(WorldSettings settings, String name) {
        this.levelName = name;
        this.randomSeed = settings.func_77160_d();
        this.gameType = settings.func_77162_e();
        this.mapFeaturesEnabled = settings.func_77164_g();
        this.hardcore = settings.func_77158_f();
        this.terrainType = settings.func_77165_h();
        this.allowCommands = settings.func_77163_i();
        if (hardcore) difficulty = EnumDifficulty.HARD;
    }

    /** Reads the "Data" compound of a level.dat. */
    public WorldInfo(NBTTagCompound tag) {
        // Unlike the game's reader, this one ignores generatorVersion, generatorOptions, the world
        // border and the Player entry, so those values are lost when this info is saved again.
        levelName = tag.func_74779_i("LevelName");
        randomSeed = tag.func_74763_f("RandomSeed");
        WorldType type = WorldType.func_77130_a(tag.func_74779_i("generatorName"));
        terrainType = type != null ? type : WorldType.field_77137_b;
        if (tag.func_150297_b("MapFeatures", 99)) mapFeaturesEnabled = tag.func_74767_n("MapFeatures");
        gameType = GameType.func_77146_a(tag.func_74762_e("GameType"));
        hardcore = tag.func_74767_n("hardcore");
        allowCommands = tag.func_150297_b("allowCommands", 99) ? tag.func_74767_n("allowCommands") : gameType == GameType.CREATIVE;
        if (tag.func_150297_b("Difficulty", 99)) difficulty = EnumDifficulty.func_151523_a(tag.func_74771_c("Difficulty"));
        difficultyLocked = tag.func_74767_n("DifficultyLocked");
        spawnX = tag.func_74762_e("SpawnX");
        spawnY = tag.func_74762_e("SpawnY");
        spawnZ = tag.func_74762_e("SpawnZ");
        totalTime = tag.func_74763_f("Time");
        worldTime = tag.func_150297_b("DayTime", 99) ? tag.func_74763_f("DayTime") : totalTime;
        lastTimePlayed = tag.func_74763_f("LastPlayed");
        cleanWeatherTime = tag.func_74762_e("clearWeatherTime");
        raining = tag.func_74767_n("raining");
        rainTime = tag.func_74762_e("rainTime");
        thundering = tag.func_74767_n("thundering");
        thunderTime = tag.func_74762_e("thunderTime");
        if (tag.func_150297_b("GameRules", 10)) gameRules.func_82768_a(tag.func_74775_l("GameRules"));
        if (tag.func_150297_b("Version", 10)) {
            NBTTagCompound version = tag.func_74775_l("Version");
            versionId = version.func_74762_e("Id");
            versionName = version.func_74779_i("Name");
            versionSnapshot = version.func_74767_n("Snapshot");
        } else {
            versionId = 0;
            versionName = "";
        }
    }

    /** The "Data" compound for level.dat; LastPlayed becomes now. The player tag is not stored here. */
    public NBTTagCompound func_76066_a(NBTTagCompound player) {
        // Unlike the game, a non-null player is not written under Player, and no world border,
        // generator options or dimension data are written; only the keys below are.
        lastTimePlayed = System.currentTimeMillis();
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74778_a("LevelName", levelName);
        tag.func_74772_a("RandomSeed", randomSeed);
        tag.func_74778_a("generatorName", terrainType.func_77127_a());
        tag.func_74757_a("MapFeatures", mapFeaturesEnabled);
        tag.func_74768_a("GameType", gameType.func_77148_a());
        tag.func_74757_a("hardcore", hardcore);
        tag.func_74757_a("allowCommands", allowCommands);
        tag.func_74774_a("Difficulty", (byte) difficulty.func_151525_a());
        tag.func_74757_a("DifficultyLocked", difficultyLocked);
        tag.func_74768_a("SpawnX", spawnX);
        tag.func_74768_a("SpawnY", spawnY);
        tag.func_74768_a("SpawnZ", spawnZ);
        tag.func_74772_a("Time", totalTime);
        tag.func_74772_a("DayTime", worldTime);
        tag.func_74772_a("LastPlayed", lastTimePlayed);
        tag.func_74768_a("clearWeatherTime", cleanWeatherTime);
        tag.func_74757_a("raining", raining);
        tag.func_74768_a("rainTime", rainTime);
        tag.func_74757_a("thundering", thundering);
        tag.func_74768_a("thunderTime", thunderTime);
        tag.func_74782_a("GameRules", gameRules.func_82770_a());
        tag.func_74768_a("version", 19133);
        tag.func_74768_a("DataVersion", VERSION_ID);
        NBTTagCompound version = new NBTTagCompound();
        version.func_74768_a("Id", VERSION_ID);
        version.func_74778_a("Name", VERSION_NAME);
        version.func_74757_a("Snapshot", false);
        tag.func_74782_a("Version", version);
        return tag;
    }

    public String func_76065_j() {
        return levelName;
    }

    public void func_76062_a(String name) {
        this.levelName = name;
    }

    public long func_76063_b() {
        return randomSeed;
    }

    public WorldType func_76067_t() {
        return terrainType;
    }

    public boolean func_76089_r() {
        return mapFeaturesEnabled;
    }

    public GameType func_76077_q() {
        return gameType;
    }

    public void func_76060_a(GameType type) {
        this.gameType = type;
    }

    public boolean func_76093_s() {
        return hardcore;
    }

    public boolean func_76086_u() {
        return allowCommands;
    }

    public void func_176121_c(boolean allow) {
        this.allowCommands = allow;
    }

    public EnumDifficulty func_176130_y() {
        return difficulty;
    }

    public void func_176144_a(EnumDifficulty difficulty) {
        this.difficulty = difficulty;
    }

    public boolean func_176123_z() {
        return difficultyLocked;
    }

    public void func_180783_e(boolean locked) {
        this.difficultyLocked = locked;
    }

    public int func_76079_c() {
        return spawnX;
    }

    public int func_76075_d() {
        return spawnY;
    }

    public int func_76074_e() {
        return spawnZ;
    }

    public void func_176143_a(BlockPos pos) {
        spawnX = pos.func_177958_n();
        spawnY = pos.func_177956_o();
        spawnZ = pos.func_177952_p();
    }

    public long func_82573_f() {
        return totalTime;
    }

    public void func_82572_b(long time) {
        this.totalTime = time;
    }

    public long func_76073_f() {
        return worldTime;
    }

    public void func_76068_b(long time) {
        this.worldTime = time;
    }

    public long func_76057_l() {
        return lastTimePlayed;
    }

    public int func_176133_A() {
        return cleanWeatherTime;
    }

    public void func_176142_i(int time) {
        this.cleanWeatherTime = time;
    }

    public boolean func_76059_o() {
        return raining;
    }

    public void func_76084_b(boolean raining) {
        this.raining = raining;
    }

    public int func_76083_p() {
        return rainTime;
    }

    public void func_76080_g(int time) {
        this.rainTime = time;
    }

    public boolean func_76061_m() {
        return thundering;
    }

    public void func_76069_a(boolean thundering) {
        this.thundering = thundering;
    }

    public int func_76071_n() {
        return thunderTime;
    }

    public void func_76090_f(int time) {
        this.thunderTime = time;
    }

    public GameRules func_82574_x() {
        return gameRules;
    }
}
