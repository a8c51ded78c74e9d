// Stand-in for the game's net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper: a message channel delivering in-process, synchronously, through a ByteBuf.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Client-bound sends deliver once per target player to the handler registered for Side.CLIENT;
 * sendToServer delivers to the Side.SERVER handler with the local player's server-side twin as the
 * sender. Each delivery writes the discriminator byte and toBytes into a new ByteBuf, then builds a
 * fresh message with its no-arg constructor and fills it with fromBytes. A non-null reply goes back
 * the same way.
 */
public class SimpleNetworkWrapper {
    private final String channelName;
    private final Map<Integer, Class<? extends IMessage>> types = new HashMap<>();
    private final Map<Class<? extends IMessage>, Integer> discriminators = new HashMap<>();
    private final Map<Side, Map<Integer, IMessageHandler<IMessage, IMessage>>> handlers = new EnumMap<>(Side.class);

    public SimpleNetworkWrapper(String channelName) {
        this.channelName = channelName;
        handlers.put(Side.CLIENT, new HashMap<>());
        handlers.put(Side.SERVER, new HashMap<>());
    }

    /** The handler class is built once, with its no-arg constructor. */
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> messageHandler, Class<REQ> requestMessageType, int discriminator, Side side) {
        registerMessage(newInstance(messageHandler), requestMessageType, discriminator, side);
    }

    /** A discriminator stands for one message class; the same class may get a handler for each side. */
    @SuppressWarnings("unchecked")
    public synchronized <REQ extends IMessage, REPLY extends IMessage> void registerMessage(IMessageHandler<? super REQ, ? extends REPLY> messageHandler, Class<REQ> requestMessageType, int discriminator, Side side) {
        if (discriminator < 0 || discriminator > 255) throw new IllegalArgumentException("Discriminator must fit in a byte: " + discriminator);
        Class<? extends IMessage> known = types.get(discriminator);
        if (known != null && known != requestMessageType) {
            throw new IllegalArgumentException("Discriminator " + discriminator + " on channel " + channelName + " is taken by " + known.getName());
        }
        Integer knownDiscriminator = discriminators.get(requestMessageType);
        if (knownDiscriminator != null && knownDiscriminator != discriminator) {
            throw new IllegalArgumentException(requestMessageType.getName() + " is already registered as " + knownDiscriminator + " on channel " + channelName);
        }
        types.put(discriminator, requestMessageType);
        discriminators.put(requestMessageType, discriminator);
        handlers.get(side).put(discriminator, (IMessageHandler<IMessage, IMessage>) messageHandler);
    }

    public void sendTo(IMessage message, EntityPlayerMP player) {
        deliver(message, Side.CLIENT, player);
    }

    /** Every player on the running server; nobody when no server runs. */
    public void sendToAll(IMessage message) {
        for (EntityPlayerMP player : players()) deliver(message, Side.CLIENT, player);
    }

    public void sendToDimension(IMessage message, int dimensionId) {
        for (EntityPlayerMP player : players()) {
            if (player.field_71093_bK == dimensionId) deliver(message, Side.CLIENT, player);
        }
    }

    /** Dropped when there is no server-side player for the local client. */
    public void sendToServer(IMessage message) {
        EntityPlayerMP sender = localPlayer();
        if (sender != null) deliver(message, Side.SERVER, sender);
    }

    private static List<EntityPlayerMP> players() {
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        return server == null ? new ArrayList<>() : new ArrayList<>(server.func_184103_al().func_181057_v());
    }

    /** The server player with the client player's UUID, else the first player on the server. */
    private static EntityPlayerMP localPlayer() {
        List<EntityPlayerMP> players = players();
        Minecraft mc = Minecraft.func_71410_x();
        if (mc != null && mc.field_71439_g != null) {
            for (EntityPlayerMP player : players) {
                if (player.func_110124_au().equals(mc.field_71439_g.func_110124_au())) return player;
            }
        }
        return players.isEmpty() ? null : players.get(0);
    }

    /** player is the receiving client's player for Side.CLIENT, the sender for Side.SERVER. */
    private void deliver(IMessage message, Side side, EntityPlayerMP player) {
        Integer discriminator = discriminators.get(message.getClass());
        if (discriminator == null) throw new IllegalArgumentException("Undefined discriminator for message type " + message.getClass().getName() + " on channel " + channelName);
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(discriminator);
        message.toBytes(buf);

        int received = buf.readUnsignedByte();
        IMessageHandler<IMessage, IMessage> handler = handlers.get(side).get(received);
        if (handler == null) throw new IllegalStateException("No " + side + " handler for discriminator " + received + " on channel " + channelName);
        IMessage copy = newInstance(types.get(received));
        copy.fromBytes(buf);
        MessageContext ctx = new MessageContext(side == Side.SERVER ? player.field_71135_a : null, side);
        IMessage reply = handler.onMessage(copy, ctx);
        if (reply != null) deliver(reply, side == Side.SERVER ? Side.CLIENT : Side.SERVER, player);
    }

    private static <T> T newInstance(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot build " + type.getName() + " with its no-arg constructor", e);
        }
    }
}
