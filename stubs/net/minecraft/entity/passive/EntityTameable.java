// Stand-in for the game's net.minecraft.entity.passive.EntityTameable: a tameable animal with an owner, which can sit.
package net.minecraft.entity.passive;

import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

/**
 * isOwner compares the given entity's UUID with the stored owner id. The game instead looks up the
 * owner player in the world and compares identity.
 */
public abstract class EntityTameable extends EntityAnimal {
    private boolean tamed;
    private boolean sitting;
    private UUID ownerId;

    public EntityTameable(World world) {
        super(world);
    }

    /** isTamed */
    public boolean func_70909_n() {
        return tamed;
    }

    /** setTamed */
    public void func_70903_f(boolean tamed) {
        this.tamed = tamed;
    }

    /** isSitting */
    public boolean func_70906_o() {
        return sitting;
    }

    /** setSitting */
    public void func_70904_g(boolean sitting) {
        this.sitting = sitting;
    }

    /** getOwnerId */
    public UUID func_184753_b() {
        return ownerId;
    }

    /** setOwnerId */
    public void func_184754_b(UUID ownerId) {
        this.ownerId = ownerId;
    }

    /** isOwner */
    public boolean func_152114_e(EntityLivingBase entity) {
        return entity != null && entity.func_110124_au().equals(ownerId);
    }
}
