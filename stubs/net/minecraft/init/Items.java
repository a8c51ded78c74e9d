// Stand-in for the game's net.minecraft.init.Items: the items the mod names or its crafting recipes use, registered under their vanilla ids.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemAppleGold;
import net.minecraft.item.ItemBlockSpecial;
import net.minecraft.item.ItemBoat;
import net.minecraft.item.ItemBucket;
import net.minecraft.item.ItemEgg;
import net.minecraft.item.ItemFirework;
import net.minecraft.item.ItemFlintAndSteel;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemLead;
import net.minecraft.item.ItemMinecart;
import net.minecraft.item.ItemMonsterPlacer;
import net.minecraft.item.ItemNameTag;
import net.minecraft.item.ItemPotion;
import net.minecraft.item.ItemSeeds;
import net.minecraft.item.ItemShears;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.item.ItemTool;

public class Items {
    public static final Item field_190931_a = item("air", "air", new Item());
    public static final Item field_151033_d = item("flint_and_steel", "flintAndSteel", new ItemFlintAndSteel().func_77625_d(1).func_77656_e(64));
    public static final Item field_151044_h = item("coal", "coal", new Item().func_77627_a(true));
    public static final Item field_151045_i = item("diamond", "diamond", new Item());
    public static final Item field_151042_j = item("iron_ingot", "ingotIron", new Item());
    public static final Item field_151043_k = item("gold_ingot", "ingotGold", new Item());
    public static final Item field_151054_z = item("bowl", "bowl", new Item());
    public static final Item field_151014_N = item("wheat_seeds", "seeds", new ItemSeeds());
    public static final Item field_151015_O = item("wheat", "wheat", new Item());
    public static final Item field_151153_ao = item("golden_apple", "appleGold", new ItemAppleGold(4, 1.2F, false).func_77627_a(true));
    /**
     * Every bucket is built with no argument; in the game each one is built with the block it
     * holds (air for the empty one).
     */
    public static final Item field_151133_ar = item("bucket", "bucket", new ItemBucket().func_77625_d(16));
    public static final Item field_151131_as = item("water_bucket", "bucketWater", new ItemBucket().func_77625_d(1));
    public static final Item field_151129_at = item("lava_bucket", "bucketLava", new ItemBucket().func_77625_d(1));
    public static final Item field_151143_au = item("minecart", "minecart", new ItemMinecart().func_77625_d(1));
    public static final Item field_151141_av = item("saddle", "saddle", new Item().func_77625_d(1));
    public static final Item field_151124_az = item("boat", "boat", new ItemBoat().func_77625_d(1));
    /**
     * Only the drink action is kept; the game's milk bucket also clears effects and returns an
     * empty bucket.
     */
    public static final Item field_151117_aB = item("milk_bucket", "milk", new Item() {
        @Override
        public EnumAction func_77661_b(ItemStack stack) {
            return EnumAction.DRINK;
        }
    }.func_77625_d(1));
    /**
     * The block placed by reeds is a fresh, unregistered Block, not the game's registered reeds
     * block.
     */
    public static final Item field_151120_aE = item("reeds", "reeds", new ItemBlockSpecial(new Block(Material.field_151585_k)));
    public static final Item field_151110_aK = item("egg", "egg", new ItemEgg().func_77625_d(16));
    /**
     * All fish subtypes feed alike here; in the game they heal differently and pufferfish poisons.
     */
    public static final Item field_151115_aP = item("fish", "fish", new ItemFood(2, 0.1F, false).func_77627_a(true));
    public static final Item field_151100_aR = item("dye", "dyePowder", new Item().func_77627_a(true));
    public static final Item field_151103_aS = item("bone", "bone", new Item());
    public static final Item field_151097_aZ = item("shears", "shears", new ItemShears().func_77625_d(1).func_77656_e(238));
    public static final Item field_151098_aY = item("filled_map", "map", new Item().func_77627_a(true));
    public static final Item field_151080_bb = item("pumpkin_seeds", "seeds_pumpkin", new ItemSeeds());
    public static final Item field_151081_bc = item("melon_seeds", "seeds_melon", new ItemSeeds());
    public static final Item field_151068_bn = item("potion", "potion", new ItemPotion().func_77625_d(1));
    public static final Item field_151069_bo = item("glass_bottle", "glassBottle", new Item());
    public static final Item field_151063_bx = item("spawn_egg", "monsterPlacer", new ItemMonsterPlacer());
    public static final Item field_151166_bC = item("emerald", "emerald", new Item());
    public static final Item field_151152_bP = item("fireworks", "fireworks", new ItemFirework());
    public static final Item field_151058_ca = item("lead", "leash", new ItemLead());
    public static final Item field_151057_cb = item("name_tag", "nameTag", new ItemNameTag());
    public static final Item field_185163_cU = item("beetroot_seeds", "beetroot_seeds", new ItemSeeds());
    public static final Item field_190929_cY = item("totem_of_undying", "totem", new Item().func_77625_d(1));

    static {
        // The items the crafting recipes use or make that the mod finds only by id (CraftingManager).
        item("stick", "stick", new Item());
        // No tool material is given; in the game these take speed, damage and harvest level from
        // one.
        item("wooden_pickaxe", "pickaxeWood", new ItemTool() {}.func_77625_d(1).func_77656_e(59));
        item("stone_pickaxe", "pickaxeStone", new ItemTool() {}.func_77625_d(1).func_77656_e(131));
        item("iron_pickaxe", "pickaxeIron", new ItemTool() {}.func_77625_d(1).func_77656_e(250));
        item("diamond_sword", "swordDiamond", new ItemSword().func_77625_d(1).func_77656_e(1561));
    }

    private static Item item(String name, String unlocalizedName, Item item) {
        return Item.register(name, item.func_77655_b(unlocalizedName));
    }
}
