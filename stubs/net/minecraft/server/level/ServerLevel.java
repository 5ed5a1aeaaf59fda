// Stand-in for net.minecraft.server.level.ServerLevel: members the mod calls, written from its calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** A level run by the server: ticks its contents, keeps saved data, belongs to a server. */
public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    private final java.util.Map<Entity, java.util.Set<ServerPlayer>> seenBy = new java.util.HashMap<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    /** One tick: LevelTickEvent START, time, block ticks, block entities, entities, LevelTickEvent END. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        standInTickContents();
        updateTracking();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }

    /**
     * The entity tracker: a player (other than the entity) in this level within the entity type's tracking range
     * (in chunks, measured across x and z) starts seeing it: startSeenByPlayer, then PlayerEvent.StartTracking.
     * Out of range, out of the level or the entity gone: stopSeenByPlayer, then PlayerEvent.StopTracking.
     */
    private void updateTracking() {
        List<ServerPlayer> players = m_6907_();
        java.util.Set<Entity> entities = new java.util.HashSet<>(standInEntities());
        for (Entity entity : standInEntities()) {
            // Range is the type's tracking range in chunks times 16 blocks with no cap, whereas
            // Minecraft's tracker also limits it to the view distance. For example, a range of 10
            // chunks gives 160 blocks, so a player is in range when dx*dx + dz*dz is at most
            // 25600.
            double range = entity.m_6095_().m_20681_() * 16.0D;
            java.util.Set<ServerPlayer> seen = seenBy.computeIfAbsent(entity, e -> new java.util.LinkedHashSet<>());
            for (ServerPlayer player : players) {
                double dx = player.m_20185_() - entity.m_20185_(), dz = player.m_20189_() - entity.m_20189_();
                if (player != entity && dx * dx + dz * dz <= range * range) {
                    if (seen.add(player)) {
                        entity.m_6457_(player);
                        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerEvent.StartTracking(player, entity));
                    }
                } else if (seen.contains(player)) {
                    stopTracking(entity, player, seen);
                }
            }
            for (ServerPlayer gone : new ArrayList<>(seen)) if (!players.contains(gone)) stopTracking(entity, gone, seen);
        }
        seenBy.keySet().removeIf(entity -> {
            if (entities.contains(entity)) return false;
            java.util.Set<ServerPlayer> seen = seenBy.get(entity);
            for (ServerPlayer player : new ArrayList<>(seen)) stopTracking(entity, player, seen);
            return true;
        });
    }

    private static void stopTracking(Entity entity, ServerPlayer player, java.util.Set<ServerPlayer> seen) {
        seen.remove(player);
        entity.m_6452_(player);
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerEvent.StopTracking(player, entity));
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    @Override
    public net.minecraft.world.item.crafting.RecipeManager m_7465_() {
        return server != null ? server.m_129894_() : super.m_7465_();
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : standInEntities()) if (e instanceof ServerPlayer p) out.add(p);
        return out;
    }

    @Override
    public List<ServerPlayer> players() {
        return m_6907_();
    }

    public Entity m_8791_(UUID uuid) {
        return standInEntityByUuid(uuid);
    }

    public Entity getEntity(UUID uuid) {
        return m_8791_(uuid);
    }

    public Iterable<Entity> m_8583_() {
        return standInEntities();
    }

    public Iterable<Entity> getAllEntities() {
        return m_8583_();
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    public DimensionDataStorage getDataStorage() {
        return m_8895_();
    }

    public ServerChunkCache m_7726_() {
        return chunkSource;
    }

    public ServerChunkCache getChunkSource() {
        return m_7726_();
    }

    public void setDayTime(long time) {
        standInSetDayTime(time);
    }

    /** Particles go to clients; the stand-in counts them and drops them. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Returns the requested count, whereas Minecraft returns the number of players the
        // particles were sent to.
        return count;
    }

    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return m_8767_(particle, x, y, z, count, dx, dy, dz, speed);
    }

    public <T extends ParticleOptions> boolean sendParticles(ServerPlayer player, T particle, boolean force, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Always true here; Minecraft returns false when the player is in another level or farther
        // than 32 blocks away (512 with force).
        return true;
    }

    @Override
    public String toString() {
        return "ServerLevel[" + m_46472_().m_135782_() + "]";
    }
}
