/*
 * Gives each logged-in player a small numbered index and turns that index into a display color. On
 * the server, login picks the lowest index no other online player holds, stores it in SERVER by
 * UUID, and broadcasts the indexes of all online players. Each client swaps in the received map
 * whole and empties it on disconnect; getIndex and getVisualColor read only that client copy.
 */
package wily.legacy.entity;

import io.netty.buffer.ByteBuf;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

import wily.legacy.network.LegacyNetwork;

public final class PlayerIdentifiers {
    /**
     * Sixteen base colors; indexes 0 to 15 map straight onto them, and all other values reuse them
     * with tinted channels.
     */
    public static final int[] COLORS = {
            0xFFFFFF, 0x00FF4C, 0xFF2119, 0x6385FF,
            0xFF63D9, 0xFF9C00, 0xFFFB19, 0x63FFE4,
            0x1D64E4, 0xD5FF9D, 0x8F2DE2, 0xFDD703,
            0xBD2B09, 0x348300, 0xF5B3F6, 0x8E4C22
    };

    private static final Map<UUID, Integer> SERVER = new HashMap<>();
    /**
     * Volatile, so a map set by the network handler is seen by threads that read it later.
     */
    private static volatile Map<UUID, Integer> client = Collections.emptyMap();

    private PlayerIdentifiers() {}

    /**
     * Forge finds static subscriber methods when the class object itself is registered on the
     * event bus.
     */
    public static void init() {
        LegacyNetwork.CHANNEL.registerMessage(SyncHandler.class, SyncMessage.class, 0, Side.CLIENT);
        MinecraftForge.EVENT_BUS.register(PlayerIdentifiers.class);
    }

    public static int getIndex(UUID id) {
        Integer i = client.get(id);
        return i == null ? -1 : i;
    }

    /**
     * Players missing from the last sync fall back to their UUID hash, which can be any int, so
     * they still get a stable color.
     */
    public static int getVisualColor(UUID id) {
        int i = getIndex(id);
        return getVisualColor(i >= 0 ? i : id.hashCode());
    }

    /**
     * For non-negative i above 15, red and blue are scaled by 0.8 to about 1.27 and green by about
     * 0.73 to 1.2, each clamped to 0..255. For example, i = 17 takes slot 1 (0x00FF4C); green
     * scales by 1.16875 and clamps to 255, and blue becomes 76 * 0.8 = 60, giving 0x00FF3C.
     */
    public static int getVisualColor(int i) {
        int slot = i % COLORS.length;
        // A negative hash gives a negative remainder, so white is used as the base.
        int c = slot >= 0 ? COLORS[slot] : 0xFFFFFF;
        if (i >= 0 && i < COLORS.length) return c;
        int r = scale((c >> 16) & 0xFF, 0.8f + (i % 15) / 30f);
        int g = scale((c >> 8) & 0xFF, 1.2f - (i % 16) / 32f);
        int b = scale(c & 0xFF, 0.8f + (i % 17) / 34f);
        return (r << 16) | (g << 8) | b;
    }

    private static int scale(int c, float f) {
        return Math.max(0, Math.min(255, (int) (c * f)));
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.player instanceof EntityPlayerMP)) return;
        EntityPlayerMP player = (EntityPlayerMP) event.player;
        // The joining player's own entry is skipped and overwritten below; with others holding 0
        // and 2, the loop stops at 1, so freed indexes are reused first.
        Set<Integer> used = new HashSet<>();
        for (EntityPlayerMP other : player.field_71133_b.func_184103_al().func_181057_v()) {
            Integer i = SERVER.get(other.func_110124_au());
            if (other != player && i != null) used.add(i);
        }
        // lowest index not taken by another online player
        int i = 0;
        while (used.contains(i)) i++;
        SERVER.put(player.func_110124_au(), i);
        sync(player.field_71133_b);
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Only the server entry goes; clients keep the old index until the next login sync.
        SERVER.remove(event.player.func_110124_au());
    }

    @SubscribeEvent
    public static void onDisconnect(FMLNetworkEvent.ClientDisconnectionFromServerEvent event) {
        client = Collections.emptyMap();
    }

    /**
     * Sends a full snapshot rather than a change, so every client ends up with the same map.
     */
    private static void sync(MinecraftServer server) {
        Map<UUID, Integer> indexes = new HashMap<>();
        for (EntityPlayerMP player : server.func_184103_al().func_181057_v()) {
            Integer i = SERVER.get(player.func_110124_au());
            if (i != null) indexes.put(player.func_110124_au(), i);
        }
        LegacyNetwork.CHANNEL.sendToAll(new SyncMessage(indexes));
    }

    /**
     * Wire format: a VarInt entry count, then per entry two longs for the UUID (most significant
     * bits first) and a VarInt index; fromBytes must read in that same order.
     */
    public static class SyncMessage implements IMessage {
        private Map<UUID, Integer> indexes = new HashMap<>();

        /**
         * The network layer builds the message with this constructor, and fromBytes then fills the
         * default map.
         */
        public SyncMessage() {}

        private SyncMessage(Map<UUID, Integer> indexes) {
            this.indexes = indexes;
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            int size = ByteBufUtils.readVarInt(buf, 5);
            for (int i = 0; i < size; i++)
                indexes.put(new UUID(buf.readLong(), buf.readLong()), ByteBufUtils.readVarInt(buf, 5));
        }

        @Override
        public void toBytes(ByteBuf buf) {
            ByteBufUtils.writeVarInt(buf, indexes.size(), 5);
            for (Map.Entry<UUID, Integer> entry : indexes.entrySet()) {
                buf.writeLong(entry.getKey().getMostSignificantBits());
                buf.writeLong(entry.getKey().getLeastSignificantBits());
                ByteBufUtils.writeVarInt(buf, entry.getValue(), 5);
            }
        }
    }

    public static class SyncHandler implements IMessageHandler<SyncMessage, IMessage> {
        @Override
        public IMessage onMessage(SyncMessage message, MessageContext ctx) {
            // Replaces the reference in one step, so a reader sees either the old map or the new
            // one.
            client = message.indexes;
            return null;
        }
    }
}
