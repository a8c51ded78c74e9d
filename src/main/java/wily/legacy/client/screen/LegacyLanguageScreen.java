package wily.legacy.client.screen;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.Language;
import net.minecraft.client.resources.LanguageManager;
import net.minecraft.client.settings.GameSettings;

import wily.legacy.client.gui.LegacyPanelButton;

/** One button per language the game knows; picking one applies it, saves and goes back. */
public class LegacyLanguageScreen extends LegacyOptionsScreen {
    public LegacyLanguageScreen(GuiScreen lastScreen) {
        super(lastScreen);
    }

    @Override
    protected void addOptions() {
        for (Language language : field_146297_k.func_135016_M().func_135040_d())
            options.add(new LegacyPanelButton(language.toString(), () -> select(language)));
    }

    private void select(Language language) {
        LanguageManager manager = field_146297_k.func_135016_M();
        GameSettings settings = field_146297_k.field_71474_y;
        boolean changed = !language.func_135034_a().equals(manager.func_135041_c().func_135034_a());
        manager.func_135045_a(language);
        settings.field_74363_ab = language.func_135034_a();
        // Resources are reloaded only when the language changes, as the game's own language
        // screen does.
        if (changed) {
            field_146297_k.func_110436_a();
            field_146289_q.func_78264_a(manager.func_135042_a() || settings.field_151455_aw);
        }
        settings.func_74303_b();
        field_146297_k.func_147108_a(lastScreen);
    }
}
