// Stand-in for the game's net.minecraft.item.ItemWritableBook: the book and quill.
package net.minecraft.item;

public class ItemWritableBook extends Item {
}
