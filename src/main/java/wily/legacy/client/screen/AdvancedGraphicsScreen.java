/*
 * Builds the advanced graphics list, mixing vanilla GameSettings controls with Legacy's own render
 * toggles and fog overrides. Cycle sliders take a step count plus a supplier of the current
 * position read from the matching settings field. Plain sliders and tick boxes bind straight to a
 * GameSettings option. Toggles that change block appearance either reload the world renderer or
 * raise a block model refresh flag, and the two fog distance sliders stay disabled until their
 * override toggle is on.
 */
package wily.legacy.client.screen;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;

import wily.legacy.client.LegacyOptions;
import wily.legacy.client.gui.LegacySlider;
import wily.legacy.client.gui.TickBox;
import wily.legacy.mixin.client.GameSettingsAccessor;

/**
 * Full graphics settings — vanilla graphics options plus Legacy's own render toggles.
 */
public class AdvancedGraphicsScreen extends LegacyOptionsScreen {
    public AdvancedGraphicsScreen(GuiScreen lastScreen) {
        super(lastScreen);
    }

    @Override
    protected void addOptions() {
        GameSettings settings = field_146297_k.field_71474_y;

        // Clouds cycle through three positions taken from the stored cloud mode value.
        this.options.add(LegacySlider.ofCycle(settings, GameSettings.Options.RENDER_CLOUDS, 3, () -> settings.field_74345_l));
        this.options.add(LegacySlider.of(settings, GameSettings.Options.GAMMA));
        // Ambient occlusion also has three positions, read from its stored level.
        this.options.add(LegacySlider.ofCycle(settings, GameSettings.Options.AMBIENT_OCCLUSION, 3, () -> settings.field_74348_k));
        this.options.add(TickBox.of(settings, GameSettings.Options.USE_FULLSCREEN));
        this.options.add(TickBox.of(settings, GameSettings.Options.ENABLE_VSYNC));
        this.options.add(LegacySlider.of(settings, GameSettings.Options.FRAMERATE_LIMIT));
        this.options.add(LegacySlider.of(settings, GameSettings.Options.FOV));
        this.options.add(LegacySlider.of(settings, GameSettings.Options.RENDER_DISTANCE));
        // Graphics is a two-step cycle: fancy maps to position 1, fast to 0.
        this.options.add(LegacySlider.ofCycle(settings, GameSettings.Options.GRAPHICS, 2, () -> settings.field_74347_j ? 1 : 0));

        // Leaves and torch toggles change how blocks are modelled, so after flipping the flag each
        // one reloads the world renderers to rebuild chunks already on screen with the new look.
        this.options.add(new TickBox(I18n.func_135052_a("legacy.options.fastLeavesWhenBlocked"), () -> LegacyOptions.fastLeavesWhenBlocked, () -> {
            LegacyOptions.fastLeavesWhenBlocked = !LegacyOptions.fastLeavesWhenBlocked;
            field_146297_k.field_71438_f.func_72712_a();
        }));
        this.options.add(new TickBox(I18n.func_135052_a("legacy.options.fastLeavesCustomModels"), () -> LegacyOptions.fastLeavesCustomModels, () -> {
            LegacyOptions.fastLeavesCustomModels = !LegacyOptions.fastLeavesCustomModels;
            field_146297_k.field_71438_f.func_72712_a();
        }));
        this.options.add(new TickBox(I18n.func_135052_a("legacy.options.legacyTorchModel"), () -> LegacyOptions.legacyTorchModel, () -> {
            LegacyOptions.legacyTorchModel = !LegacyOptions.legacyTorchModel;
            field_146297_k.field_71438_f.func_72712_a();
        }));
        this.options.add(new TickBox(I18n.func_135052_a("legacy.options.displayNameTagBorder"), () -> LegacyOptions.displayNameTagBorder, () -> LegacyOptions.displayNameTagBorder = !LegacyOptions.displayNameTagBorder));
        this.options.add(new TickBox(I18n.func_135052_a("legacy.options.merchantTradingIndicator"), () -> LegacyOptions.merchantTradingIndicator, () -> LegacyOptions.merchantTradingIndicator = !LegacyOptions.merchantTradingIndicator));

        // Particles get three positions from the stored particle level.
        this.options.add(LegacySlider.ofCycle(settings, GameSettings.Options.PARTICLES, 3, () -> settings.field_74362_aa));
        this.options.add(LegacySlider.of(settings, GameSettings.Options.MIPMAP_LEVELS));
        // Unlike the toggles above, this one does not reload renderers; it only sets a refresh
        // flag through the GameSettingsAccessor mixin, and the block model refresh happens
        // wherever that flag is read.
        this.options.add(new TickBox(I18n.func_135052_a("legacy.options.nearestMipmapScaling"), () -> LegacyOptions.nearestMipmapScaling, () -> {
            LegacyOptions.nearestMipmapScaling = !LegacyOptions.nearestMipmapScaling;
            ((GameSettingsAccessor) settings).legacy$setNeedsBlockModelRefresh(true);
        }));
        // GUI scale has four positions taken from the stored scale value.
        this.options.add(LegacySlider.ofCycle(settings, GameSettings.Options.GUI_SCALE, 4, () -> settings.field_74335_Z));
        // Attack indicator gets three positions from its stored value.
        this.options.add(LegacySlider.ofCycle(settings, GameSettings.Options.ATTACK_INDICATOR, 3, () -> settings.field_186716_M));
        this.options.add(TickBox.of(settings, GameSettings.Options.VIEW_BOBBING));
        this.options.add(new TickBox(I18n.func_135052_a("legacy.options.flyingViewRolling"), () -> LegacyOptions.flyingViewRolling, () -> LegacyOptions.flyingViewRolling = !LegacyOptions.flyingViewRolling));
        this.options.add(TickBox.of(settings, GameSettings.Options.ENTITY_SHADOWS));
        this.options.add(new TickBox(I18n.func_135052_a("legacy.options.legacyZombieAggressionAnimation"), () -> LegacyOptions.legacyZombieAggressionAnimation, () -> LegacyOptions.legacyZombieAggressionAnimation = !LegacyOptions.legacyZombieAggressionAnimation));
        this.options.add(TickBox.of(settings, GameSettings.Options.USE_VBO));
        this.options.add(TickBox.of(settings, GameSettings.Options.ANAGLYPH));
        this.options.add(new TickBox(I18n.func_135052_a("legacy.options.overrideTerrainFogStart"), () -> LegacyOptions.overrideTerrainFogStart, () -> LegacyOptions.overrideTerrainFogStart = !LegacyOptions.overrideTerrainFogStart));
        // Fog start runs from 2 up to the current render distance, fetched anew each time, so its
        // top follows the render distance slider, e.g. at render distance 12 the range is 2 to 12.
        // Position and label use getTerrainFogStart, not the raw field, while moves write
        // terrainFogStart directly.
        this.options.add(LegacySlider.ofInt(2, () -> settings.field_151451_c, LegacyOptions::getTerrainFogStart, v -> LegacyOptions.terrainFogStart = v, () -> I18n.func_135052_a("legacy.options.terrainFogStart") + ": " + I18n.func_135052_a("options.chunks", LegacyOptions.getTerrainFogStart())).enabledWhen(() -> LegacyOptions.overrideTerrainFogStart));
        this.options.add(new TickBox(I18n.func_135052_a("legacy.options.overrideTerrainFogEnd"), () -> LegacyOptions.overrideTerrainFogEnd, () -> LegacyOptions.overrideTerrainFogEnd = !LegacyOptions.overrideTerrainFogEnd));
        // Fog end uses a fixed range of 2 to 32 chunks that does not follow the render distance,
        // and like fog start it is disabled until its override toggle is on.
        this.options.add(LegacySlider.ofInt(2, () -> 32, () -> LegacyOptions.terrainFogEnd, v -> LegacyOptions.terrainFogEnd = v, () -> I18n.func_135052_a("legacy.options.terrainFogEnd") + ": " + I18n.func_135052_a("options.chunks", LegacyOptions.terrainFogEnd)).enabledWhen(() -> LegacyOptions.overrideTerrainFogEnd));
    }
}
