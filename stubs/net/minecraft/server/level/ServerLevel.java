// Stand-in for net.minecraft.server.level.ServerLevel (part 5-core file; written by part 3-level+phys, which owns levels): members the mod calls, written from its calls.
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

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    /** One tick: LevelTickEvent START, time, block ticks, block entities, entities, LevelTickEvent END. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        standInTickContents();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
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
        return count;
    }

    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return m_8767_(particle, x, y, z, count, dx, dy, dz, speed);
    }

    public <T extends ParticleOptions> boolean sendParticles(ServerPlayer player, T particle, boolean force, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return true;
    }

    @Override
    public String toString() {
        return "ServerLevel[" + m_46472_().m_135782_() + "]";
    }
}
