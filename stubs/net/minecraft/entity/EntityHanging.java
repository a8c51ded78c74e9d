// Stand-in for the game's net.minecraft.entity.EntityHanging: an entity hung on a block face.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityHanging extends Entity {
    public EntityHanging(World world) {
        super(world);
    }
}
