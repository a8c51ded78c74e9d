// Stand-in for the game's net.minecraft.block.BlockBush: a plant that stands on soil.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockBush extends Block {
    public BlockBush(Material material) {
        super(material);
    }
}
