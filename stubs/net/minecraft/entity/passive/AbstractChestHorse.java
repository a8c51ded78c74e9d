// Stand-in for the game's net.minecraft.entity.passive.AbstractChestHorse: a horse that can carry a chest of a number of columns.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public abstract class AbstractChestHorse extends AbstractHorse {
    private boolean chested;

    public AbstractChestHorse(World world) {
        super(world);
    }

    /** hasChest */
    public boolean func_190695_dh() {
        return chested;
    }

    /** setChested */
    public void func_110207_m(boolean chested) {
        this.chested = chested;
    }

    /** getInventoryColumns */
    public int func_190696_dl() {
        return 5;
    }
}
