// Stand-in for the game's net.minecraft.entity.EntityList: entity ids, their translation names and spawn-egg infos.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.boss.EntityWither;
import net.minecraft.entity.item.EntityArmorStand;
import net.minecraft.entity.item.EntityBoat;
import net.minecraft.entity.item.EntityEnderCrystal;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityItemFrame;
import net.minecraft.entity.item.EntityMinecartCommandBlock;
import net.minecraft.entity.item.EntityMinecartEmpty;
import net.minecraft.entity.item.EntityMinecartFurnace;
import net.minecraft.entity.item.EntityPainting;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.entity.monster.EntitySnowman;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.monster.EntityZombieVillager;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.passive.EntityLlama;
import net.minecraft.entity.passive.EntityMooshroom;
import net.minecraft.entity.passive.EntityOcelot;
import net.minecraft.entity.passive.EntityParrot;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.passive.EntityWolf;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.stats.StatBase;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentTranslation;

/**
 * Registers only a fixed subset of the game's entities. Any other entity class gets a null key
 * here, and its egg info is missing, unlike the game's full registry.
 */
public class EntityList {
    public static final Map<ResourceLocation, EntityEggInfo> field_75627_a = new LinkedHashMap<>();
    private static final Map<Class<? extends Entity>, ResourceLocation> KEYS = new HashMap<>();
    private static final Map<ResourceLocation, String> NAMES = new HashMap<>();

    static {
        register("item", "Item", EntityItem.class, false);
        register("painting", "Painting", EntityPainting.class, false);
        register("item_frame", "ItemFrame", EntityItemFrame.class, false);
        register("armor_stand", "ArmorStand", EntityArmorStand.class, false);
        register("ender_crystal", "EnderCrystal", EntityEnderCrystal.class, false);
        register("boat", "Boat", EntityBoat.class, false);
        register("minecart", "MinecartRideable", EntityMinecartEmpty.class, false);
        register("furnace_minecart", "MinecartFurnace", EntityMinecartFurnace.class, false);
        register("commandblock_minecart", "MinecartCommandBlock", EntityMinecartCommandBlock.class, false);
        register("creeper", "Creeper", EntityCreeper.class, true);
        // Skeleton, spider, slime and zombie pigman get a name and an egg but no class, so getKey
        // never returns their ids.
        register("skeleton", "Skeleton", null, true);
        register("spider", "Spider", null, true);
        register("zombie", "Zombie", EntityZombie.class, true);
        register("slime", "Slime", null, true);
        register("zombie_pigman", "PigZombie", null, true);
        register("zombie_villager", "ZombieVillager", EntityZombieVillager.class, true);
        register("wither", "WitherBoss", EntityWither.class, false);
        register("pig", "Pig", EntityPig.class, true);
        register("sheep", "Sheep", EntitySheep.class, true);
        register("cow", "Cow", EntityCow.class, true);
        register("wolf", "Wolf", EntityWolf.class, true);
        register("mooshroom", "MushroomCow", EntityMooshroom.class, true);
        register("snowman", "SnowMan", EntitySnowman.class, false);
        register("ocelot", "Ozelot", EntityOcelot.class, true);
        register("villager_golem", "VillagerGolem", EntityIronGolem.class, false);
        register("llama", "Llama", EntityLlama.class, true);
        register("parrot", "Parrot", EntityParrot.class, true);
        register("villager", "Villager", EntityVillager.class, true);
    }

    private static void register(String id, String name, Class<? extends Entity> type, boolean egg) {
        ResourceLocation key = new ResourceLocation(id);
        if (type != null) KEYS.put(type, key);
        NAMES.put(key, name);
        if (egg) field_75627_a.put(key, new EntityEggInfo(key));
    }

    /** getKey: the id of an entity, null for players and unregistered entities. */
    public static ResourceLocation func_191301_a(Entity entity) {
        return entity instanceof EntityPlayer ? null : KEYS.get(entity.getClass());
    }

    /** getTranslationName */
    public static String func_191302_a(ResourceLocation id) {
        return NAMES.get(id);
    }

    public static class EntityEggInfo {
        public final ResourceLocation field_75613_a;
        public final StatBase field_151512_d;

        /**
         * Egg infos here hold only the id and the kill stat. The game's constructor also takes two
         * spawn-egg colours, and the game's egg infos also carry a killed-by stat.
         */
        public EntityEggInfo(ResourceLocation id) {
            this.field_75613_a = id;
            String name = NAMES.get(id);
            this.field_151512_d = new StatBase("stat.killEntity." + name, new TextComponentTranslation("stat.entityKill", new TextComponentTranslation("entity." + name + ".name")));
        }
    }
}
