// Stand-in for the game's net.minecraft.block.BlockHorizontal: a block facing one of four directions.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public abstract class BlockHorizontal extends Block {
    public BlockHorizontal(Material material) {
        super(material);
    }
}
