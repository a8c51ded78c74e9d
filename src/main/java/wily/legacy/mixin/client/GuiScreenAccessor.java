/*
 * Exposes GuiScreen's button list and its protected keyboard and mouse handlers. Other code can
 * cast a screen to this interface to read its buttons and forward input to it.
 */
package wily.legacy.mixin.client;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(GuiScreen.class)
public interface GuiScreenAccessor {
    @Accessor("buttonList")
    List<GuiButton> legacy$getButtonList();

    /**
     * Calls the screen's own keyTyped, and its IOException, like mouseClicked's, propagates to the
     * caller.
     */
    @Invoker("keyTyped")
    void legacy$keyTyped(char typedChar, int keyCode) throws IOException;

    @Invoker("mouseReleased")
    void legacy$mouseReleased(int mouseX, int mouseY, int state);

    @Invoker("mouseClicked")
    void legacy$mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException;

    @Invoker("mouseClickMove")
    void legacy$mouseClickMove(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick);
}
