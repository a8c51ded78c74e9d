// Stand-in for the game's net.minecraft.block.BlockSkull: the mob heads placed as blocks; wither skulls complete the wither pattern.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.pattern.BlockPattern;

public class BlockSkull extends BlockContainer {
    private BlockPattern witherPattern;

    public BlockSkull(Material material) {
        super(material);
    }

    /** getWitherPattern */
    protected BlockPattern func_176416_l() {
        if (witherPattern == null) witherPattern = new BlockPattern();
        return witherPattern;
    }
}
