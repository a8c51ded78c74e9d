// Stand-in for the game's net.minecraft.world.chunk.storage.AnvilSaveConverter: the game's save format over a saves directory.
package net.minecraft.world.chunk.storage;

import java.io.File;

import net.minecraft.util.datafix.DataFixer;
import net.minecraft.world.storage.SaveFormatOld;

public class AnvilSaveConverter extends SaveFormatOld {
    public AnvilSaveConverter(File savesDirectory, DataFixer dataFixer) {
        super(savesDirectory, dataFixer);
    }
}
