// Stand-in for the game's net.minecraft.client.renderer.texture.ITextureObject: a texture the texture manager can hold.
package net.minecraft.client.renderer.texture;

public interface ITextureObject {
    int func_110552_b();
}
