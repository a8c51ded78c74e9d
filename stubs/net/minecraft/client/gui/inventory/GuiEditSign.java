// Stand-in for the game's net.minecraft.client.gui.inventory.GuiEditSign: edits the four lines of a sign, one line at a time.
package net.minecraft.client.gui.inventory;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.tileentity.TileEntitySign;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import org.lwjgl.input.Keyboard;

/**
 * Sign editor whose key handling matches the game's, but which never draws the sign and, unlike
 * the game's screen, sends no edited lines to the server on close.
 */
public class GuiEditSign extends GuiScreen {
    private final TileEntitySign field_146848_f;
    private int field_146849_g;
    private int field_146851_h;
    private GuiButton field_146852_i;

    public GuiEditSign(TileEntitySign sign) {
        this.field_146848_f = sign;
    }

    @Override
    public void func_73866_w_() {
        field_146292_n.clear();
        field_146852_i = new GuiButton(0, field_146294_l / 2 - 100, field_146295_m / 4 + 120, I18n.func_135052_a("gui.done"));
        field_146292_n.add(field_146852_i);
    }

    @Override
    public void func_73876_c() {
        field_146849_g++;
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146124_l && button.field_146127_k == 0) field_146297_k.func_147108_a(null);
    }

    /** Up and down (or Enter) change the line; Backspace removes and printable keys add a character, up to 90 wide. */
    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == Keyboard.KEY_UP) field_146851_h = (field_146851_h + 3) & 3;
        if (keyCode == Keyboard.KEY_DOWN || keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER) field_146851_h = (field_146851_h + 1) & 3;
        ITextComponent current = field_146848_f.field_145915_a[field_146851_h];
        String line = current == null ? "" : current.func_150260_c();
        if (keyCode == Keyboard.KEY_BACK && !line.isEmpty()) line = line.substring(0, line.length() - 1);
        if (typedChar >= ' ' && typedChar != 127 && typedChar != '\u00a7' && field_146289_q.func_78256_a(line + typedChar) <= 90) line += typedChar;
        field_146848_f.field_145915_a[field_146851_h] = new TextComponentString(line);
        if (keyCode == Keyboard.KEY_ESCAPE) func_146284_a(field_146852_i);
    }
}
