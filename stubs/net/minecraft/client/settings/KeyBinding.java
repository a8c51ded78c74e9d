// Stand-in for the game's net.minecraft.client.settings.KeyBinding: a named key with its code, pressed state and press count, plus the static key lookup the host drives.
package net.minecraft.client.settings;

import wily.legacy.mixin.client.KeyBindingAccessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.client.settings.IKeyConflictContext;
import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyBinding implements Comparable<KeyBinding>, KeyBindingAccessor {
    /** Every binding made, by description. */
    private static final Map<String, KeyBinding> field_74516_a = new LinkedHashMap<>();
    /** Bindings by key code, as of the last func_74508_b. */
    private static final Map<Integer, List<KeyBinding>> HASH = new HashMap<>();

    private final String keyDescription;
    private final int keyCodeDefault;
    private final String keyCategory;
    private int keyCode;
    private IKeyConflictContext keyConflictContext;
    /** Set while the key is held. */
    private boolean pressed;
    /** Presses not yet consumed by func_151468_f. */
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        this(description, KeyConflictContext.UNIVERSAL, keyCode, category);
    }

    public KeyBinding(String description, IKeyConflictContext keyConflictContext, int keyCode, String category) {
        this.keyDescription = description;
        this.keyCode = keyCode;
        this.keyCodeDefault = keyCode;
        this.keyCategory = category;
        this.keyConflictContext = keyConflictContext;
        field_74516_a.put(description, this);
        HASH.computeIfAbsent(keyCode, code -> new ArrayList<>()).add(this);
    }

    /** A key went down: the active binding on that code counts one press. */
    public static void func_74507_a(int keyCode) {
        if (keyCode == 0) return;
        for (KeyBinding binding : HASH.getOrDefault(keyCode, List.of())) {
            if (binding.keyConflictContext.isActive()) {
                ++binding.pressTime;
                return;
            }
        }
    }

    /** Sets the held state of every binding on that code. */
    public static void func_74510_a(int keyCode, boolean pressed) {
        if (keyCode == 0) return;
        for (KeyBinding binding : HASH.getOrDefault(keyCode, List.of())) binding.pressed = pressed;
    }

    /** Releases every key. */
    public static void func_74506_a() {
        for (KeyBinding binding : field_74516_a.values()) binding.func_74505_d();
    }

    /** Rebuilds the code lookup after key codes changed. */
    public static void func_74508_b() {
        HASH.clear();
        for (KeyBinding binding : field_74516_a.values())
            HASH.computeIfAbsent(binding.keyCode, code -> new ArrayList<>()).add(binding);
    }

    /** Held, and its context active. */
    public boolean func_151470_d() {
        return pressed && keyConflictContext.isActive();
    }

    /** Consumes one press; false when none is left. */
    public boolean func_151468_f() {
        if (pressTime == 0) return false;
        --pressTime;
        return true;
    }

    private void func_74505_d() {
        pressTime = 0;
        pressed = false;
    }

    public String func_151466_e() {
        return keyCategory;
    }

    public String func_151464_g() {
        return keyDescription;
    }

    public int func_151469_h() {
        return keyCodeDefault;
    }

    public int func_151463_i() {
        return keyCode;
    }

    public void func_151462_b(int keyCode) {
        this.keyCode = keyCode;
    }

    public IKeyConflictContext getKeyConflictContext() {
        return keyConflictContext;
    }

    public void setKeyConflictContext(IKeyConflictContext keyConflictContext) {
        this.keyConflictContext = keyConflictContext;
    }

    /** A key event matches this binding: same non-zero code and the context is active. */
    public boolean isActiveAndMatches(int keyCode) {
        return keyCode != 0 && keyCode == this.keyCode && keyConflictContext.isActive();
    }

    public boolean isSetToDefaultValue() {
        return keyCode == keyCodeDefault;
    }

    public void setToDefault() {
        func_151462_b(keyCodeDefault);
    }

    /** Both bound to the same code in contexts that can be active together. */
    public boolean conflicts(KeyBinding other) {
        return keyCode != 0 && keyCode == other.keyCode
                && (keyConflictContext.conflicts(other.keyConflictContext) || other.keyConflictContext.conflicts(keyConflictContext));
    }

    public String getDisplayName() {
        return GameSettings.func_74298_c(keyCode);
    }

    @Override
    public int compareTo(KeyBinding other) {
        int byCategory = keyCategory.compareTo(other.keyCategory);
        return byCategory != 0 ? byCategory : keyDescription.compareTo(other.keyDescription);
    }

    // The accessor mixin KeyBindingAccessor only exposes members; with no mixins applied, the stand-in implements it itself.
    public void legacy$setPressTime(int pressTime) {
        this.pressTime = pressTime;
    }

    public int legacy$getPressTime() {
        return pressTime;
    }

    public void legacy$setPressed(boolean pressed) {
        this.pressed = pressed;
    }
}
