package wily.legacy.client.screen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

import wily.legacy.client.LegacySaveCache;

/**
 * Asks before leaving. On the title screen confirming quits the game; in a world it leaves the
 * world for the title screen, and while the world runs from the save cache it offers to leave
 * with or without saving.
 */
public class ExitConfirmationScreen extends LegacyConfirmationScreen {
    public ExitConfirmationScreen(GuiScreen parent) {
        this(parent, Minecraft.func_71410_x().field_71441_e != null, LegacySaveCache.isActive());
    }

    private ExitConfirmationScreen(GuiScreen parent, boolean inWorld, boolean canDiscard) {
        // A third button adds one button pitch, 22 (HD) or 19 (SD), to the confirmation heights.
        super(parent, I18n.func_135052_a(inWorld ? "legacy.menu.exit_world" : "legacy.menu.quit_game"),
                I18n.func_135052_a(inWorld ? canDiscard ? "legacy.menu.exit_world_unsaved_message" : "legacy.menu.exit_world_message" : "legacy.menu.quit_game_message"),
                canDiscard && inWorld ? 119 : 97, canDiscard && inWorld ? 87 : 68);
        addButton(I18n.func_135052_a("gui.cancel"), this::close);
        if (!inWorld) {
            addButton(I18n.func_135052_a("gui.ok"), () -> field_146297_k.func_71400_g());
        } else if (canDiscard) {
            addButton(I18n.func_135052_a("legacy.menu.save_and_exit"), () -> exit(field_146297_k, true));
            addButton(I18n.func_135052_a("legacy.menu.exit_without_saving"), () -> exit(field_146297_k, false));
        } else {
            addButton(I18n.func_135052_a("gui.ok"), () -> exit(field_146297_k, true));
        }
    }

    /**
     * Leaves the world for the title screen. With {@code save} the save cache copies the world
     * back to the saves folder when the server stops; without it the changes since the last save
     * stay behind in the cache.
     */
    public static void exit(Minecraft minecraft, boolean save) {
        if (save) LegacySaveCache.requestSaveOnExit();
        if (minecraft.field_71441_e != null) {
            minecraft.field_71441_e.func_72882_A();
            minecraft.func_71403_a(null);
        }
        minecraft.func_147108_a(new GuiMainMenu());
    }
}
