package wily.legacy.client.screen;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.server.integrated.IntegratedServer;

import wily.legacy.client.LegacyAutosave;
import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacySaveCache;

/**
 * The pause menu shown in place of the game's: resume, Help & Options, save (single player only)
 * and exit through {@link ExitConfirmationScreen}.
 */
public class LegacyPauseScreen extends LegacyMenuScreen {
    /** The save on pause runs once per pause, not again when a sub-screen returns here. */
    private boolean savedOnPause;

    public LegacyPauseScreen() {
        super(null);
    }

    @Override
    public void func_73866_w_() {
        if (!savedOnPause) {
            savedOnPause = true;
            if (LegacyAutosave.saveWhenPaused()) saveWorld();
        }
        super.func_73866_w_();
    }

    @Override
    protected void addMenuButtons() {
        addMenuButton("legacy.menu.resume_game", () -> null);
        addMenuButton("legacy.menu.help_and_options", () -> new HelpAndOptionsScreen(this));
        if (field_146297_k.func_71401_C() != null) addMenuButton("legacy.menu.save_game", () -> {
            saveWorld();
            // The fake screen comes back to this menu once it has run.
            return LegacyOptions.fakeManualSaveScreen ? new FakeSaveScreen("legacy.menu.savingLevel", this) : this;
        });
        addMenuButton("legacy.menu.exit_game", () -> new ExitConfirmationScreen(this));
    }

    /** Saves the integrated server's players and worlds on its own thread, as the autosave does. */
    private void saveWorld() {
        IntegratedServer server = field_146297_k.func_71401_C();
        if (server == null) return;
        server.func_152344_a(() -> LegacyAutosave.save(() -> {
            server.func_184103_al().func_72389_g();
            server.func_71267_a(true);
            LegacySaveCache.save(server);
        }));
    }
}
