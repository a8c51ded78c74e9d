// Stand-in for the game's net.minecraft.client.gui.GuiNewChat: the chat box of the HUD; drawing does nothing.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiNewChat extends Gui {
    private final Minecraft minecraft;

    public GuiNewChat(Minecraft minecraft) {
        this.minecraft = minecraft;
    }
}
