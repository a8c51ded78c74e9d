// Stand-in for the game's net.minecraft.entity.monster.EntityIronGolem: the iron golem, which may be player-created.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityIronGolem extends EntityGolem {
    private boolean playerCreated;

    public EntityIronGolem(World world) {
        super(world);
    }

    /** isPlayerCreated */
    public boolean func_70850_q() {
        return playerCreated;
    }

    /** setPlayerCreated */
    public void func_70849_f(boolean playerCreated) {
        this.playerCreated = playerCreated;
    }
}
