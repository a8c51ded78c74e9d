// Stand-in for the game's net.minecraftforge.fml.common.event.FMLServerStoppedEvent: posted to the mods once a server has stopped and saved.
package net.minecraftforge.fml.common.event;

import net.minecraftforge.fml.common.FMLCommonHandler;

public class FMLServerStoppedEvent extends FMLStateEvent {
    public FMLServerStoppedEvent() {
        super(FMLCommonHandler.instance().getSide());
    }
}
