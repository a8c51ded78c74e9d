/*
 * Fills the advanced audio options list with a toggle that unlinks music from the master volume,
 * the vanilla subtitles setting, a three-step music frequency slider, and one volume slider for
 * each sound category after the first two. Each control reads and writes LegacyOptions or the game
 * settings directly, so a change takes effect as soon as the control is used.
 */
package wily.legacy.client.screen;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.util.SoundCategory;

import wily.legacy.client.LegacyOptions;
import wily.legacy.client.gui.LegacySlider;
import wily.legacy.client.gui.TickBox;

public class AdvancedAudioScreen extends LegacyOptionsScreen {
    /**
     * Indexed by LegacyOptions.musicFrequency when the slider label is built; its three entries
     * line up with the slider's 0 to 2 range, one name per stop.
     */
    private static final String[] MUSIC_FREQUENCIES = {"default", "frequent", "constant"};

    public AdvancedAudioScreen(GuiScreen lastScreen) {
        super(lastScreen);
    }

    @Override
    protected void addOptions() {
        options.add(new TickBox(I18n.func_135052_a("legacy.options.unlinkMusicFromMasterVolume"), () -> LegacyOptions.unlinkMusicFromMasterVolume, () -> {
            LegacyOptions.unlinkMusicFromMasterVolume = !LegacyOptions.unlinkMusicFromMasterVolume;
            // After flipping the flag, the current master volume is pushed through the sound
            // handler again so the new link setting is heard at once.
            field_146297_k.func_147118_V().func_184399_a(SoundCategory.MASTER, field_146297_k.field_71474_y.func_186711_a(SoundCategory.MASTER));
        }));
        options.add(TickBox.of(field_146297_k.field_71474_y, GameSettings.Options.SHOW_SUBTITLES));
        options.add(LegacySlider.ofInt(0, () -> 2, () -> LegacyOptions.musicFrequency, v -> LegacyOptions.musicFrequency = v, () -> I18n.func_135052_a("legacy.options.musicFrequency") + ": " + I18n.func_135052_a("legacy.options.musicFrequency." + MUSIC_FREQUENCIES[LegacyOptions.musicFrequency])));
        // ordinal() > 1 skips the first two SoundCategory constants, MASTER and MUSIC, which
        // AudioScreen already offers as its two sliders.
        for (SoundCategory category : SoundCategory.values())
            if (category.ordinal() > 1) options.add(AudioScreen.createVolumeSlider(field_146297_k.field_71474_y, category, "soundCategory." + category.func_187948_a()));
    }
}
