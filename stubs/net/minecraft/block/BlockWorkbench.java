// Stand-in for the game's net.minecraft.block.BlockWorkbench: the crafting table.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockWorkbench extends Block {
    public BlockWorkbench(Material material) {
        super(material);
    }
}
