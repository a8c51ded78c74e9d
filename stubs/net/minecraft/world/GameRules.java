// Stand-in for the game's net.minecraft.world.GameRules: named rules stored as text, read as boolean or int, with the vanilla defaults.
package net.minecraft.world;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.nbt.NBTTagCompound;

public class GameRules {
    private final TreeMap<String, Value> rules = new TreeMap<>();

    public GameRules() {
        func_180262_a("doFireTick", "true", ValueType.BOOLEAN_VALUE);
        func_180262_a("mobGriefing", "true", ValueType.BOOLEAN_VALUE);
        func_180262_a("keepInventory", "false", ValueType.BOOLEAN_VALUE);
        func_180262_a("doMobSpawning", "true", ValueType.BOOLEAN_VALUE);
        func_180262_a("doMobLoot", "true", ValueType.BOOLEAN_VALUE);
        func_180262_a("doTileDrops", "true", ValueType.BOOLEAN_VALUE);
        func_180262_a("doEntityDrops", "true", ValueType.BOOLEAN_VALUE);
        func_180262_a("commandBlockOutput", "true", ValueType.BOOLEAN_VALUE);
        func_180262_a("naturalRegeneration", "true", ValueType.BOOLEAN_VALUE);
        func_180262_a("doDaylightCycle", "true", ValueType.BOOLEAN_VALUE);
        func_180262_a("logAdminCommands", "true", ValueType.BOOLEAN_VALUE);
        func_180262_a("showDeathMessages", "true", ValueType.BOOLEAN_VALUE);
        func_180262_a("randomTickSpeed", "3", ValueType.NUMERICAL_VALUE);
        func_180262_a("sendCommandFeedback", "true", ValueType.BOOLEAN_VALUE);
        func_180262_a("reducedDebugInfo", "false", ValueType.BOOLEAN_VALUE);
        func_180262_a("spectatorsGenerateChunks", "true", ValueType.BOOLEAN_VALUE);
        func_180262_a("spawnRadius", "10", ValueType.NUMERICAL_VALUE);
        func_180262_a("disableElytraMovementCheck", "false", ValueType.BOOLEAN_VALUE);
        func_180262_a("maxEntityCramming", "24", ValueType.NUMERICAL_VALUE);
        func_180262_a("doWeatherCycle", "true", ValueType.BOOLEAN_VALUE);
        func_180262_a("doLimitedCrafting", "false", ValueType.BOOLEAN_VALUE);
        func_180262_a("maxCommandChainLength", "65536", ValueType.NUMERICAL_VALUE);
        // Minecraft also registers gameLoopFunction with the default "-", which this stub leaves
        // out.
        func_180262_a("announceAdvancements", "true", ValueType.BOOLEAN_VALUE);
    }

    public void func_180262_a(String key, String value, ValueType type) {
        rules.put(key, new Value(value, type));
    }

    /** Sets an existing rule, or adds it as ANY_VALUE when absent. */
    public void func_82764_b(String key, String value) {
        Value rule = rules.get(key);
        if (rule != null) rule.set(value);
        else func_180262_a(key, value, ValueType.ANY_VALUE);
    }

    public String func_82767_a(String key) {
        Value rule = rules.get(key);
        return rule != null ? rule.text : "";
    }

    public boolean func_82766_b(String key) {
        Value rule = rules.get(key);
        return rule != null && rule.bool;
    }

    public int func_180263_c(String key) {
        Value rule = rules.get(key);
        return rule != null ? rule.number : 0;
    }

    public boolean func_82765_e(String key) {
        return rules.containsKey(key);
    }

    public boolean func_180264_a(String key, ValueType type) {
        Value rule = rules.get(key);
        return rule != null && (rule.type == type || type == ValueType.ANY_VALUE);
    }

    public String[] func_82763_b() {
        return rules.keySet().toArray(new String[0]);
    }

    public NBTTagCompound func_82770_a() {
        NBTTagCompound tag = new NBTTagCompound();
        for (Map.Entry<String, Value> entry : rules.entrySet()) tag.func_74778_a(entry.getKey(), entry.getValue().text);
        return tag;
    }

    public void func_82768_a(NBTTagCompound tag) {
        for (String key : tag.func_150296_c()) func_82764_b(key, tag.func_74779_i(key));
    }

    static class Value {
        private String text;
        private boolean bool;
        private int number;
        private final ValueType type;

        Value(String text, ValueType type) {
            this.type = type;
            set(text);
        }

        void set(String text) {
            this.text = text;
            this.bool = Boolean.parseBoolean(text);
            try {
                this.number = Integer.parseInt(text);
            } catch (NumberFormatException exception) {
                // Text that is not a number, even "true", reads as 0 here; Minecraft reads "true"
                // as 1 and also keeps a double value.
                this.number = 0;
            }
        }
    }

    public enum ValueType {
        ANY_VALUE,
        BOOLEAN_VALUE,
        NUMERICAL_VALUE
    }
}
