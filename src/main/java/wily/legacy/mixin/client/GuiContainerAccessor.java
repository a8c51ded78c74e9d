package wily.legacy.mixin.client;

import net.minecraft.client.gui.inventory.GuiContainer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(GuiContainer.class)
public interface GuiContainerAccessor {
    /**
     * Generated setter for the private doubleClick flag, so other code can set or clear it.
     */
    @Accessor("doubleClick")
    void legacy$setDoubleClick(boolean doubleClick);
}
