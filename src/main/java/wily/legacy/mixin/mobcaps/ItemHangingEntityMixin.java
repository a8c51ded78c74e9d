/*
 * Refuses any ItemHangingEntity use once ConsoleMobCaps has no room for EntityPainting. It sends
 * the max_hanging_entities message and returns FAIL.
 */
package wily.legacy.mixin.mobcaps;

import net.minecraft.entity.item.EntityPainting;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemHangingEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wily.legacy.mobcaps.ConsoleMobCaps;

@Mixin(ItemHangingEntity.class)
public abstract class ItemHangingEntityMixin {
    @Inject(method = "onItemUse", at = @At("HEAD"), cancellable = true)
    private void legacy$capHanging(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ, CallbackInfoReturnable<EnumActionResult> cir) {
        if (world.field_72995_K) return;
        // Every item of this class is checked against the EntityPainting cap, whatever it would
        // hang. The check is skipped when world.field_72995_K is true, and an allowed use carries
        // on to the vanilla onItemUse.
        if (!ConsoleMobCaps.canPlace(world, EntityPainting.class)) {
            ConsoleMobCaps.sendFailure(player, "legacy.message.mobcap.max_hanging_entities");
            cir.setReturnValue(EnumActionResult.FAIL);
        }
    }
}
