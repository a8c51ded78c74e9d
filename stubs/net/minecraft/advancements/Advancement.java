// Stand-in for the game's net.minecraft.advancements.Advancement: an advancement with its id, parent and display (null when not shown).
package net.minecraft.advancements;

import net.minecraft.util.ResourceLocation;

public class Advancement {
    private final ResourceLocation id;
    private final Advancement parent;
    private final DisplayInfo display;

    public Advancement(ResourceLocation id, Advancement parent, DisplayInfo display) {
        this.id = id;
        this.parent = parent;
        this.display = display;
    }

    public ResourceLocation func_192067_g() {
        return id;
    }

    public Advancement func_192070_b() {
        return parent;
    }

    public DisplayInfo func_192068_c() {
        return display;
    }
}
