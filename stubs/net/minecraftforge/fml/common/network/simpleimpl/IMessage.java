// Stand-in for the game's net.minecraftforge.fml.common.network.simpleimpl.IMessage: a message that writes and reads itself on a ByteBuf.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;

public interface IMessage {
    void fromBytes(ByteBuf buf);

    void toBytes(ByteBuf buf);
}
