// Stand-in for the game's net.minecraft.client.gui.GuiWorldSelection: the game's world list, which the title screen's singleplayer button opens.
package net.minecraft.client.gui;

public class GuiWorldSelection extends GuiScreen {
    private final GuiScreen parent;

    public GuiWorldSelection(GuiScreen parent) {
        this.parent = parent;
    }
}
