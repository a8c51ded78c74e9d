// Stand-in for the game's net.minecraft.item.EnumDyeColor: the sixteen dye colours by block metadata and by dye damage (15 - metadata).
package net.minecraft.item;

import net.minecraft.util.IStringSerializable;

public enum EnumDyeColor implements IStringSerializable {
    WHITE("white"),
    ORANGE("orange"),
    MAGENTA("magenta"),
    LIGHT_BLUE("light_blue"),
    YELLOW("yellow"),
    LIME("lime"),
    PINK("pink"),
    GRAY("gray"),
    SILVER("silver"),
    CYAN("cyan"),
    PURPLE("purple"),
    BLUE("blue"),
    BROWN("brown"),
    GREEN("green"),
    RED("red"),
    BLACK("black");

    private final String name;

    EnumDyeColor(String name) {
        this.name = name;
    }

    /** byDyeDamage */
    public static EnumDyeColor func_176766_a(int damage) {
        return values()[15 - (damage < 0 || damage >= 16 ? 0 : damage)];
    }

    @Override
    public String func_176610_l() {
        return name;
    }
}
