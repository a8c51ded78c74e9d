// Stand-in for the game's net.minecraft.block.BlockDispenser: the dispenser.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockDispenser extends BlockContainer {
    public BlockDispenser(Material material) {
        super(material);
    }
}
