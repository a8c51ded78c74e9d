// Stand-in for the game's net.minecraft.item.ItemLead: the lead.
package net.minecraft.item;

public class ItemLead extends Item {
}
