// Stand-in for the game's net.minecraft.client.gui.GuiChat: the chat input line; Enter (sending is networking, a no-op here) or Esc closes it.
package net.minecraft.client.gui;

import java.io.IOException;

import org.lwjgl.input.Keyboard;

public class GuiChat extends GuiScreen {
    private String defaultText = "";
    protected GuiTextField inputField;

    public GuiChat() {
    }

    public GuiChat(String defaultText) {
        this.defaultText = defaultText;
    }

    @Override
    public void func_73866_w_() {
        inputField = new GuiTextField(0, field_146289_q, 4, field_146295_m - 12, field_146294_l - 4, 12);
        inputField.func_146203_f(256);
        inputField.func_146195_b(true);
        inputField.func_146180_a(defaultText);
    }

    @Override
    public void func_73876_c() {
        inputField.func_146178_a();
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == Keyboard.KEY_ESCAPE || keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER) {
            field_146297_k.func_147108_a(null);
        } else {
            // Every other key goes to the field; the game's chat also takes Tab for completion and
            // the arrow keys for sent-message history.
            inputField.func_146201_a(typedChar, keyCode);
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        inputField.func_146192_a(mouseX, mouseY, mouseButton);
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }
}
