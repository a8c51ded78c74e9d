// Stand-in for the game's net.minecraft.block.BlockChest: the chests.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockChest extends BlockContainer {
    public BlockChest(Material material) {
        super(material);
    }
}
