// Stand-in for the game's net.minecraftforge.client.model.ModelLoaderRegistry: hands out models by location; here a plain model that records its textures.
package net.minecraftforge.client.model;

import com.google.common.collect.ImmutableMap;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.model.IModelState;

public class ModelLoaderRegistry {
    /** Never fails: every location gets a model with no textures set yet. */
    public static IModel getModelOrMissing(ResourceLocation location) {
        // Unlike Forge, no model file is read, so a bad location never yields the missing model;
        // the location only names the baked proxy.
        return new StandInModel(location, ImmutableMap.of());
    }

    private static final class StandInModel implements IModel {
        private final ResourceLocation location;
        private final ImmutableMap<String, String> textures;

        StandInModel(ResourceLocation location, ImmutableMap<String, String> textures) {
            this.location = location;
            this.textures = textures;
        }

        @Override
        public IModel retexture(ImmutableMap<String, String> replaced) {
            Map<String, String> merged = new HashMap<>(textures);
            merged.putAll(replaced);
            return new StandInModel(location, ImmutableMap.copyOf(merged));
        }

        /** A baked model that draws nothing: its lists are empty, its flags false, its objects null. */
        @Override
        public IBakedModel bake(IModelState state, VertexFormat format, Function<ResourceLocation, TextureAtlasSprite> bakedTextureGetter) {
            String name = "BakedModel[" + location + " " + textures + "]";
            return (IBakedModel) Proxy.newProxyInstance(IBakedModel.class.getClassLoader(), new Class<?>[]{IBakedModel.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "toString": return name;
                    case "hashCode": return System.identityHashCode(proxy);
                    case "equals": return proxy == args[0];
                    default: break;
                }
                Class<?> type = method.getReturnType();
                if (type == boolean.class) return false;
                if (type == int.class) return 0;
                if (type == float.class) return 0f;
                if (type == List.class) return Collections.emptyList();
                // Any other return type is null here, such as the override list or the particle
                // sprite, where Forge's baked models return real objects.
                return null;
            });
        }
    }
}
