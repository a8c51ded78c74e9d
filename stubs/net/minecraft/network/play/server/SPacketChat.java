// Stand-in for the game's net.minecraft.network.play.server.SPacketChat: a chat message for a client.
package net.minecraft.network.play.server;

import net.minecraft.network.INetHandler;
import net.minecraft.network.Packet;
import net.minecraft.util.text.ITextComponent;

public class SPacketChat implements Packet<INetHandler> {
    private final ITextComponent chatComponent;

    public SPacketChat(ITextComponent chatComponent) {
        this.chatComponent = chatComponent;
    }

    public ITextComponent func_148915_c() {
        return chatComponent;
    }
}
