// Stand-in for the game's net.minecraft.block.BlockPumpkin: the pumpkin, which completes snow golem and iron golem patterns.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.pattern.BlockPattern;

public class BlockPumpkin extends BlockHorizontal {
    private BlockPattern snowmanPattern;
    private BlockPattern golemPattern;

    public BlockPumpkin(Material material) {
        super(material);
    }

    /** getSnowmanPattern */
    protected BlockPattern func_176391_l() {
        if (snowmanPattern == null) snowmanPattern = new BlockPattern();
        return snowmanPattern;
    }

    /** getGolemPattern */
    protected BlockPattern func_176388_T() {
        if (golemPattern == null) golemPattern = new BlockPattern();
        return golemPattern;
    }
}
