/*
 * Runs singleplayer worlds from a copy in the game directory's "current-world" folder and copies
 * changes back into "saves". prepareExistingWorld may copy a world ahead of launch. beginLaunch
 * then decides whether the cache is used and sets folder, which getLaunchSaveFormat, getWorldFile
 * and isActive read. save and onServerStopped copy the cached world back, and onServerStopped
 * clears all state for the next launch.
 */
package wily.legacy.client;

import java.io.File;
import java.io.IOException;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.chunk.storage.AnvilSaveConverter;
import net.minecraft.world.storage.ISaveFormat;
import net.minecraft.world.storage.WorldInfo;

import org.apache.commons.io.FileUtils;

import wily.legacy.Legacy4J;

public final class LegacySaveCache {
    private static ISaveFormat saveFormat;

    /**
     * Holds the name of the world played from the cache, or null when it runs from saves.
     */
    private static volatile String folder;
    /**
     * Set by prepareExistingWorld and consumed by the next beginLaunch, so a copy already made
     * isn't repeated.
     */
    private static String preparedFolder;
    private static volatile boolean saveOnExit;
    private static volatile boolean retakeWorldIcon;

    private LegacySaveCache() {
    }

    public static File getDirectory() {
        return new File(Minecraft.func_71410_x().field_71412_D, "current-world");
    }

    private static File getSavesDirectory() {
        return new File(Minecraft.func_71410_x().field_71412_D, "saves");
    }

    public static ISaveFormat getSaveFormat() {
        if (saveFormat == null) saveFormat = new AnvilSaveConverter(getDirectory(), Minecraft.func_71410_x().func_184126_aj());
        return saveFormat;
    }

    public static boolean isActive() {
        return folder != null && Minecraft.func_71410_x().func_71401_C() != null;
    }

    public static File getWorldFile(String world, String fileName) {
        return new File(new File(world.equals(folder) ? getDirectory() : getSavesDirectory(), world), fileName);
    }

    public static File prepareExistingWorld(String world) {
        preparedFolder = copyToCache(world) ? world : null;
        return new File(preparedFolder != null ? getDirectory() : getSavesDirectory(), world);
    }

    public static void beginLaunch(String world, @Nullable WorldSettings settings) {
        // Resetting first means any early return leaves no world cached. For a new world, stale
        // cache files of that name are only deleted. An existing world reuses a matching prepared
        // copy or is copied now. A failed copy leaves the world running from saves.
        folder = null;
        saveOnExit = false;
        retakeWorldIcon = false;

        boolean prepared = world.equals(preparedFolder);
        preparedFolder = null;
        if (settings != null) {
            if (!canCache(settings.func_77158_f())) return;
            FileUtils.deleteQuietly(new File(getDirectory(), world));
        } else if (!prepared && !copyToCache(world)) return;
        folder = world;
    }

    public static ISaveFormat getLaunchSaveFormat(ISaveFormat fallback) {
        return folder != null ? getSaveFormat() : fallback;
    }

    public static void retakeWorldIcon() {
        if (isActive()) retakeWorldIcon = true;
    }

    public static boolean isRetakingWorldIcon() {
        return retakeWorldIcon;
    }

    public static void onWorldIconTaken() {
        retakeWorldIcon = false;
    }

    public static void requestSaveOnExit() {
        saveOnExit = true;
    }

    public static void save(MinecraftServer server) {
        if (folder == null) return;
        for (WorldServer world : server.field_71305_c) {
            if (world != null) world.func_73041_k();
        }
        copyToSaves(folder);
    }

    public static void onServerStopped() {
        String world = folder;
        if (world == null) return;

        // saved is true when no save was requested. The cache copy is deleted only when saved, so
        // a failed copy-back keeps it.
        boolean saved = !saveOnExit || copyToSaves(world);
        if (LegacyOptions.alwaysClearSaveCache && saved) {
            FileUtils.deleteQuietly(new File(getDirectory(), world));
        }

        saveOnExit = false;
        retakeWorldIcon = false;
        folder = null;
    }

    private static boolean canCache(boolean hardcore) {
        // Caching is off when the saveCache option is off, for hardcore worlds, and when
        // func_71355_q returns true.
        return LegacyOptions.saveCache && !hardcore && !Minecraft.func_71410_x().func_71355_q();
    }

    private static boolean copyToCache(String world) {
        WorldInfo info = Minecraft.func_71410_x().func_71359_d().func_75803_c(world);
        if (info == null || !canCache(info.func_76093_s())) return false;

        File target = new File(getDirectory(), world);
        // Deleting first stops files left from an earlier copy surviving into the new one.
        // session.lock is never copied.
        FileUtils.deleteQuietly(target);
        try {
            FileUtils.copyDirectory(new File(getSavesDirectory(), world), target, file -> !file.getName().equals("session.lock"));
            return true;
        } catch (IOException e) {
            Legacy4J.LOGGER.error("Failed to copy {} into the save cache", world, e);
            FileUtils.deleteQuietly(target);
            return false;
        }
    }

    private static boolean copyToSaves(String world) {
        File source = new File(getDirectory(), world);
        File target = new File(getSavesDirectory(), world);
        try {
            // Copies back only files that are missing from saves or newer in the cache.
            // Directories are always entered, and files that exist only in saves stay.
            // FileUtils.copyDirectory keeps file dates by default, so untouched files match their
            // originals and are skipped.
            FileUtils.copyDirectory(source, target, file -> {
                if (file.getName().equals("session.lock")) return false;
                if (file.isDirectory()) return true;
                File existing = new File(target, source.toPath().relativize(file.toPath()).toString());
                return !existing.exists() || FileUtils.isFileNewer(file, existing);
            });
            return true;
        } catch (IOException e) {
            Legacy4J.LOGGER.error("Failed to save {} from the save cache", world, e);
            return false;
        }
    }
}
