/*
 * Gathers a world name, game mode, difficulty and texture-pack album, plus further settings in a
 * WorldOptions that WorldMoreOptionsScreen edits, and turns them into a new single-player world.
 * The widgets are built on the first init and kept across later inits. Their positions and the
 * name field are redone each time from the SD or HD panel size, and the typed name is carried
 * over. createWorld derives a unique folder and a seed, builds WorldSettings, stores the
 * difficulty and applies the album. It then launches the world and queues the PvP and game-rule
 * changes on the integrated server's thread.
 */
package wily.legacy.client.screen;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.IntSupplier;

import net.minecraft.client.gui.GuiCreateWorld;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.ChatAllowedCharacters;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.WorldType;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import wily.legacy.client.LegacyAlbums;
import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyRenderUtil;
import wily.legacy.client.LegacySaveCache;
import wily.legacy.client.WorldOptions;
import wily.legacy.client.control.ControlTooltips;
import wily.legacy.client.gui.AlbumSelector;
import wily.legacy.client.gui.LegacyPanelButton;
import wily.legacy.client.gui.LegacySlider;
import wily.legacy.client.gui.LegacyWidget;

/**
 * Console worlds menu screen used to create New Worlds.
 */
public class CreateWorldScreen extends GuiScreen implements ControlTooltips.Provider {
    /**
     * Indexed by the game-mode slider value: 0 survival, 1 hardcore, 2 creative.
     */
    private static final String[] GAME_MODES = {"survival", "hardcore", "creative"};
    private final GuiScreen parent;
    /**
     * The same instance is handed to WorldMoreOptionsScreen, so changes made there are read here
     * when the world is created.
     */
    private final WorldOptions options = new WorldOptions();
    private GuiTextField nameField;
    private LegacySlider gameModeSlider;
    private LegacySlider difficultySlider;
    private AlbumSelector albumSelector;
    private LegacyPanelButton moreOptionsButton;
    private LegacyPanelButton createButton;
    private String name;
    private int gameMode;
    private EnumDifficulty difficulty;
    /**
     * Set by the first createWorld call, so a later Enter press or click cannot start a second
     * world.
     */
    private boolean created;
    private int panelX;
    private int panelY;
    private int panelWidth;
    private int panelHeight;

    public CreateWorldScreen(GuiScreen parent) {
        this.parent = parent;
        this.name = I18n.func_135052_a("selectWorld.newWorld");
    }

    @Override
    public void func_73866_w_() {
        Keyboard.enableRepeatEvents(true);
        // Takes the game's current difficulty setting only on the first init; later inits keep the
        // slider's choice.
        if (difficulty == null) difficulty = field_146297_k.field_71474_y.field_74318_M;
        // Widgets are built once and only moved on later inits, so slider values and album choice
        // survive a resize.
        if (gameModeSlider == null) {
            // Hardcore pins the difficulty slider to its top step 3; otherwise the slider follows
            // the difficulty's id.
            IntSupplier difficultyStep = () -> options.hardcore ? 3 : difficulty.func_151525_a();
            gameModeSlider = LegacySlider.ofInt(0, () -> 2, () -> gameMode, value -> {
                gameMode = value;
                // Value 1 means hardcore. Unless cheats were changed in more options, creative
                // turns cheats on and other modes turn them off; e.g. moving to 2 sets allowCheats
                // true, and back to 0 sets it false.
                options.hardcore = value == 1;
                if (!options.cheatsChanged) options.allowCheats = value == 2;
                // Moves the difficulty slider as a fraction of its 3 steps, e.g. hardcore gives 3
                // / 3.0 = 1.0.
                difficultySlider.refresh(difficultyStep.getAsInt() / 3.0);
            }, () -> I18n.func_135052_a("selectWorld.gameMode") + ": " + I18n.func_135052_a("selectWorld.gameMode." + GAME_MODES[gameMode]));
            difficultySlider = LegacySlider.ofInt(0, () -> 3, difficultyStep,
                    value -> difficulty = EnumDifficulty.func_151523_a(value),
                    () -> I18n.func_135052_a("options.difficulty") + ": " + I18n.func_135052_a((options.hardcore ? EnumDifficulty.HARD : difficulty).func_151526_b()));
            difficultySlider.enabledWhen(() -> !options.hardcore);
            albumSelector = new AlbumSelector(I18n.func_135052_a("legacy.menu.albums.texture_packs"));
            moreOptionsButton = new LegacyPanelButton(I18n.func_135052_a("legacy.menu.more_options"), () -> field_146297_k.func_147108_a(new WorldMoreOptionsScreen(this, options, true)));
            createButton = new LegacyPanelButton(I18n.func_135052_a("selectWorld.create"), this::createWorld);
            // Create stays disabled while the name is empty after trimming.
            createButton.enabledWhen(() -> !nameField.func_146179_b().trim().isEmpty());
        }
        boolean sd = LegacyOptions.getUIMode().isSD();
        panelWidth = sd ? 180 : 245;
        panelHeight = sd ? 184 : 228;
        // Centres the panel together with the album tooltip box to its right, e.g. a screen width
        // of 480, the HD panel of 245 and a tooltip width of 115 give (480 - 245 - 115) / 2 = 60.
        panelX = (field_146294_l - panelWidth - AlbumSelector.getTooltipWidth()) / 2;
        panelY = (field_146295_m - panelHeight) / 2;
        int layoutX = panelX + (sd ? 9 : 13);
        int layoutWidth = sd ? 162 : 220;
        // Saves the typed name before the field is replaced, so re-init does not reset it to the
        // default.
        if (nameField != null) name = nameField.func_146179_b();
        nameField = new GuiTextField(0, field_146289_q, layoutX, panelY + (sd ? 14 : 25), layoutWidth, sd ? 16 : 20);
        // Names are limited to 64 characters.
        nameField.func_146203_f(64);
        nameField.func_146180_a(name);
        nameField.func_146195_b(true);
        place(field_146292_n, gameModeSlider, layoutX, panelY + (sd ? 34 : 51), layoutWidth, 16);
        place(field_146292_n, difficultySlider, layoutX, panelY + (sd ? 55 : 77), layoutWidth, 16);
        place(field_146292_n, albumSelector, layoutX, panelY + (sd ? 79 : 106), layoutWidth, 45);
        place(field_146292_n, moreOptionsButton, layoutX, panelY + (sd ? 138 : 172), layoutWidth, sd ? 18 : 20);
        place(field_146292_n, createButton, layoutX, panelY + (sd ? 158 : 197), layoutWidth, sd ? 18 : 20);
    }

    /** Sets the widget's place and size and shows it among the buttons; LoadSaveScreen lays out its panel the same way. */
    static void place(List<GuiButton> buttons, LegacyWidget widget, int x, int y, int widgetWidth, int widgetHeight) {
        widget.field_146128_h = x;
        widget.field_146129_i = y;
        widget.func_175211_a(widgetWidth);
        widget.setHeight(widgetHeight);
        // The widget is appended; GuiScreen clears its button list before each init, so the same
        // widget is not listed twice.
        buttons.add(widget);
    }

    private void createWorld() {
        if (created) return;
        created = true;
        String worldName = nameField.func_146179_b().trim();
        String folder = worldName;
        // Replaces each character not allowed in file names with an underscore; if trimming left
        // nothing, the folder falls back to "World".
        for (char character : ChatAllowedCharacters.field_71567_b) folder = folder.replace(character, '_');
        if (folder.isEmpty()) folder = "World";
        // Changes the folder name until no existing save uses it.
        folder = GuiCreateWorld.func_146317_a(field_146297_k.func_71359_d(), folder);
        // The seed is random unless the seed text gives one: a nonzero number is used as is, "0"
        // keeps the random seed, and non-numeric text uses its String hash, e.g. "abc" gives
        // 96354.
        long worldSeed = new Random().nextLong();
        if (!options.seed.isEmpty()) {
            try {
                long parsed = Long.parseLong(options.seed);
                if (parsed != 0L) worldSeed = parsed;
            } catch (NumberFormatException exception) {
                worldSeed = options.seed.hashCode();
            }
        }
        // Superflat takes priority over amplified, which takes priority over large biomes; with
        // none set the default type is used.
        WorldType type = options.superflat
                ? WorldType.field_77138_c
                : options.amplified ? WorldType.field_151360_e
                : options.largeBiomes ? WorldType.field_77135_d
                : WorldType.field_77137_b;
        type.onGUICreateWorldPress();
        boolean hardcore = options.hardcore;
        // Only slider value 2 gives creative; hardcore is survival with the hardcore flag set.
        WorldSettings settings = new WorldSettings(worldSeed, gameMode == 2 ? GameType.CREATIVE : GameType.SURVIVAL,
                options.generateStructures, hardcore, type);
        // Bonus chest and cheats are never enabled on hardcore, whatever the options say.
        if (options.bonusChest && !hardcore) settings.func_77159_a();
        if (options.allowCheats && !hardcore) settings.func_77166_b();
        // The chosen difficulty goes into the game settings and is saved; hardcore always stores
        // hard.
        field_146297_k.field_71474_y.field_74318_M = hardcore ? EnumDifficulty.HARD : difficulty;
        field_146297_k.field_71474_y.func_74303_b();
        // The album is applied before launch and then recorded against the new folder.
        String album = albumSelector.getSelected().id;
        LegacyAlbums.apply(album);
        // With saveCache the new world is made and run under current-world.
        LegacySaveCache.beginLaunch(folder, settings);
        field_146297_k.func_147108_a(null);
        field_146297_k.func_71371_a(folder, worldName, settings);
        LegacyAlbums.saveForWorld(folder, album);
        IntegratedServer server = field_146297_k.func_71401_C();
        // Without an integrated server, the PvP and game-rule options are not applied.
        if (server == null) return;
        // Copies the rules and PvP flag now, so the queued task sees the values chosen at
        // creation.
        Map<String, Boolean> rules = new LinkedHashMap<>(options.gameRules);
        boolean allowPvp = options.pvp;
        // Queued to run on the server thread; each rule is set on the world of dimension 0.
        server.func_152344_a(() -> {
            server.func_71188_g(allowPvp);
            rules.forEach((rule, value) -> server.func_71218_a(0).func_82736_K().func_82764_b(rule, value.toString()));
        });
    }

    @Override
    public void func_73876_c() {
        nameField.func_146178_a();
    }

    @Override
    public void func_146281_b() {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public void addControlTooltips(List<ControlTooltips.Entry> tooltips) {
        ControlTooltips.addSelect(tooltips, field_146292_n);
        // The Enter hint shows only while Create is enabled.
        if (createButton.field_146124_l) tooltips.add(ControlTooltips.of(Keyboard.KEY_RETURN, "selectWorld.create"));
        tooltips.add(ControlTooltips.of(Keyboard.KEY_ESCAPE, "gui.back"));
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        // Escape returns to the parent without creating; Enter creates only when enabled; any
        // other key goes to the name field.
        if (keyCode == Keyboard.KEY_ESCAPE) field_146297_k.func_147108_a(parent);
        else if ((keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER) && createButton.field_146124_l) createWorld();
        else nameField.func_146201_a(typedChar, keyCode);
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int wheel = Mouse.getEventDWheel();
        // Converts the raw mouse position to scaled GUI coordinates, flipping Y because LWJGL
        // counts from the bottom, then scrolls the album selector one step forward for wheel down
        // and back for wheel up.
        if (wheel != 0 && albumSelector.isMouseOver(Mouse.getEventX() * field_146294_l / field_146297_k.field_71443_c,
                field_146295_m - Mouse.getEventY() * field_146295_m / field_146297_k.field_71440_d - 1)) {
            albumSelector.scroll(wheel < 0 ? 1 : -1);
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        nameField.func_146192_a(mouseX, mouseY, mouseButton);
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        boolean sd = LegacyOptions.getUIMode().isSD();
        LegacyRenderUtil.renderDefaultBackground(this, false);
        GlStateManager.func_179147_l();
        // Standard alpha blending: source alpha and one minus source alpha for colour.
        GlStateManager.func_179120_a(770, 771, 1, 0);
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
        // The tooltip box is drawn first, and the panel overlaps its edge by 2 pixels.
        albumSelector.renderTooltipBox(field_146289_q, panelX + panelWidth - 2, panelY + 5, AlbumSelector.getTooltipWidth(), panelHeight - 10);
        GlStateManager.func_179147_l();
        LegacyRenderUtil.renderPanel(panelX, panelY, panelWidth, panelHeight, false);
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(panelX + (sd ? 10 : 14), panelY + (sd ? 8 : 15), 0.0F);
        // In SD mode the label is drawn at half size.
        if (sd) GlStateManager.func_179152_a(0.5F, 0.5F, 1.0F);
        field_146289_q.func_78276_b(I18n.func_135052_a("selectWorld.enterName"), 0, 0, LegacyRenderUtil.GRAY_TEXT);
        GlStateManager.func_179121_F();
        nameField.func_146194_f();
        // super draws the buttons and sliders on top of the panel.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
