// Stand-in for the game's net.minecraft.client.gui.GuiScreenAddServer: edits a server's name and address, then answers the parent through confirmClicked(true/false, 0).
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.resources.I18n;
import org.lwjgl.input.Keyboard;

public class GuiScreenAddServer extends GuiScreen {
    private final GuiScreen parent;
    private final ServerData server;
    private GuiTextField ipField;
    private GuiTextField nameField;

    public GuiScreenAddServer(GuiScreen parent, ServerData server) {
        this.parent = parent;
        this.server = server;
    }

    @Override
    public void func_73866_w_() {
        field_146292_n.clear();
        // The game also adds a server resource-pack button here and turns on key repeat; the stub
        // does neither.
        field_146292_n.add(new GuiButton(0, field_146294_l / 2 - 100, field_146295_m / 4 + 96 + 18, I18n.func_135052_a("addServer.add")));
        field_146292_n.add(new GuiButton(1, field_146294_l / 2 - 100, field_146295_m / 4 + 120 + 18, I18n.func_135052_a("gui.cancel")));
        nameField = new GuiTextField(0, field_146289_q, field_146294_l / 2 - 100, 66, 200, 20);
        nameField.func_146195_b(true);
        nameField.func_146180_a(server.field_78847_a);
        ipField = new GuiTextField(1, field_146289_q, field_146294_l / 2 - 100, 106, 200, 20);
        ipField.func_146203_f(128);
        ipField.func_146180_a(server.field_78845_b);
    }

    @Override
    public void func_73876_c() {
        nameField.func_146178_a();
        ipField.func_146178_a();
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 0) {
            server.field_78847_a = nameField.func_146179_b();
            server.field_78845_b = ipField.func_146179_b();
            parent.func_73878_a(true, 0);
        } else if (button.field_146127_k == 1) {
            parent.func_73878_a(false, 0);
        }
    }

    /** Tab moves the focus between the two fields; Enter confirms and Esc cancels. */
    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        nameField.func_146201_a(typedChar, keyCode);
        ipField.func_146201_a(typedChar, keyCode);
        if (keyCode == Keyboard.KEY_TAB) {
            nameField.func_146195_b(!nameField.func_146206_l());
            ipField.func_146195_b(!ipField.func_146206_l());
        }
        // The Done button is never disabled here; the game disables it while the name or address
        // is empty.
        if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER) func_146284_a(field_146292_n.get(0));
        if (keyCode == Keyboard.KEY_ESCAPE) func_146284_a(field_146292_n.get(1));
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        ipField.func_146192_a(mouseX, mouseY, mouseButton);
        nameField.func_146192_a(mouseX, mouseY, mouseButton);
    }
}
