// Stand-in for the game's net.minecraft.entity.passive.EntityLlama: the llama.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class EntityLlama extends AbstractChestHorse {
    public EntityLlama(World world) {
        super(world);
    }
}
