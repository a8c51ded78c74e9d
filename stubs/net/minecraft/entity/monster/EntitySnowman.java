// Stand-in for the game's net.minecraft.entity.monster.EntitySnowman: the snow golem.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntitySnowman extends EntityGolem {
    public EntitySnowman(World world) {
        super(world);
    }
}
