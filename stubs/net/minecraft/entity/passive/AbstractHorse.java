// Stand-in for the game's net.minecraft.entity.passive.AbstractHorse: a horse that can be tamed by an owner and saddled.
package net.minecraft.entity.passive;

import java.util.UUID;

import net.minecraft.world.World;

public abstract class AbstractHorse extends EntityAnimal {
    private boolean tame;
    private boolean saddled;
    private UUID ownerId;

    public AbstractHorse(World world) {
        super(world);
    }

    /** isTame */
    public boolean func_110248_bS() {
        return tame;
    }

    /** setHorseTamed */
    public void func_110234_j(boolean tame) {
        this.tame = tame;
    }

    /** getOwnerUniqueId */
    public UUID func_184780_dh() {
        return ownerId;
    }

    /** setOwnerUniqueId */
    public void func_184779_b(UUID ownerId) {
        this.ownerId = ownerId;
    }

    /** isHorseSaddled */
    public boolean func_110257_ck() {
        return saddled;
    }

    /** setHorseSaddled */
    public void func_110251_o(boolean saddled) {
        this.saddled = saddled;
    }
}
