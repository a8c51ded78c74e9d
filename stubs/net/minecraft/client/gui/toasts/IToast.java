// Stand-in for the game's net.minecraft.client.gui.toasts.IToast: a toast that draws itself and says whether it still shows.
package net.minecraft.client.gui.toasts;

public interface IToast {
    /** The token of toasts that are not looked up by type. */
    Object field_193655_b = new Object();

    IToast.Visibility func_193653_a(GuiToast toastGui, long delta);

    default Object func_193652_b() {
        return field_193655_b;
    }

    enum Visibility {
        SHOW,
        HIDE
    }
}
