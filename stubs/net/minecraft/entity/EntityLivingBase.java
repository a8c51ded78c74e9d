// Stand-in for the game's net.minecraft.entity.EntityLivingBase: a living entity with health, equipment, potion effects and an active hand.
package net.minecraft.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumHandSide;
import net.minecraft.world.World;

/**
 * Keeps state in plain fields and leaves out several game rules. Health is stored without the
 * game's clamp to the range from zero to max health. A new effect replaces an existing one rather
 * than being checked and merged. The primary hand is always right. Setting the active hand takes
 * the stack without the game's empty-stack check or use count.
 */
public abstract class EntityLivingBase extends Entity {
    private final Map<EntityEquipmentSlot, ItemStack> equipment = new EnumMap<>(EntityEquipmentSlot.class);
    protected final Map<Potion, PotionEffect> field_70713_bf = new HashMap<>();
    protected ItemStack field_184627_bm = ItemStack.field_190927_a;
    private float health = 20.0F;

    public float field_70761_aq;
    public float field_70760_ar;
    public float field_70759_as;

    public EntityLivingBase(World world) {
        super(world);
    }

    /** getHealth */
    public float func_110143_aJ() {
        return health;
    }

    /** setHealth */
    public void func_70606_j(float health) {
        this.health = health;
    }

    /** isChild */
    public boolean func_70631_g_() {
        return false;
    }

    /** getItemStackFromSlot */
    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.field_190927_a);
    }

    /** setItemStackToSlot */
    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    /** getHeldItem */
    public ItemStack func_184586_b(EnumHand hand) {
        return func_184582_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND);
    }

    /** setHeldItem */
    public void func_184611_a(EnumHand hand, ItemStack stack) {
        func_184201_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND, stack);
    }

    /** getHeldItemMainhand */
    public ItemStack func_184614_ca() {
        return func_184586_b(EnumHand.MAIN_HAND);
    }

    /** getHeldItemOffhand */
    public ItemStack func_184592_cb() {
        return func_184586_b(EnumHand.OFF_HAND);
    }

    /** getPrimaryHand */
    public EnumHandSide func_184591_cq() {
        return EnumHandSide.RIGHT;
    }

    /** isPotionActive */
    public boolean func_70644_a(Potion potion) {
        return field_70713_bf.containsKey(potion);
    }

    /** getActivePotionEffect */
    public PotionEffect func_70660_b(Potion potion) {
        return field_70713_bf.get(potion);
    }

    /** addPotionEffect */
    public void func_70690_d(PotionEffect effect) {
        field_70713_bf.put(effect.func_188419_a(), effect);
    }

    /** setActiveHand: starts using the stack in that hand. */
    public void func_184598_c(EnumHand hand) {
        field_184627_bm = func_184586_b(hand);
    }

    /** resetActiveHand */
    public void func_184602_cy() {
        field_184627_bm = ItemStack.field_190927_a;
    }

    /** isHandActive */
    public boolean func_184587_cr() {
        return !field_184627_bm.func_190926_b();
    }

    /** getActiveItemStack */
    public ItemStack func_184607_cu() {
        return field_184627_bm;
    }

    /** isElytraFlying */
    public boolean func_184613_cA() {
        return func_70083_f(7);
    }

    /** getJumpUpwardsMotion */
    protected float func_175134_bD() {
        return 0.42F;
    }

    /** isPlayerSleeping */
    public boolean func_70608_bn() {
        return false;
    }
}
