// Stand-in for the game's net.minecraft.item.ItemColored: a block item with colour variants.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemColored extends ItemBlock {
    public ItemColored(Block block) {
        super(block);
    }
}
