package wily.legacy.client;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.resources.ResourcePackRepository;
import net.minecraft.util.ResourceLocation;

import wily.legacy.Legacy4J;

/**
 * Resource albums - a wrapper over the resource packs. Each album is backed by a single
 * resource pack, except the base "Minecraft" album, which uses none.
 */
public final class LegacyAlbums {
    /**
     * The id used when no album is applied.
     */
    public static final String MINECRAFT = "minecraft";

    private static final ResourceLocation DEFAULT_ICON = new ResourceLocation(Legacy4J.MOD_ID, "textures/gui/icon/default_pack.png");
    private static final ResourceLocation DEFAULT_BACKGROUND = new ResourceLocation(Legacy4J.MOD_ID, "textures/gui/icon/default_pack_background.png");

    /**
     * Name of the file stored inside each world folder.
     */
    private static final String WORLD_FILE = "legacy4j_album.txt";

    private LegacyAlbums() {}

    public static final class Album {
        /**
         * The resource pack file name, or {@code minecraft} for the base album.
         */
        public final String id;
        public final String name;
        public final String description;
        public final ResourceLocation background;

        /**
         * Null only for the base album, so bindIcon falls back to DEFAULT_ICON.
         */
        private final ResourcePackRepository.Entry entry;

        private Album(String id, String name, String description, ResourceLocation background, ResourcePackRepository.Entry entry)
        {
            this.id = id;
            this.name = name;
            this.description = description;
            this.background = background;
            this.entry = entry;
        }

        public void bindIcon()
        {
            Minecraft mc = Minecraft.func_71410_x();
            if (entry != null) entry.func_110518_a(mc.func_110434_K());
            else mc.func_110434_K().func_110577_a(DEFAULT_ICON);
        }
    }

    /**
     * Rescans the resource pack folder and lists all the resource albums. The base album is always presented first.
     */
    public static List<Album> getAlbums()
    {
        ResourcePackRepository repository = Minecraft.func_71410_x().func_110438_M();
        // Rescans first so packs added since the last scan are listed.
        repository.func_110611_a();
        List<Album> albums = new ArrayList<>();
        albums.add(new Album(MINECRAFT, "Minecraft", I18n.func_135052_a("legacy.menu.albums.resource.minecraft.description"), DEFAULT_BACKGROUND, null));
        for (ResourcePackRepository.Entry entry : repository.func_110609_b())
            albums.add(new Album(entry.func_110515_d(), entry.func_110515_d().replaceFirst("\\.zip$", ""), entry.func_110519_e(), null, entry));
        return albums;
    }

    /**
     * @return the id of the album currently applied - {@code null} when several resource packs are selected
     */
    public static String getCurrentId()
    {
        List<ResourcePackRepository.Entry> entries = Minecraft.func_71410_x().func_110438_M().func_110613_c();
        // No selected pack counts as the base album. Exactly one gives its file name. More than
        // one gives null.
        return entries.isEmpty() ? MINECRAFT : entries.size() == 1 ? entries.get(0).func_110515_d() : null;
    }

    /**
     * Applies the album with the given id. The resources of the game are reloaded only when the album actually changes.
     */
    public static void apply(String id)
    {
        // A null id or the album already applied returns early, which skips a resource reload.
        if (id == null || id.equals(getCurrentId())) return;
        Minecraft mc = Minecraft.func_71410_x();

        ResourcePackRepository repository = mc.func_110438_M();
        repository.func_110611_a();
        List<ResourcePackRepository.Entry> entries = new ArrayList<>();
        for (ResourcePackRepository.Entry entry : repository.func_110609_b())
            if (entry.func_110515_d().equals(id)) entries.add(entry);
        // An unknown id leaves the selection untouched. The base id matches no pack, so an empty
        // list is applied and all packs are cleared.
        if (entries.isEmpty() && !id.equals(MINECRAFT)) return;
        repository.func_148527_a(entries);
        // Both option lists are rebuilt from the new selection, so the saved options match it.
        mc.field_71474_y.field_151453_l.clear();
        mc.field_71474_y.field_183018_l.clear();
        for (ResourcePackRepository.Entry entry : entries)
        {
            mc.field_71474_y.field_151453_l.add(entry.func_110515_d());
            if (entry.func_183027_f() != 3) mc.field_71474_y.field_183018_l.add(entry.func_110515_d());
        }
        // Options are saved before the resources reload.
        mc.field_71474_y.func_74303_b();
        mc.func_110436_a();
    }

    /**
     * Stores the album id in the given world folder.
     */
    public static void saveForWorld(String folder, String id)
    {
        // Reading goes through the save loader and saving through LegacySaveCache. Both must
        // resolve the same file for the album to round-trip.
        File file = LegacySaveCache.getWorldFile(folder, WORLD_FILE);
        try
        {
            // Stores the id as a single line, and getForWorld reads back the trimmed first line.
            Files.write(file.toPath(), Collections.singletonList(id), StandardCharsets.UTF_8);
        }
        catch (IOException e)
        {
            Legacy4J.LOGGER.warn("Failed to save the resource album of world {}", folder, e);
        }
    }

    public static String getForWorld(String folder)
    {
        File file = Minecraft.func_71410_x().func_71359_d().func_186352_b(folder, WORLD_FILE);
        if (!file.isFile()) return null;
        try
        {
            List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
            // A missing or empty file gives null, which apply ignores.
            return lines.isEmpty() ? null : lines.get(0).trim();
        }
        catch (IOException e)
        {
            Legacy4J.LOGGER.warn("Failed to read the resource album of world {}", folder, e);
            return null;
        }
    }
}
