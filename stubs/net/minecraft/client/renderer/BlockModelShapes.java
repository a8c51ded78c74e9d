// Stand-in for the game's net.minecraft.client.renderer.BlockModelShapes: the baked model of each block state (none are baked here).
package net.minecraft.client.renderer;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.IBakedModel;

public class BlockModelShapes {
    public IBakedModel func_178125_b(IBlockState state) {
        return null;
    }
}
