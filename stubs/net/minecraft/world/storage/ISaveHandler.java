// Stand-in for the game's net.minecraft.world.storage.ISaveHandler: one save folder's level.dat reading and writing.
package net.minecraft.world.storage;

import java.io.File;

public interface ISaveHandler {
    WorldInfo func_75757_d();

    void func_75761_a(WorldInfo info);

    File func_75765_b();
}
