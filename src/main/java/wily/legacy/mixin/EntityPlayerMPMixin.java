/*
 * Appends a villager's upcoming trade tier to the trade data written in displayVillagerTradeGui.
 * The redirected writeToBuf call only receives the list and the buffer, so the merchant is
 * captured at method entry and cleared at return. Between those two points, the redirect writes
 * the normal list and then, for a LegacyVillager with a non-empty next tier, a second list into
 * the same buffer.
 */
package wily.legacy.mixin;

import net.minecraft.entity.IMerchant;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.PacketBuffer;
import net.minecraft.village.MerchantRecipeList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wily.legacy.entity.LegacyVillager;

@Mixin(EntityPlayerMP.class)
public abstract class EntityPlayerMPMixin {
    @Unique
    private IMerchant legacy$tradingMerchant;

    @Inject(method = "displayVillagerTradeGui", at = @At("HEAD"))
    private void legacy$captureMerchant(IMerchant villager, CallbackInfo info) {
        legacy$tradingMerchant = villager;
    }

    @Inject(method = "displayVillagerTradeGui", at = @At("RETURN"))
    private void legacy$releaseMerchant(IMerchant villager, CallbackInfo info) {
        // Cleared so that a later write cannot pick up a merchant from an earlier trade screen.
        legacy$tradingMerchant = null;
    }

    @Redirect(method = "displayVillagerTradeGui", at = @At(value = "INVOKE", target = "Lnet/minecraft/village/MerchantRecipeList;writeToBuf(Lnet/minecraft/network/PacketBuffer;)V"))
    private void legacy$appendNextTier(MerchantRecipeList recipes, PacketBuffer buffer) {
        // Written first and unchanged, so a merchant that is not a LegacyVillager, or whose next
        // tier is null or empty, produces exactly the usual bytes.
        recipes.func_151391_a(buffer);
        if (!(legacy$tradingMerchant instanceof LegacyVillager)) return;
        MerchantRecipeList next = ((LegacyVillager) legacy$tradingMerchant).legacy$getNextTier();
        if (next != null && !next.isEmpty()) next.func_151391_a(buffer);
    }
}
