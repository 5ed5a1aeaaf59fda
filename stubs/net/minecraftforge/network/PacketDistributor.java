// Stand-in for net.minecraftforge.network.PacketDistributor: picks the players a message goes to.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Targets are worked out from the current server's player list when the message is sent.
 * "Tracking" an entity = being in its level within {@link #TRACKING_RANGE} blocks.
 */
public class PacketDistributor<T> {
    public static final double TRACKING_RANGE = 128.0;

    /**
     * A null player gives an empty list here, whereas Forge's send would fail when it reaches the
     * null player's connection.
     */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>((p, server) -> p == null ? List.of() : List.of(p), NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<ResourceKey<Level>> DIMENSION = new PacketDistributor<>((dim, server) -> {
        List<ServerPlayer> out = new ArrayList<>();
        for (ServerPlayer p : players(server)) if (p.m_9236_().m_46472_() == dim) out.add(p);
        return out;
    }, NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>((e, server) -> tracking(e, server, false), NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>((e, server) -> tracking(e, server, true), NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>((v, server) -> players(server), NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<TargetPoint> NEAR = new PacketDistributor<>((tp, server) -> {
        List<ServerPlayer> out = new ArrayList<>();
        for (ServerPlayer p : players(server)) {
            if (p == tp.excluded || p.m_9236_().m_46472_() != tp.dim) continue;
            double dx = tp.x - p.m_20185_(), dy = tp.y - p.m_20186_(), dz = tp.z - p.m_20189_();
            if (dx * dx + dy * dy + dz * dz < tp.r2) out.add(p);
        }
        return out;
    }, NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>((v, server) -> List.of(), NetworkDirection.PLAY_TO_SERVER);

    private final BiFunction<T, MinecraftServer, List<ServerPlayer>> functor;
    private final NetworkDirection direction;

    public PacketDistributor(BiFunction<T, MinecraftServer, List<ServerPlayer>> functor, NetworkDirection direction) {
        this.functor = functor;
        this.direction = direction;
    }

    private static List<ServerPlayer> players(MinecraftServer server) {
        if (server == null) return List.of();
        return new ArrayList<>(server.m_6846_().m_11314_());
    }

    private static List<ServerPlayer> tracking(Entity e, MinecraftServer server, boolean andSelf) {
        List<ServerPlayer> out = new ArrayList<>();
        if (e == null) return out;
        for (ServerPlayer p : players(server)) {
            if (p == e) {
                if (andSelf) out.add(p);
                continue;
            }
            // Forge finds the players tracking an entity through the server's entity tracker. This
            // stub instead takes every other player in the entity's level within 128 blocks, using
            // squared distance up to 16384, so a player 128 blocks away is included and one 129
            // blocks away is not.
            if (p.m_9236_() == e.m_9236_() && p.m_20280_(e) <= TRACKING_RANGE * TRACKING_RANGE) out.add(p);
        }
        return out;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(this, input);
    }

    public PacketTarget noArg() {
        return new PacketTarget(this, () -> null);
    }

    public NetworkDirection getDirection() { return direction; }

    /** A distributor with its argument: gives the receiving players when asked. */
    public static final class PacketTarget {
        private final PacketDistributor<?> distributor;
        private final Supplier<?> input;

        <T> PacketTarget(PacketDistributor<T> distributor, Supplier<T> input) {
            this.distributor = distributor;
            this.input = input;
        }

        public NetworkDirection getDirection() { return distributor.direction; }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public List<ServerPlayer> players() {
            // Forge's PacketTarget has no player list. Here each call resolves the players against
            // the current server, and gives none when no server is running.
            return (List<ServerPlayer>) ((PacketDistributor) distributor).functor.apply(input.get(), ServerLifecycleHooks.getCurrentServer());
        }
    }

    /** A point in a dimension with a radius (NEAR). */
    public static final class TargetPoint {
        private final ServerPlayer excluded;
        private final double x, y, z, r2;
        private final ResourceKey<Level> dim;

        public TargetPoint(ServerPlayer excluded, double x, double y, double z, double r2, ResourceKey<Level> dim) {
            this.excluded = excluded;
            this.x = x;
            this.y = y;
            this.z = z;
            this.r2 = r2;
            this.dim = dim;
        }

        public TargetPoint(double x, double y, double z, double r2, ResourceKey<Level> dim) {
            this(null, x, y, z, r2, dim);
        }

        public static Supplier<TargetPoint> p(double x, double y, double z, double r2, ResourceKey<Level> dim) {
            TargetPoint tp = new TargetPoint(x, y, z, r2, dim);
            return () -> tp;
        }
    }
}
