// Stand-in for the game's net.minecraft.util.EnchantmentNameParts: random words for the enchanting table's galactic names.
package net.minecraft.util;

import java.util.Random;

import net.minecraft.client.gui.FontRenderer;

public class EnchantmentNameParts {
    private static final EnchantmentNameParts INSTANCE = new EnchantmentNameParts();
    private static final String[] WORDS = "the elder scrolls klaatu berata niktu xyzzy bless curse light darkness fire air earth water hot dry cold wet ignite snuff embiggen twist shorten stretch fiddle destroy imbue galvanize enchant free limited range of towards inside sphere cube self other ball mental physical grow shrink demon elemental spirit animal creature beast humanoid undead fresh stale".split(" ");
    private final Random rand = new Random();

    public static EnchantmentNameParts func_178176_a() {
        return INSTANCE;
    }

    /** Three or four random words, cut to fit the width. */
    public String func_148334_a(FontRenderer font, int width) {
        int count = rand.nextInt(2) + 3;
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) name.append(' ');
            name.append(WORDS[rand.nextInt(WORDS.length)]);
        }
        // The game wraps the words to the width and keeps at most two lines; here the name goes
        // once to func_78269_a.
        return font.func_78269_a(name.toString(), width);
    }

    public void func_148335_a(long seed) {
        rand.setSeed(seed);
    }
}
