/*
 * Base button whose enabled state comes from a supplied condition. updateHovered re-evaluates that
 * condition, recomputes hover from the button bounds and sets blending with half alpha while
 * disabled. Buttons start at position 0,0 with width 200, so layout code must place them.
 */
package wily.legacy.client.gui;

import java.util.function.BooleanSupplier;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.GlStateManager;

/**
 * Base for the Legacy-themed widgets.
 */
public abstract class LegacyWidget extends GuiButton {
    /**
     * The default condition keeps the button always enabled.
     */
    private BooleanSupplier enabledCondition = () -> true;

    protected LegacyWidget(int height, String message) {
        super(0, 0, 0, 200, height, message);
    }

    public int getHeight() {
        return field_146121_g;
    }

    public void setHeight(int height) {
        this.field_146121_g = height;
    }

    /**
     * Replaces any earlier condition and returns this for chaining. The condition is read only
     * when updateHovered runs.
     */
    public LegacyWidget enabledWhen(BooleanSupplier condition) {
        this.enabledCondition = condition;
        return this;
    }

    /** Refreshes the enabled and hovered state and sets up blending, dimmed when disabled. */
    protected void updateHovered(int mouseX, int mouseY) {
        this.field_146124_l = enabledCondition.getAsBoolean();
        // Hover is always false while disabled. The right and bottom edges are excluded.
        this.field_146123_n = this.field_146124_l && mouseX >= this.field_146128_h && mouseY >= this.field_146129_i && mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g;

        GlStateManager.func_179147_l(); // enableBlend
        GlStateManager.func_179112_b(770, 771); // blendFunc: SRC_ALPHA,ONE_MINUS_SRC_ALPHA
        GlStateManager.func_179131_c(1f, 1f, 1f, this.field_146124_l ? 1f : 0.5f); // color
    }
}
