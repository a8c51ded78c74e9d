// Stand-in for the game's net.minecraft.advancements.AdvancementManager: the server's loaded advancements by id.
package net.minecraft.advancements;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class AdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new LinkedHashMap<>();

    /** Host side of loading: adds an advancement to the list. */
    public void add(Advancement advancement) {
        advancements.put(advancement.func_192067_g(), advancement);
    }

    public Advancement func_192778_a(ResourceLocation id) {
        return advancements.get(id);
    }

    public Iterable<Advancement> func_192780_b() {
        return advancements.values();
    }
}
