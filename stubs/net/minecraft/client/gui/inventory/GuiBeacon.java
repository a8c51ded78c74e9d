// Stand-in for the game's net.minecraft.client.gui.inventory.GuiBeacon: the beacon screen, with the shapes of its icon buttons and tiered power buttons.
package net.minecraft.client.gui.inventory;

import wily.legacy.mixin.client.GuiBeaconPowerButtonAccessor;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.inventory.Container;
import net.minecraft.util.ResourceLocation;

public class GuiBeacon extends GuiContainer {
    public GuiBeacon(Container container) {
        super(container);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
    }

    static class Button extends GuiButton {
        private final ResourceLocation field_146145_o;
        private final int field_146144_p;
        private final int field_146143_q;
        private boolean field_146142_r;

        protected Button(int id, int x, int y, ResourceLocation iconTexture, int iconX, int iconY) {
            super(id, x, y, 22, 22, "");
            this.field_146145_o = iconTexture;
            this.field_146144_p = iconX;
            this.field_146143_q = iconY;
        }
    }

    class PowerButton extends Button implements GuiBeaconPowerButtonAccessor {
        private final int tier;

        public PowerButton(int id, int x, int y, ResourceLocation iconTexture, int iconX, int iconY, int tier) {
            super(id, x, y, iconTexture, iconX, iconY);
            this.tier = tier;
        }

        // The accessor mixin GuiBeaconPowerButtonAccessor only exposes the tier; with no mixins applied, the stand-in implements it itself.
        public int legacy$getTier() {
            return tier;
        }
    }
}
