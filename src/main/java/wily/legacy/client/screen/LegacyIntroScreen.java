package wily.legacy.client.screen;

import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Keyboard;

import wily.legacy.client.LegacyIntro;

/**
 * Plays the {@link LegacyIntro} and switches to the wrapped screen once it has finished.
 * Enter, Escape, Space or a left click skip the intro.
 */
public class LegacyIntroScreen extends GuiScreen {
    private final GuiScreen next;

    public LegacyIntroScreen(GuiScreen next) {
        this.next = next;
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER || keyCode == Keyboard.KEY_ESCAPE || keyCode == Keyboard.KEY_SPACE) LegacyIntro.skip();
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        if (mouseButton == 0) LegacyIntro.skip();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        LegacyIntro.render(field_146294_l, field_146295_m);
        if (!LegacyIntro.isFinished()) return;
        LegacyIntro.release();
        field_146297_k.func_147108_a(next);
    }
}
