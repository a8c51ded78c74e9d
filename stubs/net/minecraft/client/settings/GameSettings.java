// Stand-in for the game's net.minecraft.client.settings.GameSettings: the client options and key bindings, loaded from and saved to options.txt in the game dir.
package net.minecraft.client.settings;

import wily.legacy.mixin.client.GameSettingsAccessor;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.EnumDifficulty;

import org.lwjgl.input.Keyboard;

public class GameSettings implements GameSettingsAccessor {
    private static final String[] GUISCALES = {"options.guiScale.auto", "options.guiScale.small", "options.guiScale.normal", "options.guiScale.large"};
    private static final String[] PARTICLES = {"options.particles.all", "options.particles.decreased", "options.particles.minimal"};
    private static final String[] AMBIENT_OCCLUSIONS = {"options.ao.off", "options.ao.min", "options.ao.max"};
    private static final String[] CLOUDS_TYPES = {"options.off", "options.clouds.fast", "options.clouds.fancy"};
    private static final String[] ATTACK_INDICATORS = {"options.off", "options.attack.crosshair", "options.attack.hotbar"};
    private static final String[] NARRATOR_MODES = {"options.narrator.off", "options.narrator.all", "options.narrator.chat", "options.narrator.system"};

    public float field_74341_c = 0.5F;
    public boolean field_74338_d;
    public int field_151451_c = 8;
    public boolean field_74336_f = true;
    public boolean field_74337_g;
    public int field_74350_i = 120;
    public int field_74345_l = 2;
    public boolean field_74347_j = true;
    public int field_74348_k = 2;
    public List<String> field_151453_l = new ArrayList<>();
    public List<String> field_183018_l = new ArrayList<>();
    public boolean field_74353_u;
    public boolean field_74352_v = true;
    public boolean field_178881_t = true;
    public boolean field_178879_v;
    public boolean field_85185_A;
    public boolean field_151455_aw;
    public boolean field_181150_U = true;
    public boolean field_189989_R = true;
    public boolean field_74355_t = true;
    public EnumHandSide field_186715_A = EnumHandSide.RIGHT;
    public int field_186716_M = 1;
    public boolean field_186717_N;
    public boolean field_183509_X = true;
    public int field_192571_R;
    public boolean field_80005_w;
    public float field_74334_X = 70.0F;
    public float field_74333_Y;
    public int field_74335_Z;
    public int field_74362_aa;
    public int field_151442_I = 4;
    public EnumDifficulty field_74318_M = EnumDifficulty.func_151523_a(2);
    public String field_74363_ab = "en_us";
    /** Forge: set when a change needs the block models rebuilt, acted on by onGuiClosed. */
    public boolean needsBlockModelRefresh;

    public KeyBinding field_74351_w = new KeyBinding("key.forward", Keyboard.KEY_W, "key.categories.movement");
    public KeyBinding field_74370_x = new KeyBinding("key.left", Keyboard.KEY_A, "key.categories.movement");
    public KeyBinding field_74368_y = new KeyBinding("key.back", Keyboard.KEY_S, "key.categories.movement");
    public KeyBinding field_74366_z = new KeyBinding("key.right", Keyboard.KEY_D, "key.categories.movement");
    public KeyBinding field_74314_A = new KeyBinding("key.jump", Keyboard.KEY_SPACE, "key.categories.movement");
    public KeyBinding field_74311_E = new KeyBinding("key.sneak", Keyboard.KEY_LSHIFT, "key.categories.movement");
    public KeyBinding field_151444_V = new KeyBinding("key.sprint", Keyboard.KEY_LCONTROL, "key.categories.movement");
    public KeyBinding field_151445_Q = new KeyBinding("key.inventory", Keyboard.KEY_E, "key.categories.inventory");
    public KeyBinding field_186718_X = new KeyBinding("key.swapHands", Keyboard.KEY_F, "key.categories.inventory");
    public KeyBinding field_74316_C = new KeyBinding("key.drop", Keyboard.KEY_Q, "key.categories.inventory");
    /** Mouse buttons are stored as button - 100. */
    public KeyBinding field_74313_G = new KeyBinding("key.use", -99, "key.categories.gameplay");
    public KeyBinding field_74312_F = new KeyBinding("key.attack", -100, "key.categories.gameplay");
    public KeyBinding field_74322_I = new KeyBinding("key.pickItem", -98, "key.categories.gameplay");
    public KeyBinding field_74310_D = new KeyBinding("key.chat", Keyboard.KEY_T, "key.categories.multiplayer");
    public KeyBinding field_74321_H = new KeyBinding("key.playerlist", Keyboard.KEY_TAB, "key.categories.multiplayer");
    public KeyBinding field_74323_J = new KeyBinding("key.command", Keyboard.KEY_SLASH, "key.categories.multiplayer");
    public KeyBinding field_151447_Z = new KeyBinding("key.screenshot", Keyboard.KEY_F2, "key.categories.misc");
    public KeyBinding field_151457_aa = new KeyBinding("key.togglePerspective", Keyboard.KEY_F5, "key.categories.misc");
    public KeyBinding field_152395_am = new KeyBinding("key.fullscreen", Keyboard.KEY_F11, "key.categories.misc");
    public KeyBinding field_194146_ao = new KeyBinding("key.advancements", Keyboard.KEY_L, "key.categories.misc");
    public KeyBinding[] field_151456_ac = new KeyBinding[9];
    /** Every binding, the mod's own appended by ClientRegistry. */
    public KeyBinding[] field_74324_K;

    protected Minecraft field_74317_L;
    private File field_74354_ai;
    private final Map<SoundCategory, Float> field_186714_aM = new EnumMap<>(SoundCategory.class);

    public GameSettings(Minecraft mc, File gameDir) {
        for (int i = 0; i < 9; i++) field_151456_ac[i] = new KeyBinding("key.hotbar." + (i + 1), Keyboard.KEY_1 + i, "key.categories.inventory");
        // There are fewer bindings than in the game, which also has smooth camera, spectator
        // outlines and the save and load toolbar keys; their key_ lines in options.txt are ignored
        // here and dropped on the next save.
        List<KeyBinding> keys = new ArrayList<>(List.of(field_74312_F, field_74313_G, field_74351_w, field_74370_x, field_74368_y, field_74366_z,
                field_74314_A, field_74311_E, field_151444_V, field_74316_C, field_151445_Q, field_74310_D, field_74321_H, field_74322_I,
                field_74323_J, field_151447_Z, field_151457_aa, field_152395_am, field_186718_X, field_194146_ao));
        keys.addAll(List.of(field_151456_ac));
        field_74324_K = keys.toArray(new KeyBinding[0]);
        this.field_74317_L = mc;
        this.field_74354_ai = new File(gameDir, "options.txt");
        for (SoundCategory category : SoundCategory.values()) field_186714_aM.put(category, 1.0F);
        func_74300_a();
    }

    /** The name shown for a key code: mouse buttons (code - 100 + 101), keyboard names, or typed characters. */
    public static String func_74298_c(int key) {
        if (key < 0) {
            switch (key) {
                case -100:
                    return I18n.func_135052_a("key.mouse.left");
                case -99:
                    return I18n.func_135052_a("key.mouse.right");
                case -98:
                    return I18n.func_135052_a("key.mouse.middle");
                default:
                    return I18n.func_135052_a("key.mouseButton", key + 101);
            }
        }
        return key < 256 ? String.valueOf(Keyboard.getKeyName(key)) : String.valueOf((char) (key - 256)).toUpperCase();
    }

    public float func_186711_a(SoundCategory category) {
        return field_186714_aM.getOrDefault(category, 1.0F);
    }

    /** Stores the level and passes it to the sound handler. */
    public void func_186712_a(SoundCategory category, float volume) {
        if (field_74317_L != null && field_74317_L.func_147118_V() != null) field_74317_L.func_147118_V().func_184399_a(category, volume);
        field_186714_aM.put(category, volume);
    }

    public float func_74296_a(GameSettings.Options option) {
        switch (option) {
            case SENSITIVITY:
                return field_74341_c;
            case FOV:
                return field_74334_X;
            case GAMMA:
                return field_74333_Y;
            case RENDER_DISTANCE:
                return field_151451_c;
            case FRAMERATE_LIMIT:
                return field_74350_i;
            case MIPMAP_LEVELS:
                return field_151442_I;
            default:
                return 0.0F;
        }
    }

    public void func_74304_a(GameSettings.Options option, float value) {
        switch (option) {
            case SENSITIVITY:
                field_74341_c = value;
                break;
            case FOV:
                field_74334_X = value;
                break;
            case GAMMA:
                field_74333_Y = value;
                break;
            case RENDER_DISTANCE:
                // Only the value is stored; the game also marks its render lists dirty here.
                field_151451_c = (int) value;
                break;
            case FRAMERATE_LIMIT:
                field_74350_i = (int) value;
                break;
            case MIPMAP_LEVELS:
                // Only the flag is set; the game also applies the new mipmap levels to the block
                // texture map at once.
                if (field_151442_I != (int) value) needsBlockModelRefresh = true;
                field_151442_I = (int) value;
                break;
            default:
                break;
        }
    }

    /** Flips a boolean option, or steps a cycling option forward by value. */
    public void func_74306_a(GameSettings.Options option, int value) {
        // Only the fields change here; the game also applies side effects, such as toggling
        // fullscreen, setting vsync on the display and reloading the renderers after graphics,
        // ambient occlusion or VBO changes.
        switch (option) {
            case INVERT_MOUSE -> field_74338_d = !field_74338_d;
            case VIEW_BOBBING -> field_74336_f = !field_74336_f;
            case ANAGLYPH -> field_74337_g = !field_74337_g;
            case USE_FULLSCREEN -> field_74353_u = !field_74353_u;
            case ENABLE_VSYNC -> field_74352_v = !field_74352_v;
            case USE_VBO -> field_178881_t = !field_178881_t;
            case TOUCHSCREEN -> field_85185_A = !field_85185_A;
            case FORCE_UNICODE_FONT -> field_151455_aw = !field_151455_aw;
            case ENTITY_SHADOWS -> field_181150_U = !field_181150_U;
            case SHOW_SUBTITLES -> field_186717_N = !field_186717_N;
            case REALMS_NOTIFICATIONS -> field_183509_X = !field_183509_X;
            case AUTO_JUMP -> field_189989_R = !field_189989_R;
            case SNOOPER_ENABLED -> field_74355_t = !field_74355_t;
            case RENDER_CLOUDS -> field_74345_l = (field_74345_l + value) % 3;
            case GRAPHICS -> field_74347_j = !field_74347_j;
            case AMBIENT_OCCLUSION -> field_74348_k = (field_74348_k + value) % 3;
            case GUI_SCALE -> field_74335_Z = (field_74335_Z + value) % 4;
            case PARTICLES -> field_74362_aa = (field_74362_aa + value) % 3;
            case ATTACK_INDICATOR -> field_186716_M = (field_186716_M + value) % 3;
            case NARRATOR -> field_192571_R = (field_192571_R + value) % 4;
            case MAIN_HAND -> field_186715_A = field_186715_A == EnumHandSide.LEFT ? EnumHandSide.RIGHT : EnumHandSide.LEFT;
            default -> {
            }
        }
        func_74303_b();
    }

    public boolean func_74308_b(GameSettings.Options option) {
        switch (option) {
            case INVERT_MOUSE:
                return field_74338_d;
            case VIEW_BOBBING:
                return field_74336_f;
            case ANAGLYPH:
                return field_74337_g;
            case USE_FULLSCREEN:
                return field_74353_u;
            case ENABLE_VSYNC:
                return field_74352_v;
            case USE_VBO:
                return field_178881_t;
            case TOUCHSCREEN:
                return field_85185_A;
            case FORCE_UNICODE_FONT:
                return field_151455_aw;
            case ENTITY_SHADOWS:
                return field_181150_U;
            case SHOW_SUBTITLES:
                return field_186717_N;
            case REALMS_NOTIFICATIONS:
                return field_183509_X;
            case AUTO_JUMP:
                return field_189989_R;
            case SNOOPER_ENABLED:
                return field_74355_t;
            default:
                return false;
        }
    }

    /** The option's label with its current value, e.g. "FOV: 70". */
    public String func_74297_c(GameSettings.Options option) {
        String prefix = I18n.func_135052_a(option.func_74378_d()) + ": ";
        if (option.func_74380_a()) {
            float value = func_74296_a(option);
            float normalized = option.func_148266_c(value);
            switch (option) {
                // Sensitivity and gamma both show the normalized value times 100, so the default
                // sensitivity 0.5 reads 50%; the game shows sensitivity times 200 (100% by
                // default) and gives the ends of both ranges named labels.
                case SENSITIVITY:
                case GAMMA:
                    return prefix + (int) (normalized * 100.0F) + "%";
                case RENDER_DISTANCE:
                    return prefix + I18n.func_135052_a("options.chunks", (int) value);
                case MIPMAP_LEVELS:
                    return value == 0.0F ? prefix + I18n.func_135052_a("options.off") : prefix + (int) value;
                // Plain numbers only; the game shows named labels for a field of view of 70 and
                // 110 and for the top of the frame rate range.
                default:
                    return prefix + (int) value;
            }
        }
        if (option.func_74382_b()) return prefix + I18n.func_135052_a(func_74308_b(option) ? "options.on" : "options.off");
        switch (option) {
            case RENDER_CLOUDS:
                return prefix + I18n.func_135052_a(CLOUDS_TYPES[field_74345_l]);
            case GRAPHICS:
                return prefix + I18n.func_135052_a(field_74347_j ? "options.graphics.fancy" : "options.graphics.fast");
            case AMBIENT_OCCLUSION:
                return prefix + I18n.func_135052_a(AMBIENT_OCCLUSIONS[field_74348_k]);
            case GUI_SCALE:
                return prefix + I18n.func_135052_a(GUISCALES[field_74335_Z]);
            case PARTICLES:
                return prefix + I18n.func_135052_a(PARTICLES[field_74362_aa]);
            case ATTACK_INDICATOR:
                return prefix + I18n.func_135052_a(ATTACK_INDICATORS[field_186716_M]);
            case NARRATOR:
                return prefix + I18n.func_135052_a(NARRATOR_MODES[field_192571_R]);
            case MAIN_HAND:
                return prefix + I18n.func_135052_a(field_186715_A == EnumHandSide.LEFT ? "options.mainHand.left" : "options.mainHand.right");
            default:
                return prefix;
        }
    }

    /** Reads options.txt; missing file or unknown lines leave the defaults. */
    public void func_74300_a() {
        if (!field_74354_ai.isFile()) return;
        List<String> lines;
        try {
            lines = Files.readAllLines(field_74354_ai.toPath(), StandardCharsets.UTF_8);
        } catch (IOException exception) {
            System.out.println("[stand-in] Failed to load options: " + exception);
            return;
        }
        for (String line : lines) {
            int colon = line.indexOf(':');
            if (colon < 0) continue;
            String key = line.substring(0, colon);
            String value = line.substring(colon + 1);
            try {
                readOption(key, value);
            } catch (RuntimeException exception) {
                System.out.println("[stand-in] Skipping bad option: " + line);
            }
        }
        KeyBinding.func_74508_b();
    }

    /**
     * Only these keys are read; ones the game also stores, such as the chat settings, are ignored
     * here and lost when options.txt is next written.
     */
    private void readOption(String key, String value) {
        switch (key) {
            case "mouseSensitivity" -> field_74341_c = Float.parseFloat(value);
            case "fov" -> field_74334_X = Float.parseFloat(value);
            case "gamma" -> field_74333_Y = Float.parseFloat(value);
            case "invertYMouse" -> field_74338_d = Boolean.parseBoolean(value);
            case "renderDistance" -> field_151451_c = Integer.parseInt(value);
            case "guiScale" -> field_74335_Z = Integer.parseInt(value);
            case "particles" -> field_74362_aa = Integer.parseInt(value);
            case "bobView" -> field_74336_f = Boolean.parseBoolean(value);
            case "anaglyph3d" -> field_74337_g = Boolean.parseBoolean(value);
            case "maxFps" -> field_74350_i = Integer.parseInt(value);
            case "difficulty" -> field_74318_M = EnumDifficulty.func_151523_a(Integer.parseInt(value));
            case "fancyGraphics" -> field_74347_j = Boolean.parseBoolean(value);
            case "ao" -> field_74348_k = "true".equals(value) ? 2 : "false".equals(value) ? 0 : Integer.parseInt(value);
            case "renderClouds" -> field_74345_l = "true".equals(value) ? 2 : "false".equals(value) ? 0 : "fast".equals(value) ? 1 : field_74345_l;
            case "attackIndicator" -> field_186716_M = Integer.parseInt(value);
            case "resourcePacks" -> field_151453_l = readList(value);
            case "incompatibleResourcePacks" -> field_183018_l = readList(value);
            case "lang" -> field_74363_ab = value;
            case "useVbo" -> field_178881_t = Boolean.parseBoolean(value);
            case "touchscreen" -> field_85185_A = Boolean.parseBoolean(value);
            case "forceUnicodeFont" -> field_151455_aw = Boolean.parseBoolean(value);
            case "entityShadows" -> field_181150_U = Boolean.parseBoolean(value);
            case "mainHand" -> field_186715_A = "left".equals(value) ? EnumHandSide.LEFT : EnumHandSide.RIGHT;
            case "showSubtitles" -> field_186717_N = Boolean.parseBoolean(value);
            case "realmsNotifications" -> field_183509_X = Boolean.parseBoolean(value);
            case "autoJump" -> field_189989_R = Boolean.parseBoolean(value);
            case "narrator" -> field_192571_R = Integer.parseInt(value);
            case "snooperEnabled" -> field_74355_t = Boolean.parseBoolean(value);
            case "mipmapLevels" -> field_151442_I = Integer.parseInt(value);
            case "enableVsync" -> field_74352_v = Boolean.parseBoolean(value);
            case "fullscreen" -> field_74353_u = Boolean.parseBoolean(value);
            case "hideServerAddress" -> field_80005_w = Boolean.parseBoolean(value);
            default -> {
                for (KeyBinding binding : field_74324_K)
                    if (key.equals("key_" + binding.func_151464_g())) binding.func_151462_b(Integer.parseInt(value));
                for (SoundCategory category : SoundCategory.values())
                    if (key.equals("soundCategory_" + category.func_187948_a())) field_186714_aM.put(category, Float.parseFloat(value));
            }
        }
    }

    /** A JSON-style list of quoted names, e.g. ["a.zip","b"]. */
    private static List<String> readList(String value) {
        List<String> list = new ArrayList<>();
        String inner = value.trim();
        if (inner.startsWith("[")) inner = inner.substring(1);
        if (inner.endsWith("]")) inner = inner.substring(0, inner.length() - 1);
        for (String part : inner.split(",")) {
            String name = part.trim();
            if (name.startsWith("\"") && name.endsWith("\"") && name.length() >= 2) name = name.substring(1, name.length() - 1);
            if (!name.isEmpty()) list.add(name);
        }
        return list;
    }

    private static String writeList(List<String> list) {
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) builder.append(i == 0 ? "" : ",").append('"').append(list.get(i)).append('"');
        return builder.append(']').toString();
    }

    /** Writes options.txt. */
    public void func_74303_b() {
        List<String> lines = new ArrayList<>();
        lines.add("invertYMouse:" + field_74338_d);
        lines.add("mouseSensitivity:" + field_74341_c);
        lines.add("fov:" + field_74334_X);
        lines.add("gamma:" + field_74333_Y);
        lines.add("renderDistance:" + field_151451_c);
        lines.add("guiScale:" + field_74335_Z);
        lines.add("particles:" + field_74362_aa);
        lines.add("bobView:" + field_74336_f);
        lines.add("anaglyph3d:" + field_74337_g);
        lines.add("maxFps:" + field_74350_i);
        lines.add("difficulty:" + field_74318_M.func_151525_a());
        lines.add("fancyGraphics:" + field_74347_j);
        lines.add("ao:" + field_74348_k);
        lines.add("renderClouds:" + (field_74345_l == 2 ? "true" : field_74345_l == 1 ? "fast" : "false"));
        lines.add("attackIndicator:" + field_186716_M);
        lines.add("resourcePacks:" + writeList(field_151453_l));
        lines.add("incompatibleResourcePacks:" + writeList(field_183018_l));
        lines.add("lang:" + field_74363_ab);
        lines.add("useVbo:" + field_178881_t);
        lines.add("touchscreen:" + field_85185_A);
        lines.add("forceUnicodeFont:" + field_151455_aw);
        lines.add("entityShadows:" + field_181150_U);
        lines.add("mainHand:" + (field_186715_A == EnumHandSide.LEFT ? "left" : "right"));
        lines.add("showSubtitles:" + field_186717_N);
        lines.add("realmsNotifications:" + field_183509_X);
        lines.add("autoJump:" + field_189989_R);
        lines.add("narrator:" + field_192571_R);
        lines.add("snooperEnabled:" + field_74355_t);
        lines.add("mipmapLevels:" + field_151442_I);
        lines.add("enableVsync:" + field_74352_v);
        lines.add("fullscreen:" + field_74353_u);
        lines.add("hideServerAddress:" + field_80005_w);
        for (KeyBinding binding : field_74324_K) lines.add("key_" + binding.func_151464_g() + ":" + binding.func_151463_i());
        for (SoundCategory category : SoundCategory.values()) lines.add("soundCategory_" + category.func_187948_a() + ":" + func_186711_a(category));
        try {
            File parent = field_74354_ai.getAbsoluteFile().getParentFile();
            if (parent != null) parent.mkdirs();
            // Unlike the game, nothing is sent to the connected server after saving.
            Files.write(field_74354_ai.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException exception) {
            System.out.println("[stand-in] Failed to save options: " + exception);
        }
    }

    /** Forge: called when an options screen closes; rebuilds resources when a change asked for it. */
    public void onGuiClosed() {
        if (needsBlockModelRefresh) {
            needsBlockModelRefresh = false;
            if (field_74317_L != null) field_74317_L.func_110436_a();
        }
    }

    public enum Options {
        INVERT_MOUSE("options.invertMouse", false, true),
        SENSITIVITY("options.sensitivity", true, false),
        FOV("options.fov", true, false, 30.0F, 110.0F, 1.0F),
        GAMMA("options.gamma", true, false),
        RENDER_DISTANCE("options.renderDistance", true, false, 2.0F, 16.0F, 1.0F),
        VIEW_BOBBING("options.viewBobbing", false, true),
        ANAGLYPH("options.anaglyph", false, true),
        FRAMERATE_LIMIT("options.framerateLimit", true, false, 10.0F, 260.0F, 10.0F),
        RENDER_CLOUDS("options.renderClouds", false, false),
        GRAPHICS("options.graphics", false, false),
        AMBIENT_OCCLUSION("options.ao", false, false),
        GUI_SCALE("options.guiScale", false, false),
        PARTICLES("options.particles", false, false),
        USE_FULLSCREEN("options.fullscreen", false, true),
        ENABLE_VSYNC("options.vsync", false, true),
        USE_VBO("options.vbo", false, true),
        TOUCHSCREEN("options.touchscreen", false, true),
        FORCE_UNICODE_FONT("options.forceUnicodeFont", false, true),
        ENTITY_SHADOWS("options.entityShadows", false, true),
        MAIN_HAND("options.mainHand", false, false),
        ATTACK_INDICATOR("options.attackIndicator", false, false),
        SHOW_SUBTITLES("options.showSubtitles", false, true),
        REALMS_NOTIFICATIONS("options.realmsNotifications", false, true),
        AUTO_JUMP("options.autoJump", false, true),
        NARRATOR("options.narrator", false, false),
        MIPMAP_LEVELS("options.mipmapLevels", true, false, 0.0F, 4.0F, 1.0F),
        SNOOPER_ENABLED("options.snooper", false, true);

        private final boolean enumFloat;
        private final boolean enumBoolean;
        private final String enumString;
        private final float valueStep;
        private final float valueMin;
        private final float valueMax;

        Options(String name, boolean isFloat, boolean isBoolean) {
            this(name, isFloat, isBoolean, 0.0F, 1.0F, 0.0F);
        }

        Options(String name, boolean isFloat, boolean isBoolean, float min, float max, float step) {
            this.enumString = name;
            this.enumFloat = isFloat;
            this.enumBoolean = isBoolean;
            this.valueMin = min;
            this.valueMax = max;
            this.valueStep = step;
        }

        public boolean func_74380_a() {
            return enumFloat;
        }

        public boolean func_74382_b() {
            return enumBoolean;
        }

        public String func_74378_d() {
            return enumString;
        }

        public float func_148267_f() {
            return valueMax;
        }

        /** Maps a value in [min, max] to [0, 1], after snapping it to the step. */
        public float func_148266_c(float value) {
            float snapped = func_148264_f(value);
            return Math.max(0.0F, Math.min(1.0F, (snapped - valueMin) / (valueMax - valueMin)));
        }

        /** Maps a slider position in [0, 1] back to a value in [min, max], snapped to the step. */
        public float func_148262_d(float value) {
            float clamped = Math.max(0.0F, Math.min(1.0F, value));
            return func_148264_f(valueMin + (valueMax - valueMin) * clamped);
        }

        public float func_148264_f(float value) {
            if (valueStep > 0.0F) value = valueStep * (float) Math.round(value / valueStep);
            return Math.max(valueMin, Math.min(valueMax, value));
        }
    }

    // The accessor mixin GameSettingsAccessor only exposes members; with no mixins applied, the stand-in implements it itself.
    public void legacy$setNeedsBlockModelRefresh(boolean needsBlockModelRefresh) {
        this.needsBlockModelRefresh = needsBlockModelRefresh;
    }
}
