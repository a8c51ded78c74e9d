// Stand-in for the game's net.minecraft.client.model.ModelBiped: the humanoid model, with the arms the mod poses.
package net.minecraft.client.model;

public class ModelBiped extends ModelBase {
    public ModelRenderer field_178723_h = new ModelRenderer(this);
    public ModelRenderer field_178724_i = new ModelRenderer(this);
}
