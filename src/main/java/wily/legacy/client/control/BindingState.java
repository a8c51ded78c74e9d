package wily.legacy.client.control;

import net.minecraft.client.Minecraft;

/**
 * Live state of one controller binding, refreshed once per frame by
 * {@link ControllerBinding#update}. All times are in milliseconds on the
 * Minecraft.func_71386_F() clock.
 */
public class BindingState {
    /** Wait between two auto-repeat pulses while the binding is held. */
    private static final int DEFAULT_DELAY = 100;
    /** Wait between the press pulse and the first repeat pulse. */
    private static final int FIRST_DELAY = DEFAULT_DELAY * 3;

    /** Held this frame. */
    public boolean pressed;
    /** First frame held. */
    public boolean justPressed;
    /** First frame after release. */
    public boolean released;

    private long now;
    private long pressedSince;
    private long nextClick;
    /** Whether this frame is an auto-repeat pulse; fixed per frame, so reading it twice is safe. */
    private boolean click;
    private boolean blocked;

    void update(boolean down) {
        now = Minecraft.func_71386_F();
        justPressed = down && !pressed;
        released = !down && pressed;
        pressed = down;
        click = false;
        if (justPressed) {
            pressedSince = now;
            blocked = false;
            click = true;
            nextClick = now + FIRST_DELAY;
        } else if (pressed && !blocked && now >= nextClick) {
            click = true;
            nextClick = now + DEFAULT_DELAY;
        }
        // A release lifts the block, so the next press pulses again.
        if (!pressed) blocked = false;
    }

    /** True on the press frame, then once per repeat delay while held, unless blocked. */
    public boolean canClick() {
        return click;
    }

    /** Whether the binding has been held for at least {@code millis}. */
    public boolean crossedTime(int millis) {
        return pressed && now - pressedSince >= millis;
    }

    /** No further pulses until the binding is released. */
    public void block() {
        blocked = true;
        click = false;
    }

    /**
     * Changes the wait before the next pulse, once: it applies only on a pulse frame, so calling
     * it every frame while held still gives one change per pulse. A negative delay waits longer:
     * -300 makes the next pulse come after 100 + 300 ms.
     */
    public void onceClick(int delay) {
        if (click) nextClick = now + DEFAULT_DELAY - delay;
    }

    public int getDefaultDelay() {
        return DEFAULT_DELAY;
    }

    /** A whole stick: pressed while it leans past its dead zone. */
    public static class Axis extends BindingState {
        /** Raw axes in screen orientation: x < 0 is left, y < 0 is up. */
        public float x, y;
        private float deadZone;

        void update(float x, float y, float deadZone) {
            this.x = x;
            this.y = y;
            this.deadZone = deadZone;
            update(x * x + y * y > deadZone * deadZone);
        }

        public float getDeadZone() {
            return deadZone;
        }

        public float getSmoothX() {
            return smooth(x);
        }

        public float getSmoothY() {
            return smooth(y);
        }

        /**
         * The component rescaled past the dead zone: the dead zone edge reads 0 and full tilt 1.
         * For example, with dead zone 0.25, a stick pushed straight right to 0.625 gives 0.5.
         */
        private float smooth(float value) {
            float magnitude = (float) Math.sqrt(x * x + y * y);
            if (magnitude <= deadZone) return 0;
            float scaled = Math.min(1, (magnitude - deadZone) / (1 - deadZone));
            return value / magnitude * scaled;
        }
    }
}
