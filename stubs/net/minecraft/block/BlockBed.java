// Stand-in for the game's net.minecraft.block.BlockBed: the bed.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockBed extends BlockHorizontal {
    public BlockBed(Material material) {
        super(material);
    }
}
