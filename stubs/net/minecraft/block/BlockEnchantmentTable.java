// Stand-in for the game's net.minecraft.block.BlockEnchantmentTable: the enchanting table.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockEnchantmentTable extends BlockContainer {
    public BlockEnchantmentTable(Material material) {
        super(material);
    }
}
