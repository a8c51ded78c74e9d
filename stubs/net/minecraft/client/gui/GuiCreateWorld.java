// Stand-in for the game's net.minecraft.client.gui.GuiCreateWorld: the vanilla create-world screen, reduced to its save-folder naming helper.
package net.minecraft.client.gui;

import net.minecraft.world.storage.ISaveFormat;

public class GuiCreateWorld extends GuiScreen {
    private final GuiScreen parent;

    public GuiCreateWorld(GuiScreen parent) {
        this.parent = parent;
    }

    /** Appends '-' to the folder name until no existing save uses it. */
    public static String func_146317_a(ISaveFormat saves, String name) {
        while (saves.func_75803_c(name) != null) name = name + "-";
        return name;
    }
}
