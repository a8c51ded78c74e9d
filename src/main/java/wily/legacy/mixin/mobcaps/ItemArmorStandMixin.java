/*
 * Refuses armor stand placement when ConsoleMobCaps has no room for another EntityArmorStand. The
 * player gets the max_armor_stands message, and onItemUse returns FAIL before anything is placed.
 */
package wily.legacy.mixin.mobcaps;

import net.minecraft.entity.item.EntityArmorStand;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemArmorStand;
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

@Mixin(ItemArmorStand.class)
public abstract class ItemArmorStandMixin {
    @Inject(method = "onItemUse", at = @At("HEAD"), cancellable = true)
    private void legacy$capArmorStands(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ, CallbackInfoReturnable<EnumActionResult> cir) {
        // The cap is checked only when world.field_72995_K is false; otherwise onItemUse carries
        // on unchanged, as it does whenever the cap allows another stand.
        if (world.field_72995_K) return;
        if (!ConsoleMobCaps.canPlace(world, EntityArmorStand.class)) {
            ConsoleMobCaps.sendFailure(player, "legacy.message.mobcap.max_armor_stands");
            cir.setReturnValue(EnumActionResult.FAIL);
        }
    }
}
