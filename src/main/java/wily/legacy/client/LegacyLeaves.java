/*
 * Supplies baked leaf models, one per wood type, made by retexturing the vanilla leaves model with
 * "fast" sprites from the legacy namespace. registerSprites adds those sprites to the texture map
 * that bakeModels then bakes against, and bakeModels swaps the shared map in one assignment.
 * getFastModel returns a model only for the two vanilla leaf blocks when the options allow it, and
 * returns null otherwise so the caller falls back to normal rendering.
 */
package wily.legacy.client;

import com.google.common.collect.ImmutableMap;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockNewLeaf;
import net.minecraft.block.BlockOldLeaf;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.client.model.IModel;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.client.model.ModelLoaderRegistry;

public final class LegacyLeaves {
    /**
     * Stays empty until bakeModels replaces it, so any lookup before baking returns null.
     */
    private static Map<BlockPlanks.EnumType, IBakedModel> fastModels = Collections.emptyMap();

    private LegacyLeaves() {
    }

    private static ResourceLocation fastSprite(BlockPlanks.EnumType type) {
        return new ResourceLocation("legacy", "block/fast_" + type.func_176610_l() + "_leaves");
    }

    public static void registerSprites(TextureMap map) {
        for (BlockPlanks.EnumType type : BlockPlanks.EnumType.values()) map.func_174942_a(fastSprite(type));
    }

    public static void bakeModels() {
        IModel leaves = ModelLoaderRegistry.getModelOrMissing(new ResourceLocation("minecraft", "block/leaves"));
        Map<BlockPlanks.EnumType, IBakedModel> models = new EnumMap<>(BlockPlanks.EnumType.class);
        for (BlockPlanks.EnumType type : BlockPlanks.EnumType.values()) {
            IModel model = leaves.retexture(ImmutableMap.of("all", fastSprite(type).toString()));
            models.put(type, model.bake(model.getDefaultState(), DefaultVertexFormats.field_176599_b, ModelLoader.defaultTextureGetter()));
        }
        fastModels = models;
    }

    public static IBakedModel getFastModel(IBlockState state, IBlockAccess world, BlockPos pos) {
        Block block = state.func_177230_c();
        if (!LegacyOptions.fastLeavesCustomModels || block != Blocks.field_150362_t && block != Blocks.field_150361_u) return null;
        // When the settings flag read here is set, the custom model is used only if
        // fastLeavesWhenBlocked is on and the block is enclosed on all six sides.
        if (Minecraft.func_71410_x().field_71474_y.field_74347_j && (!LegacyOptions.fastLeavesWhenBlocked || !isEnclosed(world, pos))) return null;
        // The variant property of the old or the new leaf block gives the wood type used as the
        // key.
        return fastModels.get(block == Blocks.field_150362_t ? state.func_177229_b(BlockOldLeaf.field_176239_P) : state.func_177229_b(BlockNewLeaf.field_176240_P));
    }

    private static boolean isEnclosed(IBlockAccess world, BlockPos pos) {
        for (EnumFacing facing : EnumFacing.values()) {
            IBlockState neighbor = world.func_180495_p(pos.func_177972_a(facing));
            // Any neighbour that is not leaves and fails this state check makes the position count
            // as exposed.
            if (!(neighbor.func_177230_c() instanceof BlockLeaves) && !neighbor.func_185914_p()) return false;
        }
        return true;
    }
}
