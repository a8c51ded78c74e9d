// Stand-in for the game's net.minecraft.client.gui.toasts.SystemToast: a title/subtitle toast, one per type, updated in place.
package net.minecraft.client.gui.toasts;

import net.minecraft.util.text.ITextComponent;

public class SystemToast implements IToast {
    private final SystemToast.Type field_193659_c;
    private String field_193660_d;
    private String field_193661_e;
    private long field_193662_f;
    private boolean field_193663_g;

    public SystemToast(SystemToast.Type type, ITextComponent title, ITextComponent subtitle) {
        this.field_193659_c = type;
        func_193656_a(title, subtitle);
    }

    /** Shows for five seconds after the last change. */
    @Override
    public IToast.Visibility func_193653_a(GuiToast toastGui, long delta) {
        if (field_193663_g) {
            field_193662_f = delta;
            field_193663_g = false;
        }
        return delta - field_193662_f < 5000L ? IToast.Visibility.SHOW : IToast.Visibility.HIDE;
    }

    public void func_193656_a(ITextComponent title, ITextComponent subtitle) {
        this.field_193660_d = title.func_150254_d();
        this.field_193661_e = subtitle == null ? null : subtitle.func_150254_d();
        this.field_193663_g = true;
    }

    @Override
    public SystemToast.Type func_193652_b() {
        return field_193659_c;
    }

    /** Updates the shown toast of that type, or queues a new one. */
    public static void func_193657_a(GuiToast toastGui, SystemToast.Type type, ITextComponent title, ITextComponent subtitle) {
        SystemToast toast = toastGui.func_192990_a(SystemToast.class, type);
        if (toast == null) toastGui.func_192988_a(new SystemToast(type, title, subtitle));
        else toast.func_193656_a(title, subtitle);
    }

    public enum Type {
        TUTORIAL_HINT,
        NARRATOR_TOGGLE
    }
}
