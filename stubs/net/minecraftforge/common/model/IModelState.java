// Stand-in for the game's net.minecraftforge.common.model.IModelState: the transform state a model is baked with (no content here).
package net.minecraftforge.common.model;

public interface IModelState {
}
