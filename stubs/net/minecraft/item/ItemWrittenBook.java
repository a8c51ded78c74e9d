// Stand-in for the game's net.minecraft.item.ItemWrittenBook: the signed book, with a title, an author and pages.
package net.minecraft.item;

import net.minecraft.nbt.NBTTagCompound;

public class ItemWrittenBook extends Item {
    /** validBookTagContents: pages, a title of at most 32 characters and an author. */
    public static boolean func_77828_a(NBTTagCompound tag) {
        if (tag == null || !tag.func_150297_b("pages", 9) || !tag.func_150297_b("title", 8)) return false;
        return tag.func_74779_i("title").length() <= 32 && tag.func_150297_b("author", 8);
    }
}
