// Stand-in for the game's net.minecraft.block.BlockLever: the lever.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockLever extends Block {
    public BlockLever(Material material) {
        super(material);
    }
}
