package wily.legacy.client;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.WorldType;
import net.minecraft.world.storage.ISaveHandler;
import net.minecraft.world.storage.WorldInfo;

import org.apache.commons.io.FileUtils;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import wily.legacy.TestGame;
import wily.legacy.mixin.client.GuiScreenAccessor;

/**
 * Helpers for the worlds tests (issue 5): keys, typing and clicks go through the stand-in's
 * LWJGL queues and reach the screen on the next client tick; saves are written the way the game
 * leaves them; a font records the text drawn with it.
 */
public final class WorldsTestKit {
    private WorldsTestKit() {}

    public static void press(int key) {
        press(key, '\0');
    }

    /** Queues a press and release of the key, with the character it types. */
    public static void press(int key, char character) {
        Keyboard.addEvent(key, character, true);
        Keyboard.addEvent(key, character, false);
    }

    public static void type(String text) {
        for (char character : text.toCharArray()) {
            Keyboard.addEvent(0, character, true);
            Keyboard.addEvent(0, '\0', false);
        }
    }

    /** Deletes the last count characters of the focused field. */
    public static void erase(int count) {
        press(Keyboard.KEY_END);
        for (int i = 0; i < count; i++) press(Keyboard.KEY_BACK);
    }

    /** Queues a left click 2 px inside the button. */
    public static void click(GuiScreen screen, GuiButton button) {
        clickAt(screen, button.field_146128_h + 2, button.field_146129_i + 2);
    }

    /** Queues a left click at the screen point. */
    public static void clickAt(GuiScreen screen, int screenX, int screenY) {
        int[] window = window(screen, screenX, screenY);
        Mouse.addEvent(0, true, window[0], window[1], 0);
        Mouse.addEvent(0, false, window[0], window[1], 0);
    }

    /**
     * A point of the screen in window pixels (origin bottom-left, y grows upwards), the inverse of
     * GuiScreen's mouse mapping.
     */
    public static int[] window(GuiScreen screen, int screenX, int screenY) {
        Minecraft mc = TestGame.start();
        return new int[]{screenX * mc.field_71443_c / screen.field_146294_l, (screen.field_146295_m - 1 - screenY) * mc.field_71440_d / screen.field_146295_m};
    }

    public static List<GuiButton> buttons(GuiScreen screen) {
        return ((GuiScreenAccessor) screen).legacy$getButtonList();
    }

    public static GuiButton button(GuiScreen screen, String label) {
        return buttons(screen).stream().filter(button -> label.equals(button.field_146126_j)).findFirst()
                .orElseThrow(() -> new AssertionError("no button " + label + " on " + screen));
    }

    /**
     * Draws a frame (the player sees the screen), clicks its button labelled with the key's text
     * and runs the tick that handles the click.
     */
    public static GuiScreen choose(String key) {
        Minecraft mc = TestGame.start();
        mc.func_71411_J();
        GuiScreen screen = mc.field_71462_r;
        click(screen, button(screen, I18n.func_135052_a(key)));
        mc.func_71407_l();
        return mc.field_71462_r;
    }

    /** Writes a save with its level.dat, as the game leaves one; returns its folder. */
    public static File writeSave(String folder, String name) {
        ISaveHandler handler = TestGame.start().func_71359_d().func_75804_a(folder, false);
        handler.func_75761_a(new WorldInfo(new WorldSettings(1L, GameType.SURVIVAL, true, false, WorldType.field_77137_b), name));
        return handler.func_75765_b();
    }

    public static void deleteSave(String folder) {
        Minecraft mc = TestGame.start();
        FileUtils.deleteQuietly(new File(new File(mc.field_71412_D, "saves"), folder));
        FileUtils.deleteQuietly(new File(new File(mc.field_71412_D, "current-world"), folder));
    }

    /** Stands in for the game's font while open: every string drawn is recorded. */
    public static final class RecordingFont extends FontRenderer implements AutoCloseable {
        public final List<String> drawn = new ArrayList<>();
        private final FontRenderer previous;

        public RecordingFont() {
            super(TestGame.start().field_71474_y, new ResourceLocation("textures/font/ascii.png"), TestGame.start().func_110434_K(), false);
            previous = TestGame.start().field_71466_p;
            TestGame.start().field_71466_p = this;
        }

        @Override
        public int func_78276_b(String text, int x, int y, int color) {
            drawn.add(text);
            return super.func_78276_b(text, x, y, color);
        }

        @Override
        public int func_175063_a(String text, float x, float y, int color) {
            drawn.add(text);
            return super.func_175063_a(text, x, y, color);
        }

        @Override
        public int func_175065_a(String text, float x, float y, int color, boolean dropShadow) {
            drawn.add(text);
            return super.func_175065_a(text, x, y, color, dropShadow);
        }

        @Override
        public void close() {
            TestGame.start().field_71466_p = previous;
        }
    }
}
