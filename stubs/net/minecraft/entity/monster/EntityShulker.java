// Stand-in for the game's net.minecraft.entity.monster.EntityShulker: the shulker, a golem that is a monster.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityShulker extends EntityGolem implements IMob {
    public EntityShulker(World world) {
        super(world);
    }
}
