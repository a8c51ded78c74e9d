// Stand-in for the game's net.minecraft.block.BlockEnderChest: the ender chest.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockEnderChest extends BlockContainer {
    public BlockEnderChest(Material material) {
        super(material);
    }
}
