// Stand-in for the game's net.minecraftforge.client.model.ModelLoader: gives the texture getter models are baked with.
package net.minecraftforge.client.model;

import java.util.function.Function;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.ResourceLocation;

public class ModelLoader {
    /** No atlas is stitched in the stand-in, so every sprite is null. */
    public static Function<ResourceLocation, TextureAtlasSprite> defaultTextureGetter() {
        return location -> null;
    }
}
