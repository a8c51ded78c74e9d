// Stand-in for the game's net.minecraft.init.Blocks: the blocks the mod names, farmland for crops and the blocks the crafting recipes use, registered under their vanilla ids with their block items.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBush;
import net.minecraft.block.BlockChest;
import net.minecraft.block.BlockFalling;
import net.minecraft.block.BlockFurnace;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockNewLeaf;
import net.minecraft.block.BlockOldLeaf;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.BlockPumpkin;
import net.minecraft.block.BlockTallGrass;
import net.minecraft.block.BlockTorch;
import net.minecraft.block.BlockWorkbench;
import net.minecraft.block.material.Material;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;

public class Blocks {
    public static final Block field_150350_a = Block.register("air", "air", new Block(Material.field_151579_a));
    public static final Block field_150348_b = block("stone", "stone", new Block(Material.field_151576_e));
    /**
     * Several of these are plain Block or BlockBush instances where the game uses its own block
     * classes, such as grass, farmland, sapling, flowers, mushrooms and cactus, so they lack those
     * blocks' growth, spreading and damage behaviour.
     */
    public static final Block field_150349_c = block("grass", "grass", new Block(Material.field_151577_b));
    public static final Block field_150346_d = block("dirt", "dirt", new Block(Material.field_151578_c));
    public static final Block field_150458_ak = block("farmland", "farmland", new Block(Material.field_151578_c));
    public static final Block field_150347_e = block("cobblestone", "stonebrick", new Block(Material.field_151576_e));
    public static final Block field_150357_h = block("bedrock", "bedrock", new Block(Material.field_151576_e));
    public static final Block field_150354_m = block("sand", "sand", new BlockFalling(Material.field_151595_p));
    public static final Block field_150351_n = block("gravel", "gravel", new BlockFalling(Material.field_151595_p));
    public static final BlockLeaves field_150362_t = block("leaves", "leaves", new BlockOldLeaf(Material.field_151584_j));
    public static final BlockLeaves field_150361_u = block("leaves2", "leaves", new BlockNewLeaf(Material.field_151584_j));
    public static final Block field_150345_g = block("sapling", "sapling", new BlockBush(Material.field_151585_k));
    public static final BlockTallGrass field_150329_H = block("tallgrass", "tallgrass", new BlockTallGrass(Material.field_151582_l));
    public static final BlockBush field_150330_I = block("deadbush", "deadbush", new BlockBush(Material.field_151582_l));
    public static final BlockBush field_150327_N = block("yellow_flower", "flower1", new BlockBush(Material.field_151585_k));
    public static final BlockBush field_150328_O = block("red_flower", "flower2", new BlockBush(Material.field_151585_k));
    public static final BlockBush field_150338_P = block("brown_mushroom", "mushroom", new BlockBush(Material.field_151585_k));
    public static final BlockBush field_150337_Q = block("red_mushroom", "mushroom", new BlockBush(Material.field_151585_k));
    public static final Block field_150343_Z = block("obsidian", "obsidian", new Block(Material.field_151576_e));
    public static final BlockChest field_150486_ae = block("chest", "chest", new BlockChest(Material.field_151575_d));
    public static final Block field_150488_af = Block.register("redstone_wire", "redstoneDust", new Block(Material.field_151594_q));
    public static final Block field_150472_an = Block.register("standing_sign", "sign", new Block(Material.field_151575_d));
    public static final Block field_150434_aF = block("cactus", "cactus", new Block(Material.field_151570_A));
    public static final Block field_150435_aG = block("clay", "clay", new Block(Material.field_151571_B));
    public static final Block field_150423_aK = block("pumpkin", "pumpkin", new BlockPumpkin(Material.field_151572_C));
    public static final Block field_185774_da = block("grass_path", "grassPath", new Block(Material.field_151578_c));

    static {
        // The blocks the crafting recipes use that the mod finds only by id (CraftingManager).
        block("planks", "wood", new BlockPlanks(Material.field_151575_d));
        // The log is a plain Block here, without the game's log class and its wood variant and
        // axis states.
        block("log", "log", new Block(Material.field_151575_d));
        block("crafting_table", "workbench", new BlockWorkbench(Material.field_151575_d));
        block("furnace", "furnace", new BlockFurnace(Material.field_151576_e));
        block("torch", "torch", new BlockTorch(Material.field_151594_q));
        block("wool", "cloth", new Block(Material.field_151580_n));
    }

    /** Registers the block and its block item. */
    private static <T extends Block> T block(String name, String unlocalizedName, T block) {
        Block.register(name, unlocalizedName, block);
        Item.registerBlock(block, new ItemBlock(block));
        return block;
    }
}
