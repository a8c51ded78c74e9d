// Stand-in for the game's net.minecraft.client.gui.GuiDownloadTerrain: the "downloading terrain" screen shown while joining a world.
package net.minecraft.client.gui;

public class GuiDownloadTerrain extends GuiScreen {
    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }
}
