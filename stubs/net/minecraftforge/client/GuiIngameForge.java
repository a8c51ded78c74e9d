// Stand-in for the game's net.minecraftforge.client.GuiIngameForge: Forge's HUD; here only the two overlay parts the mod's mixin wraps (drawing is a no-op).
package net.minecraftforge.client;

import net.minecraft.client.gui.ScaledResolution;

public class GuiIngameForge {
    protected void renderToolHighlight(ScaledResolution res) {
    }

    protected void renderRecordOverlay(int width, int height, float partialTicks) {
    }
}
