package wily.legacy.mixin.client;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(GuiContainer.class)
public interface GuiContainerAccessor {
    /**
     * Generated setter for the private doubleClick flag, so other code can set or clear it.
     */
    @Accessor("doubleClick")
    void legacy$setDoubleClick(boolean doubleClick);

    /** The enabled slot at a point of the screen, by the screen's own bounds test for its slots; null for none. */
    @Invoker("getSlotAtPosition")
    Slot legacy$getSlotAtPosition(int x, int y);
}
