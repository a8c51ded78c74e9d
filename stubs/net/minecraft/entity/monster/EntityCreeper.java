// Stand-in for the game's net.minecraft.entity.monster.EntityCreeper: the creeper, which can be ignited.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityCreeper extends EntityMob {
    private boolean ignited;

    public EntityCreeper(World world) {
        super(world);
    }

    /** hasIgnited */
    public boolean func_146078_ca() {
        return ignited;
    }

    /** ignite */
    public void func_146079_cb() {
        this.ignited = true;
    }
}
