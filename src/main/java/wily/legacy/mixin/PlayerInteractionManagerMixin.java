/*
 * Runs right after setGameType applies the new mode's capabilities to the player. It sets
 * field_75101_c back to true when gameType.func_77144_e() holds and LegacyTrust.mayFly allows this
 * player. Injecting after the configurePlayerCapabilities call lets that call write its defaults
 * first, and this line then overrides them; placed before it, the flag would be overwritten.
 */
package wily.legacy.mixin;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.world.GameType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wily.legacy.entity.LegacyTrust;

@Mixin(PlayerInteractionManager.class)
public abstract class PlayerInteractionManagerMixin {
    @Shadow
    public EntityPlayerMP field_73090_b;

    @Inject(method = "setGameType", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/GameType;configurePlayerCapabilities(Lnet/minecraft/entity/player/PlayerCapabilities;)V", shift = At.Shift.AFTER))
    private void legacy$keepMayFly(GameType gameType, CallbackInfo info) {
        if (gameType.func_77144_e() && LegacyTrust.mayFly(field_73090_b)) field_73090_b.field_71075_bZ.field_75101_c = true;
    }
}
