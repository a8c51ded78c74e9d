// Stand-in for the game's net.minecraft.block.BlockShulkerBox: the shulker boxes.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockShulkerBox extends BlockContainer {
    public BlockShulkerBox(Material material) {
        super(material);
    }
}
