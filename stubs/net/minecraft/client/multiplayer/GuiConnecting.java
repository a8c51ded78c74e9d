// Stand-in for the game's net.minecraft.client.multiplayer.GuiConnecting: the "connecting" screen; without real networking no connection starts.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.network.NetworkManager;

public class GuiConnecting extends GuiScreen {
    private NetworkManager field_146371_g;
    private final GuiScreen field_146374_i;

    public GuiConnecting(GuiScreen parent, Minecraft mc, ServerData server) {
        this.field_146374_i = parent;
    }
}
