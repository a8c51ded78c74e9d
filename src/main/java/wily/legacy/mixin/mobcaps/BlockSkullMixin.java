/*
 * Stops a skull placement from completing a wither when ConsoleMobCaps reports no room for
 * EntityWither, by cancelling checkWitherSpawn before it builds anything.
 */
package wily.legacy.mixin.mobcaps;

import net.minecraft.block.BlockSkull;
import net.minecraft.block.state.pattern.BlockPattern;
import net.minecraft.entity.boss.EntityWither;
import net.minecraft.tileentity.TileEntitySkull;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wily.legacy.mobcaps.ConsoleMobCaps;

@Mixin(BlockSkull.class)
public abstract class BlockSkullMixin {
    @Shadow
    protected abstract BlockPattern func_176416_l();

    @Inject(method = "checkWitherSpawn", at = @At("HEAD"), cancellable = true)
    private void legacy$capWithers(World world, BlockPos pos, TileEntitySkull skull, CallbackInfo ci) {
        // The cheap tests come first, so the pattern match runs only with the cap already full; in
        // every other case checkWitherSpawn carries on untouched.
        if (!world.field_72995_K && !ConsoleMobCaps.canPlace(world, EntityWither.class) && func_176416_l().func_177681_a(world, pos) != null) ci.cancel();
    }
}
