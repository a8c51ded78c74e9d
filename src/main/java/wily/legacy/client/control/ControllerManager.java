package wily.legacy.client.control;

import com.studiohartman.jamepad.Configuration;
import com.studiohartman.jamepad.ControllerIndex;
import com.studiohartman.jamepad.ControllerState;

import java.io.IOException;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.gui.toasts.SystemToast;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.ScreenShotHelper;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;

import org.lwjgl.opengl.Display;

import wily.legacy.Legacy4J;
import wily.legacy.client.LegacyClientEvents;
import wily.legacy.client.LegacyOptions;
import wily.legacy.client.ScreenshotToast;
import wily.legacy.client.screen.LegacyPauseScreen;
import wily.legacy.mixin.client.GuiScreenAccessor;
import wily.legacy.mixin.client.KeyBindingAccessor;

/**
 * Owns controller state: polls the selected gamepad, tracks whether a controller drove the last
 * input and routes its bindings into screens, the camera and the vanilla key bindings.
 */
public final class ControllerManager {
    /**
     * Created eagerly with the class, so its fields read Minecraft.func_71410_x() once at class
     * load.
     */
    private static final ControllerManager INSTANCE = new ControllerManager();
    /**
     * Bounds the tick-equivalent used while frames stall so movement cannot lurch after a hitch.
     */
    private static final int MAX_INPUT_TICKS = 32;

    private final Minecraft minecraft = Minecraft.func_71410_x();
    private final ScreenNavigation navigation = new ScreenNavigation(minecraft);
    private final KeyboardOverlay keyboard = new KeyboardOverlay(minecraft);
    /**
     * KeyBindings that are currently latched as "on" by LegacyOptions.controllerToggle*.
     */
    private final Set<KeyBinding> toggledKeys = Collections.newSetFromMap(new IdentityHashMap<>());

    private ControllerManager() {
    }

    public static ControllerManager getInstance() {
        return INSTANCE;
    }

    // region Quick moving

    private static boolean quickMoving;

    public static boolean isQuickMoving() {
        return quickMoving;
    }

    static void setQuickMoving(boolean moving) {
        quickMoving = moving;
    }

    // endregion Quick moving

    public KeyboardOverlay getKeyboard() {
        return keyboard;
    }

    public float[] getPointer(GuiScreen screen) {
        return navigation.getPointer(screen);
    }

    public void focus(Object target) {
        navigation.setFocused(target);
    }

    /** Maps the controller pointer onto screen coordinates. */
    public int[] getVirtualMouse(GuiScreen screen) {
        return navigation.getVirtualMouse(screen);
    }

    /** Tick-equivalent delta since the last refresh, used for input scaling. */
    public int getInputTicks() {
        return inputTicks;
    }

    public boolean isConnected() {
        return connectedName != null;
    }

    public String getConnectedName() {
        return connectedName;
    }

    /** The glyph-set folder for the active controller, resolved from explicit option or connected name. */
    public String getGlyphSet() {
        // An explicit icon option other than "auto" wins over name detection.
        if (LegacyOptions.controllerIcons != null && !"auto".equals(LegacyOptions.controllerIcons))
            return LegacyOptions.controllerIcons;
        String name = connectedName == null ? "" : connectedName.toLowerCase(Locale.ROOT);
        // Order matters: "xbox 360" must be tested before the broader "xbox", and any unrecognised
        // or empty name falls back to "x360".
        if (name.contains("ps5") || name.contains("dualsense")) return "ps5";
        if (name.contains("ps4") || name.contains("dualshock 4")) return "ps4";
        if (name.contains("ps3") || name.contains("dualshock 3") || name.contains("playstation 3")) return "ps3";
        if (name.contains("vita")) return "psvita";
        if (name.contains("xbox 360")) return "x360";
        if (name.contains("xbox")) return "xone";
        if (name.contains("wii u")) return "wii_u";
        if (name.contains("switch") || name.contains("joy-con") || name.contains("nintendo")) return "switch";
        if (name.contains("stadia")) return "stadia";
        if (name.contains("steam")) return "steam";
        return "x360";
    }

    /** Set whenever a controller binding is pressed. */
    private boolean controllerTheLastInput;

    public boolean isControllerTheLastInput() {
        return controllerTheLastInput;
    }

    public void setControllerTheLastInput(boolean controllerTheLastInput) {
        this.controllerTheLastInput = controllerTheLastInput;
    }

    public void selectController(int index) {
        // Reselecting the same index is a no-op. Otherwise clearing the name makes the next read
        // announce the new controller, with no disconnect toast for the old one.
        if (LegacyOptions.selectedController == index) return;
        LegacyOptions.selectedController = index;
        connectedName = null;
    }

    public String getControllerName(int index) {
        com.studiohartman.jamepad.ControllerManager controllers = jamepad;
        // Out-of-range indices and any failure while reading the name give null rather than an
        // exception.
        if (controllers == null || index < 0 || index >= controllers.getNumControllers())
            return null;
        try {
            return controllers.getControllerIndex(index).getName();
        } catch (Throwable ignored) {
            return null;
        }
    }

    // region Init / update

    private com.studiohartman.jamepad.ControllerManager jamepad;
    private boolean initFailed;
    private String connectedName;
    private long lastUpdateMillis;
    private int inputTicks = 1;

    /**
     * A failure is remembered and never retried, so one failed init leaves controller support off
     * for the rest of the session.
     */
    private boolean init() {
        if (jamepad != null) return true;
        if (initFailed) return false;
        try {
            Configuration config = new Configuration();
            config.maxNumControllers = 4; // watch for extra devices so they can be selected
            jamepad = new com.studiohartman.jamepad.ControllerManager(config, "/assets/legacy/gamecontrollerdb.txt");
            jamepad.initSDLGamepad();
            return true;
        } catch (Throwable throwable) {
            initFailed = true;
            jamepad = null;
            Legacy4J.LOGGER.warn("Controller support is unavailable", throwable);
            return false;
        }
    }

    public void update() {
        long now = Minecraft.func_71386_F();
        // The raw difference between two func_71386_F readings, clamped to 1..32. For example, a
        // gap of 16 gives 16, a gap of 200 gives 32, and the first call gives 1.
        inputTicks = lastUpdateMillis == 0L ? 1
                : MathHelper.func_76125_a((int) (now - lastUpdateMillis), 1, MAX_INPUT_TICKS);
        lastUpdateMillis = now;

        ControllerState state = null;
        if (LegacyOptions.controllerSupport && init()) {
            try {
                jamepad.update();
                state = readController();
            } catch (Throwable throwable) {
                // On failure the state stays null and connectedName is kept, so no disconnect
                // toast is shown.
                Legacy4J.LOGGER.warn("Controller update failed", throwable);
            }
        } else if (connectedName != null) {
            onDisconnected();
        }

        // An unfocused window feeds null to every binding, so held buttons read as released.
        if (!Display.isActive()) state = null;

        // Every binding is updated each frame, even with a null state, so releases are seen. This
        // only ever sets controllerTheLastInput to true; clearing it is left to
        // setControllerTheLastInput.
        for (ControllerBinding binding : ControllerBinding.ALL) {
            binding.update(state);
            if (binding.state().pressed) controllerTheLastInput = true;
        }

        handleBindings();
    }

    /** Returns the live state of the selected controller, or null if it is not connected. */
    private ControllerState readController() {
        // A negative selection falls back to controller 0.
        int selected = Math.max(0, LegacyOptions.selectedController);
        if (selected >= jamepad.getNumControllers()) {
            if (connectedName != null) onDisconnected();
            return null;
        }
        ControllerState state = jamepad.getState(selected);
        if (!state.isConnected) {
            if (connectedName != null) onDisconnected();
            return null;
        }
        // Announces only the first time a connected state is seen after connectedName was cleared.
        if (connectedName == null) onConnected(jamepad.getControllerIndex(selected));
        return state;
    }

    private void onConnected(ControllerIndex index) {
        try {
            connectedName = index.getName();
        } catch (Throwable ignored) {
            // An empty name still counts as connected, because isConnected only checks for null.
            connectedName = "";
        }
        Legacy4J.LOGGER.info("Controller connected: {}", connectedName);
        if (LegacyOptions.controllerToasts)
            SystemToast.func_193657_a(minecraft.func_193033_an(), SystemToast.Type.TUTORIAL_HINT,
                    new TextComponentTranslation("legacy.controller.detected"), new TextComponentString(connectedName));
    }

    private void onDisconnected() {
        Legacy4J.LOGGER.info("Controller disconnected: {}", connectedName);
        if (LegacyOptions.controllerToasts)
            SystemToast.func_193657_a(minecraft.func_193033_an(), SystemToast.Type.TUTORIAL_HINT,
                    new TextComponentTranslation("legacy.controller.disconnected"), new TextComponentString(connectedName));
        connectedName = null;
    }

    // endregion Init / update

    // region Input routing

    private void handleBindings() {
        GuiScreen screen = minecraft.field_71462_r;

        // Closes the overlay once the current screen no longer shows it.
        if (!keyboard.isOpen(screen)) keyboard.close();

        // Open or close pause from Start.
        if (ControllerBinding.START.state().justPressed && !keyboard.isOpen(screen)) {
            if (screen == null) {
                if (minecraft.field_71439_g != null) minecraft.func_71385_j();
            } else if (screen instanceof GuiContainer) {
                minecraft.field_71439_g.func_71053_j();
            } else if (screen instanceof GuiIngameMenu || screen instanceof LegacyPauseScreen) {
                minecraft.func_147108_a(null);
                minecraft.func_71381_h();
            }
            // Re-read because the branch above may have opened or closed a screen.
            screen = minecraft.field_71462_r;
        }

        // Start is handled before this check, so a capturing screen still reacts to it.
        if (screen instanceof ControllerScreen && ((ControllerScreen) screen).captureControllerInput()) return;

        // Screen navigation runs whether or not a screen is open.
        navigation.update(screen);

        if (screen != null) {
            // Controller bindings are ignored while a screen is open (keyboard/mouse keep working).
            return;
        }

        // Without a player there is nothing to drive, so drop any latched toggles.
        if (minecraft.field_71439_g == null) {
            toggledKeys.clear();
            return;
        }

        updateCamera();

        if (ControllerBinding.CAPTURE.state().justPressed) {
            ScreenshotToast.handle(ScreenShotHelper.func_148260_a(minecraft.field_71412_D, minecraft.field_71443_c,
                    minecraft.field_71440_d, minecraft.func_147110_a()));
        }

        // Apply the remappable bindings to the KeyBinding array so every consumer sees controller input.
        for (KeyBinding key : minecraft.field_71474_y.field_74324_K) {
            ControllerBinding binding = ControllerMappings.get(key);
            if (binding != null) applyKeyBinding(binding.state(), key);
        }

        // Drive the Legacy-only key listeners from the same bindings.
        LegacyClientEvents.handleLegacyKeys(minecraft);
    }

    /**
     * Drives a KeyBinding from raw controller state, including press counting, held-aware autoclick
     * delays and the optional toggle behavior of {@link LegacyOptions}.
     */
    private void applyKeyBinding(BindingState state, KeyBinding key) {
        KeyBindingAccessor accessor = (KeyBindingAccessor) key;

        // The first press latches the key and counts one press. The next press unlatches it and
        // releases it.
        if (isToggle(key)) {
            if (state.justPressed) {
                if (toggledKeys.add(key)) {
                    accessor.legacy$setPressTime(accessor.legacy$getPressTime() + 1);
                } else {
                    toggledKeys.remove(key);
                    accessor.legacy$setPressed(false);
                }
            }
            // Reasserted every frame while latched, overriding whatever else set the key this
            // frame.
            if (toggledKeys.contains(key)) accessor.legacy$setPressed(true);
            return;
        }

        // Release a latent toggle if this binding just stopped being a toggle key, e.g. the option
        // was turned off or the binding was remapped.
        if (toggledKeys.remove(key)) accessor.legacy$setPressed(false);

        boolean attack = key == minecraft.field_71474_y.field_74312_F;
        // While creativeBlock holds, only a fresh press adds to the press count, so holding attack
        // does not repeat.
        boolean creativeBlock = attack && minecraft.field_71439_g.field_71075_bZ.field_75098_d
                && minecraft.field_71476_x != null && minecraft.field_71476_x.field_72313_a == RayTraceResult.Type.BLOCK;

        if (state.canClick() && (!creativeBlock || state.justPressed)) {
            accessor.legacy$setPressTime(accessor.legacy$getPressTime() + 1);
        }

        // Pressed is set once canClick or crossedTime(0) allows it. Otherwise the key is cleared
        // only on an explicit release.
        if (state.pressed && (state.canClick() || state.crossedTime(0))) {
            accessor.legacy$setPressed(true);
        } else if (state.released) {
            accessor.legacy$setPressed(false);
        }

        if (!state.pressed) return;
        // These two keys call block() on the binding state. Attack instead gets a once-click delay
        // of the default delay negated and multiplied by 3 or 5, depending on field_75102_a.
        if (key == minecraft.field_71474_y.field_151457_aa || key == minecraft.field_71474_y.field_74313_G) {
            state.block();
        } else if (attack) {
            state.onceClick(-state.getDefaultDelay() * (minecraft.field_71439_g.field_71075_bZ.field_75102_a ? 3 : 5));
        }
    }

    private boolean isToggle(KeyBinding key) {
        GameSettings options = minecraft.field_71474_y;
        if (key == options.field_74311_E) return LegacyOptions.controllerToggleCrouch;
        if (key == options.field_151444_V) return LegacyOptions.controllerToggleSprint;
        if (key == options.field_74313_G) return LegacyOptions.controllerToggleUse;
        if (key == options.field_74312_F) return LegacyOptions.controllerToggleAttack;
        return false;
    }

    // endregion Input routing

    // region Camera

    private void updateCamera() {
        BindingState.Axis look = ControllerBinding.RIGHT_STICK.axis();
        if (!look.pressed || !minecraft.field_71415_G || !Display.isActive()) return;
        // Sensitivity is mapped cubically and scaled by the elapsed tick-equivalent.
        double speed = Math.pow(LegacyOptions.controllerSensitivity * 0.6 + 0.2, 3) * 7.5 * inputTicks;
        minecraft.field_71439_g.func_70082_c(
                (float) (getCameraCurve(look.getSmoothX()) * speed),
                (float) (-getCameraCurve(look.getSmoothY()) * speed * (LegacyOptions.invertYController ? -1 : 1)));
    }

    /** Linear mode lets the raw axis through, otherwise it is squared while keeping its sign. */
    private static float getCameraCurve(float value) {
        // For example, 0.5 becomes 0.25 and -0.5 becomes -0.25, which gives finer control near the
        // centre.
        return LegacyOptions.linearCameraMovement ? value : value * value * Math.signum(value);
    }

    // endregion Camera

    /** Synthesizes a key press on a screen. */
    public static void simulateScreenKey(GuiScreen screen, int keyCode) {
        try {
            ((GuiScreenAccessor) screen).legacy$keyTyped('\0', keyCode);
        } catch (IOException exception) {
            Legacy4J.LOGGER.warn("Failed to simulate key {}", keyCode, exception);
        }
    }
}
