// Stand-in for the game's net.minecraftforge.client.settings.IKeyConflictContext: when a key binding is active.
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {
    boolean isActive();

    boolean conflicts(IKeyConflictContext other);
}
