// Stand-in for the game's net.minecraft.entity.projectile.EntityFishHook: a cast fishing bobber.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityFishHook extends Entity {
    public EntityFishHook(World world) {
        super(world);
    }
}
