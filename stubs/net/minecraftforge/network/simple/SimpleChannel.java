// Stand-in for net.minecraftforge.network.simple.SimpleChannel: a message channel; each message is encoded, decoded, handled.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.*;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Every message sent is written to a FriendlyByteBuf (index byte + the message's encoder) and read back
 * with its decoder, as on the wire.
 * Client to server (sendToServer / receiveFromClient): the decoded message goes to its handler with a
 * Context whose getSender() is the sending player.
 * Server to client (send / sendTo): the decoded message is kept on each target player's connection
 * (ServerGamePacketListenerImpl.keep, read with sent()); no client runs here.
 * A message class not registered on the channel is refused with IllegalArgumentException.
 */
public class SimpleChannel {
    private static ServerPlayer localPlayer;

    private final ResourceLocation name;
    private final Map<Class<?>, Entry<?>> byClass = new LinkedHashMap<>();
    private final Map<Integer, Entry<?>> byIndex = new HashMap<>();

    private static final class Entry<M> {
        final int index;
        final Class<M> type;
        final BiConsumer<M, FriendlyByteBuf> encoder;
        final Function<FriendlyByteBuf, M> decoder;
        final BiConsumer<M, Supplier<NetworkEvent.Context>> handler;
        final Optional<NetworkDirection> direction;

        Entry(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
              BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
            this.index = index;
            this.type = type;
            this.encoder = encoder;
            this.decoder = decoder;
            this.handler = handler;
            this.direction = direction;
        }
    }

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getName() { return name; }

    /** Stand-in: the player that plays the local client's part for sendToServer (null = the only player on the server). */
    public static void setLocalPlayer(ServerPlayer player) { localPlayer = player; }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        registerMessage(index, messageType, encoder, decoder, messageConsumer, Optional.empty());
    }

    public synchronized <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer,
                                    Optional<NetworkDirection> networkDirection) {
        if (index < 0 || index > 255) throw new IllegalArgumentException("Message index " + index + " out of range 0..255 on " + name);
        if (byIndex.containsKey(index)) throw new IllegalArgumentException("Message index " + index + " already used on " + name);
        if (byClass.containsKey(messageType)) throw new IllegalArgumentException("Message " + messageType.getName() + " already registered on " + name);
        Entry<M> e = new Entry<>(index, messageType, encoder, decoder, messageConsumer, networkDirection);
        byIndex.put(index, e);
        byClass.put(messageType, e);
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) {
        return new MessageBuilder<>(this, type, id, Optional.empty());
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, Optional.ofNullable(direction));
    }

    @SuppressWarnings("unchecked")
    private synchronized <M> Entry<M> entryFor(M message) {
        if (message == null) throw new IllegalArgumentException("null message on " + name);
        Entry<M> e = (Entry<M>) byClass.get(message.getClass());
        if (e == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " (not registered on channel " + name + ")");
        return e;
    }

    /** Writes the message as on the wire: its index byte, then its encoder's bytes. */
    public <M> FriendlyByteBuf encodeMessage(M message) {
        Entry<M> e = entryFor(message);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(e.index);
        if (e.encoder != null) e.encoder.accept(message, buf);
        return buf;
    }

    /** Reads a message written by encodeMessage. */
    public Object decodeMessage(FriendlyByteBuf buf) {
        int index = buf.readUnsignedByte();
        Entry<?> e;
        synchronized (this) {
            e = byIndex.get(index);
        }
        // An unknown index throws here; Forge logs it and drops the message.
        if (e == null) throw new IllegalStateException("Received invalid discriminator byte " + index + " on channel " + name);
        if (e.decoder == null) throw new IllegalStateException("No decoder for " + e.type.getName() + " on channel " + name);
        return e.decoder.apply(buf);
    }

    @SuppressWarnings("unchecked")
    private <M> M roundTrip(M message) {
        FriendlyByteBuf buf = encodeMessage(message);
        try {
            return (M) decodeMessage(buf);
        } finally {
            buf.release();
        }
    }

    private static void checkDirection(Entry<?> e, NetworkDirection dir) {
        if (e.direction.isPresent() && e.direction.get() != dir)
            throw new IllegalStateException("Message " + e.type.getName() + " is registered for " + e.direction.get() + ", not " + dir);
    }

    /** Sends to the server as the local client's player: the server handler gets it with that player as sender. */
    public <M> void sendToServer(M message) {
        ServerPlayer sender = localPlayer;
        if (sender == null) {
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            List<ServerPlayer> all = server == null ? List.of() : server.m_6846_().m_11314_();
            if (all.size() != 1)
                throw new IllegalStateException("sendToServer: no local player (" + all.size() + " players on the server; use SimpleChannel.setLocalPlayer or receiveFromClient)");
            sender = all.get(0);
        }
        receiveFromClient(sender, message);
    }

    /** Stand-in: the server receives the message from the given player's client. */
    public <M> void receiveFromClient(ServerPlayer sender, M message) {
        Entry<M> e = entryFor(message);
        checkDirection(e, NetworkDirection.PLAY_TO_SERVER);
        M decoded = roundTrip(message);
        NetworkEvent.Context ctx = new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, sender);
        // The handler runs at once on the caller's thread; Forge calls it on the network thread.
        if (e.handler != null) e.handler.accept(decoded, () -> ctx);
    }

    /** Sends to the target's players (kept on their connections); a SERVER target sends to the server. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (target.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
            sendToServer(message);
            return;
        }
        Entry<M> e = entryFor(message);
        checkDirection(e, NetworkDirection.PLAY_TO_CLIENT);
        for (ServerPlayer p : target.players()) deliver(p, roundTrip(message));
    }

    /** Sends over a given connection in a given direction. */
    public <M> void sendTo(M message, Connection manager, NetworkDirection direction) {
        Entry<M> e = entryFor(message);
        checkDirection(e, direction);
        if (direction == NetworkDirection.PLAY_TO_SERVER) {
            // The connection argument is ignored; the sender is the player given to
            // setLocalPlayer, so getSender() is null if none was set. There is no fallback to the
            // only player, unlike sendToServer.
            receiveFromClient(localPlayer, message);
            return;
        }
        M decoded = roundTrip(message);
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null)
            for (ServerPlayer p : server.m_6846_().m_11314_())
                if (p.f_8906_ != null && p.f_8906_.f_9742_ == manager) {
                    deliver(p, decoded);
                    return;
                }
        UNROUTED.add(decoded);
    }

    /** Messages sent over a connection that belongs to no player (stand-in helper). */
    public static final List<Object> UNROUTED = Collections.synchronizedList(new ArrayList<>());

    private static void deliver(ServerPlayer player, Object decoded) {
        if (player.f_8906_ == null) throw new IllegalStateException("player " + player + " has no connection");
        player.f_8906_.keep(decoded);
    }

    /** Builds the registration of one message kind: encoder, decoder, consumer, then add(). */
    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final Optional<NetworkDirection> direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id, Optional<NetworkDirection> direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerNetworkThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        /** The handler runs on the main thread with the packet marked handled. */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = (msg, ctx) -> {
                ctx.get().enqueueWork(() -> consumer.accept(msg, ctx));
                ctx.get().setPacketHandled(true);
            };
            return this;
        }

        public void add() {
            channel.registerMessage(id, type, encoder, decoder, consumer, direction);
        }
    }
}
