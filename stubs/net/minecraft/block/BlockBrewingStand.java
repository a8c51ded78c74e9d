// Stand-in for the game's net.minecraft.block.BlockBrewingStand: the brewing stand.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockBrewingStand extends BlockContainer {
    public BlockBrewingStand(Material material) {
        super(material);
    }
}
