// Stand-in for the game's net.minecraft.entity.Entity: a thing in a world, with position, id, UUID, synced data and riders.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.block.material.Material;
import net.minecraft.client.resources.I18n;
import net.minecraft.init.Items;
import net.minecraft.item.ItemMonsterPlacer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ITeleporter;

/**
 * Flags live in a private byte here, not in the synced data manager as in the game.
 */
public abstract class Entity {
    private static int nextEntityID;

    private final int entityId = nextEntityID++;
    private UUID entityUniqueID = UUID.randomUUID();
    private NBTTagCompound customEntityData;
    private final List<Entity> riddenByEntities = new ArrayList<>();
    private Entity ridingEntity;
    private byte flags;

    public World field_70170_p;
    public int field_71093_bK;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public double field_70159_w;
    public double field_70181_x;
    public double field_70179_y;
    public float field_70177_z;
    public float field_70125_A;
    public float field_70126_B;
    public float field_70127_C;
    public boolean field_70122_E;
    public boolean field_70128_L;
    public float field_70130_N = 0.6F;
    public float field_70131_O = 1.8F;
    public int field_70173_aa;
    protected Random field_70146_Z = new Random();
    protected boolean field_70148_d = true;
    protected EntityDataManager field_70180_af;

    public Entity(World world) {
        this.field_70170_p = world;
        this.field_70180_af = new EntityDataManager(this);
        this.func_70088_a();
    }

    /** entityInit: registers the synced data defaults. */
    protected void func_70088_a() {
    }

    /** getDataManager */
    public EntityDataManager func_184212_Q() {
        return field_70180_af;
    }

    /** onUpdate: one tick. */
    public void func_70071_h_() {
        // The game's tick also handles fire, water, portals and previous positions; this one only
        // ages the entity.
        field_70173_aa++;
        field_70148_d = false;
    }

    /** getEntityId */
    public int func_145782_y() {
        return entityId;
    }

    /** getUniqueID */
    public UUID func_110124_au() {
        return entityUniqueID;
    }

    /** setUniqueId */
    public void func_184221_a(UUID uuid) {
        this.entityUniqueID = uuid;
    }

    /** Forge's per-entity custom data, kept with the entity. */
    public NBTTagCompound getEntityData() {
        if (customEntityData == null) customEntityData = new NBTTagCompound();
        return customEntityData;
    }

    /** getEntityWorld */
    public World func_130014_f_() {
        return field_70170_p;
    }

    /** getName: the translated entity name, "generic" for unregistered entities. */
    public String func_70005_c_() {
        ResourceLocation id = EntityList.func_191301_a(this);
        // Custom name tags are ignored here, unlike the game, which returns a custom name first.
        return I18n.func_135052_a("entity." + (id == null ? "generic" : EntityList.func_191302_a(id)) + ".name");
    }

    /** getDisplayName */
    public ITextComponent func_145748_c_() {
        return new TextComponentString(func_70005_c_());
    }

    /** sendMessage: only players keep messages. */
    public void func_145747_a(ITextComponent component) {
    }

    /** isEntityAlive */
    public boolean func_70089_S() {
        return !field_70128_L;
    }

    /** getFlag: 1 sneaking, 3 sprinting, 5 invisible, 7 elytra flying. */
    protected boolean func_70083_f(int flag) {
        return (flags & 1 << flag) != 0;
    }

    /** setFlag */
    protected void func_70052_a(int flag, boolean set) {
        flags = (byte) (set ? flags | 1 << flag : flags & ~(1 << flag));
    }

    /** isSneaking */
    public boolean func_70093_af() {
        return func_70083_f(1);
    }

    /** setSneaking */
    public void func_70095_a(boolean sneaking) {
        func_70052_a(1, sneaking);
    }

    /** isSprinting */
    public boolean func_70051_ag() {
        return func_70083_f(3);
    }

    /** setSprinting */
    public void func_70031_b(boolean sprinting) {
        func_70052_a(3, sprinting);
    }

    /** isInvisible */
    public boolean func_82150_aj() {
        return func_70083_f(5);
    }

    /** setInvisible */
    public void func_82142_c(boolean invisible) {
        func_70052_a(5, invisible);
    }

    /** getPosition */
    public BlockPos func_180425_c() {
        // The game adds 0.5 to posY first, so at y 63.7 it gives 64 where this gives 63.
        return new BlockPos((int) Math.floor(field_70165_t), (int) Math.floor(field_70163_u), (int) Math.floor(field_70161_v));
    }

    /** setPosition */
    public void func_70107_b(double x, double y, double z) {
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
    }

    /** setLocationAndAngles */
    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        func_70107_b(x, y, z);
        this.field_70177_z = yaw;
        this.field_70125_A = pitch;
    }

    /** move: no collision here, the entity simply moves by the offset. */
    public void func_70091_d(MoverType type, double x, double y, double z) {
        func_70107_b(field_70165_t + x, field_70163_u + y, field_70161_v + z);
    }

    /** turn: mouse-look style rotation, pitch kept within +-90. */
    public void func_70082_c(float yaw, float pitch) {
        float oldPitch = field_70125_A;
        float oldYaw = field_70177_z;
        field_70177_z = (float) (field_70177_z + yaw * 0.15D);
        field_70125_A = Math.max(-90.0F, Math.min(90.0F, (float) (field_70125_A - pitch * 0.15D)));
        field_70127_C += field_70125_A - oldPitch;
        field_70126_B += field_70177_z - oldYaw;
    }

    /** getDistanceSq(Entity) */
    public double func_70068_e(Entity entity) {
        double dx = field_70165_t - entity.field_70165_t;
        double dy = field_70163_u - entity.field_70163_u;
        double dz = field_70161_v - entity.field_70161_v;
        return dx * dx + dy * dy + dz * dz;
    }

    /** getEyeHeight */
    public float func_70047_e() {
        return field_70131_O * 0.85F;
    }

    /** getPositionEyes */
    public Vec3d func_174824_e(float partialTicks) {
        return new Vec3d(field_70165_t, field_70163_u + func_70047_e(), field_70161_v);
    }

    /** getLookVec */
    public Vec3d func_70040_Z() {
        float yaw = field_70177_z * 0.017453292F;
        float pitch = field_70125_A * 0.017453292F;
        double cosPitch = Math.cos(pitch);
        return new Vec3d(-Math.sin(yaw) * cosPitch, -Math.sin(pitch), Math.cos(yaw) * cosPitch);
    }

    /** isInsideOfMaterial: the block at eye height is of that material. */
    public boolean func_70055_a(Material material) {
        double eyeY = field_70163_u + func_70047_e();
        BlockPos pos = new BlockPos((int) Math.floor(field_70165_t), (int) Math.floor(eyeY), (int) Math.floor(field_70161_v));
        // The game also checks a liquid's surface height; this compares the material alone.
        return field_70170_p != null && field_70170_p.func_180495_p(pos).func_185904_a() == material;
    }

    /** getPassengers */
    public List<Entity> func_184188_bt() {
        return riddenByEntities;
    }

    /** isBeingRidden */
    public boolean func_184207_aI() {
        return !riddenByEntities.isEmpty();
    }

    /** isRiding */
    public boolean func_184218_aH() {
        return ridingEntity != null;
    }

    /** getRidingEntity */
    public Entity func_184187_bx() {
        return ridingEntity;
    }

    /** startRiding */
    public boolean func_184220_m(Entity entity) {
        // This always succeeds, unlike the game, which refuses mounts that can't be ridden or
        // would form a loop.
        if (ridingEntity != null) func_184210_p();
        ridingEntity = entity;
        entity.riddenByEntities.add(this);
        return true;
    }

    /** dismountRidingEntity */
    public void func_184210_p() {
        if (ridingEntity != null) ridingEntity.riddenByEntities.remove(this);
        ridingEntity = null;
    }

    /** Forge: the stack a creative pick gives for this entity: its spawn egg, if it has one. */
    public ItemStack getPickedResult(RayTraceResult target) {
        ResourceLocation id = EntityList.func_191301_a(this);
        if (id == null || !EntityList.field_75627_a.containsKey(id)) return ItemStack.field_190927_a;
        ItemStack egg = new ItemStack(Items.field_151063_bx);
        ItemMonsterPlacer.func_185078_a(egg, id);
        return egg;
    }

    /** Forge: moves the entity to another dimension's world, placed by the teleporter. */
    public Entity changeDimension(int dimension, ITeleporter teleporter) {
        // Only the dimension number changes, and the same world goes to the teleporter; the game
        // moves the entity into the target world.
        this.field_71093_bK = dimension;
        teleporter.placeEntity(field_70170_p, this, field_70177_z);
        return this;
    }
}
