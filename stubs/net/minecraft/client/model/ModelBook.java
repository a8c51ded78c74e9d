// Stand-in for the game's net.minecraft.client.model.ModelBook: the enchanting table book model; rendering does nothing.
package net.minecraft.client.model;

public class ModelBook extends ModelBase {
}
