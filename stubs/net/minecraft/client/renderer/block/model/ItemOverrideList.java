// Stand-in for the game's net.minecraft.client.renderer.block.model.ItemOverrideList: an item model's overrides; only the empty list exists here.
package net.minecraft.client.renderer.block.model;

public class ItemOverrideList {
    public static final ItemOverrideList field_188022_a = new ItemOverrideList();
}
