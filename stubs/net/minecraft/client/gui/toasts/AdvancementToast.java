// Stand-in for the game's net.minecraft.client.gui.toasts.AdvancementToast: the toast for a completed advancement, shown for five seconds.
package net.minecraft.client.gui.toasts;

import net.minecraft.advancements.Advancement;

public class AdvancementToast implements IToast {
    private final Advancement field_193679_c;
    /** Set once the challenge sound has played. */
    private boolean field_194168_d;

    public AdvancementToast(Advancement advancement) {
        this.field_193679_c = advancement;
    }

    @Override
    public IToast.Visibility func_193653_a(GuiToast toastGui, long delta) {
        return delta >= 5000L ? IToast.Visibility.HIDE : IToast.Visibility.SHOW;
    }
}
