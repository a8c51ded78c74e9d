// Stand-in for the game's net.minecraft.item.ItemBlockSpecial: an item that places a fixed block (sugar cane, cake, repeater, ...).
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemBlockSpecial extends Item {
    private final Block block;

    public ItemBlockSpecial(Block block) {
        this.block = block;
    }

    /** Forge: the block this item places. */
    public Block getBlock() {
        return block;
    }
}
