// Stand-in for the game's net.minecraft.client.gui.recipebook.GuiRecipeBook: the recipe book side panel, reduced to its shown flag and the panel shift it causes.
package net.minecraft.client.gui.recipebook;

public class GuiRecipeBook {
    private boolean visible;

    public boolean func_191878_b() {
        return visible;
    }

    public void func_191866_a() {
        visible = !visible;
    }

    /** The left edge of a container panel: centred, or pushed right of the open book when the screen is wide enough. */
    public int func_193011_a(boolean widthTooNarrow, int width, int xSize) {
        return visible && !widthTooNarrow ? 177 + (width - xSize - 200) / 2 : (width - xSize) / 2;
    }
}
