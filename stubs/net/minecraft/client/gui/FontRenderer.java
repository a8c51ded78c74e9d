// Stand-in for the game's net.minecraft.client.gui.FontRenderer: text measuring with a fixed width per character, real word wrapping and trimming; drawing does nothing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.util.ResourceLocation;

public class FontRenderer {
    /** Every printable character is this wide; formatting codes (the section sign and its letter) take no room. */
    private static final int CHAR_WIDTH = 6;
    public int field_78288_b = 9;
    private boolean unicodeFlag;

    public FontRenderer(GameSettings settings, ResourceLocation location, TextureManager textureManager, boolean unicode) {
    }

    public int func_78276_b(String text, int x, int y, int color) {
        return x + func_78256_a(text);
    }

    public int func_175063_a(String text, float x, float y, int color) {
        return (int) x + func_78256_a(text) + 1;
    }

    public int func_175065_a(String text, float x, float y, int color, boolean dropShadow) {
        return (int) x + func_78256_a(text) + (dropShadow ? 1 : 0);
    }

    public void func_78279_b(String text, int x, int y, int wrapWidth, int color) {
    }

    public int func_78263_a(char character) {
        return character == '\u00a7' ? -1 : CHAR_WIDTH;
    }

    public int func_78256_a(String text) {
        if (text == null) return 0;
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7') i++;
            else width += CHAR_WIDTH;
        }
        return width;
    }

    /** The longest start of the text that fits in the width. */
    public String func_78269_a(String text, int width) {
        int used = 0;
        int i = 0;
        while (i < text.length()) {
            if (text.charAt(i) == '\u00a7') {
                i = Math.min(text.length(), i + 2);
                continue;
            }
            if (used + CHAR_WIDTH > width) break;
            used += CHAR_WIDTH;
            i++;
        }
        return text.substring(0, i);
    }

    /** Wraps at spaces (or mid-word when a word is too long) and at newlines; a wrapped line keeps the colour and styles in force. */
    public List<String> func_78271_c(String text, int width) {
        List<String> lines = new ArrayList<>();
        String rest = text;
        while (true) {
            int newline = rest.indexOf('\n');
            String paragraph = newline < 0 ? rest : rest.substring(0, newline);
            String fits = func_78269_a(paragraph, width);
            if (fits.length() < paragraph.length()) {
                int space = paragraph.charAt(fits.length()) == ' ' ? fits.length() : fits.lastIndexOf(' ');
                int cut = space > 0 ? space : Math.max(1, fits.length());
                String line = paragraph.substring(0, cut);
                lines.add(line);
                String after = paragraph.substring(cut);
                if (after.startsWith(" ")) after = after.substring(1);
                rest = func_78282_e(line) + after + (newline < 0 ? "" : rest.substring(newline));
                continue;
            }
            lines.add(paragraph);
            if (newline < 0) return lines;
            rest = func_78282_e(paragraph) + rest.substring(newline + 1);
        }
    }

    public int func_78267_b(String text, int width) {
        return field_78288_b * func_78271_c(text, width).size();
    }

    public void func_78264_a(boolean unicode) {
        this.unicodeFlag = unicode;
    }

    public boolean func_78260_a() {
        return false;
    }

    /** The formatting codes in force at the end of the text: the last colour, then the styles after it. */
    public static String func_78282_e(String text) {
        String format = "";
        for (int i = text.indexOf('\u00a7'); i >= 0 && i + 1 < text.length(); i = text.indexOf('\u00a7', i + 2)) {
            char code = Character.toLowerCase(text.charAt(i + 1));
            if (code >= '0' && code <= '9' || code >= 'a' && code <= 'f' || code == 'r') format = code == 'r' ? "" : "\u00a7" + code;
            else if (code >= 'k' && code <= 'o') format += "\u00a7" + code;
        }
        return format;
    }
}
