// Stand-in for net.minecraftforge.network.NetworkRegistry: makes named message channels.
package net.minecraftforge.network;

import java.util.*;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

/** One channel per name. The channel's protocol version must be accepted by both sides' checks (else refused, as a connection would be). */
public class NetworkRegistry {
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new LinkedHashMap<>();

    public static synchronized SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
                                                 Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        if (CHANNELS.containsKey(name)) throw new IllegalArgumentException("Network channel " + name + " already registered.");
        String version = networkProtocolVersion.get();
        // Checking the version against both predicates when the channel is made has no match in
        // Forge, which registers the channel regardless and lets the predicates only decide
        // whether a connecting side is accepted.
        if (!clientAcceptedVersions.test(version) || !serverAcceptedVersions.test(version))
            throw new IllegalStateException("Channel " + name + " refuses its own protocol version " + version);
        SimpleChannel ch = new SimpleChannel(name);
        CHANNELS.put(name, ch);
        return ch;
    }

    public static class ChannelBuilder {
        private ResourceLocation channelName;
        private Supplier<String> networkProtocolVersion = () -> "1";
        private Predicate<String> clientAcceptedVersions = v -> true;
        private Predicate<String> serverAcceptedVersions = v -> true;

        public static ChannelBuilder named(ResourceLocation channelName) {
            ChannelBuilder b = new ChannelBuilder();
            b.channelName = channelName;
            return b;
        }

        public ChannelBuilder networkProtocolVersion(Supplier<String> v) {
            networkProtocolVersion = v;
            return this;
        }

        public ChannelBuilder clientAcceptedVersions(Predicate<String> p) {
            clientAcceptedVersions = p;
            return this;
        }

        public ChannelBuilder serverAcceptedVersions(Predicate<String> p) {
            serverAcceptedVersions = p;
            return this;
        }

        public SimpleChannel simpleChannel() {
            return newSimpleChannel(channelName, networkProtocolVersion, clientAcceptedVersions, serverAcceptedVersions);
        }
    }
}
