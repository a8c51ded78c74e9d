// Stand-in for the game's net.minecraft.network.datasync.DataSerializers: the serializer kinds the mod names.
package net.minecraft.network.datasync;

public class DataSerializers {
    public static final DataSerializer<Boolean> field_187198_h = new DataSerializer<Boolean>() {
    };
}
