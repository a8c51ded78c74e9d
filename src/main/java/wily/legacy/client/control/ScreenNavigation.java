/*
 * Routes keyboard and controller input to the current GUI screen on each tick through update(),
 * which chooses one of three modes. In the first, the on-screen keyboard takes the input. In
 * pointer mode, a virtual pointer moves freely or between rectangular targets such as container
 * slots, widgets or a ControllerScreen's own list. In focus mode, a hidden cursor jumps between
 * buttons and text fields. Real mouse movement, found by comparing against the previous tick's
 * position, drops back to mouse mode. Clicks and keys are simulated through the accessor mixins
 * and ControllerManager.simulateScreenKey, and update stops for the tick once a simulated input
 * closes or replaces the screen.
 */
package wily.legacy.client.control;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Slot;
import net.minecraft.util.math.MathHelper;

import org.lwjgl.BufferUtils;
import org.lwjgl.LWJGLException;
import org.lwjgl.input.Cursor;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;

import wily.legacy.Legacy4J;
import wily.legacy.client.LegacyClientEvents;
import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyTips;
import wily.legacy.client.gui.LegacySlotDisplay;
import wily.legacy.mixin.client.GuiContainerAccessor;
import wily.legacy.mixin.client.GuiScreenAccessor;

/** The controller's virtual cursor and keyboard/pointer navigation in screens. */
final class ScreenNavigation {

    /**
     * Floor on a pointer step when the stick is past its dead zone but its magnitude is below this
     * value.
     */
    private static final double MINIMUM_SPEED = 0.04;
    /**
     * When stick magnitude times sensitivity exceeds this, the pointer angle snaps in 22.5° steps
     * instead of 45°.
     */
    private static final double FAST_MOVE_SPEED = 0.09;
    private static final double DIAGONAL_SPEED = 0.4;
    /**
     * ANGLE8 gives eight snap directions and ANGLE16 gives sixteen.
     */
    private static final double ANGLE8 = Math.toRadians(45.0);
    private static final double ANGLE16 = Math.toRadians(22.5);

    private final Minecraft minecraft;
    /**
     * The screen all other state belongs to; a different screen passed to update resets focus, the
     * held click and distribution.
     */
    private GuiScreen screen;
    /** The focused target while the cursor is hidden. */
    private Object focused;
    /** Cursor hidden and focus navigation active (becomes {@code false} on any real mouse movement). */
    private boolean cursorDisabled;

    /** The state applied to the native cursor, so the cursor is not recreated every tick. */
    private boolean cursorHidden;
    /**
     * Built lazily once; blankCursorFailed stops further attempts after an LWJGL error or missing
     * transparency support.
     */
    private Cursor blankCursor;
    private boolean blankCursorFailed;
    /** The previous mouse position, to detect real mouse movement. */
    private int lastMouseX = Integer.MIN_VALUE;
    /**
     * Integer.MIN_VALUE means no previous sample, so the first active tick cannot count as mouse
     * movement.
     */
    private int lastMouseY = Integer.MIN_VALUE;
    /** The virtual pointer's position in GUI coordinates. */
    private double pointerX, pointerY;
    /**
     * True when positions come from pointerX/pointerY rather than the real mouse; real mouse
     * movement clears it.
     */
    private boolean pointerVirtual;
    /** The position of the click in progress, held by A. */
    private int[] heldClick;
    /**
     * Recomputed on every update; {-1, -1} is an off-screen position, and null means no override.
     */
    private int[] virtualMouse;
    /**
     * True until the first update of a new screen finishes; it triggers keyboard auto-opening or
     * the initial pointer placement.
     */
    private boolean justOpened;
    /**
     * True while a simulated left drag in a container is active, so each tick sends another drag
     * event at the pointer.
     */
    private boolean distributing;

    ScreenNavigation(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * Each direction carries a unit step, the arrow key sent when navigation cannot move, and its
     * D-pad and left-stick bindings.
     */
    private enum Direction {
        UP(0, -1, Keyboard.KEY_UP, ControllerBinding.DPAD_UP, ControllerBinding.LEFT_STICK_UP),
        DOWN(0, 1, Keyboard.KEY_DOWN, ControllerBinding.DPAD_DOWN, ControllerBinding.LEFT_STICK_DOWN),
        LEFT(-1, 0, Keyboard.KEY_LEFT, ControllerBinding.DPAD_LEFT, ControllerBinding.LEFT_STICK_LEFT),
        RIGHT(1, 0, Keyboard.KEY_RIGHT, ControllerBinding.DPAD_RIGHT, ControllerBinding.LEFT_STICK_RIGHT);

        final int dx, dy, key;
        final ControllerBinding dpad;
        final ControllerBinding stick;

        Direction(int dx, int dy, int key, ControllerBinding dpad, ControllerBinding stick) {
            this.dx = dx;
            this.dy = dy;
            this.key = key;
            this.dpad = dpad;
            this.stick = stick;
        }
    }

    /** @param target GuiButton/GuiTextField, or null to clear. */
    void setFocused(Object target) {
        // The target is not checked here; in focus mode update replaces any focus that is no
        // longer a current target.
        focused = target;
    }

    /** Routes keyboard, mouse and controller input to the current screen. */
    void update(GuiScreen current) {
        // The held click is released before the swap, because releaseClick only sends the release
        // to the stored screen while that screen is still shown.
        if (current != screen) {
            releaseClick();
            screen = current;
            focused = null;
            justOpened = true;
            distributing = false;
        }
        // Cleared first, so that any return path that does not set it publishes null.
        virtualMouse = null;
        // With no screen or an inactive window, the native cursor is restored and the sentinel
        // reset, so the next active tick does not register movement.
        if (screen == null || !Display.isActive()) {
            setCursorHidden(false);
            lastMouseX = Integer.MIN_VALUE;
            return;
        }
        // Real mouse movement switches back to mouse mode.
        if (lastMouseX != Integer.MIN_VALUE && (Mouse.getX() != lastMouseX || Mouse.getY() != lastMouseY)) {
            cursorDisabled = false;
            pointerVirtual = false;
            // Marking the mouse as the last input also stops the keyboard branch below from hiding
            // the cursor.
            ControllerManager.getInstance().setControllerTheLastInput(false);
        }

        KeyboardOverlay keyboard = ControllerManager.getInstance().getKeyboard();
        boolean controllerInput = ControllerManager.getInstance().isControllerTheLastInput();
        // The on-screen keyboard, when open (or opened automatically as the screen opens), takes the input.
        if (keyboard.isOpen(screen) || (justOpened && controllerInput && keyboard.autoOpen(screen))) {
            // On the screen's first tick, the controller input is not passed on to the keyboard.
            if (keyboard.isOpen(screen) && !justOpened) {
                keyboard.handleController();
            }
            justOpened = false;
            setCursorHidden(controllerInput);
            // An off-screen position, so the screen behind the keyboard sees no pointer.
            virtualMouse = new int[]{-1, -1};
            lastMouseX = Mouse.getX();
            lastMouseY = Mouse.getY();
            return;
        }
        ControllerScreen controllerScreen = screen instanceof ControllerScreen ? (ControllerScreen) screen : null;
        // Key-navigation screens skip pointer mode; for the rest, a non-null list from
        // getPointerTargets selects it.
        boolean keyNavigation = controllerScreen != null && controllerScreen.usesKeyNavigation();
        List<int[]> pointerTargets = keyNavigation ? null : getPointerTargets(controllerScreen);
        if (pointerTargets != null) {
            updatePointerScreen(controllerScreen, pointerTargets);
            justOpened = false;
            lastMouseX = Mouse.getX();
            lastMouseY = Mouse.getY();
            return;
        }
        justOpened = false;

        // In key navigation the list stays empty, so directions fall through to simulated arrow
        // keys.
        List<Object> targets = keyNavigation || screen instanceof GuiContainer ? Collections.emptyList() : getTargets();
        boolean navigable = keyNavigation || !targets.isEmpty();
        if (!navigable) {
            cursorDisabled = false;
        } else if (anyJustPressed()) {
            cursorDisabled = true;
        }
        // Ensures focus mode always points at a current target, for example the first one after
        // the focused button disappears.
        if (cursorDisabled && !keyNavigation && !targets.contains(focused)) {
            focused = targets.isEmpty() ? null : targets.get(0);
        }

        // Each mapped press returns only if the simulated key closed or replaced the screen;
        // UP_BUTTON tries autoOpen first and sends O only when that returns false.
        if (ControllerBinding.RIGHT_BUTTON.state().justPressed && key(Keyboard.KEY_ESCAPE)) return;
        if (ControllerBinding.LEFT_BUTTON.state().justPressed && key(Keyboard.KEY_X)) return;
        if (ControllerBinding.UP_BUTTON.state().justPressed
                && (keyboard.autoOpen(screen) || key(Keyboard.KEY_O))) return;
        if (ControllerBinding.LEFT_BUMPER.state().canClick() && key(Keyboard.KEY_LBRACKET)) return;
        if (ControllerBinding.RIGHT_BUMPER.state().canClick() && key(Keyboard.KEY_RBRACKET)) return;

        // The left stick yields at most one direction per tick, taken from its dominant axis.
        Direction stickDirection = getStickDirection();
        for (Direction direction : Direction.values()) {
            // The stick navigates only in focus mode or in key navigation.
            boolean stickClick = direction == stickDirection && (cursorDisabled || keyNavigation)
                    && direction.stick.state().canClick();
            // navigate returns false after moving focus, so the loop goes on to the other pressed
            // directions; it returns true only when the screen changed.
            if ((direction.dpad.state().canClick() || stickClick)
                    && navigate(direction, keyNavigation, controllerScreen, keyNavigation ? targets : getTargets())) {
                return;
            }
        }
        // Scrolling can change the visible list: focus is recomputed afterwards.
        if (controllerScreen != null) {
            if (ControllerBinding.RIGHT_STICK_UP.state().canClick()) controllerScreen.scrollList(-1);
            else if (ControllerBinding.RIGHT_STICK_DOWN.state().canClick()) controllerScreen.scrollList(1);
        }
        // The list is fetched again because scrolling may have changed which widgets are present.
        if (cursorDisabled && !keyNavigation && !getTargets().contains(focused)) {
            targets = getTargets();
            focused = targets.isEmpty() ? null : targets.get(0);
        }
        // A clicks and holds; in key navigation it sends Enter.
        if (handleConfirm(keyNavigation)) return;
        // In focus mode the stick navigates, so it moves the free pointer only outside that mode.
        if (!cursorDisabled) movePointer();

        setCursorHidden(cursorDisabled || pointerVirtual);
        if (cursorDisabled) {
            // In focus mode the published position is the focused widget's centre; a button at
            // (10, 20) sized 200 by 20 publishes (110, 30).
            virtualMouse = keyNavigation
                    ? new int[]{-1, -1}
                    : focused == null ? null : center(bounds(focused));
        } else if (pointerVirtual) {
            virtualMouse = new int[]{(int) pointerX, (int) pointerY};
        }
        lastMouseX = Mouse.getX();
        lastMouseY = Mouse.getY();
    }

    /** Pointer targets: the screen's own, or a container's slots and widgets; null without pointer mode. */
    private List<int[]> getPointerTargets(ControllerScreen controllerScreen) {
        // A ControllerScreen that supplies its own targets gets pointer mode even when it is not a
        // container.
        if (controllerScreen != null && controllerScreen.pointerTargets() != null) {
            return controllerScreen.pointerTargets();
        }
        // Other non-container screens return null and use focus mode.
        if (!(screen instanceof GuiContainer)) return null;
        GuiContainer container = (GuiContainer) screen;
        List<int[]> targets = new ArrayList<>();
        for (Slot slot : container.field_147002_h.field_75151_b) {
            LegacySlotDisplay disp = LegacySlotDisplay.of(slot);
            // A slot counts only if it passes func_111238_b and its display, when present, is
            // visible.
            if (slot.func_111238_b() && (disp == null || disp.visible)) {
                float[] b = LegacySlotDisplay.bounds(slot);
                // Slot bounds are relative to the container, so guiLeft and guiTop are added; b[2]
                // serves as both width and height, giving square targets.
                targets.add(new int[]{container.getGuiLeft() + Math.round(b[0]),
                        container.getGuiTop() + Math.round(b[1]), Math.round(b[2]), Math.round(b[2])});
            }
        }
        // Buttons and text fields follow the slots, so D-pad steps and snapping can reach them
        // too.
        for (Object target : getTargets()) targets.add(bounds(target));
        return targets;
    }

    /** Pointer mode: puts the pointer on a first target on opening, moves it between targets and simulates clicks. */
    private void updatePointerScreen(ControllerScreen controllerScreen, List<int[]> targets) {
        // Pointer mode never uses focus mode, so the cursor is never hidden for focus here.
        cursorDisabled = false;
        // On opening with the controller as last input, the pointer starts on the initial target;
        // otherwise any held binding turns the real mouse position into the virtual pointer.
        if (justOpened && ControllerManager.getInstance().isControllerTheLastInput()) {
            moveToInitialTarget(targets);
        } else if (anyPressed()) {
            activatePointer();
        }
        if (ControllerBinding.RIGHT_BUTTON.state().justPressed && key(Keyboard.KEY_ESCAPE)) return;
        if (ControllerBinding.LEFT_BUMPER.state().canClick() && key(Keyboard.KEY_LBRACKET)) return;
        if (ControllerBinding.RIGHT_BUMPER.state().canClick() && key(Keyboard.KEY_RBRACKET)) return;
        // The D-pad jumps between targets while the stick moves the pointer freely; releasing the
        // stick snaps onto the target under the pointer.
        for (Direction direction : Direction.values()) if (direction.dpad.state().canClick()) stepPointer(direction, targets);
        movePointer();
        if (ControllerBinding.LEFT_STICK.state().released) snapPointer(targets);
        if (controllerScreen != null) {
            if (ControllerBinding.RIGHT_STICK_UP.state().canClick()) controllerScreen.scrollList(-1);
            else if (ControllerBinding.RIGHT_STICK_DOWN.state().canClick()) controllerScreen.scrollList(1);
        }
        // DOWN_BUTTON left-clicks, LEFT_BUTTON sends button 1 and UP_BUTTON left-clicks with quick
        // move; each returns once the screen has changed.
        if (ControllerBinding.DOWN_BUTTON.state().justPressed && pointerClick(0, false)) return;
        if (ControllerBinding.LEFT_BUTTON.state().justPressed && pointerClick(1, false)) return;
        if (ControllerBinding.UP_BUTTON.state().justPressed && pointerClick(0, true)) return;
        // While distributing, a drag event is sent at the pointer on every tick.
        if (ControllerBinding.LEFT_TRIGGER.state().justPressed) toggleDistribute();
        if (distributing) {
            int[] mouse = getMousePosition();
            ((GuiScreenAccessor) screen).legacy$mouseClickMove(mouse[0], mouse[1], 0, 0L);
        }
        setCursorHidden(pointerVirtual);
        // Published only while the pointer is virtual; otherwise the real mouse applies.
        virtualMouse = pointerVirtual ? new int[]{(int) pointerX, (int) pointerY} : null;
        // After the pointer is placed and published, so "what's this" finds the slot under it (LegacyTips.getMouseX/Y).
        if (ControllerBinding.RIGHT_TRIGGER.state().justPressed) {
            LegacyClientEvents.showWhatsThis(screen);
        }
    }

    /**
     * Returns the unrounded pointer only in pointer mode, for the tracked screen, while the
     * keyboard is closed; otherwise it returns null.
     */
    float[] getPointer(GuiScreen current) {
        return current == screen && pointerVirtual && !cursorDisabled && !ControllerManager.getInstance().getKeyboard().isOpen(current)
                ? new float[]{(float) pointerX, (float) pointerY} : null;
    }

    private boolean anyPressed() {
        for (ControllerBinding binding : ControllerBinding.ALL) if (binding.state().pressed) return true;
        return false;
    }

    private void activatePointer() {
        // An existing virtual position is kept; the +0.5 puts the pointer mid-pixel, so real (40,
        // 60) becomes (40.5, 60.5) and truncates back to (40, 60).
        if (pointerVirtual) return;
        int[] mouse = getRealMousePosition();
        pointerX = mouse[0] + 0.5; pointerY = mouse[1] + 0.5; pointerVirtual = true;
    }

    private void moveToInitialTarget(List<int[]> targets) {
        // Prefers the slot whose field_75224_c is minecraft.field_71439_g.field_71071_by and whose
        // slot index is 0, centred using its square size.
        if (screen instanceof GuiContainer) {
            GuiContainer container = (GuiContainer) screen;
            for (Slot slot : container.field_147002_h.field_75151_b) {
                if (slot.field_75224_c == minecraft.field_71439_g.field_71071_by && slot.getSlotIndex() == 0) {
                    float[] b = LegacySlotDisplay.bounds(slot);
                    movePointerTo(container.getGuiLeft() + b[0] + b[2] / 2f, container.getGuiTop() + b[1] + b[2] / 2f);
                    return;
                }
            }
        }
        // Otherwise the pointer goes to the first target, slots before widgets; with no targets it
        // stays where it is.
        if (!targets.isEmpty()) movePointerTo(centerX(targets.get(0)), centerY(targets.get(0)));
    }

    /**
     * The source is the target under the pointer, or a 1x1 box at it. The score is the distance
     * along the direction plus twice the perpendicular gap. Moving right from (0, 0, 18, 18): a
     * target at (20, 0, 18, 18) scores 20 + 0 = 20, while one at (20, 30, 18, 18) scores 20 + 2 *
     * 12 = 44, so the first wins.
     */
    private void stepPointer(Direction direction, List<int[]> targets) {
        int[] mouse = getMousePosition();
        int[] source = targetAt(targets, mouse);
        if (source == null) source = new int[]{mouse[0], mouse[1], 1, 1};
        int[] best = null;
        double bestScore = Double.MAX_VALUE;
        for (int[] target : targets) {
            // Identity comparison, since the source is the same array instance taken from the
            // list.
            if (target == source) continue;
            double primary = direction.dx != 0 ? (centerX(target) - centerX(source)) * direction.dx
                    : (centerY(target) - centerY(source)) * direction.dy;
            // Targets level with or behind the source along the direction are excluded.
            if (primary <= 0) continue;
            double side = direction.dx != 0
                    ? gap(target[1], target[1] + target[3], source[1], source[1] + source[3])
                    : gap(target[0], target[0] + target[2], source[0], source[0] + source[2]);
            double score = primary + side * 2;
            if (score < bestScore) {
                bestScore = score;
                best = target;
            }
        }
        // With no candidate in that direction the pointer stays put.
        if (best != null) movePointerTo(centerX(best), centerY(best));
    }

    private void snapPointer(List<int[]> targets) {
        int[] target = targetAt(targets, getMousePosition());
        if (target != null) movePointerTo(centerX(target), centerY(target));
    }

    /**
     * Rectangles are half-open and the first match in list order wins, so a slot is chosen over a
     * widget it overlaps.
     */
    private static int[] targetAt(List<int[]> targets, int[] mouse) {
        for (int[] target : targets) {
            if (mouse[0] >= target[0] && mouse[1] >= target[1]
                    && mouse[0] < target[0] + target[2] && mouse[1] < target[1] + target[3]) {
                return target;
            }
        }
        return null;
    }

    private static float centerX(int[] target) {
        return target[0] + target[2] / 2f;
    }

    private static float centerY(int[] target) {
        return target[1] + target[3] / 2f;
    }

    /**
     * Any jump to a target also switches to the virtual pointer.
     */
    private void movePointerTo(float x, float y) {
        pointerX = x; pointerY = y; pointerVirtual = true;
    }

    private boolean pointerClick(int button, boolean quickMove) {
        // A click ends distribution without sending a separate release.
        distributing = false;
        int[] mouse = getMousePosition();
        GuiScreenAccessor accessor = (GuiScreenAccessor) screen;
        // The quick-move flag is set only around the simulated press and release, and the finally
        // block always clears it, even after an exception.
        ControllerManager.setQuickMoving(quickMove);
        try {
            accessor.legacy$mouseClicked(mouse[0], mouse[1], button);
            // The container's double-click state is cleared after each simulated press.
            if (screen instanceof GuiContainer) ((GuiContainerAccessor) screen).legacy$setDoubleClick(false);
            // The release is sent only if the press left the same screen shown.
            if (minecraft.field_71462_r == screen) accessor.legacy$mouseReleased(mouse[0], mouse[1], button);
            if (minecraft.field_71462_r == screen && button == 0) {
                ControllerManager.getInstance().getKeyboard().openForClickedField(screen, mouse[0], mouse[1]);
            }
        } catch (IOException exception) {
            Legacy4J.LOGGER.warn("Failed to simulate a click", exception);
        } finally { ControllerManager.setQuickMoving(false); }
        // True when the click closed or replaced the screen, telling the caller to stop this tick.
        return minecraft.field_71462_r != screen;
    }

    private void toggleDistribute() {
        // Only containers distribute. A second toggle sends the release at the current pointer
        // position.
        if (!(screen instanceof GuiContainer)) return;
        int[] mouse = getMousePosition();
        GuiScreenAccessor accessor = (GuiScreenAccessor) screen;
        if (distributing) {
            distributing = false;
            accessor.legacy$mouseReleased(mouse[0], mouse[1], 0);
        } else if (minecraft.field_71439_g.field_71071_by.func_70445_o().func_190916_E() > 1) {
            try {
                accessor.legacy$mouseClicked(mouse[0], mouse[1], 0);
            } catch (IOException exception) {
                Legacy4J.LOGGER.warn("Failed to simulate a click", exception);
                return;
            }
            ((GuiContainerAccessor) screen).legacy$setDoubleClick(false);
            accessor.legacy$mouseClickMove(mouse[0], mouse[1], 0, 0L);
            distributing = true;
        }
    }

    private boolean anyJustPressed() {
        for (ControllerBinding binding : ControllerBinding.ALL) {
            if (binding.state().justPressed) return true;
        }
        return false;
    }

    /**
     * Null while the stick is not pressed. Ties go horizontal: x=0.5, y=-0.5 gives RIGHT, and
     * negative y means UP.
     */
    private Direction getStickDirection() {
        BindingState.Axis stick = ControllerBinding.LEFT_STICK.axis();
        if (!stick.pressed) return null;
        if (Math.abs(stick.y) > Math.abs(stick.x)) {
            return stick.y < 0 ? Direction.UP : Direction.DOWN;
        }
        return stick.x < 0 ? Direction.LEFT : Direction.RIGHT;
    }

    /**
     * Order: key navigation or no targets sends the arrow key; with no focus, the first target is
     * taken without moving; horizontal input may be consumed by a ControllerAdjustable; then the
     * nearest target is sought; if none is found, the arrow key is sent.
     */
    private boolean navigate(Direction direction, boolean keyNavigation, ControllerScreen controllerScreen,
                             List<Object> targets) {
        if (keyNavigation || targets.isEmpty()) {
            return key(direction.key);
        }
        if (focused == null) {
            focused = targets.get(0);
            return false;
        }
        if (direction.dx != 0 && focused instanceof ControllerAdjustable
                && ((ControllerAdjustable) focused).adjust(direction.dx)) {
            return false;
        }
        Object next = find(focused, direction, targets);
        // Vertical moves keep scrolling while nothing is found and scrollList reports a scroll,
        // searching a fresh target list each time.
        while (next == null && direction.dy != 0 && controllerScreen != null && controllerScreen.scrollList(direction.dy)) {
            next = find(focused, direction, getTargets());
        }
        if (next != null) {
            focused = next;
            return false;
        }
        return key(direction.key);
    }

    /** The nearest reachable target in the given direction. */
    private Object find(Object fromTarget, Direction direction, List<Object> targets) {
        // Uses the same scoring as stepPointer, measured from the focused widget's centre.
        int[] from = bounds(fromTarget);
        double fromX = from[0] + from[2] / 2.0;
        double fromY = from[1] + from[3] / 2.0;
        Object best = null;
        double bestScore = Double.MAX_VALUE;
        for (Object candidate : targets) {
            if (candidate == fromTarget) continue;
            int[] target = bounds(candidate);
            double primary = direction.dx != 0
                    ? (target[0] + target[2] / 2.0 - fromX) * direction.dx
                    : (target[1] + target[3] / 2.0 - fromY) * direction.dy;
            if (primary <= 0) continue;
            double side = direction.dx != 0
                    ? gap(target[1], target[1] + target[3], from[1], from[1] + from[3])
                    : gap(target[0], target[0] + target[2], from[0], from[0] + from[2]);
            double score = primary + side * 2;
            if (score < bestScore) {
                bestScore = score;
                best = candidate;
            }
        }
        return best;
    }

    /** {leftX, topY, width, height} of a navigable target. */
    private static int[] bounds(Object target) {
        if (target instanceof GuiTextField) {
            GuiTextField field = (GuiTextField) target;
            return new int[]{field.field_146209_f, field.field_146210_g, field.field_146218_h, field.field_146219_i};
        }
        // Any target that is not a GuiTextField is cast to GuiButton.
        GuiButton button = (GuiButton) target;
        return new int[]{button.field_146128_h, button.field_146129_i, button.field_146120_f, button.field_146121_g};
    }

    private static int[] center(int[] bounds) {
        // Integer division rounds down: a width of 21 puts the centre 10 in from the left.
        return new int[]{bounds[0] + bounds[2] / 2, bounds[1] + bounds[3] / 2};
    }

    /** Perpendicular gap between two intervals (0 if they overlap). */
    private static double gap(int min, int max, int otherMin, int otherMax) {
        // Separation of two intervals: (30, 48) against (0, 18) gives 30 - 18 = 12.
        if (max <= otherMin) return otherMin - max;
        if (otherMax <= min) return min - otherMax;
        return 0;
    }

    /** Buttons and fields currently active and navigable on the current screen. */
    private List<Object> getTargets() {
        // Buttons come first, in list order, followed by text fields, so targets.get(0) is the
        // first qualifying button.
        List<Object> targets = new ArrayList<>();
        for (GuiButton button : ((GuiScreenAccessor) screen).legacy$getButtonList()) {
            // A button qualifies only if field_146125_m and field_146124_l are set and its width
            // and height are positive.
            if (button.field_146125_m && button.field_146124_l && button.field_146120_f > 0 && button.field_146121_g > 0) {
                targets.add(button);
            }
        }
        for (GuiTextField field : KeyboardOverlay.getTextFields(screen)) {
            if (field.field_146218_h > 0 && field.field_146219_i > 0) {
                targets.add(field);
            }
        }
        return targets;
    }

    /** A acts as a left click, released when A is released. */
    private boolean handleConfirm(boolean keyNavigation) {
        // Outside key navigation, a press clicks at the focused widget's centre or at the pointer.
        // In key navigation, or in focus mode with nothing focused, it sends Enter. Returns true
        // only when the screen changed.
        BindingState confirm = ControllerBinding.DOWN_BUTTON.state();
        if (confirm.justPressed) {
            if (!keyNavigation && (!cursorDisabled || focused != null)) {
                int[] position = cursorDisabled ? center(bounds(focused)) : getMousePosition();
                try {
                    ((GuiScreenAccessor) screen).legacy$mouseClicked(position[0], position[1], 0);
                } catch (IOException exception) {
                    Legacy4J.LOGGER.warn("Failed to simulate a click", exception);
                }
                // Stored even if the screen changed; releaseClick then just clears it, because the
                // stored screen is no longer current.
                heldClick = position;
                if (minecraft.field_71462_r == screen) {
                    ControllerManager.getInstance().getKeyboard().openForClickedField(screen, position[0], position[1]);
                }
                return minecraft.field_71462_r != screen;
            }
            return key(Keyboard.KEY_RETURN);
        }
        if (confirm.released) releaseClick();
        return false;
    }

    /** Ends the click held by A, at its original position. */
    private void releaseClick() {
        // The release goes to the press position, even if the pointer has moved since.
        if (heldClick == null) return;
        if (screen != null && minecraft.field_71462_r == screen) {
            ((GuiScreenAccessor) screen).legacy$mouseReleased(heldClick[0], heldClick[1], 0);
        }
        heldClick = null;
    }

    /** The position of the mouse, or of the virtual pointer, in GUI coordinates. */
    private int[] getMousePosition() {
        // The virtual position is truncated to whole GUI pixels.
        return pointerVirtual ? new int[]{(int) pointerX, (int) pointerY} : getRealMousePosition();
    }

    private int[] getRealMousePosition() {
        // LWJGL's origin is bottom-left, so y is flipped. Both axes are scaled by GUI size over
        // display size, and x is also shifted left by the tip slide. With a 1920x1080 display, a
        // 480x270 GUI and the mouse at (960, 540), the result is (240 - shift, 134).
        return new int[]{Mouse.getX() * screen.field_146294_l / minecraft.field_71443_c - LegacyTips.getSlideShift(screen),
                screen.field_146295_m - Mouse.getY() * screen.field_146295_m / minecraft.field_71440_d - 1};
    }

    private boolean key(int key) {
        // Returns true when the simulated key closed or replaced the screen.
        ControllerManager.simulateScreenKey(screen, key);
        return minecraft.field_71462_r != screen;
    }

    /** The cursor's virtual position for the given screen, or null. */
    int[] getVirtualMouse(GuiScreen current) {
        // Null for any screen other than the one the value was computed for.
        return current == screen ? virtualMouse : null;
    }

    /** The left stick moves the virtual pointer in GUI space, with its angle rounded
     *  to 45° or 22.5° and a reduced speed on diagonals. */
    private void movePointer() {
        BindingState.Axis stick = ControllerBinding.LEFT_STICK.axis();
        if (!stick.pressed) return;
        activatePointer();
        // At interfaceSensitivity 0.5, sensitivity is 1.0 and affectY clamps to 1.0, so the
        // vertical dead zone becomes max(deadZone, 0.35).
        double sensitivity = LegacyOptions.interfaceSensitivity * 2.0F;
        double affectY = MathHelper.func_151237_a((sensitivity - 0.4) * 1.67, 0.0, 1.0);
        // Scaled by the input tick count, so the step per update tracks the elapsed controller
        // ticks.
        double moveSensitivity = LegacyOptions.interfaceSensitivity * 0.5 * ControllerManager.getInstance().getInputTicks();
        double deadZone = stick.getDeadZone();
        double deadZoneY = Math.max(deadZone, 1.0 + affectY * -0.65);
        double absX = Math.abs(stick.x);
        double absY = Math.abs(stick.y);
        double angle = Math.atan2(stick.y, stick.x);
        // Snapping is finer above FAST_MOVE_SPEED: magnitude 0.05 at sensitivity 1.0 uses 45°
        // steps, while 0.5 uses 22.5°.
        double step = Math.sqrt(stick.x * stick.x + stick.y * stick.y) * sensitivity > FAST_MOVE_SPEED ? ANGLE16 : ANGLE8;
        double snapAngle = Math.round(angle / step) * step;
        double snapX = Math.cos(snapAngle) * absX;
        double snapY = Math.sin(snapAngle) * absY;
        // The speed drops only when |snapX| + |snapY| exceeds 1: at 0.7 each the sum is 1.4,
        // giving 1 - 0.4 * 1.41 * 0.6 ≈ 0.66.
        double speed = 1.0 + Math.max(Math.abs(snapX) + Math.abs(snapY) - 1.0, 0.0) * 1.41 * -0.6;
        double speedY = 0.5 + affectY * absY * 0.5;
        double x = snapX * speed * moveSensitivity;
        double y = snapY * speed * moveSensitivity;
        // Each axis moves only past its dead zone; below MINIMUM_SPEED the step becomes ±0.04 in
        // the sign of the move, and vertical moves are further scaled by speedY.
        double moveX = Math.min(absX, 1.0) > deadZone ? absX < MINIMUM_SPEED ? MINIMUM_SPEED * Math.signum(x) : x : 0.0;
        double moveY = Math.min(absY, 1.0) > deadZoneY ? absY < MINIMUM_SPEED ? MINIMUM_SPEED * Math.signum(y) : y * speedY : 0.0;
        // Clamped so the pointer stays within 0 to width-1 and 0 to height-1.
        pointerX = MathHelper.func_151237_a(pointerX + moveX, 0.0, screen.field_146294_l - 1);
        pointerY = MathHelper.func_151237_a(pointerY + moveY, 0.0, screen.field_146295_m - 1);
    }

    private void setCursorHidden(boolean hidden) {
        // Unchanged states return early, so the native cursor is not reset on every tick.
        if (hidden == cursorHidden) {
            return;
        }
        try {
            if (hidden) {
                if (blankCursor == null && !blankCursorFailed) {
                    blankCursor = createBlankCursor();
                }
                // Without a blank cursor, cursorHidden stays false and the system cursor remains
                // visible.
                if (blankCursor == null) {
                    return;
                }
                Mouse.setNativeCursor(blankCursor);
            } else {
                Mouse.setNativeCursor(null);
            }
            cursorHidden = hidden;
        } catch (LWJGLException exception) {
            // Any LWJGL failure, even when restoring, disables blank-cursor creation from then on.
            blankCursorFailed = true;
            Legacy4J.LOGGER.warn("Failed to change the mouse cursor", exception);
        }
    }

    private Cursor createBlankCursor() {
        try {
            // Returns null and records the failure when the platform lacks one-bit cursor
            // transparency.
            if ((Cursor.getCapabilities() & Cursor.CURSOR_ONE_BIT_TRANSPARENCY) == 0) {
                blankCursorFailed = true;
                return null;
            }
            // A single-frame 1x1 cursor with its hotspot at 0,0, built from a newly allocated
            // image buffer.
            return new Cursor(1, 1, 0, 0, 1, BufferUtils.createIntBuffer(1), null);
        } catch (LWJGLException exception) {
            blankCursorFailed = true;
            return null;
        }
    }
}
