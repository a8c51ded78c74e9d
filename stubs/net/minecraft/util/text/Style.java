// Stand-in for the game's net.minecraft.util.text.Style: a component's color, bold, italic and hover event, inherited from the parent when unset.
package net.minecraft.util.text;

import net.minecraft.util.text.event.HoverEvent;

public class Style {
    private Style parent;
    private TextFormatting color;
    private Boolean bold;
    private Boolean italic;
    private HoverEvent hoverEvent;

    public TextFormatting func_150215_a() {
        return color != null ? color : parent != null ? parent.func_150215_a() : null;
    }

    public boolean func_150223_b() {
        return bold != null ? bold : parent != null && parent.func_150223_b();
    }

    public boolean func_150242_c() {
        return italic != null ? italic : parent != null && parent.func_150242_c();
    }

    public HoverEvent func_150210_i() {
        return hoverEvent != null ? hoverEvent : parent != null ? parent.func_150210_i() : null;
    }

    public Style func_150238_a(TextFormatting color) {
        this.color = color;
        return this;
    }

    public Style func_150227_a(Boolean bold) {
        this.bold = bold;
        return this;
    }

    public Style func_150217_b(Boolean italic) {
        this.italic = italic;
        return this;
    }

    public Style func_150209_a(HoverEvent event) {
        this.hoverEvent = event;
        return this;
    }

    public Style func_150221_a(Style parent) {
        this.parent = parent;
        return this;
    }

    /** The formatting codes to put before text in this style. */
    public String func_150218_j() {
        StringBuilder builder = new StringBuilder();
        TextFormatting color = func_150215_a();
        if (color != null) builder.append(color);
        if (func_150223_b()) builder.append(TextFormatting.BOLD);
        if (func_150242_c()) builder.append(TextFormatting.ITALIC);
        return builder.toString();
    }

    public Style func_150232_l() {
        Style copy = new Style();
        copy.parent = parent;
        copy.color = color;
        copy.bold = bold;
        copy.italic = italic;
        copy.hoverEvent = hoverEvent;
        return copy;
    }
}
