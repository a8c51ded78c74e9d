// Stand-in for the game's net.minecraft.block.BlockRedstoneComparator: the comparator.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockRedstoneComparator extends BlockRedstoneDiode {
    public BlockRedstoneComparator(Material material) {
        super(material);
    }
}
