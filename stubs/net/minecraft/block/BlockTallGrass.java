// Stand-in for the game's net.minecraft.block.BlockTallGrass: tall grass and ferns, which bone meal grows.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockTallGrass extends BlockBush implements IGrowable {
    public BlockTallGrass(Material material) {
        super(material);
    }

    @Override
    public boolean func_176473_a(World world, BlockPos pos, IBlockState state, boolean isClient) {
        // Always true here, even for a dead bush, while the game's tall grass gives false for the
        // dead bush type.
        return true;
    }

    public enum EnumType implements IStringSerializable {
        DEAD_BUSH(0, "dead_bush"),
        GRASS(1, "tall_grass"),
        FERN(2, "fern");

        private final int meta;
        private final String name;

        EnumType(int meta, String name) {
            this.meta = meta;
            this.name = name;
        }

        /** getMeta */
        public int func_177044_a() {
            return meta;
        }

        @Override
        public String func_176610_l() {
            return name;
        }
    }
}
