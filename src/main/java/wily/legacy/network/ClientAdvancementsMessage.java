package wily.legacy.network;

import io.netty.buffer.ByteBuf;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Brings the client every advancement on the server that has a display, with whether the player has
 * done it, hidden ones included: the game itself sends the client only those it may show yet, and
 * the advancements screen lists them all. Sent at login and whenever the player earns one.
 */
public class ClientAdvancementsMessage implements IMessage {
    /** Replaced whole and never mutated, as in PlayerIdentifiers. */
    private static volatile Map<ResourceLocation, Boolean> client = Collections.emptyMap();

    private Map<ResourceLocation, Boolean> done = new LinkedHashMap<>();

    public ClientAdvancementsMessage() {}

    public static void init() {
        // Discriminator 0 is PlayerIdentifiers'. The handler runs on the receiving client.
        LegacyNetwork.CHANNEL.registerMessage(Handler.class, ClientAdvancementsMessage.class, 1, Side.CLIENT);
        MinecraftForge.EVENT_BUS.register(ClientAdvancementsMessage.class);
    }

    /** The last list the server sent, by advancement id: true when done. */
    public static Map<ResourceLocation, Boolean> getAdvancements() {
        return client;
    }

    public static void send(EntityPlayerMP player) {
        ClientAdvancementsMessage message = new ClientAdvancementsMessage();
        for (Advancement advancement : player.field_71133_b.func_191949_aK().func_192780_b()) {
            if (advancement.func_192068_c() == null) continue;
            message.done.put(advancement.func_192067_g(), player.func_192039_O().func_192747_a(advancement).func_192105_a());
        }
        LegacyNetwork.CHANNEL.sendTo(message, player);
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.player instanceof EntityPlayerMP) send((EntityPlayerMP) event.player);
    }

    @SubscribeEvent
    public static void onAdvancement(AdvancementEvent event) {
        EntityPlayer player = event.getEntityPlayer();
        if (player instanceof EntityPlayerMP) send((EntityPlayerMP) player);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        int size = ByteBufUtils.readVarInt(buf, 5);
        for (int i = 0; i < size; i++) done.put(new ResourceLocation(ByteBufUtils.readUTF8String(buf)), buf.readBoolean());
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeVarInt(buf, done.size(), 5);
        for (Map.Entry<ResourceLocation, Boolean> entry : done.entrySet()) {
            ByteBufUtils.writeUTF8String(buf, entry.getKey().toString());
            buf.writeBoolean(entry.getValue());
        }
    }

    public static class Handler implements IMessageHandler<ClientAdvancementsMessage, IMessage> {
        @Override
        public IMessage onMessage(ClientAdvancementsMessage message, MessageContext ctx) {
            client = message.done;
            return null;
        }
    }
}
