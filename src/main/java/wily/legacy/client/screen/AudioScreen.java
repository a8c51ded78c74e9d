package wily.legacy.client.screen;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.util.SoundCategory;

import wily.legacy.client.gui.LegacySlider;

/**
 * Audio settings: the music volume slider and the master volume slider.
 * The advanced screen holds the rest.
 */
public class AudioScreen extends LegacyOptionsScreen {
    public AudioScreen(GuiScreen lastScreen) {
        super(lastScreen);
    }

    /**
     * Slider over a sound category's volume, bound to {@link GameSettings}. Shared with
     * {@link AdvancedAudioScreen}, which holds the full per-category list.
     */
    public static LegacySlider createVolumeSlider(GameSettings options, SoundCategory category, String key) {
        // The setter writes the volume and then reads it back, so the slider shows what the
        // settings actually stored.
        return new LegacySlider(options.func_186711_a(category), value -> {
            options.func_186712_a(category, (float) value);
            return options.func_186711_a(category);
        }, () -> {
            int percent = Math.round(options.func_186711_a(category) * 100f);
            // A rounded 0% shows as "off": 0.004 rounds to 0 and reads "off", while 0.005 rounds
            // to 1 and reads "1%".
            return I18n.func_135052_a(key) + ": " + (percent == 0 ? I18n.func_135052_a("options.off") : percent + "%");
        });
    }

    @Override
    protected void addOptions() {
        options.add(createVolumeSlider(field_146297_k.field_71474_y, SoundCategory.MUSIC, "soundCategory.music"));
        // The master slider uses the "legacy.menu.sound" label rather than a soundCategory key.
        options.add(createVolumeSlider(field_146297_k.field_71474_y, SoundCategory.MASTER, "legacy.menu.sound"));
    }

    @Override
    protected boolean fitsContent() { return true; }

    @Override
    protected GuiScreen createAdvancedOptions() {
        // The other sound categories and the music options are on this screen, which returns here.
        return new AdvancedAudioScreen(this);
    }
}
