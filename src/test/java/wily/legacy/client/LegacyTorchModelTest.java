/*
 * Checks LegacyTorchModel.get, which swaps the game's baked torch model for a tilted
 * LegacyTorchModel only for wall torches and only while LegacyOptions.legacyTorchModel is on.
 * Standing torches, other blocks, and any torch with the option off get the game's model back
 * unchanged. gameModel is a minimal baked model whose one meaningful part is its particle sprite,
 * so the test can see that the wrapper passes the sprite through. The option is a static shared
 * with other tests, so each test's starting value is kept and restored.
 */
package wily.legacy.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;

import net.minecraft.block.BlockTorch;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import wily.legacy.TestGame;

class LegacyTorchModelTest {
    /**
     * A bare BlockTorch is enough: only its default state and facing property are used to build
     * states.
     */
    private static final BlockTorch TORCH = new BlockTorch(Material.field_151594_q);
    static {
        // LegacyOptions loads from the game's config folder.
        TestGame.start();
    }

    /**
     * Read when JUnit creates the instance, which it does for each test, so restore puts back the
     * value this test began with.
     */
    private final boolean legacyTorchModel = LegacyOptions.legacyTorchModel;

    @AfterEach
    void restore() {
        LegacyOptions.legacyTorchModel = legacyTorchModel;
    }

    /** The game's baked torch model: only its particle sprite matters here. */
    private static IBakedModel gameModel(TextureAtlasSprite sprite) {
        return new IBakedModel() {
            public List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand) { return Collections.emptyList(); }
            public boolean func_177555_b() { return true; }
            public boolean func_177556_c() { return false; }
            public boolean func_188618_c() { return false; }
            public TextureAtlasSprite func_177554_e() { return sprite; }
            public ItemOverrideList func_188617_f() { return ItemOverrideList.field_188022_a; }
        };
    }

    private static IBlockState torch(EnumFacing facing) {
        // UP gives a standing torch; the horizontal facings give wall torches.
        return TORCH.func_176223_P().func_177226_a(BlockTorch.field_176596_a, facing);
    }

    @Test
    void wallTorchesGetTheTiltedModelOnlyWithTheOption() {
        // Only the sprite's identity is compared later, so any sprite from a fresh map will do.
        TextureAtlasSprite sprite = new TextureMap("textures").func_174942_a(new ResourceLocation("blocks/torch_on"));
        IBakedModel game = gameModel(sprite);
        LegacyOptions.legacyTorchModel = true;

        IBakedModel north = LegacyTorchModel.get(torch(EnumFacing.NORTH), game);
        assertTrue(north instanceof LegacyTorchModel);
        assertSame(sprite, north.func_177554_e());
        // Six quads, none culled by a neighbour; each wall facing has its own model.
        List<BakedQuad> quads = north.func_188616_a(null, null, 0);
        assertEquals(6, quads.size());
        // Asking for one side's quads returns nothing, because all six quads are listed only under
        // the null side.
        assertTrue(north.func_188616_a(null, EnumFacing.NORTH, 0).isEmpty());
        // A different wall facing yields a different model, so the tilt depends on the facing.
        assertNotEquals(LegacyTorchModel.get(torch(EnumFacing.EAST), game), north);

        // Passed through untouched: the same game model object, not a wrapper.
        assertSame(game, LegacyTorchModel.get(torch(EnumFacing.UP), game));
        assertSame(game, LegacyTorchModel.get(Blocks.field_150348_b.func_176223_P(), game));
        LegacyOptions.legacyTorchModel = false;
        assertSame(game, LegacyTorchModel.get(torch(EnumFacing.NORTH), game));
    }
}
