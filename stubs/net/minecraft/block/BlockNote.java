// Stand-in for the game's net.minecraft.block.BlockNote: the note block.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockNote extends BlockContainer {
    public BlockNote(Material material) {
        super(material);
    }
}
