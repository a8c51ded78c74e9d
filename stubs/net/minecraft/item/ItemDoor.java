// Stand-in for the game's net.minecraft.item.ItemDoor: the door items, each placing its door block.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemDoor extends Item {
    private final Block block;

    public ItemDoor(Block block) {
        this.block = block;
    }
}
