// Stand-in for the game's net.minecraftforge.client.gui.NotificationModUpdateScreen: the update marker drawn on the title screen's Mods button (nothing to draw here).
package net.minecraftforge.client.gui;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;

public class NotificationModUpdateScreen extends GuiScreen {
    public static NotificationModUpdateScreen init(GuiMainMenu guiMainMenu, GuiButton modButton) {
        return new NotificationModUpdateScreen();
    }
}
