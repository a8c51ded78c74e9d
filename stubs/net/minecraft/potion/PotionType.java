// Stand-in for the game's net.minecraft.potion.PotionType: a brewed potion kind ("water", "strong_swiftness", ...) with its effects; unknown names give "empty".
package net.minecraft.potion;

import java.util.Arrays;
import java.util.List;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespacedDefaultedByKey;

public class PotionType {
    public static final RegistryNamespacedDefaultedByKey<ResourceLocation, PotionType> field_185176_a = new RegistryNamespacedDefaultedByKey<>(new ResourceLocation("empty"));
    private static int nextId;

    private final List<PotionEffect> effects;

    public PotionType(PotionEffect... effects) {
        // Arrays.asList gives a fixed-size list backed by the varargs array, so set() works and
        // writes through to that array, unlike the game's PotionType, whose effect list is
        // immutable.
        this.effects = Arrays.asList(effects);
    }

    public static PotionType func_185168_a(String name) {
        return field_185176_a.func_82594_a(new ResourceLocation(name));
    }

    public ResourceLocation getRegistryName() {
        return field_185176_a.func_177774_c(this);
    }

    public List<PotionEffect> func_185170_a() {
        return effects;
    }

    private static void register(String name, PotionEffect... effects) {
        field_185176_a.func_177775_a(nextId++, new ResourceLocation(name), new PotionType(effects));
    }

    private static PotionEffect effect(String potion, int duration, int amplifier) {
        return new PotionEffect(Potion.func_180142_b(potion), duration, amplifier);
    }

    static {
        register("empty");
        register("water");
        register("mundane");
        register("thick");
        register("awkward");
        register("night_vision", effect("night_vision", 3600, 0));
        register("long_night_vision", effect("night_vision", 9600, 0));
        register("invisibility", effect("invisibility", 3600, 0));
        register("long_invisibility", effect("invisibility", 9600, 0));
        register("leaping", effect("jump_boost", 3600, 0));
        register("long_leaping", effect("jump_boost", 9600, 0));
        register("strong_leaping", effect("jump_boost", 1800, 1));
        register("fire_resistance", effect("fire_resistance", 3600, 0));
        register("long_fire_resistance", effect("fire_resistance", 9600, 0));
        register("swiftness", effect("speed", 3600, 0));
        register("long_swiftness", effect("speed", 9600, 0));
        register("strong_swiftness", effect("speed", 1800, 1));
        register("slowness", effect("slowness", 1800, 0));
        register("long_slowness", effect("slowness", 4800, 0));
        register("water_breathing", effect("water_breathing", 3600, 0));
        register("long_water_breathing", effect("water_breathing", 9600, 0));
        register("healing", effect("instant_health", 1, 0));
        register("strong_healing", effect("instant_health", 1, 1));
        register("harming", effect("instant_damage", 1, 0));
        register("strong_harming", effect("instant_damage", 1, 1));
        register("poison", effect("poison", 900, 0));
        register("long_poison", effect("poison", 1800, 0));
        register("strong_poison", effect("poison", 432, 1));
        register("regeneration", effect("regeneration", 900, 0));
        register("long_regeneration", effect("regeneration", 1800, 0));
        register("strong_regeneration", effect("regeneration", 450, 1));
        register("strength", effect("strength", 3600, 0));
        register("long_strength", effect("strength", 9600, 0));
        register("strong_strength", effect("strength", 1800, 1));
        register("weakness", effect("weakness", 1800, 0));
        register("long_weakness", effect("weakness", 4800, 0));
        register("luck", effect("luck", 6000, 0));
    }
}
