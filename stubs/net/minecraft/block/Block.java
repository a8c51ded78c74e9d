// Stand-in for the game's net.minecraft.block.Block: a block type with a registry name, material and block states.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;

public class Block {
    public static final RegistryNamespaced<ResourceLocation, Block> field_149771_c = new RegistryNamespaced<>();
    private static int nextId;

    protected final Material field_149764_J;
    protected final BlockStateContainer field_176227_L;
    private IBlockState defaultBlockState;
    private ResourceLocation registryName;
    private String unlocalizedName;
    protected float field_149782_v;

    public Block(Material material) {
        this.field_149764_J = material;
        this.field_176227_L = func_180661_e();
        this.defaultBlockState = field_176227_L.func_177621_b();
    }

    /** Registers a block under minecraft:name, as the game's block bootstrap does. */
    public static <T extends Block> T register(String name, String unlocalizedName, T block) {
        Block target = block;
        target.registryName = new ResourceLocation(name);
        target.unlocalizedName = unlocalizedName;
        // Ids here count up from 0 in call order, while the game's bootstrap gives each block its
        // own fixed numeric id.
        field_149771_c.func_177775_a(nextId++, target.registryName, target);
        return block;
    }

    /** getBlockFromName */
    public static Block func_149684_b(String name) {
        // The game also tries a numeric id string when the name is not registered, and this stub
        // does not.
        return field_149771_c.func_82594_a(new ResourceLocation(name));
    }

    /** getBlockFromItem: the block an item places, or air. */
    public static Block func_149634_a(Item item) {
        return item instanceof ItemBlock ? ((ItemBlock) item).func_179223_d() : Blocks.field_150350_a;
    }

    /** Forge: the registry name. */
    public ResourceLocation getRegistryName() {
        return registryName;
    }

    /** createBlockState: no properties unless a block adds some. */
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[0]);
    }

    /** getBlockState */
    public BlockStateContainer func_176194_O() {
        return field_176227_L;
    }

    /** getDefaultState */
    public final IBlockState func_176223_P() {
        return defaultBlockState;
    }

    /** setDefaultState */
    protected final void func_180632_j(IBlockState state) {
        this.defaultBlockState = state;
    }

    /** getMaterial */
    public Material func_149688_o(IBlockState state) {
        return field_149764_J;
    }

    /** isOpaqueCube */
    public boolean func_149662_c(IBlockState state) {
        // This stub follows the material's func_76220_a, while the game's base Block returns true
        // and leaves subclasses to override it.
        return field_149764_J.func_76220_a();
    }

    /** getActualState */
    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        return state;
    }

    /** getBlockHardness */
    public float func_176195_g(IBlockState state, World world, BlockPos pos) {
        return field_149782_v;
    }

    /** setHardness */
    protected Block func_149711_c(float hardness) {
        this.field_149782_v = hardness;
        return this;
    }

    /** isReplaceable */
    public boolean func_176200_f(IBlockAccess world, BlockPos pos) {
        return field_149764_J.func_76222_j();
    }

    /** canPlaceBlockAt: the position holds a replaceable block. */
    public boolean func_176196_c(World world, BlockPos pos) {
        return world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos);
    }

    /** getUnlocalizedName */
    public String func_149739_a() {
        return "tile." + unlocalizedName;
    }

    /** setUnlocalizedName */
    public Block func_149663_c(String name) {
        this.unlocalizedName = name;
        return this;
    }

    /** getLocalizedName */
    public String func_149732_F() {
        return I18n.func_135052_a(func_149739_a() + ".name");
    }

    /** Forge: the stack a creative pick gives for this block; its block item. */
    public ItemStack getPickBlock(IBlockState state, RayTraceResult target, World world, BlockPos pos, EntityPlayer player) {
        // Here it is always one item with damage 0, while Forge asks getItem for the item and
        // takes the damage from damageDropped.
        Item item = Item.func_150898_a(this);
        return item == Items.field_190931_a ? ItemStack.field_190927_a : new ItemStack(item);
    }

    /** Forge: whether a plant can grow on this block's side, by the plant's type. */
    public boolean canSustainPlant(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing direction, IPlantable plantable) {
        // Desert accepts fewer blocks here than in Forge, and other plant types, such as Nether or
        // Cave, give false here although Forge checks them.
        switch (plantable.getPlantType(world, pos.func_177972_a(direction))) {
            case Desert: return this == Blocks.field_150354_m;
            case Crop: return this == Blocks.field_150458_ak;
            case Plains: return this == Blocks.field_150349_c || this == Blocks.field_150346_d || this == Blocks.field_150458_ak;
            default: return false;
        }
    }

    @Override
    public String toString() {
        return "Block{" + registryName + "}";
    }
}
