// Stand-in for the game's net.minecraft.block.BlockStructure: the structure block.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockStructure extends BlockContainer {
    public BlockStructure(Material material) {
        super(material);
    }
}
