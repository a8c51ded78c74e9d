// Stand-in for the game's net.minecraftforge.common.EnumPlantType: the kinds of plant, which decide the soil a plant grows on (Block.canSustainPlant).
package net.minecraftforge.common;

public enum EnumPlantType {
    Plains,
    Desert,
    Crop
}
