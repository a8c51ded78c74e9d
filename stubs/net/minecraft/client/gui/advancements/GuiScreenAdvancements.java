// Stand-in for the game's net.minecraft.client.gui.advancements.GuiScreenAdvancements: the advancements screen over the client's advancement manager.
package net.minecraft.client.gui.advancements;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.ClientAdvancementManager;

public class GuiScreenAdvancements extends GuiScreen {
    private final ClientAdvancementManager manager;

    public GuiScreenAdvancements(ClientAdvancementManager manager) {
        this.manager = manager;
    }
}
