// Stand-in for the game's net.minecraft.block.BlockHopper: the hopper.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockHopper extends BlockContainer {
    public BlockHopper(Material material) {
        super(material);
    }
}
