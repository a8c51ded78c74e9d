// Stand-in for the game's net.minecraft.item.ItemBanner: the banner item.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemBanner extends ItemBlock {
    public ItemBanner(Block block) {
        super(block);
    }
}
