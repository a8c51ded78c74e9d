// Stand-in for the game's net.minecraft.client.gui.inventory.GuiInventory: the survival inventory screen over the player's own container.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiButtonImage;
import net.minecraft.client.gui.recipebook.GuiRecipeBook;
import net.minecraft.client.renderer.InventoryEffectRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

/**
 * Survival inventory that swaps to the creative screen in creative mode; unlike the game's,
 * func_147046_a draws no entity here.
 */
public class GuiInventory extends InventoryEffectRenderer {
    private GuiButtonImage field_192048_z;
    private final GuiRecipeBook field_192045_A = new GuiRecipeBook();
    private boolean field_192046_B;

    public GuiInventory(EntityPlayer player) {
        super(player.field_71069_bz);
    }

    /** In creative mode the creative inventory opens instead. */
    @Override
    public void func_73866_w_() {
        if (field_146297_k.field_71442_b.func_78758_h()) field_146297_k.func_147108_a(new GuiContainerCreative(field_146297_k.field_71439_g));
        else super.func_73866_w_();
    }

    @Override
    public void func_73876_c() {
        if (field_146297_k.field_71442_b.func_78758_h()) field_146297_k.func_147108_a(new GuiContainerCreative(field_146297_k.field_71439_g));
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
    }

    public static void func_147046_a(int x, int y, int scale, float mouseX, float mouseY, EntityLivingBase entity) {
    }
}
