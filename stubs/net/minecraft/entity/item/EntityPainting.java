// Stand-in for the game's net.minecraft.entity.item.EntityPainting: the painting.
package net.minecraft.entity.item;

import net.minecraft.entity.EntityHanging;
import net.minecraft.world.World;

public class EntityPainting extends EntityHanging {
    public EntityPainting(World world) {
        super(world);
    }
}
