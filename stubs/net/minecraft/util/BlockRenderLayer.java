// Stand-in for the game's net.minecraft.util.BlockRenderLayer: the block layer the mod's mixin picks out.
package net.minecraft.util;

public enum BlockRenderLayer {
    TRANSLUCENT
}
