// Stand-in for the game's net.minecraftforge.fml.common.gameevent.InputEvent: fired after the client handles a key or mouse input event.
package net.minecraftforge.fml.common.gameevent;

import net.minecraftforge.fml.common.eventhandler.Event;

public class InputEvent extends Event {
    public static class KeyInputEvent extends InputEvent {
    }

    public static class MouseInputEvent extends InputEvent {
    }
}
