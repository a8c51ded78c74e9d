// Stand-in for the game's net.minecraft.entity.passive.EntitySheep: the sheep, with a fleece colour and a sheared flag.
package net.minecraft.entity.passive;

import net.minecraft.item.EnumDyeColor;
import net.minecraft.world.World;

public class EntitySheep extends EntityAnimal {
    private boolean sheared;
    private EnumDyeColor fleeceColor = EnumDyeColor.WHITE;

    public EntitySheep(World world) {
        super(world);
    }

    /** getSheared */
    public boolean func_70892_o() {
        return sheared;
    }

    /** setSheared */
    public void func_70893_e(boolean sheared) {
        this.sheared = sheared;
    }

    /** getFleeceColor */
    public EnumDyeColor func_175509_cj() {
        return fleeceColor;
    }

    /** setFleeceColor */
    public void func_175512_b(EnumDyeColor color) {
        this.fleeceColor = color;
    }
}
