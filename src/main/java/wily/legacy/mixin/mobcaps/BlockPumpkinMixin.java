/*
 * Cancels a pumpkin's golem build when the matching ConsoleMobCaps cap is full, checking snowmen
 * and iron golems separately. The check runs only when world.field_72995_K is false. For each
 * type, it tests whether the pumpkin completes the shadowed pattern the code pairs with that type.
 */
package wily.legacy.mixin.mobcaps;

import net.minecraft.block.BlockPumpkin;
import net.minecraft.block.state.pattern.BlockPattern;
import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.entity.monster.EntitySnowman;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wily.legacy.mobcaps.ConsoleMobCaps;

@Mixin(BlockPumpkin.class)
public abstract class BlockPumpkinMixin {
    @Shadow
    protected abstract BlockPattern func_176391_l();

    @Shadow
    protected abstract BlockPattern func_176388_T();

    @Inject(method = "trySpawnGolem", at = @At("HEAD"), cancellable = true)
    private void legacy$capGolems(World world, BlockPos pos, CallbackInfo ci) {
        if (world.field_72995_K) return;
        // Because of short-circuiting, a pattern is matched only when its cap is already full; a
        // non-null func_177681_a result is what triggers the cancel.
        boolean snowman = !ConsoleMobCaps.canPlace(world, EntitySnowman.class) && func_176391_l().func_177681_a(world, pos) != null;
        if (snowman || !ConsoleMobCaps.canPlace(world, EntityIronGolem.class) && func_176388_T().func_177681_a(world, pos) != null) ci.cancel();
    }
}
