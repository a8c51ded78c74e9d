// Stand-in for the game's net.minecraft.entity.EntityLiving: a mob that can be leashed and despawn.
package net.minecraft.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemElytra;
import net.minecraft.item.ItemSkull;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {
    private Entity leashHolder;
    private boolean persistenceRequired;

    public EntityLiving(World world) {
        super(world);
    }

    /** getLeashed */
    public boolean func_110167_bD() {
        return leashHolder != null;
    }

    /** getLeashHolder */
    public Entity func_110166_bE() {
        return leashHolder;
    }

    /** setLeashHolder */
    public void func_110162_b(Entity holder, boolean sendAttachNotification) {
        this.leashHolder = holder;
    }

    /** canBeLeashedTo */
    public boolean func_184652_a(EntityPlayer player) {
        return !func_110167_bD();
    }

    /** isNoDespawnRequired */
    public boolean func_104002_bU() {
        return persistenceRequired;
    }

    /** enablePersistence */
    public void func_110163_bv() {
        persistenceRequired = true;
    }

    /** canDespawn */
    protected boolean func_70692_ba() {
        return true;
    }

    /** getSlotForItemStack: heads and pumpkins on the head, armour in its slot, elytra on the chest, shields in the off hand. */
    public static EntityEquipmentSlot func_184640_d(ItemStack stack) {
        Item item = stack.func_77973_b();
        if (item == Item.func_150898_a(Blocks.field_150423_aK) || item instanceof ItemSkull) return EntityEquipmentSlot.HEAD;
        if (item instanceof ItemArmor) return ((ItemArmor) item).field_77881_a;
        if (item instanceof ItemElytra) return EntityEquipmentSlot.CHEST;
        return item.isShield(stack, null) ? EntityEquipmentSlot.OFFHAND : EntityEquipmentSlot.MAINHAND;
    }
}
