// Stand-in for the game's net.minecraft.network.datasync.EntityDataManager: an entity's synced values by key; ids are numbered per class, after its superclasses'.
package net.minecraft.network.datasync;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.entity.Entity;

public class EntityDataManager {
    private static final Map<Class<? extends Entity>, Integer> NEXT_ID_MAP = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, Object> entries = new HashMap<>();
    private boolean dirty;

    public EntityDataManager(Entity entity) {
        this.entity = entity;
    }

    /** The next id after those of the class and its superclasses. */
    public static <T> DataParameter<T> func_187226_a(Class<? extends Entity> clazz, DataSerializer<T> serializer) {
        synchronized (NEXT_ID_MAP) {
            int id = 0;
            if (NEXT_ID_MAP.containsKey(clazz)) {
                id = NEXT_ID_MAP.get(clazz) + 1;
            } else {
                for (Class<?> type = clazz.getSuperclass(); type != null && type != Object.class; type = type.getSuperclass()) {
                    if (NEXT_ID_MAP.containsKey(type)) {
                        id = NEXT_ID_MAP.get(type) + 1;
                        break;
                    }
                }
            }
            if (id > 254) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
            NEXT_ID_MAP.put(clazz, id);
            return new DataParameter<>(id, serializer);
        }
    }

    public <T> void func_187214_a(DataParameter<T> key, T value) {
        // Unlike the game, this skips the 254 id limit and the check that the serializer is
        // registered.
        if (entries.containsKey(key.func_187155_a())) throw new IllegalArgumentException("Duplicate id value for " + key.func_187155_a() + "!");
        entries.put(key.func_187155_a(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T func_187225_a(DataParameter<T> key) {
        // An unregistered key throws here, while the game gives a NullPointerException.
        if (!entries.containsKey(key.func_187155_a())) throw new IllegalArgumentException("Unregistered data parameter " + key.func_187155_a() + " on " + entity);
        return (T) entries.get(key.func_187155_a());
    }

    /** Stores the value; a changed value marks the manager dirty. */
    public <T> void func_187227_b(DataParameter<T> key, T value) {
        // The game also notifies the entity of the change; this stub does not.
        if (!Objects.equals(func_187225_a(key), value)) {
            entries.put(key.func_187155_a(), value);
            dirty = true;
        }
    }

    public boolean func_187223_a() {
        return dirty;
    }
}
