// Stand-in for the game's net.minecraft.block.BlockPlanks: the planks; its EnumType names the six wood types.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.util.IStringSerializable;

public class BlockPlanks extends Block {
    public BlockPlanks(Material material) {
        super(material);
    }

    /**
     * The game's EnumType also carries a map colour and a translation key, and can be looked up by
     * metadata.
     */
    public enum EnumType implements IStringSerializable {
        OAK(0, "oak"),
        SPRUCE(1, "spruce"),
        BIRCH(2, "birch"),
        JUNGLE(3, "jungle"),
        ACACIA(4, "acacia"),
        DARK_OAK(5, "dark_oak");

        private final int meta;
        private final String name;

        EnumType(int meta, String name) {
            this.meta = meta;
            this.name = name;
        }

        /** getMetadata */
        public int func_176839_a() {
            return meta;
        }

        @Override
        public String func_176610_l() {
            return name;
        }
    }
}
