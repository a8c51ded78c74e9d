// Stand-in for the game's net.minecraft.entity.item.EntityMinecartFurnace: the furnace minecart.
package net.minecraft.entity.item;

import net.minecraft.world.World;

public class EntityMinecartFurnace extends EntityMinecart {
    public EntityMinecartFurnace(World world) {
        super(world);
    }
}
