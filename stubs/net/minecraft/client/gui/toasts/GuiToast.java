// Stand-in for the game's net.minecraft.client.gui.toasts.GuiToast: queues toasts and shows up to five at a time, each for as long as its draw says.
package net.minecraft.client.gui.toasts;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;

/**
 * Queues toasts and shows up to five, each sliding in from the right edge of its 32-pixel row;
 * unlike the game's, this stub draws them even while the HUD is hidden.
 */
public class GuiToast {
    private final Minecraft field_191790_f;
    private final GuiToast.ToastInstance<?>[] field_191791_g = new GuiToast.ToastInstance[5];
    private final Deque<IToast> field_191792_h = new ArrayDeque<>();

    public GuiToast(Minecraft mc) {
        this.field_191790_f = mc;
    }

    /** Draws the visible toasts, drops finished ones and starts queued ones in free slots. */
    public void func_191783_a(ScaledResolution resolution) {
        for (int i = 0; i < field_191791_g.length; ++i) {
            GuiToast.ToastInstance<?> instance = field_191791_g[i];
            if (instance != null && instance.func_193684_a(resolution.func_78326_a(), i)) field_191791_g[i] = null;
            if (field_191791_g[i] == null && !field_191792_h.isEmpty()) field_191791_g[i] = new GuiToast.ToastInstance<>(field_191792_h.removeFirst());
        }
    }

    /** The shown or queued toast of that class with that token, or null. */
    public <T extends IToast> T func_192990_a(Class<? extends T> type, Object token) {
        for (GuiToast.ToastInstance<?> instance : field_191791_g)
            if (instance != null && type.isAssignableFrom(instance.func_193685_a().getClass()) && instance.func_193685_a().func_193652_b().equals(token))
                return type.cast(instance.func_193685_a());
        for (IToast toast : field_191792_h)
            if (type.isAssignableFrom(toast.getClass()) && toast.func_193652_b().equals(token)) return type.cast(toast);
        return null;
    }

    public void func_191788_b() {
        Arrays.fill(field_191791_g, null);
        field_191792_h.clear();
    }

    public void func_192988_a(IToast toast) {
        field_191792_h.add(toast);
    }

    public Minecraft func_192989_b() {
        return field_191790_f;
    }

    class ToastInstance<T extends IToast> {
        private final T field_193688_b;
        private long field_193689_c = -1L;
        private long field_193690_d = -1L;
        private IToast.Visibility field_193691_e = IToast.Visibility.SHOW;

        private ToastInstance(T toast) {
            this.field_193688_b = toast;
        }

        public T func_193685_a() {
            return field_193688_b;
        }

        /** Slide-in share, 0 to 1, over 600 ms. */
        private float func_193686_a(long now) {
            float share = Math.max(0.0F, Math.min(1.0F, (float) (now - field_193689_c) / 600.0F));
            share *= share;
            return field_193691_e == IToast.Visibility.HIDE ? 1.0F - share : share;
        }

        /** Draws the toast in its slot; true once it has slid out. */
        public boolean func_193684_a(int screenWidth, int index) {
            long now = Minecraft.func_71386_F();
            // The game plays the slide-in sound here and the slide-out sound when the visibility
            // changes; this stub plays neither.
            if (field_193689_c == -1L) field_193689_c = now;
            if (field_193691_e == IToast.Visibility.SHOW && now - field_193689_c <= 600L) field_193690_d = now;
            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b((float) screenWidth - 160.0F * func_193686_a(now), (float) (index * 32), (float) (500 + index));
            IToast.Visibility visibility = field_193688_b.func_193653_a(GuiToast.this, now - field_193690_d);
            GlStateManager.func_179121_F();
            if (visibility != field_193691_e) {
                field_193689_c = now - (long) ((int) ((1.0F - func_193686_a(now)) * 600.0F));
                field_193691_e = visibility;
            }
            return field_193691_e == IToast.Visibility.HIDE && now - field_193689_c > 600L;
        }
    }
}
