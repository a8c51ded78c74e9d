/*
 * When the legacy loading option is on, this replaces the connecting screen's drawing with a
 * legacy loading screen. Its message reads connecting while no network manager exists, and
 * authorizing after one does.
 */
package wily.legacy.mixin.client;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.GuiConnecting;
import net.minecraft.client.resources.I18n;
import net.minecraft.network.NetworkManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wily.legacy.client.LegacyLoading;
import wily.legacy.client.LegacyOptions;

@Mixin(GuiConnecting.class)
public abstract class GuiConnectingMixin extends GuiScreen {
    @Shadow private NetworkManager field_146371_g;

    @Inject(method = "drawScreen", at = @At("HEAD"), cancellable = true)
    private void legacy$renderLoading(int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {
        if (!LegacyOptions.legacyLoadingAndConnecting) return;
        LegacyLoading.render(this.field_146294_l, this.field_146295_m,
                I18n.func_135052_a(this.field_146371_g == null ? "connect.connecting" : "connect.authorizing"), "", 0xFFFFFFFF, false);
        // GuiScreen's own drawScreen still runs, so the screen's buttons are drawn over the
        // loading screen before the vanilla body is cancelled.
        super.func_73863_a(mouseX, mouseY, partialTicks);
        ci.cancel();
    }
}
