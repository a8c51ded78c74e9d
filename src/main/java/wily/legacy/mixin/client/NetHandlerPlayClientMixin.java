/*
 * Adds two hooks to client packet handling. On respawn, LegacyLoading is given the player's
 * current dimension and the one in the packet, before loadWorld runs. When a merchant recipe list
 * is read from a custom payload, any further list in the same buffer goes to an open
 * LegacyMerchantScreen as its locked recipes.
 */
package wily.legacy.mixin.client;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.play.server.SPacketRespawn;
import net.minecraft.village.MerchantRecipeList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wily.legacy.client.LegacyLoading;
import wily.legacy.client.screen.LegacyMerchantScreen;

@Mixin(NetHandlerPlayClient.class)
public abstract class NetHandlerPlayClientMixin {
    @Shadow private Minecraft field_147299_f;

    @Inject(
            method = "handleRespawn",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/Minecraft;loadWorld(Lnet/minecraft/client/multiplayer/WorldClient;)V"
            )
    )
    private void legacy$dimensionChange(SPacketRespawn packet, CallbackInfo ci) {
        // Because this runs just before loadWorld, field_71439_g's field_71093_bK is read before
        // the new world is loaded; packet.func_149082_c() supplies the other dimension.
        LegacyLoading.setDimensionChange(field_147299_f.field_71439_g.field_71093_bK, packet.func_149082_c());
    }

    @Redirect(method = "handleCustomPayload", at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/village/MerchantRecipeList;readFromBuf(Lnet/minecraft/network/PacketBuffer;)Lnet/minecraft/village/MerchantRecipeList;"
    ))
    private MerchantRecipeList legacy$readNextTier(PacketBuffer buffer) throws IOException {
        // The normal list is read first, which moves the buffer position to where an optional
        // second list would start.
        MerchantRecipeList recipes = MerchantRecipeList.func_151390_b(buffer);
        if (field_147299_f.field_71462_r instanceof LegacyMerchantScreen screen) {
            // A second list is read only when bytes remain; otherwise an empty list is set, so no
            // recipes are locked. When no LegacyMerchantScreen is open, any trailing bytes are
            // left unread.
            screen.setLockedRecipes(buffer.isReadable() ? MerchantRecipeList.func_151390_b(buffer) : new MerchantRecipeList());
        }
        // The caller receives only the first list, just as without this redirect.
        return recipes;
    }
}
