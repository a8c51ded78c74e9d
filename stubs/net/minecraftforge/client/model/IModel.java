// Stand-in for the game's net.minecraftforge.client.model.IModel: an unbaked model that can be retextured and baked.
package net.minecraftforge.client.model;

import com.google.common.collect.ImmutableMap;

import java.util.function.Function;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.model.IModelState;

public interface IModel {
    IBakedModel bake(IModelState state, VertexFormat format, Function<ResourceLocation, TextureAtlasSprite> bakedTextureGetter);

    default IModelState getDefaultState() {
        return new IModelState() {
        };
    }

    /** Returns a model with the given texture variables replaced; by default the same model. */
    default IModel retexture(ImmutableMap<String, String> textures) {
        return this;
    }
}
