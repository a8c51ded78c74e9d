// Stand-in for the game's net.minecraft.client.renderer.block.model.ItemCameraTransforms: how an item model is placed per view; only the default exists here.
package net.minecraft.client.renderer.block.model;

public class ItemCameraTransforms {
    public static final ItemCameraTransforms field_178357_a = new ItemCameraTransforms();
}
