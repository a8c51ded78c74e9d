// Stand-in for the game's net.minecraft.entity.item.EntityMinecartContainer: a minecart with an inventory.
package net.minecraft.entity.item;

import net.minecraft.world.World;

public abstract class EntityMinecartContainer extends EntityMinecart {
    public EntityMinecartContainer(World world) {
        super(world);
    }
}
