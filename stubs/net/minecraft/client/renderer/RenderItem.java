// Stand-in for the game's net.minecraft.client.renderer.RenderItem: draws item stacks in GUIs; all draws do nothing.
package net.minecraft.client.renderer;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

public class RenderItem {
    public float field_77023_b;

    public void func_184391_a(EntityLivingBase entity, ItemStack stack, int x, int y) {
    }

    public void func_180450_b(ItemStack stack, int x, int y) {
    }

    public void func_180453_a(FontRenderer font, ItemStack stack, int x, int y, String text) {
    }
}
