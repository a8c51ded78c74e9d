// Stand-in for the game's net.minecraftforge.client.event.RenderHandEvent: posted before the first-person hand is drawn; cancel to hide it.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

@Cancelable
public class RenderHandEvent extends Event {
    private final float partialTicks;
    private final int renderPass;

    public RenderHandEvent(float partialTicks, int renderPass) {
        this.partialTicks = partialTicks;
        this.renderPass = renderPass;
    }

    public float getPartialTicks() {
        return partialTicks;
    }

    public int getRenderPass() {
        return renderPass;
    }
}
