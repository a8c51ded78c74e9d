// Stand-in for the game's net.minecraft.client.gui.GuiIngameMenu: the vanilla pause menu; Back to Game closes it.
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.resources.I18n;

public class GuiIngameMenu extends GuiScreen {
    @Override
    public void func_73866_w_() {
        field_146292_n.clear();
        field_146292_n.add(new GuiButton(4, field_146294_l / 2 - 100, field_146295_m / 4 + 24 - 16, I18n.func_135052_a("menu.returnToGame")));
        field_146292_n.add(new GuiButton(1, field_146294_l / 2 - 100, field_146295_m / 4 + 120 - 16, I18n.func_135052_a("menu.returnToMenu")));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // Only Back to Game acts here; in the game, button 1 also disconnects from the world.
        if (button.field_146127_k == 4) field_146297_k.func_147108_a(null);
    }
}
