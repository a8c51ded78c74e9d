// Stand-in for the game's net.minecraft.enchantment.Enchantment: an enchantment, registered by its vanilla numeric id and name.
package net.minecraft.enchantment;

import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;

/**
 * Enchantments here hold only a name, with no rarity, type or slots, unlike the game's.
 */
public class Enchantment {
    public static final RegistryNamespaced<ResourceLocation, Enchantment> field_185264_b = new RegistryNamespaced<>();

    protected String field_77350_z;

    protected Enchantment(String name) {
        this.field_77350_z = name;
    }

    public static Enchantment func_185262_c(int id) {
        return field_185264_b.func_148754_a(id);
    }

    public static int func_185258_b(Enchantment enchantment) {
        return field_185264_b.func_148757_b(enchantment);
    }

    /** By registry name, e.g. "sharpness" or "minecraft:sharpness"; null when unknown. */
    public static Enchantment func_180305_b(String location) {
        return field_185264_b.func_82594_a(new ResourceLocation(location));
    }

    public String func_77320_a() {
        return "enchantment." + field_77350_z;
    }

    /** The translated name followed by the translated level, e.g. "Sharpness II". */
    public String func_77316_c(int level) {
        // This always appends the level and never colours curses, unlike the game, which drops the
        // level when both the level and the maximum level are 1.
        return I18n.func_135052_a(func_77320_a()) + " " + I18n.func_135052_a("enchantment.level." + level);
    }

    private static void register(int id, String location, String name) {
        field_185264_b.func_177775_a(id, new ResourceLocation(location), new Enchantment(name));
    }

    static {
        register(0, "protection", "protect.all");
        register(1, "fire_protection", "protect.fire");
        register(2, "feather_falling", "protect.fall");
        register(3, "blast_protection", "protect.explosion");
        register(4, "projectile_protection", "protect.projectile");
        register(5, "respiration", "oxygen");
        register(6, "aqua_affinity", "waterWorker");
        register(7, "thorns", "thorns");
        register(8, "depth_strider", "waterWalker");
        register(9, "frost_walker", "frostWalker");
        register(10, "binding_curse", "binding_curse");
        register(16, "sharpness", "damage.all");
        register(17, "smite", "damage.undead");
        register(18, "bane_of_arthropods", "damage.arthropods");
        register(19, "knockback", "knockback");
        register(20, "fire_aspect", "fire");
        register(21, "looting", "lootBonus");
        register(22, "sweeping", "sweeping");
        register(32, "efficiency", "digging");
        register(33, "silk_touch", "untouching");
        register(34, "unbreaking", "durability");
        register(35, "fortune", "lootBonusDigger");
        register(48, "power", "arrowDamage");
        register(49, "punch", "arrowKnockback");
        register(50, "flame", "arrowFire");
        register(51, "infinity", "arrowInfinite");
        register(61, "luck_of_the_sea", "lootBonusFishing");
        register(62, "lure", "fishingSpeed");
        register(70, "mending", "mending");
        register(71, "vanishing_curse", "vanishing_curse");
    }
}
