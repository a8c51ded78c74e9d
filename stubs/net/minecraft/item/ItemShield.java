// Stand-in for the game's net.minecraft.item.ItemShield: the shield, raised to block.
package net.minecraft.item;

public class ItemShield extends Item {
    public ItemShield() {
        this.field_77777_bU = 1;
        func_77656_e(336);
    }

    @Override
    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.BLOCK;
    }
}
