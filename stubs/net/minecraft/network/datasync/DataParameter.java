// Stand-in for the game's net.minecraft.network.datasync.DataParameter: the key of one synced entity value.
package net.minecraft.network.datasync;

public class DataParameter<T> {
    private final int id;
    private final DataSerializer<T> serializer;

    public DataParameter(int id, DataSerializer<T> serializer) {
        this.id = id;
        this.serializer = serializer;
    }

    public int func_187155_a() {
        return id;
    }

    public DataSerializer<T> func_187156_b() {
        return serializer;
    }

    @Override
    public boolean equals(Object other) {
        // Uses instanceof where the game compares exact classes; equality still rests on the id
        // alone.
        return this == other || other instanceof DataParameter && id == ((DataParameter<?>) other).id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
