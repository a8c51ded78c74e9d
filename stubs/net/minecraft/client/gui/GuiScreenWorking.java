// Stand-in for the game's net.minecraft.client.gui.GuiScreenWorking: a progress screen with a title, a stage line, a percentage and a done flag.
package net.minecraft.client.gui;

public class GuiScreenWorking extends GuiScreen {
    private String field_146591_a = "";
    private String field_146589_f = "";
    private int field_146590_g;
    private boolean field_146592_h;

    @Override
    public boolean func_73868_f() {
        return false;
    }
}
