// Stand-in for the game's net.minecraft.client.model.ModelRenderer: one part of a model with its rotation; rendering does nothing.
package net.minecraft.client.model;

public class ModelRenderer {
    public float field_78795_f;

    public ModelRenderer(ModelBase model) {
    }

    public void func_78785_a(float scale) {
    }
}
