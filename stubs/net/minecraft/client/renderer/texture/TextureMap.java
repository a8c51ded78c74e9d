// Stand-in for the game's net.minecraft.client.renderer.texture.TextureMap: the block atlas; registering a sprite adds it by name.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class TextureMap {
    private final String basePath;
    private final Map<String, TextureAtlasSprite> sprites = new HashMap<>();

    public TextureMap(String basePath) {
        this.basePath = basePath;
    }

    public TextureAtlasSprite func_174942_a(ResourceLocation location) {
        return sprites.computeIfAbsent(location.toString(), name -> new TextureAtlasSprite(name));
    }
}
