// Stand-in for the game's net.minecraft.entity.item.EntityMinecartCommandBlock: the command block minecart.
package net.minecraft.entity.item;

import net.minecraft.world.World;

public class EntityMinecartCommandBlock extends EntityMinecart {
    public EntityMinecartCommandBlock(World world) {
        super(world);
    }
}
