// Stand-in for the game's net.minecraft.entity.passive.EntityPig: the pig, which can be saddled.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class EntityPig extends EntityAnimal {
    private boolean saddled;

    public EntityPig(World world) {
        super(world);
    }

    /** getSaddled */
    public boolean func_70901_n() {
        return saddled;
    }

    /** setSaddled */
    public void func_70900_e(boolean saddled) {
        this.saddled = saddled;
    }
}
