// Stand-in for the game's net.minecraft.util.datafix.DataFixer: upgrades old save data; here it holds only the data version.
package net.minecraft.util.datafix;

public class DataFixer {
    public final int field_188262_d;

    public DataFixer(int version) {
        this.field_188262_d = version;
    }
}
