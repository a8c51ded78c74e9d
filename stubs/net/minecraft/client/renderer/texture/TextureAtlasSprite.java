// Stand-in for the game's net.minecraft.client.renderer.texture.TextureAtlasSprite: a named sprite of the atlas with its u/v range (the whole texture here).
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    private final String iconName;
    protected float minU = 0;
    protected float maxU = 1;
    protected float minV = 0;
    protected float maxV = 1;

    protected TextureAtlasSprite(String name) {
        this.iconName = name;
    }

    /** u and v run 0..16 across the sprite. */
    public float func_94214_a(double u) {
        return minU + (maxU - minU) * (float) u / 16.0F;
    }

    public float func_94207_b(double v) {
        return minV + (maxV - minV) * (float) v / 16.0F;
    }
}
