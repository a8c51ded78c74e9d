// Stand-in for the game's net.minecraft.world.storage.ISaveFormat: the saves directory: list, read, rename, delete worlds.
package net.minecraft.world.storage;

import java.io.File;
import java.util.List;

import net.minecraft.client.AnvilConverterException;

public interface ISaveFormat {
    ISaveHandler func_75804_a(String saveName, boolean storePlayerdata);

    List<WorldSummary> func_75799_b() throws AnvilConverterException;

    void func_75800_d();

    WorldInfo func_75803_c(String saveName);

    boolean func_75802_e(String saveName);

    void func_75806_a(String dirName, String newName);

    File func_186352_b(String saveName, String filePath);
}
