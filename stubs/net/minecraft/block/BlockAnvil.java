// Stand-in for the game's net.minecraft.block.BlockAnvil: the anvil.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockAnvil extends BlockFalling {
    public BlockAnvil(Material material) {
        super(material);
    }
}
