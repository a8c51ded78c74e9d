// Stand-in for the game's net.minecraft.client.gui.GuiCustomizeSkin: the skin customisation screen; Done goes back to the parent.
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.resources.I18n;

public class GuiCustomizeSkin extends GuiScreen {
    private final GuiScreen parent;

    public GuiCustomizeSkin(GuiScreen parent) {
        this.parent = parent;
    }

    @Override
    public void func_73866_w_() {
        field_146292_n.add(new GuiButton(200, field_146294_l / 2 - 100, field_146295_m / 6 + 168, I18n.func_135052_a("gui.done")));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146124_l && button.field_146127_k == 200) field_146297_k.func_147108_a(parent);
    }
}
