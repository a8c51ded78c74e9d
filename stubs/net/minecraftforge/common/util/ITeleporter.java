// Stand-in for the game's net.minecraftforge.common.util.ITeleporter: places an entity in the destination world of a dimension change.
package net.minecraftforge.common.util;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public interface ITeleporter {
    void placeEntity(World world, Entity entity, float yaw);
}
