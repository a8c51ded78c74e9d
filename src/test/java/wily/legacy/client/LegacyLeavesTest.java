/*
 * Checks which leaf states LegacyLeaves.getFastModel gives a fast model for, under fast and fancy
 * graphics and the two fast-leaves options. Each test sets the graphics flag and options on the
 * shared game, builds a small block world around POS with world(), and asks for the model at POS;
 * the values read when the instance was made are put back after each test.
 */
package wily.legacy.client;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.BlockNewLeaf;
import net.minecraft.block.BlockOldLeaf;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import wily.legacy.TestGame;

class LegacyLeavesTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * Oak and spruce are variants of the first leaves block and acacia of the second, so both leaf
     * blocks are covered.
     */
    private static final IBlockState OAK = Blocks.field_150362_t.func_176223_P().func_177226_a(BlockOldLeaf.field_176239_P, BlockPlanks.EnumType.OAK);
    private static final IBlockState SPRUCE = Blocks.field_150362_t.func_176223_P().func_177226_a(BlockOldLeaf.field_176239_P, BlockPlanks.EnumType.SPRUCE);
    private static final IBlockState ACACIA = Blocks.field_150361_u.func_176223_P().func_177226_a(BlockNewLeaf.field_176240_P, BlockPlanks.EnumType.ACACIA);

    /**
     * JUnit makes a new instance for each test, so these fields hold the values from just before
     * that test, which restore puts back.
     */
    private final GameSettings settings = TestGame.start().field_71474_y;
    private final boolean fancyGraphics = settings.field_74347_j;
    private final boolean whenBlocked = LegacyOptions.fastLeavesWhenBlocked;
    private final boolean customModels = LegacyOptions.fastLeavesCustomModels;

    @AfterEach
    void restore() {
        settings.field_74347_j = fancyGraphics;
        LegacyOptions.fastLeavesWhenBlocked = whenBlocked;
        LegacyOptions.fastLeavesCustomModels = customModels;
    }

    /** The leaves at POS with the given neighbours; any other position is air. */
    private static IBlockAccess world(IBlockState leaves, IBlockState neighbour, EnumFacing openFace) {
        Map<BlockPos, IBlockState> states = new HashMap<>();
        states.put(POS, leaves);
        // A null openFace matches no facing, so all six sides are filled; otherwise that one side
        // is left as air.
        for (EnumFacing facing : EnumFacing.values()) if (facing != openFace) states.put(POS.func_177972_a(facing), neighbour);
        return new IBlockAccess() {
            public TileEntity func_175625_s(BlockPos pos) { return null; }
            public IBlockState func_180495_p(BlockPos pos) { return states.getOrDefault(pos, Blocks.field_150350_a.func_176223_P()); }
            // Positions outside the map read as air here too, in step with the state lookup above.
            public boolean func_175623_d(BlockPos pos) { return !states.containsKey(pos); }
        };
    }

    @Test
    void fastGraphicsUseTheFastModelOfEachWoodType() {
        // The models were baked on the start's resource reload (texture stitching, then model baking).
        settings.field_74347_j = false;
        LegacyOptions.fastLeavesCustomModels = true;
        IBlockAccess open = world(OAK, Blocks.field_150350_a.func_176223_P(), null);
        // Under fast graphics the model is given even with every neighbour air.
        assertNotNull(LegacyLeaves.getFastModel(OAK, open, POS));
        assertNotNull(LegacyLeaves.getFastModel(ACACIA, open, POS));
        // Oak and spruce get different model instances, so the model is picked per wood type.
        assertNotSame(LegacyLeaves.getFastModel(OAK, open, POS), LegacyLeaves.getFastModel(SPRUCE, open, POS));
        // Stone is not leaves, so no fast model is given for it.
        assertNull(LegacyLeaves.getFastModel(Blocks.field_150348_b.func_176223_P(), open, POS));
        LegacyOptions.fastLeavesCustomModels = false;
        // With custom models off, no model is given even under fast graphics.
        assertNull(LegacyLeaves.getFastModel(OAK, open, POS));
    }

    @Test
    void fancyGraphicsUseItOnlyForEnclosedLeavesWhenBlockedIsOn() {
        settings.field_74347_j = true;
        LegacyOptions.fastLeavesCustomModels = true;
        LegacyOptions.fastLeavesWhenBlocked = true;
        // Enclosed on all six sides, whether by other leaves or by stone, the leaves get the fast
        // model.
        assertNotNull(LegacyLeaves.getFastModel(OAK, world(OAK, SPRUCE, null), POS));
        assertNotNull(LegacyLeaves.getFastModel(OAK, world(OAK, Blocks.field_150348_b.func_176223_P(), null), POS));
        // One open face, the top, is enough to keep the fancy model.
        assertNull(LegacyLeaves.getFastModel(OAK, world(OAK, SPRUCE, EnumFacing.UP), POS));
        LegacyOptions.fastLeavesWhenBlocked = false;
        // With the blocked option off, fancy graphics give no fast model even for fully enclosed
        // leaves.
        assertNull(LegacyLeaves.getFastModel(OAK, world(OAK, SPRUCE, null), POS));
    }
}
