// Stand-in for the game's net.minecraft.client.gui.GuiDisconnected: tells why the connection ended and leads back to the parent screen.
package net.minecraft.client.gui;

import wily.legacy.mixin.client.GuiDisconnectedAccessor;

import java.io.IOException;

import net.minecraft.client.resources.I18n;
import net.minecraft.util.text.ITextComponent;

public class GuiDisconnected extends GuiScreen implements GuiDisconnectedAccessor {
    private final String reason;
    private final ITextComponent message;
    private final GuiScreen parentScreen;

    public GuiDisconnected(GuiScreen parent, String reasonKey, ITextComponent message) {
        this.parentScreen = parent;
        this.reason = I18n.func_135052_a(reasonKey);
        this.message = message;
    }

    @Override
    public void func_73866_w_() {
        field_146292_n.clear();
        field_146292_n.add(new GuiButton(0, field_146294_l / 2 - 100, field_146295_m / 2 + 40, I18n.func_135052_a("gui.toMenu")));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 0) field_146297_k.func_147108_a(parentScreen);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
    }

    // The accessor mixin GuiDisconnectedAccessor only exposes members; with no mixins applied, the stand-in implements it itself.
    public String legacy$getReason() {
        return reason;
    }

    public ITextComponent legacy$getMessage() {
        return message;
    }

    public GuiScreen legacy$getParent() {
        return parentScreen;
    }
}
