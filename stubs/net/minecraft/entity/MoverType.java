// Stand-in for the game's net.minecraft.entity.MoverType: what moves an entity.
package net.minecraft.entity;

public enum MoverType {
    SELF
}
