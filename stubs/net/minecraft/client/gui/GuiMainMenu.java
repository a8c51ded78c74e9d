// Stand-in for the game's net.minecraft.client.gui.GuiMainMenu: the title screen and its column of buttons.
package net.minecraft.client.gui;

import net.minecraft.client.resources.I18n;
import net.minecraftforge.client.gui.NotificationModUpdateScreen;

public class GuiMainMenu extends GuiScreen {
    private GuiButton modButton;
    private NotificationModUpdateScreen modUpdateNotification;

    @Override
    public void func_73866_w_() {
        int y = field_146295_m / 4 + 48;
        field_146292_n.add(new GuiButton(1, field_146294_l / 2 - 100, y, I18n.func_135052_a("menu.singleplayer")));
        field_146292_n.add(new GuiButton(2, field_146294_l / 2 - 100, y + 24, I18n.func_135052_a("menu.multiplayer")));
        field_146292_n.add(modButton = new GuiButton(6, field_146294_l / 2 - 100, y + 48, I18n.func_135052_a("fml.menu.mods")));
        field_146292_n.add(new GuiButton(0, field_146294_l / 2 - 100, y + 84, 98, 20, I18n.func_135052_a("menu.options")));
        field_146292_n.add(new GuiButton(4, field_146294_l / 2 + 2, y + 84, 98, 20, I18n.func_135052_a("menu.quit")));
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
    }

    /** Singleplayer opens the world list. */
    @Override
    protected void func_146284_a(GuiButton button) {
        // Only Singleplayer acts here; in the game, Multiplayer, Mods, Options and Quit also open
        // their screens or quit.
        if (button.field_146127_k == 1) field_146297_k.func_147108_a(new GuiWorldSelection(this));
    }
}
