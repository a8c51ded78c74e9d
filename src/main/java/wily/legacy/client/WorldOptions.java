/*
 * Holds the choices made while setting up a new world; a game rule is stored only once it has been
 * toggled.
 */
package wily.legacy.client;

import java.util.LinkedHashMap;
import java.util.Map;

public class WorldOptions {
    public static final String[] GAME_RULES = {"doFireTick", "doDaylightCycle", "doWeatherCycle", "keepInventory", "doMobSpawning", "mobGriefing", "doMobLoot", "doTileDrops", "naturalRegeneration"};

    public final Map<String, Boolean> gameRules = new LinkedHashMap<>();
    public String seed = "";
    public boolean amplified;
    public boolean superflat;
    public boolean largeBiomes;
    public boolean generateStructures = true;
    public boolean bonusChest;
    public boolean allowCheats;
    // Set once the cheats option has been changed explicitly.
    public boolean cheatsChanged;
    public boolean pvp = true;
    public boolean hardcore;

    public void setAllowCheats(boolean allowCheats) {
        this.allowCheats = allowCheats;
        cheatsChanged = true;
    }

    public boolean getGameRule(String rule) {
        // A rule that was never toggled reads as true, except keepInventory, which reads as false.
        return gameRules.getOrDefault(rule, !rule.equals("keepInventory"));
    }

    public void toggleGameRule(String rule) {
        // Stores the inverse of the current value, so the first toggle of an unset doFireTick
        // stores false.
        gameRules.put(rule, !getGameRule(rule));
    }
}
