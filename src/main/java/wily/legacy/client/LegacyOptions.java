/*
 * Keeps the mod's client options in mutable static fields, which other code reads and writes
 * directly. When the class first initializes, it loads them from config/legacy4j.properties,
 * resolved against field_71412_D, and save writes them back to that file. read parses each known
 * key with a fallback default and clamps numbers into fixed ranges. Both load and resetSettings go
 * through read; resetSettings passes an empty Properties so every fallback applies, then also
 * restores a chosen set of vanilla GameSettings values and key bindings. The getters turn raw
 * fields into render values, and ControllerMappings reads and writes through the same Properties
 * object.
 */
package wily.legacy.client;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.function.IntSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.item.EntityBoat;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.SoundCategory;

import wily.legacy.Legacy4J;
import wily.legacy.client.control.ControllerMappings;
import wily.legacy.mixin.client.GameSettingsAccessor;

/**
 * Final, with a private constructor and only static state, so a field change is seen at once by
 * every reader; nothing reaches the file until save is called.
 */
public final class LegacyOptions {
    /**
     * Resolved once during class initialization, so func_71410_x must already return a usable
     * instance when this class is first touched.
     */
    private static final Path FILE = Minecraft.func_71410_x().field_71412_D.toPath().resolve("config").resolve("legacy4j.properties");
    /**
     * Clamped to 0..1 by read.
     */
    public static float gamma = 0.5f;
    public static boolean overrideTerrainFogStart = true;
    /**
     * Clamped to 2..32 by read; getTerrainFogStart also caps it by field_151451_c, and the
     * distance getter multiplies it by 16.
     */
    public static int terrainFogStart = 4;
    public static boolean overrideTerrainFogEnd = true;
    /**
     * Also clamped to 2..32 by read.
     */
    public static int terrainFogEnd = 16;
    public static boolean unlinkMusicFromMasterVolume = true;
    /**
     * Clamped to 0..2 by read.
     */
    public static int musicFrequency = 2;
    public static boolean saveCache = true;
    public static boolean alwaysClearSaveCache = false;
    public static boolean autoSaveWhenPaused = false;
    /**
     * Clamped to 0..24 by read.
     */
    public static int autoSaveInterval = 1;
    public static boolean autoSaveCountdown = false;
    public static boolean screenshotToasts = true;
    public static boolean fakeAutosaveScreen = true;
    public static boolean fakeManualSaveScreen = true;
    public static boolean displayHUD = true;
    public static boolean displayHand = true;
    public static boolean displayGameMessages = true;
    public static boolean showAutosaveIndicator = true;
    public static boolean titleScreenVersionText = false;
    /**
     * Clamped to 0..1 by read; getHUDDistance turns it into a value from 0 down to -40.
     */
    public static float hudDistance = 1f;
    /**
     * Clamped to 1..3 by read; getHUDScale maps each of the three values to a factor that depends
     * on the UI mode.
     */
    public static int hudScale = 2;
    /**
     * Clamped to 0..1 by read.
     */
    public static float hudOpacity = 0.8f;
    public static boolean animatedCharacter = true;
    public static boolean smoothAnimatedCharacter = false;
    public static boolean skipIntro = false;
    public static boolean skipInitialSaveWarning = false;
    public static boolean legacyLoadingAndConnecting = true;
    public static boolean legacyAdvancements = true;
    public static boolean legacyPotionsBar = true;
    public static boolean legacyBossBars = true;
    public static boolean legacyPinkBossBars = true;
    public static boolean legacyFont = true;
    public static boolean legacyTooltips = true;
    public static boolean legacyItemTooltipScaling = true;
    public static boolean classicCrafting = false;
    public static boolean classicTrading = false;
    public static boolean showVanillaRecipeBook = false;
    public static boolean nearestMipmapScaling = true;
    public static boolean mapsWithCoords = true;
    public static boolean legacyFlight = true;
    public static boolean legacyShieldControls = true;
    public static boolean flyingViewRolling = true;
    public static boolean hints = true;
    public static boolean legacyZombieAggressionAnimation = true;
    public static boolean fastLeavesWhenBlocked = true;
    public static boolean fastLeavesCustomModels = true;
    public static boolean legacyTorchModel = true;
    public static boolean displayNameTagBorder = true;
    public static boolean merchantTradingIndicator = true;
    public static boolean controllerSupport = true;
    /**
     * read only raises negatives to 0; there is no upper bound here.
     */
    public static int selectedController = 0;
    /**
     * Stored as read, with no check against a fixed set of names.
     */
    public static String controllerIcons = "auto";
    /**
     * This and interfaceSensitivity pass through clampUnit when read, so they stay within 0..0.99.
     */
    public static float controllerSensitivity = 0.5f;
    public static float interfaceSensitivity = 0.5f;
    public static boolean invertYController = false;
    public static boolean linearCameraMovement = false;
    public static boolean invertControllerButtons = false;
    /**
     * All four dead zones pass through clampUnit when read; getLeftStickDeadZone may widen this
     * one at query time.
     */
    public static float leftStickDeadZone = 0.25f;
    public static float rightStickDeadZone = 0.34f;
    public static float leftTriggerDeadZone = 0.2f;
    public static float rightTriggerDeadZone = 0.2f;
    public static boolean controllerToasts = true;
    public static boolean smoothMovement = true;
    public static boolean controllerToggleCrouch = false;
    public static boolean controllerToggleSprint = false;
    public static boolean controllerToggleUse = false;
    public static boolean controllerToggleAttack = false;
    public static boolean unbindConflictingKeys = true;
    public static boolean unbindConflictingButtons = true;
    public static boolean displayControlTooltips = true;
    public static boolean inGameTooltips = true;
    /**
     * AUTO is resolved by getUIMode on each call, so code that needs the actual mode should go
     * through that getter rather than this field.
     */
    public static UIMode uiMode = UIMode.AUTO;
    public static String globalLeaderboardsEndpoint = "https://api.example";

    static {
        // The static block sits after every field initializer, so the defaults are assigned first
        // and load then overwrites them. If it were moved above the fields, their initializers
        // would run afterwards and wipe the loaded values.
        load();
    }

    private LegacyOptions() {
    }

    /**
     * Negates and scales to 40 units, so hudDistance 1 gives -40, 0.5 gives -20 and 0 gives 0.
     */
    public static float getHUDDistance() {
        return -hudDistance * 40;
    }

    /**
     * Uses getUIMode, so AUTO is resolved before the SD check. For example, hudScale 2 gives 1 in
     * SD and 1.5 otherwise, and 3 gives 1.324 or 2. Only 1 reaches the default branch after read's
     * clamp, giving 0.8 or 1.
     */
    public static float getHUDScale() {
        boolean sd = getUIMode().isSD();
        return switch (hudScale) {
            case 2 -> sd ? 1f : 1.5f;
            case 3 -> sd ? 1.324f : 2f;
            default -> sd ? 0.8f : 1f;
        };
    }

    /**
     * Moves the HUD by its distance and then by the extra height the scale adds above 1. With
     * hudDistance 1, hudScale 2 and HD, a 22-high content gives -40 - 22 * 0.5 = -51, and 49 gives
     * -64.5. With a scale of exactly 1, as for hudScale 2 in SD, only the distance remains.
     */
    public static float getHUDOffset() {
        Minecraft minecraft = Minecraft.func_71410_x();
        // The null check comes first, so a missing field_71442_b falls back to 22 instead of
        // calling func_78755_b.
        int contentHeight = minecraft.field_71442_b != null && minecraft.field_71442_b.func_78755_b() ? 49 : 22;
        return getHUDDistance() - contentHeight * (getHUDScale() - 1);
    }

    /**
     * Takes the smaller of the option and field_151451_c; for example, terrainFogStart 4 with a
     * setting of 2 gives 2.
     */
    public static int getTerrainFogStart() {
        return Math.min(terrainFogStart, Minecraft.func_71410_x().field_71474_y.field_151451_c);
    }

    /**
     * With the override, the capped start times 16 is used, so 4 gives 64. Without it, three
     * quarters of field_151451_c times 16 is used, so 8 gives 96. The mixed ternary yields a float
     * in both branches.
     */
    public static float getTerrainFogStartDistance() {
        return overrideTerrainFogStart ? getTerrainFogStart() * 16 : Minecraft.func_71410_x().field_71474_y.field_151451_c * 16 * 0.75f;
    }

    /**
     * AUTO resolves by standard height. 1080 or more gives FHD, anything above 540 gives HD, and
     * 540 or less gives SD. So 720 gives HD and 1440 gives FHD.
     */
    public static UIMode getUIMode() {
        // getStandardHeight is called again in each branch, so the result follows the current
        // height on every call rather than any cached value.
        if (uiMode == UIMode.AUTO)
            return LegacyRenderUtil.getStandardHeight() >= 1080 ? UIMode.FHD : LegacyRenderUtil.getStandardHeight() > 540 ? UIMode.HD : UIMode.SD;
        return uiMode;
    }

    /**
     * The upper bound is 0.99 rather than 1, so 1.5 becomes 0.99 and -0.2 becomes 0.
     */
    private static float clampUnit(float value) {
        return Math.max(0f, Math.min(0.99f, value));
    }

    /**
     * Widens the dead zone only when field_71462_r is null, field_71439_g is present and its
     * func_184187_bx is an EntityBoat. Then it returns 0.5 plus half the setting, so 0.25 becomes
     * 0.625 and the clampUnit maximum 0.99 becomes 0.995. In any other case the stored value is
     * returned unchanged.
     */
    public static float getLeftStickDeadZone() {
        Minecraft minecraft = Minecraft.func_71410_x();
        return minecraft.field_71462_r == null && minecraft.field_71439_g != null && minecraft.field_71439_g.func_184187_bx() instanceof EntityBoat ? 0.5f + leftStickDeadZone / 2 : leftStickDeadZone;
    }

    /**
     * Runs once, from the static initializer.
     */
    private static void load() {
        // With no file, every field keeps its initializer default and nothing is logged.
        if (!Files.exists(FILE)) return;
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(FILE)) {
            properties.load(reader);
            // read runs before ControllerMappings.read, so a malformed number here skips the
            // mappings too. Fields parsed before the bad key keep the file's values, and later
            // ones keep their defaults.
            read(properties);
            ControllerMappings.read(properties);
        } catch (IOException | NumberFormatException exception) {
            // Both I/O errors and unparsable numbers are only logged; the class still initializes.
            Legacy4J.LOGGER.warn("Failed to load {}", FILE, exception);
        }
    }

    /**
     * Each key falls back to its default text when absent. Boolean.parseBoolean treats anything
     * but a case-insensitive "true" as false, so a misspelled value turns a default-true option
     * off. Int and float parse failures throw NumberFormatException to the caller.
     */
    private static void read(Properties properties) {
        // Clamping follows parsing, so "1.7" becomes 1 and "-2" becomes 0.
        gamma = Math.max(0f, Math.min(1f, Float.parseFloat(properties.getProperty("gamma", "0.5"))));
        overrideTerrainFogStart = Boolean.parseBoolean(properties.getProperty("overrideTerrainFogStart", "true"));
        // For example, "40" becomes 32 and "1" becomes 2; the same bounds apply to terrainFogEnd.
        terrainFogStart = Math.max(2, Math.min(32, Integer.parseInt(properties.getProperty("terrainFogStart", "4"))));
        overrideTerrainFogEnd = Boolean.parseBoolean(properties.getProperty("overrideTerrainFogEnd", "true"));
        terrainFogEnd = Math.max(2, Math.min(32, Integer.parseInt(properties.getProperty("terrainFogEnd", "16"))));
        unlinkMusicFromMasterVolume = Boolean.parseBoolean(properties.getProperty("unlinkMusicFromMasterVolume", "true"));
        // Values outside 0..2 are pulled to the nearer end, so "5" becomes 2.
        musicFrequency = Math.max(0, Math.min(2, Integer.parseInt(properties.getProperty("musicFrequency", "2"))));
        saveCache = Boolean.parseBoolean(properties.getProperty("saveCache", "true"));
        alwaysClearSaveCache = Boolean.parseBoolean(properties.getProperty("alwaysClearSaveCache", "false"));
        autoSaveWhenPaused = Boolean.parseBoolean(properties.getProperty("autoSaveWhenPaused", "false"));
        // "30" becomes 24 and "-1" becomes 0.
        autoSaveInterval = Math.max(0, Math.min(24, Integer.parseInt(properties.getProperty("autoSaveInterval", "1"))));
        autoSaveCountdown = Boolean.parseBoolean(properties.getProperty("autoSaveCountdown", "false"));
        screenshotToasts = Boolean.parseBoolean(properties.getProperty("screenshotToasts", "true"));
        fakeAutosaveScreen = Boolean.parseBoolean(properties.getProperty("fakeAutosaveScreen", "true"));
        fakeManualSaveScreen = Boolean.parseBoolean(properties.getProperty("fakeManualSaveScreen", "true"));
        displayHUD = Boolean.parseBoolean(properties.getProperty("displayHUD", "true"));
        displayHand = Boolean.parseBoolean(properties.getProperty("displayHand", "true"));
        displayGameMessages = Boolean.parseBoolean(properties.getProperty("displayGameMessages", "true"));
        showAutosaveIndicator = Boolean.parseBoolean(properties.getProperty("showAutosaveIndicator", "true"));
        titleScreenVersionText = Boolean.parseBoolean(properties.getProperty("titleScreenVersionText", "false"));
        // For example, "5" becomes 3 and "0" becomes 1, which keeps getHUDScale's default branch
        // reachable only through 1.
        hudScale = Math.max(1, Math.min(3, Integer.parseInt(properties.getProperty("hudScale", "2"))));
        hudOpacity = Math.max(0f, Math.min(1f, Float.parseFloat(properties.getProperty("hudOpacity", "0.8"))));
        hudDistance = Math.max(0f, Math.min(1f, Float.parseFloat(properties.getProperty("hudDistance", "1.0"))));
        animatedCharacter = Boolean.parseBoolean(properties.getProperty("animatedCharacter", "true"));
        smoothAnimatedCharacter = Boolean.parseBoolean(properties.getProperty("smoothAnimatedCharacter", "false"));
        skipInitialSaveWarning = Boolean.parseBoolean(properties.getProperty("skipInitialSaveWarning", "false"));
        skipIntro = Boolean.parseBoolean(properties.getProperty("skipIntro", "false"));
        legacyLoadingAndConnecting = Boolean.parseBoolean(properties.getProperty("legacyLoadingAndConnecting", "true"));
        legacyAdvancements = Boolean.parseBoolean(properties.getProperty("legacyAdvancements", "true"));
        legacyPotionsBar = Boolean.parseBoolean(properties.getProperty("legacyPotionsBar", "true"));
        legacyBossBars = Boolean.parseBoolean(properties.getProperty("legacyBossBars", "true"));
        legacyPinkBossBars = Boolean.parseBoolean(properties.getProperty("legacyPinkBossBars", "true"));
        legacyFont = Boolean.parseBoolean(properties.getProperty("legacyFont", "true"));
        legacyTooltips = Boolean.parseBoolean(properties.getProperty("legacyTooltips", "true"));
        legacyItemTooltipScaling = Boolean.parseBoolean(properties.getProperty("legacyItemTooltipScaling", "true"));
        classicCrafting = Boolean.parseBoolean(properties.getProperty("classicCrafting", "false"));
        classicTrading = Boolean.parseBoolean(properties.getProperty("classicTrading", "false"));
        showVanillaRecipeBook = Boolean.parseBoolean(properties.getProperty("showVanillaRecipeBook", "false"));
        nearestMipmapScaling = Boolean.parseBoolean(properties.getProperty("nearestMipmapScaling", "true"));
        mapsWithCoords = Boolean.parseBoolean(properties.getProperty("mapsWithCoords", "true"));
        legacyFlight = Boolean.parseBoolean(properties.getProperty("legacyFlight", "true"));
        legacyShieldControls = Boolean.parseBoolean(properties.getProperty("legacyShieldControls", "true"));
        flyingViewRolling = Boolean.parseBoolean(properties.getProperty("flyingViewRolling", "true"));
        hints = Boolean.parseBoolean(properties.getProperty("hints", "true"));
        legacyZombieAggressionAnimation = Boolean.parseBoolean(properties.getProperty("legacyZombieAggressionAnimation", "true"));
        fastLeavesWhenBlocked = Boolean.parseBoolean(properties.getProperty("fastLeavesWhenBlocked", "true"));
        fastLeavesCustomModels = Boolean.parseBoolean(properties.getProperty("fastLeavesCustomModels", "true"));
        legacyTorchModel = Boolean.parseBoolean(properties.getProperty("legacyTorchModel", "true"));
        displayNameTagBorder = Boolean.parseBoolean(properties.getProperty("displayNameTagBorder", "true"));
        merchantTradingIndicator = Boolean.parseBoolean(properties.getProperty("merchantTradingIndicator", "true"));
        controllerSupport = Boolean.parseBoolean(properties.getProperty("controllerSupport", "true"));
        // Only the lower bound is enforced, so "-3" becomes 0 while any larger number is kept.
        selectedController = Math.max(0, Integer.parseInt(properties.getProperty("selectedController", "0")));
        controllerIcons = properties.getProperty("controllerIcons", "auto");
        // clampUnit applies the same 0..0.99 range to both sensitivities and to the four dead
        // zones below.
        controllerSensitivity = clampUnit(Float.parseFloat(properties.getProperty("controllerSensitivity", "0.5")));
        interfaceSensitivity = clampUnit(Float.parseFloat(properties.getProperty("interfaceSensitivity", "0.5")));
        invertYController = Boolean.parseBoolean(properties.getProperty("invertYController", "false"));
        linearCameraMovement = Boolean.parseBoolean(properties.getProperty("linearCameraMovement", "false"));
        invertControllerButtons = Boolean.parseBoolean(properties.getProperty("invertControllerButtons", "false"));
        leftStickDeadZone = clampUnit(Float.parseFloat(properties.getProperty("leftStickDeadZone", "0.25")));
        rightStickDeadZone = clampUnit(Float.parseFloat(properties.getProperty("rightStickDeadZone", "0.34")));
        leftTriggerDeadZone = clampUnit(Float.parseFloat(properties.getProperty("leftTriggerDeadZone", "0.2")));
        rightTriggerDeadZone = clampUnit(Float.parseFloat(properties.getProperty("rightTriggerDeadZone", "0.2")));
        controllerToasts = Boolean.parseBoolean(properties.getProperty("controllerToasts", "true"));
        smoothMovement = Boolean.parseBoolean(properties.getProperty("smoothMovement", "true"));
        controllerToggleCrouch = Boolean.parseBoolean(properties.getProperty("controllerToggleCrouch", "false"));
        controllerToggleSprint = Boolean.parseBoolean(properties.getProperty("controllerToggleSprint", "false"));
        controllerToggleUse = Boolean.parseBoolean(properties.getProperty("controllerToggleUse", "false"));
        controllerToggleAttack = Boolean.parseBoolean(properties.getProperty("controllerToggleAttack", "false"));
        unbindConflictingKeys = Boolean.parseBoolean(properties.getProperty("unbindConflictingKeys", "true"));
        unbindConflictingButtons = Boolean.parseBoolean(properties.getProperty("unbindConflictingButtons", "true"));
        displayControlTooltips = Boolean.parseBoolean(properties.getProperty("displayControlTooltips", "true"));
        inGameTooltips = Boolean.parseBoolean(properties.getProperty("inGameTooltips", "true"));
        // The fallback is the field's current value rather than a literal, so the empty Properties
        // passed by resetSettings leaves this setting unchanged.
        globalLeaderboardsEndpoint = properties.getProperty("globalLeaderboardsEndpoint", globalLeaderboardsEndpoint);
    }

    /**
     * Restores defaults through read with an empty Properties, then saves at once, so the file
     * holds the defaults along with whatever ControllerMappings.write adds. After that it resets
     * vanilla settings and key bindings in place.
     */
    public static void resetSettings() {
        // Captured before read overwrites it, so the block-model refresh is requested only when
        // the value actually changes.
        boolean oldNearestMipmapScaling = nearestMipmapScaling;
        read(new Properties());
        save();

        Minecraft minecraft = Minecraft.func_71410_x();
        GameSettings settings = minecraft.field_71474_y;
        if (oldNearestMipmapScaling != nearestMipmapScaling)
            ((GameSettingsAccessor) settings).legacy$setNeedsBlockModelRefresh(true);

        // Each binding goes back to its default first, and func_74508_b is then called once after
        // the whole loop.
        for (KeyBinding key : settings.field_74324_K) key.setToDefault();
        KeyBinding.func_74508_b();

        // Every SoundCategory is set to 1 through func_186712_a.
        for (SoundCategory category : SoundCategory.values()) settings.func_186712_a(category, 1f);
        // The float overload writes only when the current value differs exactly from the target.
        reset(settings, GameSettings.Options.SENSITIVITY, 0.5f);
        reset(settings, GameSettings.Options.FOV, 70f);
        reset(settings, GameSettings.Options.GAMMA, 0f);
        reset(settings, GameSettings.Options.FRAMERATE_LIMIT, 120f);
        // The target depends on func_147111_S: 12 when it is true, otherwise 8.
        reset(settings, GameSettings.Options.RENDER_DISTANCE, minecraft.func_147111_S() ? 12f : 8f);
        reset(settings, GameSettings.Options.MIPMAP_LEVELS, 4f);
        // The boolean overload steps the option once when it differs from the target.
        reset(settings, GameSettings.Options.AUTO_JUMP, true);
        reset(settings, GameSettings.Options.VIEW_BOBBING, true);
        reset(settings, GameSettings.Options.INVERT_MOUSE, false);
        reset(settings, GameSettings.Options.TOUCHSCREEN, false);
        reset(settings, GameSettings.Options.REALMS_NOTIFICATIONS, true);
        reset(settings, GameSettings.Options.SNOOPER_ENABLED, true);
        reset(settings, GameSettings.Options.SHOW_SUBTITLES, false);
        reset(settings, GameSettings.Options.USE_FULLSCREEN, false);
        reset(settings, GameSettings.Options.ENABLE_VSYNC, true);
        reset(settings, GameSettings.Options.ENTITY_SHADOWS, true);
        reset(settings, GameSettings.Options.USE_VBO, true);
        reset(settings, GameSettings.Options.ANAGLYPH, false);
        reset(settings, GameSettings.Options.FORCE_UNICODE_FONT, false);
        // The int overloads take a supplier that reads the live field. GRAPHICS maps its boolean
        // field to 1 or 0 so it can be compared with the target 1.
        reset(settings, GameSettings.Options.GRAPHICS, () -> settings.field_74347_j ? 1 : 0, 1);
        // Compares ordinals, so the option is stepped until the hand side's ordinal matches
        // RIGHT's.
        reset(settings, GameSettings.Options.MAIN_HAND, () -> settings.field_186715_A.ordinal(), EnumHandSide.RIGHT.ordinal());
        reset(settings, GameSettings.Options.GUI_SCALE, () -> settings.field_74335_Z, 0);
        reset(settings, GameSettings.Options.PARTICLES, () -> settings.field_74362_aa, 0);
        reset(settings, GameSettings.Options.RENDER_CLOUDS, () -> settings.field_74345_l, 2);
        reset(settings, GameSettings.Options.AMBIENT_OCCLUSION, () -> settings.field_74348_k, 2);
        reset(settings, GameSettings.Options.ATTACK_INDICATOR, () -> settings.field_186716_M, 0);
        reset(settings, GameSettings.Options.NARRATOR, () -> settings.field_192571_R, 0);
        // Called only after all options and bindings have been changed above.
        settings.func_74303_b();
        settings.onGuiClosed();
    }

    /**
     * An exact float comparison: a current 0.5f matching the target skips func_74304_a entirely.
     */
    private static void reset(GameSettings settings, GameSettings.Options option, float value) {
        if (settings.func_74296_a(option) != value) settings.func_74304_a(option, value);
    }

    private static void reset(GameSettings settings, GameSettings.Options option, boolean value) {
        // Applies a single step of 1, so it reaches the target only if one step moves the option
        // to the other state.
        if (settings.func_74308_b(option) != value) settings.func_74306_a(option, 1);
    }

    // Cycles the option forward, at most four steps, until it reaches the wanted value
    private static void reset(GameSettings settings, GameSettings.Options option, IntSupplier current, int value) {
        // The supplier is read again before each step, so it must reflect the live field. When the
        // value already matches, no step is taken, and if the target is not reached within four
        // steps the loop simply stops.
        for (int i = 0; i < 4 && current.getAsInt() != value; i++) settings.func_74306_a(option, 1);
    }

    /**
     * Builds a fresh Properties from the fields each time. Because the writer truncates the
     * existing file, any key not set here or by ControllerMappings.write is dropped from it.
     */
    public static void save() {
        Properties properties = new Properties();
        properties.setProperty("gamma", Float.toString(gamma));
        properties.setProperty("overrideTerrainFogStart", Boolean.toString(overrideTerrainFogStart));
        properties.setProperty("terrainFogStart", Integer.toString(terrainFogStart));
        properties.setProperty("overrideTerrainFogEnd", Boolean.toString(overrideTerrainFogEnd));
        properties.setProperty("terrainFogEnd", Integer.toString(terrainFogEnd));
        properties.setProperty("unlinkMusicFromMasterVolume", Boolean.toString(unlinkMusicFromMasterVolume));
        properties.setProperty("musicFrequency", Integer.toString(musicFrequency));
        properties.setProperty("saveCache", Boolean.toString(saveCache));
        properties.setProperty("alwaysClearSaveCache", Boolean.toString(alwaysClearSaveCache));
        properties.setProperty("autoSaveWhenPaused", Boolean.toString(autoSaveWhenPaused));
        properties.setProperty("autoSaveInterval", Integer.toString(autoSaveInterval));
        properties.setProperty("autoSaveCountdown", Boolean.toString(autoSaveCountdown));
        properties.setProperty("screenshotToasts", Boolean.toString(screenshotToasts));
        properties.setProperty("fakeAutosaveScreen", Boolean.toString(fakeAutosaveScreen));
        properties.setProperty("fakeManualSaveScreen", Boolean.toString(fakeManualSaveScreen));
        properties.setProperty("displayHUD", Boolean.toString(displayHUD));
        properties.setProperty("displayHand", Boolean.toString(displayHand));
        properties.setProperty("displayGameMessages", Boolean.toString(displayGameMessages));
        properties.setProperty("showAutosaveIndicator", Boolean.toString(showAutosaveIndicator));
        properties.setProperty("titleScreenVersionText", Boolean.toString(titleScreenVersionText));
        properties.setProperty("hudScale", Integer.toString(hudScale));
        properties.setProperty("hudOpacity", Float.toString(hudOpacity));
        properties.setProperty("hudDistance", Float.toString(hudDistance));
        properties.setProperty("animatedCharacter", Boolean.toString(animatedCharacter));
        properties.setProperty("smoothAnimatedCharacter", Boolean.toString(smoothAnimatedCharacter));
        properties.setProperty("skipInitialSaveWarning", Boolean.toString(skipInitialSaveWarning));
        properties.setProperty("skipIntro", Boolean.toString(skipIntro));
        properties.setProperty("legacyLoadingAndConnecting", Boolean.toString(legacyLoadingAndConnecting));
        properties.setProperty("legacyAdvancements", Boolean.toString(legacyAdvancements));
        properties.setProperty("legacyPotionsBar", Boolean.toString(legacyPotionsBar));
        properties.setProperty("legacyBossBars", Boolean.toString(legacyBossBars));
        properties.setProperty("legacyPinkBossBars", Boolean.toString(legacyPinkBossBars));
        properties.setProperty("legacyFont", Boolean.toString(legacyFont));
        properties.setProperty("legacyTooltips", Boolean.toString(legacyTooltips));
        properties.setProperty("legacyItemTooltipScaling", Boolean.toString(legacyItemTooltipScaling));
        properties.setProperty("classicCrafting", Boolean.toString(classicCrafting));
        properties.setProperty("classicTrading", Boolean.toString(classicTrading));
        properties.setProperty("showVanillaRecipeBook", Boolean.toString(showVanillaRecipeBook));
        properties.setProperty("nearestMipmapScaling", Boolean.toString(nearestMipmapScaling));
        properties.setProperty("mapsWithCoords", Boolean.toString(mapsWithCoords));
        properties.setProperty("legacyFlight", Boolean.toString(legacyFlight));
        properties.setProperty("legacyShieldControls", Boolean.toString(legacyShieldControls));
        properties.setProperty("flyingViewRolling", Boolean.toString(flyingViewRolling));
        properties.setProperty("hints", Boolean.toString(hints));
        properties.setProperty("legacyZombieAggressionAnimation", Boolean.toString(legacyZombieAggressionAnimation));
        properties.setProperty("fastLeavesWhenBlocked", Boolean.toString(fastLeavesWhenBlocked));
        properties.setProperty("fastLeavesCustomModels", Boolean.toString(fastLeavesCustomModels));
        properties.setProperty("legacyTorchModel", Boolean.toString(legacyTorchModel));
        properties.setProperty("displayNameTagBorder", Boolean.toString(displayNameTagBorder));
        properties.setProperty("merchantTradingIndicator", Boolean.toString(merchantTradingIndicator));
        properties.setProperty("controllerSupport", Boolean.toString(controllerSupport));
        properties.setProperty("selectedController", Integer.toString(selectedController));
        properties.setProperty("controllerIcons", controllerIcons);
        properties.setProperty("controllerSensitivity", Float.toString(controllerSensitivity));
        properties.setProperty("interfaceSensitivity", Float.toString(interfaceSensitivity));
        properties.setProperty("invertYController", Boolean.toString(invertYController));
        properties.setProperty("linearCameraMovement", Boolean.toString(linearCameraMovement));
        properties.setProperty("invertControllerButtons", Boolean.toString(invertControllerButtons));
        properties.setProperty("leftStickDeadZone", Float.toString(leftStickDeadZone));
        properties.setProperty("rightStickDeadZone", Float.toString(rightStickDeadZone));
        properties.setProperty("leftTriggerDeadZone", Float.toString(leftTriggerDeadZone));
        properties.setProperty("rightTriggerDeadZone", Float.toString(rightTriggerDeadZone));
        properties.setProperty("controllerToasts", Boolean.toString(controllerToasts));
        properties.setProperty("smoothMovement", Boolean.toString(smoothMovement));
        properties.setProperty("controllerToggleCrouch", Boolean.toString(controllerToggleCrouch));
        properties.setProperty("controllerToggleSprint", Boolean.toString(controllerToggleSprint));
        properties.setProperty("controllerToggleUse", Boolean.toString(controllerToggleUse));
        properties.setProperty("controllerToggleAttack", Boolean.toString(controllerToggleAttack));
        properties.setProperty("unbindConflictingKeys", Boolean.toString(unbindConflictingKeys));
        properties.setProperty("unbindConflictingButtons", Boolean.toString(unbindConflictingButtons));
        properties.setProperty("displayControlTooltips", Boolean.toString(displayControlTooltips));
        properties.setProperty("inGameTooltips", Boolean.toString(inGameTooltips));
        properties.setProperty("globalLeaderboardsEndpoint", globalLeaderboardsEndpoint);
        // Called after every option key is set, on the same Properties object that is stored
        // below.
        ControllerMappings.write(properties);
        try {
            // Creates the config folder when it is missing so the first save can open the file; it
            // does nothing when the folder already exists.
            Files.createDirectories(FILE.getParent());
            try (Writer writer = Files.newBufferedWriter(FILE)) {
                // Passing null writes no comment line, only the timestamp header that
                // Properties.store always adds.
                properties.store(writer, null);
            }
        } catch (IOException exception) {
            // A failed save is only logged, and the in-memory values stay as they are.
            Legacy4J.LOGGER.warn("Failed to save {}", FILE, exception);
        }
    }

    /**
     * Each constant carries a lowercase name, returned by func_176610_l for the
     * IStringSerializable interface, plus a translation key built from it.
     */
    public enum UIMode implements IStringSerializable {
        AUTO("auto"),
        FHD("fhd"),
        HD("hd"),
        SD("sd");

        private final String name;
        private final String translateKey;

        UIMode(String name) {
            this.name = name;
            // Built once per constant, giving "legacy.options.uiMode.hd" for HD.
            translateKey = "legacy.options.uiMode." + name;
        }

        public String getDisplayName() {
            // Looked up through I18n on every call, so the text follows the current language.
            return I18n.func_135052_a(translateKey);
        }

        /**
         * On AUTO this and the other checks all return false, so they should be called on
         * getUIMode's resolved result.
         */
        public boolean isFHD() {
            return this == FHD;
        }

        public boolean isHD() {
            return this == HD;
        }

        public boolean isSD() {
            return this == SD;
        }

        /**
         * True for HD and SD only; both FHD and an unresolved AUTO give false.
         */
        public boolean isHDOrLower() {
            return isHD() || isSD();
        }

        @Override
        public String func_176610_l() {
            return name;
        }
    }
}
