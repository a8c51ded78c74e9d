// Stand-in for the game's net.minecraft.block.BlockRedstoneDiode: repeater and comparator.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public abstract class BlockRedstoneDiode extends BlockHorizontal {
    public BlockRedstoneDiode(Material material) {
        super(material);
    }
}
