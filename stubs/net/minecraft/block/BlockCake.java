// Stand-in for the game's net.minecraft.block.BlockCake: the cake.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockCake extends Block {
    public BlockCake(Material material) {
        super(material);
    }
}
