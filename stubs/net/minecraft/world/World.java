// Stand-in for the game's net.minecraft.world.World: block states by position (air where unset), tile entities, loaded entities and players, info and rules.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.storage.ISaveHandler;
import net.minecraft.world.storage.WorldInfo;

public class World implements IBlockAccess {
    public final boolean field_72995_K;
    public final WorldProvider field_73011_w;
    public final List<Entity> field_72996_f = new ArrayList<>();
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    protected WorldInfo field_72986_A;
    protected final ISaveHandler field_73019_z;
    private final Map<BlockPos, IBlockState> blockStates = new HashMap<>();
    private final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();

    protected World(ISaveHandler saveHandler, WorldInfo info, WorldProvider provider, boolean client) {
        this.field_73019_z = saveHandler;
        this.field_72986_A = info;
        this.field_73011_w = provider;
        this.field_72995_K = client;
    }

    public ISaveHandler func_72860_G() {
        return field_73019_z;
    }

    public WorldInfo func_72912_H() {
        return field_72986_A;
    }

    public GameRules func_82736_K() {
        return field_72986_A.func_82574_x();
    }

    public EnumDifficulty func_175659_aa() {
        return field_72986_A.func_176130_y();
    }

    public boolean func_72896_J() {
        return field_72986_A.func_76059_o();
    }

    public boolean func_72911_I() {
        return field_72986_A.func_76061_m();
    }

    public long func_72820_D() {
        return field_72986_A.func_76073_f();
    }

    public void func_72877_b(long time) {
        field_72986_A.func_76068_b(time);
    }

    /** Day is the first half of the 24000-tick day. */
    public boolean func_72935_r() {
        // Minecraft instead checks that the subtracted sky light is below 4, so rain and thunder
        // count there; here only the time of day does.
        return Math.floorMod(func_72820_D(), 24000L) < 12000L;
    }

    public void func_175652_B(BlockPos pos) {
        field_72986_A.func_176143_a(pos);
    }

    @Override
    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState state = blockStates.get(pos);
        return state != null ? state : Blocks.field_150350_a.func_176223_P();
    }

    /** Setting air clears the position. */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        // Flags are ignored and true is always returned; Minecraft refuses positions outside the
        // build height, returns false for an unchanged state and uses the flags for neighbour and
        // client updates.
        if (state.func_185904_a() == Material.field_151579_a) blockStates.remove(pos);
        else blockStates.put(pos, state);
        return true;
    }

    public boolean func_175656_a(BlockPos pos, IBlockState state) {
        return func_180501_a(pos, state, 3);
    }

    @Override
    public boolean func_175623_d(BlockPos pos) {
        return func_180495_p(pos).func_185904_a() == Material.field_151579_a;
    }

    @Override
    public TileEntity func_175625_s(BlockPos pos) {
        return tileEntities.get(pos);
    }

    public void func_175690_a(BlockPos pos, TileEntity tile) {
        if (tile == null) tileEntities.remove(pos);
        else tileEntities.put(pos, tile);
    }

    /** Whether the block may go there: the state there must be replaceable. */
    public boolean func_190527_a(Block block, BlockPos pos, boolean skipCollisionCheck, EnumFacing side, Entity placer) {
        // Only replaceability is checked here; Minecraft also tests entity collision and the
        // block's canPlaceBlockOnSide for the given side.
        return func_180495_p(pos).func_177230_c().func_176200_f(this, pos);
    }

    /** Adds the entity (and players to the player list) and calls onEntityAdded; nothing is posted. */
    public boolean func_72838_d(Entity entity) {
        // Every entity is accepted; Minecraft returns false for a non-player whose chunk is not
        // loaded.
        if (entity instanceof EntityPlayer) field_73010_i.add((EntityPlayer) entity);
        field_72996_f.add(entity);
        onEntityAdded(entity);
        return true;
    }

    /** Marks the entity dead, drops it from the lists and calls onEntityRemoved. */
    public void func_72900_e(Entity entity) {
        entity.field_70128_L = true;
        if (entity instanceof EntityPlayer) field_73010_i.remove(entity);
        // Minecraft drops only players from its lists here and takes other dead entities out of
        // the loaded list during the next tick.
        if (field_72996_f.remove(entity)) onEntityRemoved(entity);
    }

    protected void onEntityAdded(Entity entity) {
    }

    protected void onEntityRemoved(Entity entity) {
    }

    /** The nearest non-spectator player within distance of the entity; any distance when distance is negative. */
    public EntityPlayer func_72890_a(Entity entity, double distance) {
        EntityPlayer nearest = null;
        double best = -1.0D;
        for (EntityPlayer player : field_73010_i) {
            if (player.func_175149_v()) continue;
            double distanceSq = player.func_70068_e(entity);
            if ((distance < 0.0D || distanceSq < distance * distance) && (best < 0.0D || distanceSq < best)) {
                best = distanceSq;
                nearest = player;
            }
        }
        return nearest;
    }

    /**
     * Walks the blocks from start to end and returns the first set (non-air) block, with the face
     * entered; liquids count only when stopOnLiquid. Null when nothing is hit.
     */
    public RayTraceResult func_147447_a(Vec3d start, Vec3d end, boolean stopOnLiquid, boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock) {
        double dx = end.field_72450_a - start.field_72450_a, dy = end.field_72448_b - start.field_72448_b, dz = end.field_72449_c - start.field_72449_c;
        int x = MathHelper.func_76128_c(start.field_72450_a), y = MathHelper.func_76128_c(start.field_72448_b), z = MathHelper.func_76128_c(start.field_72449_c);
        int endX = MathHelper.func_76128_c(end.field_72450_a), endY = MathHelper.func_76128_c(end.field_72448_b), endZ = MathHelper.func_76128_c(end.field_72449_c);
        int stepX = (int) Math.signum(dx), stepY = (int) Math.signum(dy), stepZ = (int) Math.signum(dz);
        double tDeltaX = stepX == 0 ? Double.MAX_VALUE : Math.abs(1.0D / dx);
        double tDeltaY = stepY == 0 ? Double.MAX_VALUE : Math.abs(1.0D / dy);
        double tDeltaZ = stepZ == 0 ? Double.MAX_VALUE : Math.abs(1.0D / dz);
        double tMaxX = stepX == 0 ? Double.MAX_VALUE : ((stepX > 0 ? x + 1 - start.field_72450_a : start.field_72450_a - x) * tDeltaX);
        double tMaxY = stepY == 0 ? Double.MAX_VALUE : ((stepY > 0 ? y + 1 - start.field_72448_b : start.field_72448_b - y) * tDeltaY);
        double tMaxZ = stepZ == 0 ? Double.MAX_VALUE : ((stepZ > 0 ? z + 1 - start.field_72449_c : start.field_72449_c - z) * tDeltaZ);
        EnumFacing side = null;
        double t = 0.0D;
        for (int steps = 0; steps < 200; steps++) {
            BlockPos pos = new BlockPos(x, y, z);
            // Every stored block counts as a full cube and the last two flags are ignored;
            // Minecraft tests each block's own bounding box.
            if (blockStates.containsKey(pos)) {
                IBlockState state = blockStates.get(pos);
                if (stopOnLiquid || !state.func_185904_a().func_76224_d()) {
                    Vec3d hit = new Vec3d(start.field_72450_a + dx * t, start.field_72448_b + dy * t, start.field_72449_c + dz * t);
                    return new RayTraceResult(hit, side != null ? side : EnumFacing.func_176737_a((float) -dx, (float) -dy, (float) -dz), pos);
                }
            }
            if (x == endX && y == endY && z == endZ) return null;
            if (tMaxX <= tMaxY && tMaxX <= tMaxZ) {
                t = tMaxX;
                x += stepX;
                tMaxX += tDeltaX;
                side = stepX > 0 ? EnumFacing.WEST : EnumFacing.EAST;
            } else if (tMaxY <= tMaxZ) {
                t = tMaxY;
                y += stepY;
                tMaxY += tDeltaY;
                side = stepY > 0 ? EnumFacing.DOWN : EnumFacing.UP;
            } else {
                t = tMaxZ;
                z += stepZ;
                tMaxZ += tDeltaZ;
                side = stepZ > 0 ? EnumFacing.NORTH : EnumFacing.SOUTH;
            }
            if (t > 1.0D) return null;
        }
        return null;
    }
}
