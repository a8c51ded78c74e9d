/*
 * Builds the advanced user interface list: LegacyOptions toggles for the title screen, intro and
 * save warnings, loading and save screens, HUD bars, fonts, tooltips, recipe book and trading,
 * plus vanilla's forced unicode font. Controller icons are picked with a slider that maps onto a
 * fixed list of icon set names, converting between the stored name and a 0 to 1 position in both
 * directions. A final button opens vanilla chat options with this screen as parent.
 */
package wily.legacy.client.screen;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScreenChatOptions;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;

import wily.legacy.client.LegacyOptions;
import wily.legacy.client.gui.LegacyPanelButton;
import wily.legacy.client.gui.LegacySlider;
import wily.legacy.client.gui.TickBox;

/**
 * Advanced UI options — title screen, skips, tooltips, controller icons and chat options.
 */
public class AdvancedUserInterfaceScreen extends LegacyOptionsScreen {
    /**
     * Order sets slider position: index i sits at i / 11, so the twelve names give twelve evenly
     * spaced stops, and "auto" at index 0 doubles as the fallback for a name not found here.
     */
    private static final String[] CONTROLLER_ICONS = {"auto", "ps3", "ps4", "ps5", "psvita", "stadia", "steam", "switch", "wii_u", "wii_u_edition", "x360", "xone"};

    public AdvancedUserInterfaceScreen(GuiScreen lastScreen) {
        super(lastScreen);
    }

    /**
     * Linear search for the stored name; an unknown or null name matches nothing and returns 0,
     * the "auto" stop, so the slider never starts outside its range and the lookup never fails.
     */
    private static int indexOf(String icons) {
        for (int i = 0; i < CONTROLLER_ICONS.length; i++) if (CONTROLLER_ICONS[i].equals(icons)) return i;
        return 0;
    }

    @Override
    protected void addOptions() {
        options.add(new TickBox(I18n.func_135052_a("legacy.options.titleScreenVersionText"), () -> LegacyOptions.titleScreenVersionText, () -> LegacyOptions.titleScreenVersionText = !LegacyOptions.titleScreenVersionText));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.skipIntro"), () -> LegacyOptions.skipIntro, () -> LegacyOptions.skipIntro = !LegacyOptions.skipIntro));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.skipInitialSaveWarning"), () -> LegacyOptions.skipInitialSaveWarning, () -> LegacyOptions.skipInitialSaveWarning = !LegacyOptions.skipInitialSaveWarning));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.legacyLoadingAndConnecting"), () -> LegacyOptions.legacyLoadingAndConnecting, () -> LegacyOptions.legacyLoadingAndConnecting = !LegacyOptions.legacyLoadingAndConnecting));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.fakeAutosaveScreen"), () -> LegacyOptions.fakeAutosaveScreen, () -> LegacyOptions.fakeAutosaveScreen = !LegacyOptions.fakeAutosaveScreen));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.fakeManualSaveScreen"), () -> LegacyOptions.fakeManualSaveScreen, () -> LegacyOptions.fakeManualSaveScreen = !LegacyOptions.fakeManualSaveScreen));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.legacyAdvancements"), () -> LegacyOptions.legacyAdvancements, () -> LegacyOptions.legacyAdvancements = !LegacyOptions.legacyAdvancements));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.legacyPotionsBar"), () -> LegacyOptions.legacyPotionsBar, () -> LegacyOptions.legacyPotionsBar = !LegacyOptions.legacyPotionsBar));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.legacyBossBars"), () -> LegacyOptions.legacyBossBars, () -> LegacyOptions.legacyBossBars = !LegacyOptions.legacyBossBars));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.legacyPinkBossBars"), () -> LegacyOptions.legacyPinkBossBars, () -> LegacyOptions.legacyPinkBossBars = !LegacyOptions.legacyPinkBossBars));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.legacyFont"), () -> LegacyOptions.legacyFont, () -> LegacyOptions.legacyFont = !LegacyOptions.legacyFont));
        // Vanilla forced unicode font setting, placed beside the legacy font toggle it sits next
        // to in the list.
        options.add(TickBox.of(field_146297_k.field_71474_y, GameSettings.Options.FORCE_UNICODE_FONT));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.legacyTooltips"), () -> LegacyOptions.legacyTooltips, () -> LegacyOptions.legacyTooltips = !LegacyOptions.legacyTooltips));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.legacyItemTooltipScaling"), () -> LegacyOptions.legacyItemTooltipScaling, () -> LegacyOptions.legacyItemTooltipScaling = !LegacyOptions.legacyItemTooltipScaling));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.smoothAnimatedCharacter"), () -> LegacyOptions.smoothAnimatedCharacter, () -> LegacyOptions.smoothAnimatedCharacter = !LegacyOptions.smoothAnimatedCharacter));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.screenshotToasts"), () -> LegacyOptions.screenshotToasts, () -> LegacyOptions.screenshotToasts = !LegacyOptions.screenshotToasts));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.autoSaveCountdown"), () -> LegacyOptions.autoSaveCountdown, () -> LegacyOptions.autoSaveCountdown = !LegacyOptions.autoSaveCountdown));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.displayControlTooltips"), () -> LegacyOptions.displayControlTooltips, () -> LegacyOptions.displayControlTooltips = !LegacyOptions.displayControlTooltips));
        // Starting position is the stored name's index divided by 11, e.g. index 2 starts at about
        // 0.18 and index 11 at exactly 1.0.
        options.add(new LegacySlider(indexOf(LegacyOptions.controllerIcons) / (CONTROLLER_ICONS.length - 1.0), v -> {
            // Snaps the raw position to the nearest index before storing, e.g. v = 0.5 gives 5.5,
            // which rounds to 6 and stores the seventh name; v = 0 or 1 stores the first or last
            // name.
            LegacyOptions.controllerIcons = CONTROLLER_ICONS[(int) Math.round(v * (CONTROLLER_ICONS.length - 1))];
            // Gives back the position recomputed from the stored name, so the value returned
            // always lies on one of the twelve stops rather than where the slider was dragged.
            return indexOf(LegacyOptions.controllerIcons) / (CONTROLLER_ICONS.length - 1.0);
        }, () -> I18n.func_135052_a("legacy.options.controllerIcons") + ": " + I18n.func_135052_a("legacy.options.controllerIcons." + LegacyOptions.controllerIcons)));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.showVanillaRecipeBook"), () -> LegacyOptions.showVanillaRecipeBook, () -> LegacyOptions.showVanillaRecipeBook = !LegacyOptions.showVanillaRecipeBook));
        options.add(new TickBox(I18n.func_135052_a("legacy.options.classicTrading"), () -> LegacyOptions.classicTrading, () -> LegacyOptions.classicTrading = !LegacyOptions.classicTrading));
        // Opens vanilla chat options with this screen as its parent, so leaving chat options
        // returns to this list.
        options.add(new LegacyPanelButton(I18n.func_135052_a("options.chat.title"), () -> field_146297_k.func_147108_a(new ScreenChatOptions(this, field_146297_k.field_71474_y))));
    }
}
