/*
 * Maps a setting to a position in [0,1] and back. Every change passes through onChange, and the
 * value it returns replaces value, so the handle snaps to what the setting actually took. The
 * factories build onChange for continuous game options, for options that cycle through a fixed
 * count and for integer ranges. A click starts dragging, each draw then follows the mouse until
 * func_146118_a clears the flag, and adjust walks in 0.01 steps; after each change the message is
 * read again from label.
 */
package wily.legacy.client.gui;

import java.util.function.DoubleUnaryOperator;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

import wily.legacy.client.LegacyRenderUtil;
import wily.legacy.client.control.ControllerAdjustable;

/**
 * Slider with an inset track and a small handle. Mouse clicks and dragging set the value; {@link #adjust} changes it
 * step by step.
 *
 * <p>The slider works in [0,1] normalized space. {@code onChange} applies the value to the underlying setting and returns the
 * actual normalized value held afterwards.</p>
 */
public class LegacySlider extends LegacyWidget implements ControllerAdjustable {
    private static final ResourceLocation SLIDER = new ResourceLocation("legacy", "textures/gui/widget/slider.png");
    private static final ResourceLocation SLIDER_HIGHLIGHTED = new ResourceLocation("legacy", "textures/gui/widget/slider_highlighted.png");
    private static final ResourceLocation HANDLE = new ResourceLocation("legacy", "textures/gui/widget/slider_handle.png");
    private static final ResourceLocation HANDLE_HIGHLIGHTED = new ResourceLocation("legacy", "textures/gui/widget/slider_handle_highlighted.png");
    /**
     * Takes a requested position in [0,1] and returns the position after applying it, which can
     * differ when the setting rounds.
     */
    private final DoubleUnaryOperator onChange;
    private final Supplier<String> label;
    private double value;
    private boolean dragging;

    public LegacySlider(double value, DoubleUnaryOperator onChange, Supplier<String> label) {
        super(16, label.get());
        this.value = value;
        this.onChange = onChange;
        this.label = label;
    }

    public static LegacySlider of(GameSettings options, GameSettings.Options option) {
        return new LegacySlider(option.func_148266_c(options.func_74296_a(option)), value -> {
            options.func_74304_a(option, option.func_148262_d((float) value));
            // Reads the option back instead of returning the request, so any snapping the option
            // applies shows on the handle.
            return option.func_148266_c(options.func_74296_a(option));
        }, () -> options.func_74297_c(option));
    }

    // Used for settings that cycle through a fixed number of values.
    public static LegacySlider ofCycle(GameSettings options, GameSettings.Options option, int count, IntSupplier current) {
        // The position is index / (count - 1); with 4 values, index 2 maps to 2/3.
        return new LegacySlider(current.getAsInt() / (count - 1.0), value -> {
            int target = (int) Math.round(value * (count - 1));
            // The value passed is the distance from current to target wrapped into 0..count-1:
            // going from 3 to 1 with count 4 gives (1 - 3 + 4) % 4 = 2.
            if (target != current.getAsInt()) options.func_74306_a(option, (target - current.getAsInt() + count) % count);
            return current.getAsInt() / (count - 1.0);
        }, () -> options.func_74297_c(option));
    }

    public static LegacySlider ofInt(int min, IntSupplier max, IntSupplier getter, IntConsumer setter, Supplier<String> label) {
        // Math.max(1, ...) keeps the divisor at least 1, so when max equals min the position is 0
        // rather than a division by zero; min 0, max 10 and a value of 3 give 0.3.
        return new LegacySlider((getter.getAsInt() - min) / (double) Math.max(1, max.getAsInt() - min), value -> {
            // Rounds to the nearest integer: position 0.34 over 0..10 sets 3.
            setter.accept(min + (int) Math.round(value * (max.getAsInt() - min)));
            return (getter.getAsInt() - min) / (double) Math.max(1, max.getAsInt() - min);
        }, label);
    }

    /** Shows a value that the setting took another way, with its label. */
    public void refresh(double value) {
        // Doesn't call onChange, so only the display changes.
        this.value = value;
        field_146126_j = label.get();
    }

    private void setFromMouse(int mouseX) {
        // The handle is 8 wide, so the track runs from 4 pixels in to 4 pixels short of the right
        // edge and the result is clamped to [0,1]; with field_146120_f 108, a click 54 pixels in
        // gives (54 - 4) / 100 = 0.5.
        double position = MathHelper.func_151237_a((mouseX - (field_146128_h + 4)) / (field_146120_f - 8.0), 0, 1);
        // Skips onChange when the position hasn't moved, which matters because draw calls this
        // every frame while dragging.
        if (position == value) return;
        value = onChange.applyAsDouble(position);
        field_146126_j = label.get();
    }

    @Override
    public void func_191745_a(Minecraft minecraft, int mouseX, int mouseY, float delta) {
        if (!field_146125_m) return;
        // Dragging is followed here, once per frame, rather than in a move handler.
        if (dragging) setFromMouse(mouseX);
        updateHovered(mouseX, mouseY);

        LegacyRenderUtil.blitNineSlice(SLIDER, field_146128_h, field_146129_i, field_146120_f, field_146121_g, 200, 20, 1, 1, 1, 1, 1);
        if (field_146123_n) LegacyRenderUtil.blitNineSlice(SLIDER_HIGHLIGHTED, field_146128_h - 1, field_146129_i - 1, field_146120_f + 2, field_146121_g + 2, 202, 22, 2, 2, 2, 2, 1);
        // The handle's left edge runs from 0 to field_146120_f - 8, the same span setFromMouse
        // maps from.
        LegacyRenderUtil.blitNineSlice(field_146123_n ? HANDLE_HIGHLIGHTED : HANDLE, field_146128_h + (int) (value * (field_146120_f - 8)), field_146129_i, 8, field_146121_g, 8, 20, 2, 2, 2, 3, 1);
        func_73732_a(minecraft.field_71466_p, field_146126_j, field_146128_h + field_146120_f / 2, field_146129_i + (field_146121_g - 8) / 2, field_146123_n ? 0xFFFF00 : field_146124_l ? 0xFFFFFF : 0xA0A0A0);
    }

    @Override
    public boolean func_146116_c(Minecraft minecraft, int mouseX, int mouseY) {
        // Dragging starts only when the base class accepts the click.
        if (!super.func_146116_c(minecraft, mouseX, mouseY)) return false;
        dragging = true;
        setFromMouse(mouseX);
        return true;
    }

    @Override
    public void func_146118_a(int mouseX, int mouseY) {
        dragging = false;
    }

    // Steps past quantization so a single press moves the value whenever it can.
    @Override
    public boolean adjust(int direction) {
        // Returns false while field_146124_l is clear, so the input isn't consumed.
        if (!field_146124_l) return false;
        double previous = value;
        // Tries targets 0.01, 0.02, ... away from the starting value until onChange gives
        // something different; e.g. for a 3-value cycle at 0, roughly 25 tries reach the 0.25
        // target that rounds to the middle value.
        for (int step = 1; step <= 100; step++) {
            double target = MathHelper.func_151237_a(previous + direction * step * 0.01, 0, 1);
            value = onChange.applyAsDouble(target);
            // Also stops once the clamped target reaches either end, since further steps can't
            // move it.
            if (value != previous || target <= 0 || target >= 1) break;
        }
        field_146126_j = label.get();
        return true;
    }
}
