// Stand-in for the game's net.minecraft.client.gui.GuiBossOverlay: the boss bars at the top of the HUD; drawing does nothing.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

public class GuiBossOverlay extends Gui {
    private static final ResourceLocation field_184058_a = new ResourceLocation("textures/gui/bars.png");
    private final Minecraft field_184059_f;

    public GuiBossOverlay(Minecraft minecraft) {
        this.field_184059_f = minecraft;
    }
}
