// Stand-in for the game's net.minecraft.block.BlockEndPortalFrame: the end portal frame, with or without an eye.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockStateContainer;

public class BlockEndPortalFrame extends Block {
    public static final PropertyBool field_176507_b = PropertyBool.func_177716_a("eye");

    public BlockEndPortalFrame(Material material) {
        super(material);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, field_176507_b);
    }
}
