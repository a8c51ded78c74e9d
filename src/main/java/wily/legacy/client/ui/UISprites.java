/*
 * Finds sprite definitions by key in a JSON index that is read on the first get and cleared by
 * reload, so the next get reads it again. Each entry names a texture and may add a UV region and
 * nine-slice data. A key missing from the index maps to a texture path built from the key itself.
 * Sprite then draws either a stretched UV region or a nine-slice through LegacyRenderUtil.
 */
package wily.legacy.client.ui;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.IResource;
import net.minecraft.util.ResourceLocation;

import wily.legacy.Legacy4J;
import wily.legacy.client.LegacyRenderUtil;

/**
 * Named sprite/region definitions, loaded lazily from the How To Play sprite index.
 */
public final class UISprites {
    private static final ResourceLocation INDEX = new ResourceLocation("legacy", "ui_definitions/how_to_play/sprites.json");
    /**
     * Null means the index has not been read yet.
     */
    private static Map<String, Sprite> sprites;

    private UISprites() {
    }

    public static void reload() {
        sprites = null;
    }

    public static Sprite get(String key) {
        if (sprites == null) load();
        Sprite sprite = sprites.get(key);
        if (sprite != null) return sprite;
        // Lookup order for "minecraft:arrow" is "minecraft:arrow", then "arrow", then
        // "minecraft:arrow" again; 10 is the length of "minecraft:".
        String bare = key.startsWith("minecraft:") ? key.substring(10) : key;
        sprite = sprites.get(bare);
        if (sprite == null) sprite = sprites.get("minecraft:" + bare);
        if (sprite != null) return sprite;
        // Keys without a definition fall back to a texture path derived from the key itself.
        ResourceLocation location = new ResourceLocation(key);
        // Undefined keys get a texture derived from the key. A key ending in ".png" is used as is.
        // A key in the minecraft namespace goes under legacy's how_to_play/minecraft folder.
        // Any other key goes under textures/gui of its own namespace.
        if (location.func_110623_a().endsWith(".png")) return new Sprite(location);
        // A key without a namespace, such as "arrow", parses as minecraft:arrow and becomes
        // legacy:textures/gui/how_to_play/minecraft/arrow.png.
        if (location.func_110624_b().equals("minecraft")) {
            return new Sprite(new ResourceLocation("legacy", "textures/gui/how_to_play/minecraft/" + location.func_110623_a() + ".png"));
        }
        // These fallback sprites are built anew on each call and never stored in the map.
        return new Sprite(new ResourceLocation(location.func_110624_b(), "textures/gui/" + location.func_110623_a() + ".png"));
    }

    private static void load() {
        // The map is set before reading, so a failed read leaves it empty or partly filled, and
        // get does not read again until reload is called.
        sprites = new HashMap<>();
        try (IResource resource = Minecraft.func_71410_x().func_110442_L().func_110536_a(INDEX);
             Reader reader = new InputStreamReader(resource.func_110527_b(), StandardCharsets.UTF_8)) {
            JsonObject root = new JsonParser().parse(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                JsonObject object = entry.getValue().getAsJsonObject();
                // An entry without "texture" or that is not an object throws and ends the loop;
                // entries read before it stay in the map.
                Sprite sprite = new Sprite(new ResourceLocation(object.get("texture").getAsString()));
                if (object.has("region")) {
                    JsonArray region = object.getAsJsonArray("region");
                    // The region array order is u0, v0, u1, v1.
                    sprite.u0 = region.get(0).getAsFloat();
                    sprite.v0 = region.get(1).getAsFloat();
                    sprite.u1 = region.get(2).getAsFloat();
                    sprite.v1 = region.get(3).getAsFloat();
                }
                if (object.has("nineSlice")) {
                    JsonObject nineSlice = object.getAsJsonObject("nineSlice");
                    JsonArray border = nineSlice.getAsJsonArray("border");
                    // Stored as width, height and four border values, in the order blitNineSlice
                    // takes them.
                    sprite.nineSlice = new int[]{nineSlice.get("width").getAsInt(), nineSlice.get("height").getAsInt(), border.get(0).getAsInt(), border.get(1).getAsInt(), border.get(2).getAsInt(), border.get(3).getAsInt()};
                }
                sprites.put(entry.getKey(), sprite);
            }
        } catch (Exception exception) {
            Legacy4J.LOGGER.warn("Failed to load How To Play sprites", exception);
        }
    }

    public static final class Sprite {
        public final ResourceLocation texture;
        /**
         * By default the UV region covers the whole texture.
         */
        float u0 = 0F, v0 = 0F, u1 = 1F, v1 = 1F;
        int[] nineSlice;

        public Sprite(ResourceLocation texture) {
            this.texture = texture;
        }

        public void draw(float x, float y, float width, float height) {
            if (width <= 0F || height <= 0F) return;
            if (nineSlice != null) {
                // The nine-slice is drawn at the origin inside a translated matrix, so fractional
                // x and y still apply while the size is rounded; the pop restores the matrix.
                GlStateManager.func_179094_E();
                GlStateManager.func_179109_b(x, y, 0F);
                // Sizes are rounded, so a width of 10.6 becomes 11; the UV region is not used on
                // this path.
                LegacyRenderUtil.blitNineSlice(texture, 0, 0, Math.round(width), Math.round(height), nineSlice[0], nineSlice[1], nineSlice[2], nineSlice[3], nineSlice[4], nineSlice[5], 1F);
                GlStateManager.func_179121_F();
            } else {
                LegacyRenderUtil.blit(texture, x, y, width, height, u0, v0, u1, v1);
            }
        }

        /** Draws a subrectangle given in [0,1] coordinates relative to this sprite's region. */
        public void drawRegion(float x, float y, float width, float height, float u, float v, float uWidth, float vHeight) {
            if (width <= 0F || height <= 0F) return;
            // With a region from u0 0.5 to u1 1.0, u 0.5 and uWidth 0.5 give du 0.5 and a texture
            // range of 0.75 to 1.0; nine-slice data is ignored here.
            float du = u1 - u0, dv = v1 - v0;
            LegacyRenderUtil.blit(texture, x, y, width, height, u0 + du * u, v0 + dv * v, u0 + du * (u + uWidth), v0 + dv * (v + vHeight));
        }
    }
}
