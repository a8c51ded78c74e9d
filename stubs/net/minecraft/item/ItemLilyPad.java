// Stand-in for the game's net.minecraft.item.ItemLilyPad: the lily pad item.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemLilyPad extends ItemColored {
    public ItemLilyPad(Block block) {
        super(block);
    }
}
