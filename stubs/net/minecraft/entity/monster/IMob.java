// Stand-in for the game's net.minecraft.entity.monster.IMob: marks an entity as a monster.
package net.minecraft.entity.monster;

public interface IMob {
}
