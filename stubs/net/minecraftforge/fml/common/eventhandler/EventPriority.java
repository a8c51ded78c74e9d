// Stand-in for the game's net.minecraftforge.fml.common.eventhandler.EventPriority: handler order, HIGHEST runs first.
package net.minecraftforge.fml.common.eventhandler;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
