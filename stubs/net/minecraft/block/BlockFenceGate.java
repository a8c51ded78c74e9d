// Stand-in for the game's net.minecraft.block.BlockFenceGate: the fence gates, open or closed.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockStateContainer;

public class BlockFenceGate extends BlockHorizontal {
    public static final PropertyBool field_176466_a = PropertyBool.func_177716_a("open");

    public BlockFenceGate(Material material) {
        super(material);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        // The game's fence gate also has facing, powered and in_wall properties.
        return new BlockStateContainer(this, field_176466_a);
    }
}
