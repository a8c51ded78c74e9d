// Stand-in for the game's net.minecraft.entity.item.EntityItemFrame: the item frame, holding a displayed item.
package net.minecraft.entity.item;

import net.minecraft.entity.EntityHanging;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItemFrame extends EntityHanging {
    private ItemStack displayedItem = ItemStack.field_190927_a;

    public EntityItemFrame(World world) {
        super(world);
    }

    /** getDisplayedItem */
    public ItemStack func_82335_i() {
        return displayedItem;
    }

    /** setDisplayedItem */
    public void func_82334_a(ItemStack stack) {
        this.displayedItem = stack;
    }
}
