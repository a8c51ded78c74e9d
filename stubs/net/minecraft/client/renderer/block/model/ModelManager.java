// Stand-in for the game's net.minecraft.client.renderer.block.model.ModelManager: on each resource reload stitches the block atlas and bakes the models, posting Forge's TextureStitchEvent and ModelBakeEvent (no images or game models are loaded).
package net.minecraft.client.renderer.block.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.IResourceManagerReloadListener;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;

public class ModelManager implements IResourceManagerReloadListener {
    private final TextureMap field_174956_b;

    public ModelManager(TextureMap textures) {
        this.field_174956_b = textures;
    }

    /** Sprites are registered on TextureStitchEvent.Pre, before the atlas is built; models are baked after it. */
    @Override
    public void func_110549_a(IResourceManager resourceManager) {
        MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Pre(field_174956_b));
        MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Post(field_174956_b));
        Map<ResourceLocation, IBakedModel> registry = new HashMap<>();
        MinecraftForge.EVENT_BUS.post(new ModelBakeEvent(registry));
    }
}
