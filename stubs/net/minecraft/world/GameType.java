// Stand-in for the game's net.minecraft.world.GameType: the game modes, with the abilities each gives a player.
package net.minecraft.world;

import net.minecraft.entity.player.PlayerCapabilities;

public enum GameType {
    NOT_SET(-1, ""),
    SURVIVAL(0, "survival"),
    CREATIVE(1, "creative"),
    ADVENTURE(2, "adventure"),
    SPECTATOR(3, "spectator");

    private final int id;
    private final String name;

    GameType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int func_77148_a() {
        return id;
    }

    public String func_77149_b() {
        return name;
    }

    /** Creative and spectator may fly and take no damage; spectators are always flying; other modes reset all of it. */
    public void configurePlayerCapabilities(PlayerCapabilities capabilities) {
        if (this == CREATIVE) {
            capabilities.field_75101_c = true;
            capabilities.field_75098_d = true;
            capabilities.field_75102_a = true;
        } else if (this == SPECTATOR) {
            capabilities.field_75101_c = true;
            capabilities.field_75098_d = false;
            capabilities.field_75102_a = true;
            capabilities.field_75100_b = true;
        } else {
            capabilities.field_75101_c = false;
            capabilities.field_75098_d = false;
            capabilities.field_75102_a = false;
            capabilities.field_75100_b = false;
        }
    }

    /** Adventure and spectator may not break or place blocks freely. */
    public boolean func_82752_c() {
        return this == ADVENTURE || this == SPECTATOR;
    }

    public boolean func_77145_d() {
        return this == CREATIVE;
    }

    public boolean func_77144_e() {
        return this == SURVIVAL || this == ADVENTURE;
    }

    public static GameType func_77146_a(int id) {
        for (GameType type : values()) if (type.id == id) return type;
        return SURVIVAL;
    }
}
