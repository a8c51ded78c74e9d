// Stand-in for the game's net.minecraft.block.BlockCommandBlock: the command blocks.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockCommandBlock extends BlockContainer {
    public BlockCommandBlock(Material material) {
        super(material);
    }
}
