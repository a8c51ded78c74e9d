// Stand-in for the game's net.minecraft.block.BlockDoor: the doors, open or closed.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockStateContainer;

public class BlockDoor extends Block {
    public static final PropertyBool field_176519_b = PropertyBool.func_177716_a("open");

    public BlockDoor(Material material) {
        super(material);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        // The game's door also has facing, hinge, powered and half properties.
        return new BlockStateContainer(this, field_176519_b);
    }
}
