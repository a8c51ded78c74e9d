// Stand-in for the game's net.minecraft.entity.passive.EntityMooshroom: the mooshroom.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class EntityMooshroom extends EntityCow {
    public EntityMooshroom(World world) {
        super(world);
    }
}
