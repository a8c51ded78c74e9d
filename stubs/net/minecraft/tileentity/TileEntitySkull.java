// Stand-in for the game's net.minecraft.tileentity.TileEntitySkull: a mob head placed as a block.
package net.minecraft.tileentity;

public class TileEntitySkull extends TileEntity {
}
