// Stand-in for the game's net.minecraft.entity.monster.EntityZombieVillager: the zombie villager, which can be converting back.
package net.minecraft.entity.monster;

import java.util.UUID;

import net.minecraft.world.World;

public class EntityZombieVillager extends EntityZombie {
    private boolean converting;

    public EntityZombieVillager(World world) {
        super(world);
    }

    /** isConverting */
    public boolean func_82230_o() {
        return converting;
    }

    /** startConverting: the stand-in keeps no conversion timer. */
    protected void func_191991_a(UUID conversionStarter, int conversionTime) {
        this.converting = true;
    }
}
