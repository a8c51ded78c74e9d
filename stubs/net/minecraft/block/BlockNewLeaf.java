// Stand-in for the game's net.minecraft.block.BlockNewLeaf: acacia and dark oak leaves, by wood type.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;

public class BlockNewLeaf extends BlockLeaves {
    public static final PropertyEnum<BlockPlanks.EnumType> field_176240_P = PropertyEnum.func_177708_a("variant", BlockPlanks.EnumType.class, type -> type.func_176839_a() >= 4);

    public BlockNewLeaf(Material material) {
        super(material);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        // The game's leaves also have decayable and check_decay properties.
        return new BlockStateContainer(this, field_176240_P);
    }
}
