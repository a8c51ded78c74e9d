/*
 * Builds the advanced game options list from vanilla settings (mouse, touchscreen, main hand,
 * narrator, notifications, snooper) and LegacyOptions toggles. It ends with two buttons that clear
 * the known-block and known-entity listings. Each toggle flips a static field, and the
 * cache-clearing toggle can only be used while the save cache is on. The reset buttons go through
 * a confirmation screen that comes back here once the listing is cleared.
 */
package wily.legacy.client.screen;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.util.EnumHandSide;

import wily.legacy.client.KnownListing;
import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyTips;
import wily.legacy.client.gui.LegacyPanelButton;
import wily.legacy.client.gui.LegacySlider;
import wily.legacy.client.gui.TickBox;

/**
 * Advanced game options — miscellaneous toggles such as auto-save, legacy mechanics,
 * and the reset-known-blocks/entities actions.
 */
public class AdvancedGameOptionsScreen extends LegacyOptionsScreen {
    public AdvancedGameOptionsScreen(GuiScreen lastScreen) {
        super(lastScreen);
    }

    @Override
    protected void addOptions() {
        GameSettings settings = field_146297_k.field_71474_y;
        this.options.add(TickBox.of(settings, GameSettings.Options.INVERT_MOUSE));
        this.options.add(TickBox.of(settings, GameSettings.Options.TOUCHSCREEN));
        // Main hand is a two-step cycle whose position is derived from the stored hand: right maps
        // to 1, left to 0.
        this.options.add(LegacySlider.ofCycle(settings, GameSettings.Options.MAIN_HAND, 2, () -> settings.field_186715_A == EnumHandSide.RIGHT ? 1 : 0));
        // Narrator gets four positions, read straight from the stored narrator mode value.
        this.options.add(LegacySlider.ofCycle(settings, GameSettings.Options.NARRATOR, 4, () -> settings.field_192571_R));
        this.options.add(TickBox.of(settings, GameSettings.Options.REALMS_NOTIFICATIONS));
        this.options.add(TickBox.of(settings, GameSettings.Options.SNOOPER_ENABLED));
        this.options.add(new TickBox(I18n.func_135052_a("legacy.options.autoSaveWhenPaused"), () -> LegacyOptions.autoSaveWhenPaused, () -> LegacyOptions.autoSaveWhenPaused = !LegacyOptions.autoSaveWhenPaused));
        this.options.add(new TickBox(I18n.func_135052_a("legacy.options.saveCache"), () -> LegacyOptions.saveCache, () -> LegacyOptions.saveCache = !LegacyOptions.saveCache));
        // Disabled unless saveCache is set; its own value is kept but cannot be changed while the
        // cache is off.
        this.options.add(new TickBox(I18n.func_135052_a("legacy.options.alwaysClearSaveCache"), () -> LegacyOptions.alwaysClearSaveCache, () -> LegacyOptions.alwaysClearSaveCache = !LegacyOptions.alwaysClearSaveCache).enabledWhen(() -> LegacyOptions.saveCache));
        this.options.add(new TickBox(I18n.func_135052_a("legacy.options.mapsWithCoords"), () -> LegacyOptions.mapsWithCoords, () -> LegacyOptions.mapsWithCoords = !LegacyOptions.mapsWithCoords));
        this.options.add(new TickBox(I18n.func_135052_a("legacy.options.legacyFlight"), () -> LegacyOptions.legacyFlight, () -> LegacyOptions.legacyFlight = !LegacyOptions.legacyFlight));
        this.options.add(new TickBox(I18n.func_135052_a("legacy.options.legacyShieldControls"), () -> LegacyOptions.legacyShieldControls, () -> LegacyOptions.legacyShieldControls = !LegacyOptions.legacyShieldControls));
        this.options.add(resetKnownButton("legacy.menu.reset_known_blocks", LegacyTips.getKnownBlocks()));
        this.options.add(resetKnownButton("legacy.menu.reset_known_entities", LegacyTips.getKnownEntities()));
    }

    /**
     * Builds a button that opens a confirmation screen titled with the localized key. Its message
     * comes from the same key with "_message" appended, and literal backslash-n sequences are
     * turned into real line breaks. Only the confirm action is given here: it clears the listing
     * and then reopens this options screen. The two reset buttons share this helper and differ
     * only in key and listing.
     */
    private LegacyPanelButton resetKnownButton(String title, KnownListing knownListing) {
        return new LegacyPanelButton(I18n.func_135052_a(title), () -> field_146297_k.func_147108_a(LegacyConfirmationScreen.confirm(this, I18n.func_135052_a(title), I18n.func_135052_a(title + "_message").replace("\\n", "\n"), () -> {
            knownListing.clear();
            field_146297_k.func_147108_a(this);
        })));
    }
}
