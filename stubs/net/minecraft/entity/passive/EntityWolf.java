// Stand-in for the game's net.minecraft.entity.passive.EntityWolf: the wolf, with anger, a collar colour and meat as breeding food.
package net.minecraft.entity.passive;

import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityWolf extends EntityTameable {
    private boolean angry;
    private EnumDyeColor collarColor = EnumDyeColor.RED;

    public EntityWolf(World world) {
        super(world);
    }

    /** isAngry */
    public boolean func_70919_bu() {
        return angry;
    }

    /** setAngry */
    public void func_70916_h(boolean angry) {
        this.angry = angry;
    }

    /** getCollarColor */
    public EnumDyeColor func_175546_cu() {
        return collarColor;
    }

    /** setCollarColor */
    public void func_175547_a(EnumDyeColor color) {
        this.collarColor = color;
    }

    @Override
    public boolean func_70877_b(ItemStack stack) {
        return stack.func_77973_b() instanceof ItemFood && ((ItemFood) stack.func_77973_b()).func_77845_h();
    }
}
