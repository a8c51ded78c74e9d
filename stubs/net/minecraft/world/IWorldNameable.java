// Stand-in for the game's net.minecraft.world.IWorldNameable: something with a display name (inventories, tile entities).
package net.minecraft.world;

import net.minecraft.util.text.ITextComponent;

public interface IWorldNameable {
    ITextComponent func_145748_c_();
}
