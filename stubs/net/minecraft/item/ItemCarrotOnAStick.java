// Stand-in for the game's net.minecraft.item.ItemCarrotOnAStick: the carrot on a stick.
package net.minecraft.item;

public class ItemCarrotOnAStick extends Item {
}
