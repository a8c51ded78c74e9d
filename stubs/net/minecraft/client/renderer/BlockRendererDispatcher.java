// Stand-in for the game's net.minecraft.client.renderer.BlockRendererDispatcher: picks the model of a block state and hands it to the block model renderer.
package net.minecraft.client.renderer;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockRendererDispatcher {
    private final BlockModelShapes shapes;
    private final BlockModelRenderer field_175027_c = new BlockModelRenderer();

    public BlockRendererDispatcher(BlockModelShapes shapes) {
        this.shapes = shapes;
    }

    public boolean func_175018_a(IBlockState state, BlockPos pos, IBlockAccess world, BufferBuilder buffer) {
        return field_175027_c.func_178267_a(world, func_184389_a(state), state, pos, buffer, true);
    }

    public IBakedModel func_184389_a(IBlockState state) {
        return shapes.func_178125_b(state);
    }
}
