// Stand-in for the game's net.minecraft.world.storage.SaveFormatOld: world folders with a level.dat under one saves directory.
package net.minecraft.world.storage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

import net.minecraft.client.AnvilConverterException;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.datafix.DataFixer;

public class SaveFormatOld implements ISaveFormat {
    protected final File field_75808_a;
    protected final DataFixer field_186354_b;

    public SaveFormatOld(File savesDirectory, DataFixer dataFixer) {
        this.field_75808_a = savesDirectory;
        this.field_186354_b = dataFixer;
        savesDirectory.mkdirs();
    }

    @Override
    public ISaveHandler func_75804_a(String saveName, boolean storePlayerdata) {
        return new SaveHandler(field_75808_a, saveName, storePlayerdata, field_186354_b);
    }

    /** Every folder whose level.dat reads; the display name falls back to the folder name. */
    @Override
    public List<WorldSummary> func_75799_b() throws AnvilConverterException {
        List<WorldSummary> list = new ArrayList<>();
        File[] folders = field_75808_a.listFiles(File::isDirectory);
        if (folders == null) return list;
        for (File folder : folders) {
            WorldInfo info = func_75803_c(folder.getName());
            if (info == null) continue;
            String name = info.func_76065_j();
            list.add(new WorldSummary(info, folder.getName(), name == null || name.isEmpty() ? folder.getName() : name, 0L, false));
        }
        return list;
    }

    @Override
    public void func_75800_d() {
    }

    @Override
    public WorldInfo func_75803_c(String saveName) {
        return readInfo(new File(field_75808_a, saveName));
    }

    /**
     * Unlike the game, which runs the Data compound through the data fixer before building the
     * info, this stub uses it as read, so older level.dat layouts are not upgraded.
     */
    static WorldInfo readInfo(File folder) {
        for (String file : new String[]{"level.dat", "level.dat_old"}) {
            File level = new File(folder, file);
            if (!level.isFile()) continue;
            try {
                NBTTagCompound root = CompressedStreamTools.func_74797_a(level);
                if (root != null) return new WorldInfo(root.func_74775_l("Data"));
            } catch (IOException | RuntimeException ignored) {
                // Falls through to level.dat_old.
            }
        }
        return null;
    }

    @Override
    public boolean func_75802_e(String saveName) {
        File folder = new File(field_75808_a, saveName);
        if (!folder.exists()) return true;
        // A single quiet attempt, whereas the game retries the delete several times with short
        // pauses before giving up.
        FileUtils.deleteQuietly(folder);
        return !folder.exists();
    }

    /** Changes the LevelName stored in the folder's level.dat; the folder keeps its name. */
    @Override
    public void func_75806_a(String dirName, String newName) {
        File level = new File(new File(field_75808_a, dirName), "level.dat");
        if (!level.isFile()) return;
        try {
            NBTTagCompound root = CompressedStreamTools.func_74797_a(level);
            root.func_74775_l("Data").func_74778_a("LevelName", newName);
            CompressedStreamTools.func_74795_b(root, level);
        } catch (IOException exception) {
            // The game only prints a failed rename; this stub throws instead.
            throw new IllegalStateException("Failed to rename " + dirName, exception);
        }
    }

    @Override
    public File func_186352_b(String saveName, String filePath) {
        return new File(new File(field_75808_a, saveName), filePath);
    }
}
