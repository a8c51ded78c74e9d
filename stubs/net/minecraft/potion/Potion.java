// Stand-in for the game's net.minecraft.potion.Potion: a status effect, registered by id and name ("speed", "invisibility", ...).
package net.minecraft.potion;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;

public class Potion {
    public static final RegistryNamespaced<ResourceLocation, Potion> field_188414_b = new RegistryNamespaced<>();

    /**
     * Both arguments are ignored, unlike the game's Potion, which keeps them as its bad-effect
     * flag and liquid colour.
     */
    protected Potion(boolean isBadEffect, int liquidColor) {
    }

    public static Potion func_180142_b(String location) {
        return field_188414_b.func_82594_a(new ResourceLocation(location));
    }

    public static Potion func_188412_a(int id) {
        return field_188414_b.func_148754_a(id);
    }

    public static int func_188409_a(Potion potion) {
        return field_188414_b.func_148757_b(potion);
    }

    @Override
    public String toString() {
        return "Potion{" + field_188414_b.func_177774_c(this) + "}";
    }

    static {
        String[] names = {"speed", "slowness", "haste", "mining_fatigue", "strength", "instant_health", "instant_damage", "jump_boost",
                "nausea", "regeneration", "resistance", "fire_resistance", "water_breathing", "invisibility", "blindness", "night_vision",
                "hunger", "weakness", "poison", "wither", "health_boost", "absorption", "saturation", "glowing", "levitation", "luck", "unluck"};
        // Every effect is registered as beneficial with colour 0, unlike the game, where slowness,
        // poison and others are harmful and each has its own colour.
        for (int i = 0; i < names.length; i++) field_188414_b.func_177775_a(i + 1, new ResourceLocation(names[i]), new Potion(false, 0));
    }
}
