// Stand-in for the game's net.minecraft.client.resources.IResourceManagerReloadListener: told when resources (re)load.
package net.minecraft.client.resources;

public interface IResourceManagerReloadListener {
    void func_110549_a(IResourceManager resourceManager);
}
