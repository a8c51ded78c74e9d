// Stand-in for the game's net.minecraft.block.BlockFlowerPot: the flower pot.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockFlowerPot extends BlockContainer {
    public BlockFlowerPot(Material material) {
        super(material);
    }
}
