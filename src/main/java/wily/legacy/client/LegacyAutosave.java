package wily.legacy.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.resources.I18n;
import net.minecraft.server.MinecraftServer;

import wily.legacy.client.screen.FakeSaveScreen;

/**
 * Periodic autosave of the integrated server, with an optional countdown before the save,
 * a saving indicator and a fake save screen.
 */
public final class LegacyAutosave {
    /**
     * These are written during the server tick and read while rendering, so they are volatile.
     */
    private static volatile int countdown;
    private static volatile long countdownUntil;
    private static volatile boolean saving;
    private static volatile long savingUntil;

    private LegacyAutosave() {}

    /**
     * Saves the server every autosave interval (in five-minute steps, as the options screen shows
     * it), optionally showing a fake save screen, and updates the countdown shown during the last
     * seconds before the save.
     *
     * @param server      the server going to be saved
     * @param tickCounter the server tick counter
     */
    public static void tick(MinecraftServer server, int tickCounter)
    {
        // Converts five-minute steps to ticks at 20 per second, e.g. 1 (5 minutes) gives 6000. An
        // interval of 0 or less disables autosave.
        int ticks = LegacyOptions.autoSaveInterval * 5 * 60 * 20;
        if (ticks <= 0 || Minecraft.func_71410_x().func_71355_q()) return;
        // remaining counts down from ticks to 1 and equals ticks when the counter is a multiple of
        // it, e.g. 0 or 6000.
        int remaining = ticks - tickCounter % ticks;
        if (remaining == ticks)
        {
            if (LegacyOptions.fakeAutosaveScreen)
                Minecraft.func_71410_x().func_152344_a(() ->
                {
                    Minecraft mc = Minecraft.func_71410_x();
                    if (mc.field_71462_r == null && mc.field_71441_e != null) mc.func_147108_a(new FakeSaveScreen("legacy.menu.savingLevel.preparing", null));
                });
            save(() ->
            {
                server.func_184103_al().func_72389_g();
                server.func_71267_a(true);
                LegacySaveCache.save(server);
            });
        }
        else if (LegacyOptions.autoSaveCountdown && remaining <= 100 && remaining % 20 == 0)
        {
            // Updates at 100, 80 ... 20 remaining ticks and shows 5 down to 1. Each value stays up
            // for 1100 after the update.
            countdown = remaining / 20;
            countdownUntil = Minecraft.func_71386_F() + 1100;
        }
    }

    /**
     * Runs the given save, marking the saving indicator during the execution.
     */
    public static void save(Runnable save)
    {
        saving = true;
        // The indicator shows for at least 2000 even if the save finishes sooner. The finally
        // block clears the flag even when the save throws.
        savingUntil = Minecraft.func_71386_F() + 2000;
        try
        {
            save.run();
        }
        finally
        {
            saving = false;
        }
    }

    public static void showIndicator()
    {
        savingUntil = Minecraft.func_71386_F() + 2000;
    }

    public static void renderIndicator(int width)
    {
        // Hidden while the fake save screen is open.
        if (!LegacyOptions.showAutosaveIndicator || Minecraft.func_71410_x().field_71462_r instanceof FakeSaveScreen) return;
        if (saving || Minecraft.func_71386_F() < savingUntil)
            LegacyRenderUtil.drawAutoSavingIcon(width - 66, 44);
    }

    /**
     * @return whether the world should be saved when the game is paused
     */
    public static boolean saveWhenPaused()
    {
        // With autosave disabled, pausing still saves, but only when the save cache is not active.
        return LegacyOptions.autoSaveWhenPaused && (LegacyOptions.autoSaveInterval > 0 || !LegacySaveCache.isActive()) && !Minecraft.func_71410_x().func_71355_q();
    }

    public static void renderCountdown(int width)
    {
        if (Minecraft.func_71386_F() > countdownUntil) return;
        FontRenderer fr = Minecraft.func_71410_x().field_71466_p;
        String text = I18n.func_135052_a("legacy.menu.autoSave_countdown", countdown);
        // Centered horizontally, 10 pixels from the top.
        fr.func_175063_a(text, (width - fr.func_78256_a(text)) / 2f, 10, 0xFFFFFF);
    }
}
