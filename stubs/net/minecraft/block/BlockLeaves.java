// Stand-in for the game's net.minecraft.block.BlockLeaves: leaves.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public abstract class BlockLeaves extends Block {
    public BlockLeaves(Material material) {
        super(material);
    }
}
