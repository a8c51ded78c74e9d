// Stand-in for the game's net.minecraft.block.BlockContainer: a block with a tile entity.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public abstract class BlockContainer extends Block {
    public BlockContainer(Material material) {
        super(material);
    }
}
