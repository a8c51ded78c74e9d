// Stand-in for the game's net.minecraft.stats.IStatType: how a stat value is shown (count, distance or time).
package net.minecraft.stats;

public interface IStatType {
    String func_75843_a(int value);
}
