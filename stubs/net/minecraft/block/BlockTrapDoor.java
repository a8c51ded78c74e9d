// Stand-in for the game's net.minecraft.block.BlockTrapDoor: the trapdoors, open or closed.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockStateContainer;

public class BlockTrapDoor extends Block {
    public static final PropertyBool field_176283_b = PropertyBool.func_177716_a("open");

    public BlockTrapDoor(Material material) {
        super(material);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        // The game's trapdoor also has facing and half properties.
        return new BlockStateContainer(this, field_176283_b);
    }
}
