/*
 * Draws the legacy panorama as this screen's background whenever field_146297_k.field_71441_e is
 * null, and the inherited background otherwise.
 */
package wily.legacy.mixin.client;

import net.minecraft.client.gui.GuiCustomizeSkin;
import net.minecraft.client.gui.GuiScreen;

import org.spongepowered.asm.mixin.Mixin;

import wily.legacy.client.LegacyRenderUtil;

@Mixin(GuiCustomizeSkin.class)
public abstract class GuiCustomizeSkinMixin extends GuiScreen {
    @Override
    public void func_146276_q_() {
        if (field_146297_k.field_71441_e == null) LegacyRenderUtil.renderLegacyPanorama(field_146294_l, field_146295_m);
        else super.func_146276_q_();
    }
}
