// Stand-in for the game's net.minecraft.util.registry.RegistryNamespacedDefaultedByKey: a registry that answers unknown names with its default entry.
package net.minecraft.util.registry;

/**
 * An unregistered value's name is null here; the game answers with the default key.
 */
public class RegistryNamespacedDefaultedByKey<K, V> extends RegistryNamespaced<K, V> {
    private final K defaultValueKey;
    private V defaultValue;

    public RegistryNamespacedDefaultedByKey(K defaultValueKey) {
        this.defaultValueKey = defaultValueKey;
    }

    @Override
    public void func_177775_a(int id, K key, V value) {
        if (defaultValueKey.equals(key)) defaultValue = value;
        super.func_177775_a(id, key, value);
    }

    @Override
    public V func_82594_a(K key) {
        V value = super.func_82594_a(key);
        return value == null ? defaultValue : value;
    }

    @Override
    public V func_148754_a(int id) {
        V value = super.func_148754_a(id);
        return value == null ? defaultValue : value;
    }
}
