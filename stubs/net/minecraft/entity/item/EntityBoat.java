// Stand-in for the game's net.minecraft.entity.item.EntityBoat: the boat.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityBoat extends Entity {
    public EntityBoat(World world) {
        super(world);
    }
}
