// Stand-in for the game's net.minecraft.client.model.ModelSign: the sign model's board and stick.
package net.minecraft.client.model;

public class ModelSign extends ModelBase {
    public ModelRenderer field_78166_a = new ModelRenderer(this);
    public ModelRenderer field_78165_b = new ModelRenderer(this);
}
