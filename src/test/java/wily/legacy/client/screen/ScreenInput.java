package wily.legacy.client.screen;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import wily.legacy.client.WorldsTestKit;
import wily.legacy.client.gui.LegacyWidget;

/**
 * Plays the player's part on the stand-in: clicks and wheel turns go through the LWJGL mouse
 * queue and key presses through the keyboard queue (queued as WorldsTestKit queues them), and a
 * client tick hands them to the open screen.
 */
final class ScreenInput {
    private ScreenInput() {
    }

    static Minecraft mc() {
        return Minecraft.func_71410_x();
    }

    static GuiScreen current() {
        return mc().field_71462_r;
    }

    static List<GuiButton> buttons() {
        return WorldsTestKit.buttons(current());
    }

    /** The shown button whose label is the translation of {@code key} (or starts with it). */
    static GuiButton button(String key) {
        String label = I18n.func_135052_a(key);
        for (GuiButton button : buttons()) if (button.field_146126_j.equals(label)) return button;
        for (GuiButton button : buttons()) if (button.field_146126_j.startsWith(label)) return button;
        return fail("no button \"" + label + "\" on " + current().getClass().getSimpleName());
    }

    /** The option of an options screen labelled with the translation of {@code key}, shown or scrolled away. */
    static LegacyWidget widget(LegacyOptionsScreen screen, String key) {
        String label = I18n.func_135052_a(key);
        for (LegacyWidget widget : screen.options) if (widget.field_146126_j.startsWith(label)) return widget;
        return fail("no option \"" + label + "\" on " + screen.getClass().getSimpleName());
    }

    /** A left click on the middle of a shown button. */
    static void click(GuiButton button) {
        assertTrue(buttons().contains(button), "the button is not shown");
        clickAt(button.field_146128_h + button.field_146120_f / 2, button.field_146129_i + button.field_146121_g / 2);
    }

    static void click(String key) {
        click(button(key));
    }

    /** Presses and releases the left button at a point of the screen, then runs a tick. */
    static void clickAt(int x, int y) {
        WorldsTestKit.clickAt(current(), x, y);
        mc().func_71407_l();
    }

    /** Moves the pointer over a point of the screen, without a tick. */
    static void moveTo(int x, int y) {
        int[] window = WorldsTestKit.window(current(), x, y);
        Mouse.addEvent(-1, false, window[0], window[1], 0);
    }

    /** One wheel notch (down for a positive {@code notches}) over the middle of the screen, then a tick. */
    static void wheel(int notches) {
        int[] window = WorldsTestKit.window(current(), current().field_146294_l / 2, current().field_146295_m / 2);
        Mouse.addEvent(-1, false, window[0], window[1], -120 * notches);
        mc().func_71407_l();
    }

    /** Presses and releases a key, then runs a tick. */
    static void press(int key) {
        WorldsTestKit.press(key, key == Keyboard.KEY_W ? 'w' : key == Keyboard.KEY_X ? 'x' : '\0');
        mc().func_71407_l();
    }

    static void escape() {
        press(Keyboard.KEY_ESCAPE);
    }

    /** Scrolls an options panel with the wheel until the widget is shown. */
    static void reveal(GuiButton widget) {
        for (int i = 0; i < 60 && !buttons().contains(widget); i++) wheel(1);
        for (int i = 0; i < 60 && !buttons().contains(widget); i++) wheel(-1);
        assertTrue(buttons().contains(widget), "the widget never scrolled into view");
    }

    /** Scrolls an options panel with the wheel until a button with that label is shown. */
    static void revealButton(String key) {
        String label = I18n.func_135052_a(key);
        for (int i = 0; i < 60 && buttons().stream().noneMatch(button -> button.field_146126_j.equals(label)); i++) wheel(1);
        button(key);
    }

    static Path gameFile(String path) {
        return mc().field_71412_D.toPath().resolve(path);
    }

    /** config/legacy4j.properties as it is on disk now. */
    static Properties savedLegacyOptions() {
        Properties properties = new Properties();
        Path file = gameFile("config/legacy4j.properties");
        if (!Files.exists(file)) return properties;
        try (Reader reader = Files.newBufferedReader(file)) {
            properties.load(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return properties;
    }

    /** The lines of options.txt as they are on disk now. */
    static List<String> savedOptions() {
        try {
            return Files.readAllLines(gameFile("options.txt"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
