/*
 * Replaces the baked model of a wall torch with a hand-built one whose stem leans away from its
 * foot, when the legacy torch option is on. get filters the block state, then returns a model
 * cached per particle sprite and per horizontal facing, building it on first use. RELOAD_LISTENER
 * empties that cache so models holding old sprites are rebuilt after a resource reload. Each model
 * bakes its six quads once in the constructor: bake lays out the geometry and add packs each quad
 * into vertex data.
 */
package wily.legacy.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.BlockTorch;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.IResourceManagerReloadListener;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.Vec3d;

public final class LegacyTorchModel implements IBakedModel {
    /**
     * Keyed by the replaced model's sprite, then by facing; get and clear both lock on this map,
     * so a lookup and the reload-driven clear never run at the same time.
     */
    private static final Map<TextureAtlasSprite, Map<EnumFacing, IBakedModel>> CACHE = new HashMap<>();
    public static final IResourceManagerReloadListener RELOAD_LISTENER = LegacyTorchModel::clear;
    private final TextureAtlasSprite sprite;
    private final List<BakedQuad> quads;

    private LegacyTorchModel(TextureAtlasSprite sprite, EnumFacing facing) {
        this.sprite = sprite;
        this.quads = bake(sprite, facing);
    }

    public static IBakedModel get(IBlockState state, IBakedModel model) {
        // A null model, the option being off, or a state that is not a torch with a facing
        // property all return the original model unchanged.
        if (!LegacyOptions.legacyTorchModel || model == null || !(state.func_177230_c() instanceof BlockTorch) || !state.func_177227_a().contains(BlockTorch.field_176596_a)) return model;
        EnumFacing facing = state.func_177229_b(BlockTorch.field_176596_a);
        // A standing torch (facing UP) keeps its normal model; only the four wall facings are
        // rebuilt.
        if (facing.func_176740_k() == EnumFacing.Axis.Y) return model;
        // Every quad is textured with the original model's particle sprite.
        TextureAtlasSprite sprite = model.func_177554_e();
        synchronized (CACHE) {
            return CACHE.computeIfAbsent(sprite, s -> new EnumMap<>(EnumFacing.class))
                    .computeIfAbsent(facing, f -> new LegacyTorchModel(sprite, f));
        }
    }

    private static void clear(IResourceManager resourceManager) {
        synchronized (CACHE) {
            CACHE.clear();
        }
    }

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
        // All quads are returned only for the null side, so none are culled against neighbouring
        // blocks.
        return side == null ? quads : Collections.emptyList();
    }

    @Override
    public boolean func_177555_b() {
        return false;
    }

    @Override
    public boolean func_177556_c() {
        return false;
    }

    @Override
    public boolean func_188618_c() {
        return false;
    }

    @Override
    public TextureAtlasSprite func_177554_e() {
        return sprite;
    }

    @Override
    public ItemCameraTransforms func_177552_f() {
        return ItemCameraTransforms.field_178357_a;
    }

    @Override
    public ItemOverrideList func_188617_f() {
        return ItemOverrideList.field_188022_a;
    }

    /**
     * Positions are in block units and UVs in sprite pixels from 0 to 16. The top of the stem sits
     * at (x, z) and its foot is shifted by (xo, zo), away from the facing; for EAST the foot
     * centre is at x 0.0 and the top at x 0.4.
     */
    private static List<BakedQuad> bake(TextureAtlasSprite sprite, EnumFacing facing) {
        double x = 0.5D, z = 0.5D;
        double xo = 0D, zo = 0D;
        switch (facing) {
            case EAST -> {
                x = 0.4D;
                xo = -0.4D;
            }
            case WEST -> {
                x = 0.6D;
                xo = 0.4D;
            }
            case SOUTH -> {
                z = 0.4D;
                zo = -0.4D;
            }
            case NORTH -> {
                z = 0.6D;
                zo = 0.4D;
            }
            default -> {
            }
        }

        // y lifts the whole torch 0.2 blocks, s is half the stem width (one pixel), and top is the
        // cap's height above y.
        double y = 0.2D, s = 0.0625D, top = 0.625D;
        double minX = x - 0.5D, maxX = x + 0.5D, minZ = z - 0.5D, maxZ = z + 0.5D;
        // Interpolates between the foot (x + xo at y) and the top (x at y + 1) at height y + top,
        // so the cap sits on the slanted stem; for EAST, topX = 0.4 - 0.4 * 0.375 = 0.25.
        double topX = x + xo * (1D - top), topZ = z + zo * (1D - top);

        List<BakedQuad> result = new ArrayList<>(6);
        // Flat cap at the flame end, textured from pixels 7-9 by 6-8; the next quad is the foot,
        // using pixels 7-9 by 13-15.
        add(result, sprite, new double[][]{
                {topX - s, y + top, topZ - s, 7D, 6D},
                {topX - s, y + top, topZ + s, 7D, 8D},
                {topX + s, y + top, topZ + s, 9D, 8D},
                {topX + s, y + top, topZ - s, 9D, 6D}
        });
        add(result, sprite, new double[][]{
                {x + s + xo, y, z - s + zo, 9D, 13D},
                {x + s + xo, y, z + s + zo, 9D, 15D},
                {x - s + xo, y, z + s + zo, 7D, 15D},
                {x - s + xo, y, z - s + zo, 7D, 13D}
        });
        // The four sides are full 16-pixel planes one pixel either side of the stem centre, two
        // spanning z and two spanning x, each sheared so its lower edge follows the foot.
        add(result, sprite, new double[][]{
                {x - s, y + 1D, minZ, 0D, 0D},
                {x - s + xo, y, minZ + zo, 0D, 16D},
                {x - s + xo, y, maxZ + zo, 16D, 16D},
                {x - s, y + 1D, maxZ, 16D, 0D}
        });
        add(result, sprite, new double[][]{
                {x + s, y + 1D, maxZ, 0D, 0D},
                {x + s + xo, y, maxZ + zo, 0D, 16D},
                {x + s + xo, y, minZ + zo, 16D, 16D},
                {x + s, y + 1D, minZ, 16D, 0D}
        });
        add(result, sprite, new double[][]{
                {minX, y + 1D, z + s, 0D, 0D},
                {minX + xo, y, z + s + zo, 0D, 16D},
                {maxX + xo, y, z + s + zo, 16D, 16D},
                {maxX, y + 1D, z + s, 16D, 0D}
        });
        add(result, sprite, new double[][]{
                {maxX, y + 1D, z - s, 0D, 0D},
                {maxX + xo, y, z - s + zo, 0D, 16D},
                {minX + xo, y, z - s + zo, 16D, 16D},
                {minX, y + 1D, z - s, 16D, 0D}
        });
        return Collections.unmodifiableList(result);
    }

    private static void add(List<BakedQuad> quads, TextureAtlasSprite sprite, double[][] vertices) {
        Vec3d origin = new Vec3d(vertices[0][0], vertices[0][1], vertices[0][2]);
        // Normal is the normalized cross product of (v1 - v0) and (v2 - v0), so the vertex order
        // sets which way the face points.
        Vec3d normal = new Vec3d(vertices[1][0], vertices[1][1], vertices[1][2]).func_178788_d(origin).func_72431_c(new Vec3d(vertices[2][0], vertices[2][1], vertices[2][2]).func_178788_d(origin)).func_72432_b();
        // A degenerate quad with a zero-length normal falls back to UP; otherwise the nearest axis
        // direction becomes the quad's face.
        EnumFacing face = normal.func_189985_c() <= 1.0E-7D ? EnumFacing.UP : EnumFacing.func_176737_a((float) normal.field_72450_a, (float) normal.field_72448_b, (float) normal.field_72449_c);
        // Each component is scaled to a signed byte (-127..127) and packed into the low three
        // bytes, x lowest.
        int packedNormal = (byte) Math.round(normal.field_72450_a * 127D) & 0xFF
                | ((byte) Math.round(normal.field_72448_b * 127D) & 0xFF) << 8
                | ((byte) Math.round(normal.field_72449_c * 127D) & 0xFF) << 16;
        // Seven ints per vertex: x, y and z as float bits, opaque white colour, interpolated u and
        // v, then the packed normal.
        int[] data = new int[28];
        for (int i = 0; i < 4; i++) {
            double[] vertex = vertices[i];
            int offset = i * 7;
            data[offset] = Float.floatToRawIntBits((float) vertex[0]);
            data[offset + 1] = Float.floatToRawIntBits((float) vertex[1]);
            data[offset + 2] = Float.floatToRawIntBits((float) vertex[2]);
            data[offset + 3] = 0xFFFFFFFF;
            data[offset + 4] = Float.floatToRawIntBits(sprite.func_94214_a(vertex[3]));
            data[offset + 5] = Float.floatToRawIntBits(sprite.func_94207_b(vertex[4]));
            data[offset + 6] = packedNormal;
        }
        quads.add(new BakedQuad(data, -1, face, sprite, false, DefaultVertexFormats.field_176599_b));
    }
}
