// Stand-in for the game's net.minecraft.client.gui.GuiTextField: a one-line text box that really edits text (typing, cursor, selection, max length, focus); drawing does nothing.
package net.minecraft.client.gui;

import org.lwjgl.input.Keyboard;

public class GuiTextField extends Gui {
    private final FontRenderer field_146211_a;
    public int field_146209_f;
    public int field_146210_g;
    public int field_146218_h;
    public int field_146219_i;
    private String field_146216_j = "";
    private int maxLength = 32;
    private int cursorCounter;
    private boolean focused;
    private int field_146225_q;
    private int cursorPosition;
    private int field_146223_s;

    public GuiTextField(int id, FontRenderer font, int x, int y, int width, int height) {
        this.field_146211_a = font;
        this.field_146209_f = x;
        this.field_146210_g = y;
        this.field_146218_h = width;
        this.field_146219_i = height;
    }

    public void func_146178_a() {
        cursorCounter++;
    }

    /**
     * No validator is applied here; the game keeps the old text when its validator rejects the new
     * one.
     */
    public void func_146180_a(String text) {
        field_146216_j = text.length() > maxLength ? text.substring(0, maxLength) : text;
        func_146202_e();
    }

    public String func_146179_b() {
        return field_146216_j;
    }

    public String func_146207_c() {
        int start = Math.min(cursorPosition, field_146223_s);
        int end = Math.max(cursorPosition, field_146223_s);
        return field_146216_j.substring(start, end);
    }

    /** Replaces the selection with the allowed characters of the text, within the max length. */
    public void func_146191_b(String text) {
        StringBuilder allowed = new StringBuilder();
        for (char c : text.toCharArray()) if (isAllowed(c)) allowed.append(c);
        int start = Math.min(cursorPosition, field_146223_s);
        int end = Math.max(cursorPosition, field_146223_s);
        int room = maxLength - field_146216_j.length() + (end - start);
        String insert = allowed.length() > room ? allowed.substring(0, Math.max(0, room)) : allowed.toString();
        field_146216_j = field_146216_j.substring(0, start) + insert + field_146216_j.substring(end);
        func_146190_e(start + insert.length());
    }

    private static boolean isAllowed(char c) {
        return c != '\u00a7' && c >= ' ' && c != 127;
    }

    /** Deletes the selection, or that many characters from the cursor (negative is backwards). */
    public void func_146175_b(int count) {
        if (field_146216_j.isEmpty()) return;
        if (field_146223_s != cursorPosition) {
            func_146191_b("");
            return;
        }
        int target = Math.max(0, Math.min(field_146216_j.length(), cursorPosition + count));
        int start = Math.min(target, cursorPosition);
        int end = Math.max(target, cursorPosition);
        field_146216_j = field_146216_j.substring(0, start) + field_146216_j.substring(end);
        func_146190_e(start);
    }

    public int func_146198_h() {
        return cursorPosition;
    }

    public void func_146190_e(int position) {
        cursorPosition = Math.max(0, Math.min(field_146216_j.length(), position));
        func_146199_i(cursorPosition);
    }

    public void func_146182_d(int amount) {
        func_146190_e(field_146223_s + amount);
    }

    public void func_146196_d() {
        func_146190_e(0);
    }

    public void func_146202_e() {
        func_146190_e(field_146216_j.length());
    }

    public void func_146199_i(int position) {
        field_146223_s = Math.max(0, Math.min(field_146216_j.length(), position));
        if (field_146225_q > field_146216_j.length()) field_146225_q = field_146216_j.length();
        // Only scrolls back to keep the selection end visible; the game also scrolls forward,
        // measuring text width with its font.
        if (field_146223_s < field_146225_q) field_146225_q = field_146223_s;
    }

    public int func_146186_n() {
        return field_146223_s;
    }

    /** Handles a typed key while focused; returns whether the field used it. */
    public boolean func_146201_a(char typedChar, int keyCode) {
        if (!focused) return false;
        boolean shift = GuiScreen.func_146272_n();
        // Clipboard copy, cut and paste, Ctrl word jumps and word deletion are not handled here,
        // unlike the game.
        if (GuiScreen.func_146271_m() && keyCode == Keyboard.KEY_A) {
            func_146202_e();
            func_146199_i(0);
            return true;
        }
        switch (keyCode) {
            case Keyboard.KEY_BACK:
                func_146175_b(-1);
                return true;
            case Keyboard.KEY_DELETE:
                func_146175_b(1);
                return true;
            case Keyboard.KEY_HOME:
                if (shift) func_146199_i(0);
                else func_146196_d();
                return true;
            case Keyboard.KEY_END:
                if (shift) func_146199_i(field_146216_j.length());
                else func_146202_e();
                return true;
            case Keyboard.KEY_LEFT:
                if (shift) func_146199_i(field_146223_s - 1);
                else func_146182_d(-1);
                return true;
            case Keyboard.KEY_RIGHT:
                if (shift) func_146199_i(field_146223_s + 1);
                else func_146182_d(1);
                return true;
            default:
                if (isAllowed(typedChar)) {
                    func_146191_b(Character.toString(typedChar));
                    return true;
                }
                return false;
        }
    }

    /** A click inside focuses the field and places the cursor; a click outside unfocuses it. */
    public boolean func_146192_a(int mouseX, int mouseY, int mouseButton) {
        boolean inside = mouseX >= field_146209_f && mouseX < field_146209_f + field_146218_h && mouseY >= field_146210_g && mouseY < field_146210_g + field_146219_i;
        // Focus always follows the click here; the game keeps focus when the field is set not to
        // lose it.
        func_146195_b(inside);
        if (focused && inside && mouseButton == 0) {
            // The 4-pixel inset is always subtracted; the game subtracts it only when the field
            // draws its background.
            int offset = mouseX - field_146209_f - 4;
            String visible = field_146211_a == null ? field_146216_j.substring(field_146225_q)
                    : field_146211_a.func_78269_a(field_146216_j.substring(field_146225_q), func_146200_o());
            String upTo = field_146211_a == null ? visible : field_146211_a.func_78269_a(visible, offset);
            func_146190_e(field_146225_q + upTo.length());
            return true;
        }
        return false;
    }

    /**
     * Draws nothing, unlike the game's box, text and cursor.
     */
    public void func_146194_f() {
    }

    public void func_146203_f(int length) {
        maxLength = length;
        if (field_146216_j.length() > length) field_146216_j = field_146216_j.substring(0, length);
    }

    public void func_146195_b(boolean focused) {
        if (focused && !this.focused) cursorCounter = 0;
        this.focused = focused;
    }

    public boolean func_146206_l() {
        return focused;
    }

    public int func_146200_o() {
        return field_146218_h - 8;
    }

    public boolean func_146176_q() {
        // Always true here; the game returns the field's visible flag.
        return true;
    }

}
