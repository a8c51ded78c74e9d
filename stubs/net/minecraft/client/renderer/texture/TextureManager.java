// Stand-in for the game's net.minecraft.client.renderer.texture.TextureManager: keeps the loaded textures by location; binding does nothing.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, ITextureObject> textures = new HashMap<>();
    private final IResourceManager resourceManager;

    public TextureManager(IResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }

    public void func_110577_a(ResourceLocation location) {
    }

    public boolean func_110579_a(ResourceLocation location, ITextureObject texture) {
        // The game's version loads the texture first and may fail; here it is always stored and
        // reported as loaded.
        textures.put(location, texture);
        return true;
    }

    public void func_147645_c(ResourceLocation location) {
        textures.remove(location);
    }
}
