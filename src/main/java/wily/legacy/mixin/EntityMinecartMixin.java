/*
 * Makes each non-furnace minecart take a second track-movement step per update. After the normal
 * call, it reads the block at getCurrentRailPosition and, if func_176563_d accepts that state,
 * calls func_180460_a again with it.
 */
package wily.legacy.mixin;

import net.minecraft.block.BlockRailBase;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityMinecart;
import net.minecraft.entity.item.EntityMinecartFurnace;
import net.minecraft.util.math.BlockPos;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(EntityMinecart.class)
public abstract class EntityMinecartMixin {
    @Shadow
    protected abstract void func_180460_a(BlockPos pos, IBlockState state);

    @Shadow(remap = false)
    private BlockPos getCurrentRailPosition() {
        // The body never runs, because Mixin binds this shadow to the target's own method.
        throw new AssertionError();
    }

    @Redirect(method = "onUpdate", at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/item/EntityMinecart;moveAlongTrack(Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/block/state/IBlockState;)V"))
    private void legacy$doubleTrackMovement(EntityMinecart minecart, BlockPos pos, IBlockState state) {
        // The original step runs first for every cart, furnace carts included, so the redirect
        // never drops it.
        func_180460_a(pos, state);
        if (minecart instanceof EntityMinecartFurnace) return;

        // Read after the first step, so it reflects where that step left the cart.
        BlockPos current = getCurrentRailPosition();
        IBlockState next = minecart.field_70170_p.func_180495_p(current);
        if (BlockRailBase.func_176563_d(next)) func_180460_a(current, next);
    }
}
