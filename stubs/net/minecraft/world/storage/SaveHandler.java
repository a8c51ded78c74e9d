// Stand-in for the game's net.minecraft.world.storage.SaveHandler: a world folder under the saves directory, with its level.dat.
package net.minecraft.world.storage;

import java.io.File;
import java.io.IOException;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.datafix.DataFixer;

public class SaveHandler implements ISaveHandler {
    private final File worldDirectory;

    public SaveHandler(File savesDirectory, String directoryName, boolean playersDirectory, DataFixer dataFixer) {
        this.worldDirectory = new File(savesDirectory, directoryName);
        this.worldDirectory.mkdirs();
    }

    @Override
    public File func_75765_b() {
        return worldDirectory;
    }

    /** level.dat, or level.dat_old when level.dat is missing or unreadable; null when neither loads. */
    @Override
    public WorldInfo func_75757_d() {
        return SaveFormatOld.readInfo(worldDirectory);
    }

    /** Writes level.dat, keeping the previous one as level.dat_old. */
    @Override
    public void func_75761_a(WorldInfo info) {
        NBTTagCompound root = new NBTTagCompound();
        root.func_74782_a("Data", info.func_76066_a(null));
        try {
            File level = new File(worldDirectory, "level.dat");
            File old = new File(worldDirectory, "level.dat_old");
            File written = new File(worldDirectory, "level.dat_new");
            CompressedStreamTools.func_74795_b(root, written);
            if (old.exists()) old.delete();
            if (level.exists()) level.renameTo(old);
            written.renameTo(level);
        } catch (IOException exception) {
            throw new IllegalStateException("Failed to save level.dat in " + worldDirectory, exception);
        }
    }
}
