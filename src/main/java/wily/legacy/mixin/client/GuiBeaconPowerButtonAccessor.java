/*
 * Exposes the tier field of the beacon power button, which GuiBeaconMixin uses to group and place
 * power buttons.
 */
package wily.legacy.mixin.client;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(targets = "net.minecraft.client.gui.inventory.GuiBeacon$PowerButton")
public interface GuiBeaconPowerButtonAccessor {

    @Accessor("tier")
    int legacy$getTier();
}
