// Stand-in for the game's net.minecraft.block.BlockFurnace: the furnace.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockFurnace extends BlockContainer {
    public BlockFurnace(Material material) {
        super(material);
    }
}
