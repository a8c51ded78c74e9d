// Stand-in for the game's net.minecraft.client.gui.GuiWinGame: the end poem and credits; Esc ends it through the finish callback.
package net.minecraft.client.gui;

import org.lwjgl.input.Keyboard;

public class GuiWinGame extends GuiScreen {
    private final boolean poem;
    private final Runnable onFinished;

    public GuiWinGame(boolean poem, Runnable onFinished) {
        this.poem = poem;
        this.onFinished = onFinished;
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        if (keyCode == Keyboard.KEY_ESCAPE) onFinished.run();
    }

    @Override
    public boolean func_73868_f() {
        return true;
    }
}
