// Stand-in for the game's net.minecraft.block.state.BlockStateContainer: the properties of a block and its states, one shared instance per combination of values.
package net.minecraft.block.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockStateContainer {
    private final Block block;
    private final List<IProperty<?>> properties;
    private final Map<Map<IProperty<?>, Comparable<?>>, StateImplementation> states = new HashMap<>();
    private final StateImplementation baseState;

    public BlockStateContainer(Block block, IProperty<?>... properties) {
        this.block = block;
        // Properties keep their given order and go unchecked; the game sorts them by name and
        // rejects bad names or fewer than two values.
        this.properties = Collections.unmodifiableList(java.util.Arrays.asList(properties));
        Map<IProperty<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (IProperty<?> property : properties) values.put(property, property.func_177700_c().iterator().next());
        this.baseState = state(values);
    }

    private StateImplementation state(Map<IProperty<?>, Comparable<?>> values) {
        // States are made on first request and cached by their value map; the game builds every
        // combination up front.
        return states.computeIfAbsent(values, key -> new StateImplementation(this, Collections.unmodifiableMap(new LinkedHashMap<>(key))));
    }

    /** getBaseState */
    public IBlockState func_177621_b() {
        return baseState;
    }

    /** getBlock */
    public Block func_177622_c() {
        return block;
    }

    /** getProperties */
    public Collection<IProperty<?>> func_177623_d() {
        return properties;
    }

    public static class StateImplementation implements IBlockState {
        private final BlockStateContainer container;
        private final Map<IProperty<?>, Comparable<?>> properties;

        protected StateImplementation(BlockStateContainer container, Map<IProperty<?>, Comparable<?>> properties) {
            this.container = container;
            this.properties = properties;
        }

        @Override
        public Collection<IProperty<?>> func_177227_a() {
            return Collections.unmodifiableCollection(properties.keySet());
        }

        @Override
        public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) {
            Comparable<?> value = properties.get(property);
            if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + container.block);
            return property.func_177699_b().cast(value);
        }

        @Override
        public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
            if (!properties.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + container.block);
            if (!property.func_177700_c().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on block " + container.block);
            Map<IProperty<?>, Comparable<?>> values = new LinkedHashMap<>(properties);
            values.put(property, value);
            return container.state(values);
        }

        @Override
        public Block func_177230_c() {
            return container.block;
        }

        @Override
        public Material func_185904_a() {
            return container.block.func_149688_o(this);
        }

        @Override
        public boolean func_185914_p() {
            return container.block.func_149662_c(this);
        }

        @Override
        public IBlockState func_185899_b(IBlockAccess world, BlockPos pos) {
            return container.block.func_176221_a(this, world, pos);
        }

        @Override
        public float func_185887_b(World world, BlockPos pos) {
            return container.block.func_176195_g(this, world, pos);
        }

        @Override
        public String toString() {
            return container.block.getRegistryName() + new ArrayList<>(properties.entrySet()).toString();
        }
    }
}
