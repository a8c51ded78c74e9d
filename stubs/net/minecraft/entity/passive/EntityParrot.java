// Stand-in for the game's net.minecraft.entity.passive.EntityParrot: the parrot, which cannot be bred and may be flying.
package net.minecraft.entity.passive;

import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityParrot extends EntityTameable {
    public EntityParrot(World world) {
        super(world);
    }

    /** isFlying: off the ground. */
    public boolean func_192002_a() {
        return !field_70122_E;
    }

    @Override
    public boolean func_70877_b(ItemStack stack) {
        return false;
    }
}
