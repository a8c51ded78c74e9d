/*
 * Keeps a sorted set of id strings that is mirrored to a JSON array file in the game directory.
 * The constructor loads the file once. After that, every change rewrites the whole file, so the
 * file follows the in-memory set.
 */
package wily.legacy.client;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.client.Minecraft;

import wily.legacy.Legacy4J;

/**
 * A persisted set of ids, stored as a JSON array in the game directory.
 */
public final class KnownListing {
    private final Path path;
    /**
     * A TreeSet keeps the ids sorted and free of duplicates, which also fixes the order they are
     * written in.
     */
    private final Set<String> entries = new TreeSet<>();

    public KnownListing(String type)
    {
        // For example, the type "tips" gives known_tips.json. A missing file just leaves the set
        // empty.
        this.path = Minecraft.func_71410_x().field_71412_D.toPath().resolve("known_" + type + ".json");
        if (!Files.exists(path)) return;
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8))
        {
            for (JsonElement element : new JsonParser().parse(reader).getAsJsonArray()) entries.add(element.getAsString());
        }
        catch (Exception e)
        {
            // If reading fails partway, ids parsed before the failure stay in the set. The file is
            // overwritten at the next save.
            Legacy4J.LOGGER.error("Failed to read {}, known {} will be reset", path.getFileName(), type, e);
        }
    }

    public boolean contains(String id)
    {
        return entries.contains(id);
    }

    public void add(String id)
    {
        // An id that is already present causes no write.
        if (entries.add(id)) save();
    }

    public void clear()
    {
        entries.clear();
        // Always saves, even when the set was already empty, leaving an empty array in the file.
        save();
    }

    private void save()
    {
        JsonArray array = new JsonArray();
        entries.forEach(array::add);
        try (Writer writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8))
        {
            // A write failure is only logged, so memory and the file can then differ until the
            // next successful save.
            new GsonBuilder().setPrettyPrinting().create().toJson(array, writer);
        }
        catch (Exception e)
        {
            Legacy4J.LOGGER.error("Failed to write {}", path.getFileName(), e);
        }
    }
}
