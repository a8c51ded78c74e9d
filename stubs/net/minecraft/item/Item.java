// Stand-in for the game's net.minecraft.item.Item: an item type with a registry name, translation key, stack size and use action.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.World;

public class Item {
    public static final RegistryNamespaced<ResourceLocation, Item> field_150901_e = new RegistryNamespaced<>();
    private static final Map<Block, Item> BLOCK_TO_ITEM = new HashMap<>();
    private static int nextId;

    static {
        // The named blocks (with their block items) and items exist once Item is loaded.
        try {
            Class.forName(Blocks.class.getName(), true, Item.class.getClassLoader());
            Class.forName(Items.class.getName(), true, Item.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private ResourceLocation registryName;
    private String unlocalizedName;
    protected int field_77777_bU = 64;
    private int maxDamage;
    protected boolean field_77787_bX;

    /** Registers an item under minecraft:name, as the game's item bootstrap does. */
    public static <T extends Item> T register(String name, T item) {
        Item target = item;
        target.registryName = new ResourceLocation(name);
        if (target.unlocalizedName == null) target.unlocalizedName = name;
        field_150901_e.func_177775_a(nextId++, target.registryName, target);
        return item;
    }

    /** Registers the block item of a block under the block's registry name. */
    public static <T extends Item> T registerBlock(Block block, T item) {
        BLOCK_TO_ITEM.put(block, item);
        return register(block.getRegistryName().func_110623_a(), item);
    }

    /** getItemFromBlock: the block's item, or air. */
    public static Item func_150898_a(Block block) {
        Item item = BLOCK_TO_ITEM.get(block);
        return item == null ? Items.field_190931_a : item;
    }

    /** getByNameOrId */
    public static Item func_111206_d(String id) {
        Item item = field_150901_e.func_82594_a(new ResourceLocation(id));
        if (item == null) {
            try {
                item = field_150901_e.func_148754_a(Integer.parseInt(id));
            } catch (NumberFormatException ignored) {
            }
        }
        return item;
    }

    /** Forge: the registry name. */
    public ResourceLocation getRegistryName() {
        return registryName;
    }

    /** setUnlocalizedName */
    public Item func_77655_b(String name) {
        this.unlocalizedName = name;
        return this;
    }

    /** getUnlocalizedName */
    public String func_77658_a() {
        return "item." + unlocalizedName;
    }

    /** getUnlocalizedName for a stack */
    public String func_77667_c(ItemStack stack) {
        return func_77658_a();
    }

    /** setMaxStackSize */
    public Item func_77625_d(int size) {
        this.field_77777_bU = size;
        return this;
    }

    /** getItemStackLimit */
    public int func_77639_j() {
        return field_77777_bU;
    }

    /** setMaxDamage */
    public Item func_77656_e(int damage) {
        this.maxDamage = damage;
        return this;
    }

    /** getMaxDamage */
    public int func_77612_l() {
        return maxDamage;
    }

    /** isDamageable */
    public boolean func_77645_m() {
        return maxDamage > 0 && !field_77787_bX;
    }

    /** setHasSubtypes */
    public Item func_77627_a(boolean hasSubtypes) {
        this.field_77787_bX = hasSubtypes;
        return this;
    }

    /** getHasSubtypes */
    public boolean func_77614_k() {
        return field_77787_bX;
    }

    /** getItemUseAction */
    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.NONE;
    }

    /** onItemRightClick: the item's use; most items have none. */
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        return new ActionResult<>(EnumActionResult.PASS, player.func_184586_b(hand));
    }

    /** isEnchantable */
    public boolean func_77616_k(ItemStack stack) {
        return func_77639_j() == 1 && func_77645_m();
    }

    /** Forge: whether the stack is a shield; true for shields. */
    public boolean isShield(ItemStack stack, EntityLivingBase entity) {
        return this instanceof ItemShield;
    }
}
