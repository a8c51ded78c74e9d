// Stand-in for the game's net.minecraft.client.gui.GuiGameOver: the death screen with respawn and title-menu buttons.
package net.minecraft.client.gui;

import net.minecraft.client.resources.I18n;
import net.minecraft.util.text.ITextComponent;

public class GuiGameOver extends GuiScreen {
    private int field_146347_a;
    private final ITextComponent field_184871_f;

    public GuiGameOver(ITextComponent causeOfDeath) {
        this.field_184871_f = causeOfDeath;
    }

    /** The buttons start disabled and are enabled after 20 ticks. */
    @Override
    public void func_73866_w_() {
        field_146292_n.clear();
        field_146347_a = 0;
        field_146292_n.add(new GuiButton(0, field_146294_l / 2 - 100, field_146295_m / 4 + 72, I18n.func_135052_a("deathScreen.respawn")));
        field_146292_n.add(new GuiButton(1, field_146294_l / 2 - 100, field_146295_m / 4 + 96, I18n.func_135052_a("deathScreen.titleScreen")));
        for (GuiButton button : field_146292_n) button.field_146124_l = false;
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
    }

    @Override
    public void func_73876_c() {
        if (++field_146347_a == 20) {
            for (GuiButton button : field_146292_n) button.field_146124_l = true;
        }
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }

    public ITextComponent func_184870_b(int mouseX) {
        // Always null; the game's screen returns the chat component of the death message under the
        // mouse.
        return null;
    }
}
