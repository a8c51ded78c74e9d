// Stand-in for the game's net.minecraft.client.gui.GuiEnchantment: the enchanting table screen with its book animation state.
package net.minecraft.client.gui;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.model.ModelBook;
import net.minecraft.inventory.ContainerEnchantment;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.IWorldNameable;

public class GuiEnchantment extends GuiContainer {
    private static final ResourceLocation field_147070_D = new ResourceLocation("textures/entity/enchanting_table_book.png");
    private static final ModelBook field_147072_E = new ModelBook();
    private final ContainerEnchantment field_147075_G;
    private final IWorldNameable field_175380_I;
    public float field_147071_v;
    public float field_147069_w;
    public float field_147080_z;
    public float field_147076_A;

    public GuiEnchantment(ContainerEnchantment container, IWorldNameable nameable) {
        super(container);
        this.field_147075_G = container;
        this.field_175380_I = nameable;
    }

    /**
     * Draws nothing; the game's screen draws its background, the turning book and the three
     * enchantment offers here.
     */
    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
    }
}
