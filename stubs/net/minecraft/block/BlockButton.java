// Stand-in for the game's net.minecraft.block.BlockButton: the buttons.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public abstract class BlockButton extends Block {
    public BlockButton(Material material) {
        super(material);
    }
}
