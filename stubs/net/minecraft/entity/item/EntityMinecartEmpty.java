// Stand-in for the game's net.minecraft.entity.item.EntityMinecartEmpty: the rideable minecart.
package net.minecraft.entity.item;

import net.minecraft.world.World;

public class EntityMinecartEmpty extends EntityMinecart {
    public EntityMinecartEmpty(World world) {
        super(world);
    }
}
