// Stand-in for the game's net.minecraft.block.BlockDropper: the dropper.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockDropper extends BlockDispenser {
    public BlockDropper(Material material) {
        super(material);
    }
}
