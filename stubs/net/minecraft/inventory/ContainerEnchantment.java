// Stand-in for the game's net.minecraft.inventory.ContainerEnchantment: the enchanting window: 0 the item, 1 lapis, then the player's; three offers with their levels and clues.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ContainerEnchantment extends Container {
    public IInventory field_75168_e = new InventoryBasic("Enchant", true, 2);
    public int field_178149_f;
    /**
     * Offer levels start at 0 and nothing here fills them, whereas the game works them out from
     * nearby bookshelves whenever the item slot changes; while they stay 0, enchantItem returns
     * false.
     */
    public int[] field_75167_g = new int[3];
    public int[] field_185001_h = {-1, -1, -1};
    public int[] field_185002_i = {-1, -1, -1};

    public ContainerEnchantment(InventoryPlayer playerInventory, World world, BlockPos pos) {
        func_75146_a(new Slot(field_75168_e, 0, 15, 47) {
            @Override
            public int func_75219_a() {
                return 1;
            }
        });
        func_75146_a(new Slot(field_75168_e, 1, 35, 47) {
            @Override
            public boolean func_75214_a(ItemStack stack) {
                return isLapis(stack);
            }
        });
        addPlayerSlots(playerInventory, 84, 142);
    }

    private static boolean isLapis(ItemStack stack) {
        return stack.func_77973_b() == Items.field_151100_aR && EnumDyeColor.func_176766_a(stack.func_77960_j()) == EnumDyeColor.BLUE;
    }

    /** getLapisAmount */
    public int func_178147_e() {
        ItemStack lapis = field_75168_e.func_70301_a(1);
        return lapis.func_190926_b() ? 0 : lapis.func_190916_E();
    }

    /** enchantItem: whether offer id can be taken (enough lapis and levels, or creative); the stand-in applies no enchantment. */
    @Override
    public boolean func_75140_a(EntityPlayer player, int id) {
        int level = field_75167_g[id];
        boolean creative = player.field_71075_bZ.field_75098_d;
        return level > 0 && !field_75168_e.func_70301_a(0).func_190926_b()
                && (creative || func_178147_e() >= id + 1 && player.field_71068_ca >= level);
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return true;
    }
}
