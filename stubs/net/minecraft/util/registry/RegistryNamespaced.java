// Stand-in for the game's net.minecraft.util.registry.RegistryNamespaced: objects by name and by numeric id.
package net.minecraft.util.registry;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RegistryNamespaced<K, V> implements Iterable<V> {
    protected final Map<K, V> field_82596_a = new LinkedHashMap<>();
    private final Map<V, K> names = new HashMap<>();
    private final Map<Integer, V> byId = new HashMap<>();
    private final Map<V, Integer> ids = new HashMap<>();

    public void func_177775_a(int id, K key, V value) {
        field_82596_a.put(key, value);
        names.put(value, key);
        byId.put(id, value);
        ids.put(value, id);
    }

    public V func_82594_a(K key) {
        return field_82596_a.get(key);
    }

    public K func_177774_c(V value) {
        return names.get(value);
    }

    public boolean func_148741_d(K key) {
        return field_82596_a.containsKey(key);
    }

    public int func_148757_b(V value) {
        Integer id = ids.get(value);
        return id == null ? -1 : id;
    }

    public V func_148754_a(int id) {
        return byId.get(id);
    }

    public Set<K> func_148742_b() {
        return field_82596_a.keySet();
    }

    @Override
    public Iterator<V> iterator() {
        // Values come here in the order their names were first registered; the game iterates them
        // by numeric id, skipping unused ids.
        return field_82596_a.values().iterator();
    }
}
