// Stand-in for the game's net.minecraftforge.common.IPlantable: marks items and blocks that are planted on a block (Block.canSustainPlant decides).
package net.minecraftforge.common;

public interface IPlantable {
}
