// Stand-in for the game's net.minecraft.client.resources.ResourcePackRepository: the packs (folders and zips) under <gameDir>/resourcepacks and which are selected.
package net.minecraft.client.resources;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;

public class ResourcePackRepository {
    private final File field_110605_c;
    private List<ResourcePackRepository.Entry> field_110619_e = new ArrayList<>();
    private final List<ResourcePackRepository.Entry> field_110617_f = new ArrayList<>();

    /** Scans the folder and selects the packs the settings list. */
    public ResourcePackRepository(File directory, GameSettings settings) {
        this.field_110605_c = directory;
        directory.mkdirs();
        func_110611_a();
        // Each listed name is selected without checking its pack format; the game leaves out a
        // pack whose format is not current unless incompatibleResourcePacks names it.
        for (String name : settings.field_151453_l)
            for (ResourcePackRepository.Entry entry : field_110619_e)
                if (entry.func_110515_d().equals(name)) field_110617_f.add(entry);
    }

    /** Rescans the folder; entries already known are kept. */
    public void func_110611_a() {
        List<ResourcePackRepository.Entry> found = new ArrayList<>();
        File[] files = field_110605_c.listFiles(file -> file.isDirectory() && new File(file, "pack.mcmeta").isFile()
                || file.isFile() && file.getName().endsWith(".zip"));
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                ResourcePackRepository.Entry entry = null;
                for (ResourcePackRepository.Entry known : field_110619_e) if (known.file.equals(file)) entry = known;
                found.add(entry != null ? entry : new ResourcePackRepository.Entry(file));
            }
        }
        field_110619_e = found;
    }

    public List<ResourcePackRepository.Entry> func_110609_b() {
        return Collections.unmodifiableList(field_110619_e);
    }

    /** The selected packs. */
    public List<ResourcePackRepository.Entry> func_110613_c() {
        return Collections.unmodifiableList(field_110617_f);
    }

    public void func_148527_a(List<ResourcePackRepository.Entry> entries) {
        field_110617_f.clear();
        field_110617_f.addAll(entries);
    }

    public File func_110612_e() {
        return field_110605_c;
    }

    public class Entry {
        private final File file;
        private String description = "";
        private int packFormat = 3;

        private Entry(File file) {
            this.file = file;
            readMetadata();
        }

        /** Description and pack_format from pack.mcmeta; a pack without one keeps the defaults. */
        private void readMetadata() {
            try (InputStream stream = openMetadata()) {
                if (stream == null) return;
                JsonObject pack = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("pack");
                if (pack == null) return;
                // A description that is not a plain string is kept as its raw JSON text; the game
                // reads it as a text component and shows its formatted text.
                if (pack.has("description")) description = pack.get("description").isJsonPrimitive() ? pack.get("description").getAsString() : pack.get("description").toString();
                if (pack.has("pack_format")) packFormat = pack.get("pack_format").getAsInt();
            } catch (IOException | RuntimeException exception) {
                System.out.println("[stand-in] Bad pack.mcmeta in " + file + ": " + exception);
            }
        }

        private InputStream openMetadata() throws IOException {
            if (file.isDirectory()) return Files.newInputStream(new File(file, "pack.mcmeta").toPath());
            ZipFile zip = new ZipFile(file);
            ZipEntry entry = zip.getEntry("pack.mcmeta");
            if (entry == null) {
                zip.close();
                return null;
            }
            byte[] bytes;
            try (InputStream stream = zip.getInputStream(entry)) {
                bytes = stream.readAllBytes();
            } finally {
                zip.close();
            }
            return new java.io.ByteArrayInputStream(bytes);
        }

        /** Binds the pack's icon for drawing; drawing is a no-op here. */
        public void func_110518_a(TextureManager textureManager) {
        }

        public String func_110519_e() {
            return description;
        }

        public String func_110515_d() {
            return file.getName();
        }

        public int func_183027_f() {
            return packFormat;
        }

        @Override
        public String toString() {
            return file.getName();
        }
    }
}
