/*
 * Builds the game options page by appending widgets to the inherited options list in addOptions.
 * Tick boxes and sliders either wrap GameSettings entries or read and write static LegacyOptions
 * fields through getter and setter lambdas. The difficulty slider writes to the settings and, when
 * a world is loaded, to that world as well. Its value and label come from getDifficulty, which
 * prefers the world's difficulty over the stored setting.
 */
package wily.legacy.client.screen;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.world.EnumDifficulty;

import wily.legacy.client.LegacyOptions;
import wily.legacy.client.gui.LegacyPanelButton;
import wily.legacy.client.gui.LegacySlider;
import wily.legacy.client.gui.TickBox;

public class GameOptionsScreen extends LegacyOptionsScreen {
    public GameOptionsScreen(GuiScreen parent) {
        super(parent);
    }

    @Override
    protected void addOptions() {
        GameSettings settings = field_146297_k.field_71474_y;
        options.add(TickBox.of(settings, GameSettings.Options.AUTO_JUMP));
        options.add(TickBox.of(settings, GameSettings.Options.VIEW_BOBBING));
        // These two tick boxes toggle static LegacyOptions flags directly, so a change applies at
        // once with no separate save step here.
        options.add(new TickBox(I18n.func_135052_a("legacy.options.flyingViewRolling"), () -> LegacyOptions.flyingViewRolling, () -> LegacyOptions.flyingViewRolling = !LegacyOptions.flyingViewRolling));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.hints"), () -> LegacyOptions.hints, () -> LegacyOptions.hints = !LegacyOptions.hints));
        options.add(new LegacyPanelButton(I18n.func_135052_a("options.language"), () -> field_146297_k.func_147108_a(new LegacyLanguageScreen(this))));
        // Slider steps run 0 to 24, and each step counts as five minutes in the label. For
        // example, step 3 shows 15, while step 0 shows the Off text instead of a minute count.
        options.add(LegacySlider.ofInt(0, () -> 24, () -> LegacyOptions.autoSaveInterval, value -> LegacyOptions.autoSaveInterval = value, () ->
                LegacyOptions.autoSaveInterval == 0 ? I18n.func_135052_a("legacy.options.autoSaveInterval") + ": " + I18n.func_135052_a("options.off") : I18n.func_135052_a("legacy.options.mins_value", I18n.func_135052_a("legacy.options.autoSaveInterval"), LegacyOptions.autoSaveInterval * 5)));
        options.add(LegacySlider.of(settings, GameSettings.Options.SENSITIVITY));
        // Positions 0 to 3 map through EnumDifficulty.func_151523_a. When field_71441_e is
        // non-null, the new value is also pushed into its info, so both copies stay in step.
        options.add(LegacySlider.ofInt(0, () -> 3, () -> getDifficulty().func_151525_a(), value -> {
            settings.field_74318_M = EnumDifficulty.func_151523_a(value);
            if (field_146297_k.field_71441_e != null) {
                field_146297_k.field_71441_e.func_72912_H().func_176144_a(settings.field_74318_M);
            }
        }, () -> I18n.func_135052_a("options.difficulty") + ": " + I18n.func_135052_a(getDifficulty().func_151526_b())).enabledWhen(() ->
                field_146297_k.field_71441_e == null || (field_146297_k.func_71356_B() && !field_146297_k.field_71441_e.func_72912_H().func_76093_s() && !field_146297_k.field_71441_e.func_72912_H().func_176123_z())));
    }

    /**
     * Reads from the loaded world when there is one, otherwise from the saved setting. The slider
     * position and label therefore follow the live world rather than the setting.
     */
    private EnumDifficulty getDifficulty() {
        return field_146297_k.field_71441_e != null ? field_146297_k.field_71441_e.func_175659_aa() : field_146297_k.field_71474_y.field_74318_M;
    }

    @Override
    protected boolean fitsContent() { return true; }

    @Override
    protected GuiScreen createAdvancedOptions() {
        return new AdvancedGameOptionsScreen(this);
    }
}
