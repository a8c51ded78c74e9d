/*
 * Adds two hooks to players. Equipment changes on the client player restart the animated character
 * display. The fly speed read inside travel is multiplied while LegacyFlight is active.
 */
package wily.legacy.mixin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.PlayerCapabilities;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wily.legacy.client.AnimatedCharacterRenderer;
import wily.legacy.client.LegacyFlight;

@Mixin(EntityPlayer.class)
public abstract class EntityPlayerMixin extends EntityLivingBase {
    protected EntityPlayerMixin(World worldIn) {
        super(worldIn);
    }

    @Inject(method = "setItemStackToSlot", at = @At("HEAD"))
    private void legacy$showAnimatedCharacter(EntityEquipmentSlot slot, ItemStack stack, CallbackInfo ci) {
        // This runs at the head, before the slot is written, so func_184582_a still returns the
        // old stack for the comparison. Equipping an identical item does not restart the display.
        if ((Object) this == Minecraft.func_71410_x().field_71439_g && !field_70148_d && !AnimatedCharacterRenderer.isSameItem(this.func_184582_a(slot), stack))
            AnimatedCharacterRenderer.updateTime(1500L);
    }

    @Redirect(method = "travel", at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/player/PlayerCapabilities;getFlySpeed()F"))
    private float legacy$flightSpeed(PlayerCapabilities capabilities) {
        float speed = capabilities.func_75093_a();
        if (!LegacyFlight.isActive(this)) return speed;
        // The multiplier is 1.3 when func_70051_ag is true and 2 otherwise. A fly speed of 0.05
        // becomes 0.065 or 0.1.
        return speed * (this.func_70051_ag() ? 1.3F : 2F);
    }
}
