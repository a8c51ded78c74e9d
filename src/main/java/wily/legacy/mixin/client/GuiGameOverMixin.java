/*
 * Replaces the death screen's init, quit handling and drawing. Init builds two centred buttons
 * whose labels, like the title, follow one world-info flag. Drawing fades in a tinted backdrop
 * from the time recorded at construction. It then draws a doubled outlined title, the cause line
 * with hover text and, through the superclass, the buttons.
 */
package wily.legacy.mixin.client;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiGameOver;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.ITextComponent;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wily.legacy.client.LegacyRenderUtil;
import wily.legacy.client.control.ControlTooltips;
import wily.legacy.client.screen.ExitConfirmationScreen;

@Mixin(GuiGameOver.class)
public abstract class GuiGameOverMixin extends GuiScreen implements ControlTooltips.Provider {

    @Shadow
    private int field_146347_a;

    @Shadow
    @Final
    private ITextComponent field_184871_f;

    @Shadow
    public abstract ITextComponent func_184870_b(int mouseX);

    @Unique
    private final long legacy$screenInit = Minecraft.func_71386_F();

    @Inject(method = "initGui", at = @At("HEAD"), cancellable = true)
    private void legacy$init(CallbackInfo ci) {
        // Cancelling at the head skips the vanilla init, and clearing the list first keeps a
        // repeated init from stacking duplicate buttons.
        ci.cancel();
        field_146292_n.clear();
        field_146347_a = 0;
        field_146292_n.add(new GuiButton(0, (field_146294_l / 2) - 100, (field_146295_m / 2) + 20, I18n.func_135052_a(field_146297_k.field_71441_e.func_72912_H().func_76093_s() ? "deathScreen.spectate" : "deathScreen.respawn")));
        field_146292_n.add(new GuiButton(1, (field_146294_l / 2) - 100, (field_146295_m / 2) + 45, I18n.func_135052_a("menu.quit")));
        for (GuiButton guibutton : field_146292_n) guibutton.field_146124_l = false;
    }

    @Inject(method = "actionPerformed", at = @At("HEAD"), cancellable = true)
    private void legacy$exit(GuiButton button, CallbackInfo ci) {
        // Only id 1, the quit button, is taken over; any other id returns here and runs the
        // vanilla handler.
        if (button.field_146127_k != 1) return;
        ci.cancel();
        // With the flag set the game exits directly; otherwise a confirmation screen opens with
        // this screen as its parent.
        if (field_146297_k.field_71441_e.func_72912_H().func_76093_s()) {
            ExitConfirmationScreen.exit(field_146297_k, false);
        } else {
            field_146297_k.func_147108_a(new ExitConfirmationScreen(this));
        }
    }

    @Inject(method = "drawScreen", at = @At("HEAD"), cancellable = true)
    private void legacy$render(int x, int y, float partialTicks, CallbackInfo ci) {
        ci.cancel();
        // The fade fraction grows linearly over 1200 units of the clock read at construction and
        // clamps at 1. At 600 units it is 0.5, giving an alpha byte of ceil(80) = 80 over the
        // fixed RGB, which rises to 160 at full.
        float a = Math.min((Minecraft.func_71386_F() - legacy$screenInit) / 1200.f, 1.f);
        func_73734_a(0, 0, field_146294_l, field_146295_m, (MathHelper.func_76123_f(a * 160.f) << 24) | 0x38080C);
        String title = I18n.func_135052_a(field_146297_k.field_71441_e.func_72912_H().func_76093_s() ? "deathScreen.title.hardcore" : "deathScreen.title");
        GlStateManager.func_179094_E();
        // Shifting left by the whole unscaled width before the 2x scale centres the text. On a
        // screen 400 wide with a title 50 wide, it starts at 150 and spans 100 pixels to 250.
        GlStateManager.func_179109_b((float) (field_146294_l / 2 - field_146289_q.func_78256_a(title)), (float) (field_146295_m / 4 + 20), 0.0F);
        GlStateManager.func_179152_a(2.0F, 2.0F, 1.0F);
        LegacyRenderUtil.drawOutlinedString(field_146289_q, title, 0.5f);
        GlStateManager.func_179121_F();
        if (field_184871_f != null) {
            int textY = field_146295_m / 2 - 24;
            func_73732_a(field_146289_q, field_184871_f.func_150254_d(), field_146294_l / 2, textY, 0xFFFFFF);
            // Hover text is looked up only while the cursor is strictly inside the cause line's
            // vertical band and the component's style returns non-null.
            if (y > textY && y < textY + field_146289_q.field_78288_b) {
                ITextComponent chat = func_184870_b(x);
                if (chat != null && chat.func_150256_b().func_150210_i() != null) func_175272_a(chat, x, y);
            }
        }
        // The superclass draw runs last, so the buttons land over the backdrop.
        super.func_73863_a(x, y, partialTicks);
    }

    @Override
    public void addControlTooltips(List<ControlTooltips.Entry> tooltips) {
        ControlTooltips.addSelect(tooltips, field_146292_n);
    }
}
