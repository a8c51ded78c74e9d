/*
 * Opens the language screen from the game options and picks French, then checks that the language,
 * the option string, the saved options file and the translated text all change. The French lang
 * file on the test classpath makes the check on the translated strings possible. Teardown switches
 * everything back to en_us, reloads, and saves again, so later tests read English text.
 */
package wily.legacy.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static wily.legacy.client.screen.ScreenInput.button;
import static wily.legacy.client.screen.ScreenInput.click;
import static wily.legacy.client.screen.ScreenInput.current;
import static wily.legacy.client.screen.ScreenInput.savedOptions;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.resources.Language;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import wily.legacy.TestGame;

/**
 * The language screen of the game options. The test classpath carries a French lang file
 * (src/test/resources), so the game knows a second language.
 */
class LegacyLanguageScreenTest {
    private final Minecraft mc = TestGame.start();

    @AfterEach
    void backToEnglish() {
        mc.func_147108_a(null);
        // Finds en_us among the known languages and selects it; the option string is set
        // separately so that both are back in step.
        for (Language language : mc.func_135016_M().func_135040_d())
            if (language.func_135034_a().equals("en_us")) mc.func_135016_M().func_135045_a(language);
        mc.field_71474_y.field_74363_ab = "en_us";
        // The reload and the save come last, after both values are set, so the resources and the
        // saved file reflect English.
        mc.func_110436_a();
        mc.field_71474_y.func_74303_b();
    }

    @Test
    void pickingALanguageSetsItSavesTheOptionsAndGoesBackToOptionsInIt() {
        GameOptionsScreen options = new GameOptionsScreen(null);
        mc.func_147108_a(options);
        click("options.language");
        assertInstanceOf(LegacyLanguageScreen.class, current());

        click("fr_fr");
        // The French entry returns to the same options screen instance, not a new one.
        assertSame(options, current());
        assertEquals("fr_fr", mc.func_135016_M().func_135041_c().func_135034_a());
        assertEquals("fr_fr", mc.field_71474_y.field_74363_ab);
        // The resources were reloaded in the new language.
        assertEquals("Reprendre le jeu", I18n.func_135052_a("legacy.menu.resume_game"));
        assertTrue(savedOptions().contains("lang:fr_fr"));
        // The options screen shown again reads in the new language.
        button("legacy.options.hints");
        assertEquals("Conseils", I18n.func_135052_a("legacy.options.hints"));
    }
}
