/*
 * Replaces the sign-editing screen's drawing and line navigation. Up moves field_146851_h back a
 * line, Down or Enter forward, within 0 to 3; other keys reach the original keyTyped. drawScreen
 * draws a scaled title, the sign model, each line's first wrapped piece with a blinking
 * underscore, then GuiScreen's own drawing. Controller tooltips list select, back and, when
 * needed, a keyboard hint.
 */
package wily.legacy.mixin.client;

import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiUtilRenderComponents;
import net.minecraft.client.gui.inventory.GuiEditSign;
import net.minecraft.client.model.ModelSign;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntitySign;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wily.legacy.client.LegacyOptions;
import wily.legacy.client.control.ControlTooltips;
import wily.legacy.client.control.ControllerBinding;
import wily.legacy.client.control.ControllerManager;

@Mixin(GuiEditSign.class)
public abstract class GuiEditSignMixin extends GuiScreen implements ControlTooltips.Provider {
    @Unique private static final ResourceLocation SIGN_TEXTURE = new ResourceLocation("textures/entity/sign.png");
    @Unique private static final ModelSign SIGN_MODEL = new ModelSign();
    @Shadow @Final private TileEntitySign field_146848_f;
    @Shadow private int field_146849_g;
    @Shadow private int field_146851_h;
    @Shadow private GuiButton field_146852_i;

    @Inject(method = "initGui", at = @At("TAIL"))
    private void legacy$initGui(CallbackInfo ci) {
        // The button's y counts from mid-screen: with height 240 it is 120 + 80 = 200 in HD, 140
        // in SD.
        field_146852_i.field_146129_i = field_146295_m / 2 + (LegacyOptions.getUIMode().isSD() ? 20 : 80);
    }

    @Inject(method = "keyTyped", at = @At("HEAD"), cancellable = true)
    private void legacy$keyTyped(char typedChar, int keyCode, CallbackInfo ci) {
        if (keyCode == Keyboard.KEY_UP) {
            // Cancelling keeps the original handler from also acting on these keys.
            ci.cancel();
            if (field_146851_h > 0) field_146851_h--;
        } else if (keyCode == Keyboard.KEY_DOWN || keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER) {
            ci.cancel();
            if (field_146851_h < 3) field_146851_h++;
        }
    }

    @Inject(method = "drawScreen", at = @At("HEAD"), cancellable = true)
    private void legacy$drawScreen(int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {
        // The original drawScreen body never runs; GuiScreen's drawing is called at the end
        // instead.
        ci.cancel();
        boolean sd = LegacyOptions.getUIMode().isSD();
        String title = I18n.func_135052_a("sign.edit");
        float titleScale = sd ? 1 : 1.5f;
        GlStateManager.func_179094_E();
        // The x subtracts the title width times titleScale to centre the scaled text: width 480
        // and a 40-pixel title in HD give (480 - 60) / 2 = 210.
        GlStateManager.func_179109_b((field_146294_l - field_146289_q.func_78256_a(title) * titleScale) / 2, field_146295_m / 2 - (sd ? 100 : 96), 0);
        GlStateManager.func_179152_a(titleScale, titleScale, 1);
        field_146289_q.func_175063_a(title, 0, 0, 0xFFFFFF);
        GlStateManager.func_179121_F();

        float scale = sd ? 64.5f : 96.77f;
        int boardTop = field_146295_m / 2 - (sd ? 88 : 81);
        GlStateManager.func_179094_E();
        // The model sits at boardTop + 0.875 * scale, about 84.7 below boardTop in HD; the text
        // lines also start from boardTop.
        GlStateManager.func_179109_b(field_146294_l / 2f, boardTop + scale * 0.875f, 50);
        GlStateManager.func_179152_a(scale, scale, -scale);
        GlStateManager.func_179131_c(1, 1, 1, 1);
        GlStateManager.func_179126_j();
        GlStateManager.func_179091_B();
        field_146297_k.func_110434_K().func_110577_a(SIGN_TEXTURE);
        SIGN_MODEL.field_78166_a.func_78785_a(0.0625f);
        // field_78165_b is drawn only when the sign's block is Blocks.field_150472_an.
        if (field_146848_f.func_145838_q() == Blocks.field_150472_an) SIGN_MODEL.field_78165_b.func_78785_a(0.0625f);
        GlStateManager.func_179101_C();
        GlStateManager.func_179121_F();
        GlStateManager.func_179086_m(GL11.GL_DEPTH_BUFFER_BIT);

        int spacing = sd ? 10 : 15;
        int textTop = boardTop + (sd ? 5 : 10);
        // The underscore shows while field_146849_g / 6 is even: values 0 to 5 show it, 6 to 11
        // hide it, 12 to 17 show it.
        boolean cursor = field_146849_g / 6 % 2 == 0;
        for (int line = 0; line < field_146848_f.field_145915_a.length; line++) {
            String text = legacy$line(line);
            int x = field_146294_l / 2 - field_146289_q.func_78256_a(text) / 2;
            int y = textTop + line * spacing;
            field_146289_q.func_78276_b(text, x, y, 0);
            // The underscore follows the visible text, only on the line chosen by field_146851_h.
            if (line == field_146851_h && cursor) field_146289_q.func_78276_b("_", x + field_146289_q.func_78256_a(text), y, 0);
        }
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Unique
    private String legacy$line(int line) {
        ITextComponent component = field_146848_f.field_145915_a[line];
        if (component == null) return "";
        List<ITextComponent> wrapped = GuiUtilRenderComponents.func_178908_a(component, 90, field_146289_q, false, true);
        return wrapped.isEmpty() ? "" : wrapped.get(0).func_150254_d();
    }

    @Override
    public boolean func_73868_f() { return false; }

    @Override
    public void addControlTooltips(List<ControlTooltips.Entry> tooltips) {
        ControlTooltips.addSelect(tooltips, field_146292_n);
        tooltips.add(ControlTooltips.of(Keyboard.KEY_ESCAPE, "gui.back"));
        ControllerManager controllers = ControllerManager.getInstance();
        // The keyboard hint appears only when a controller was the last input and the keyboard is
        // not already open for this screen.
        if (controllers.isControllerTheLastInput() && !controllers.getKeyboard().isOpen(this))
            tooltips.add(ControlTooltips.of(Keyboard.KEY_O, "legacy.action.show_keyboard").pad(ControllerBinding.UP_BUTTON));
    }
}
