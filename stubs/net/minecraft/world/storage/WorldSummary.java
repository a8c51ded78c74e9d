// Stand-in for the game's net.minecraft.world.storage.WorldSummary: one entry of the save list; newest played first.
package net.minecraft.world.storage;

import net.minecraft.world.GameType;

public class WorldSummary implements Comparable<WorldSummary> {
    private final String fileName;
    private final String displayName;
    private final long lastTimePlayed;
    private final GameType gameType;
    private final boolean hardcore;
    private final boolean cheatsEnabled;
    private final String versionName;
    private final int versionId;
    private final boolean versionSnapshot;

    /**
     * The sizeOnDisk and requiresConversion arguments are ignored, unlike the game's summary,
     * which keeps both and offers them to the save list.
     */
    public WorldSummary(WorldInfo info, String fileName, String displayName, long sizeOnDisk, boolean requiresConversion) {
        this.fileName = fileName;
        this.displayName = displayName;
        this.lastTimePlayed = info.func_76057_l();
        this.gameType = info.func_76077_q();
        this.hardcore = info.func_76093_s();
        this.cheatsEnabled = info.func_76086_u();
        this.versionName = info.versionName;
        this.versionId = info.versionId;
        this.versionSnapshot = info.versionSnapshot;
    }

    public String func_75786_a() {
        return fileName;
    }

    public String func_75788_b() {
        return displayName;
    }

    public long func_75784_e() {
        return lastTimePlayed;
    }

    public GameType func_75790_f() {
        return gameType;
    }

    public boolean func_75789_g() {
        return hardcore;
    }

    public boolean func_75783_h() {
        return cheatsEnabled;
    }

    public String func_186357_i() {
        return versionName;
    }

    /** Saved by another version: a newer one or a snapshot. */
    public boolean func_186355_l() {
        return func_186356_m() || versionSnapshot;
    }

    /** Saved by a newer version, so opening it asks first. */
    public boolean func_186356_m() {
        return versionId > WorldInfo.VERSION_ID;
    }

    @Override
    public int compareTo(WorldSummary other) {
        if (lastTimePlayed != other.lastTimePlayed) return lastTimePlayed > other.lastTimePlayed ? -1 : 1;
        return fileName.compareTo(other.fileName);
    }
}
