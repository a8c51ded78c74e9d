// Stand-in for the game's net.minecraft.client.resources.IReloadableResourceManager: a resource manager that takes reload listeners.
package net.minecraft.client.resources;

public interface IReloadableResourceManager extends IResourceManager {
    void func_110542_a(IResourceManagerReloadListener listener);
}
