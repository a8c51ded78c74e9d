// Stand-in for the game's net.minecraft.client.gui.GuiUtilRenderComponents: wraps a text component into lines that fit a width.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;

public class GuiUtilRenderComponents {
    /** Each wrapped line of the formatted text becomes one plain string component. */
    public static List<ITextComponent> func_178908_a(ITextComponent component, int width, FontRenderer font, boolean trimSpace, boolean forceColor) {
        List<ITextComponent> lines = new ArrayList<>();
        for (String line : font.func_78271_c(component.func_150254_d(), width)) {
            lines.add(new TextComponentString(trimSpace ? line.trim() : line));
        }
        return lines;
    }
}
