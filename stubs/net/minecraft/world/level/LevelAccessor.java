// Stand-in for net.minecraft.world.level.LevelAccessor: members the mod calls, written from its calls.
package net.minecraft.world.level;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;

/** Read and write access to a level: blocks, entities, events. */
public interface LevelAccessor extends LevelReader {
    // ---- blocks ----
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    default boolean setBlock(BlockPos pos, BlockState state, int flags) {
        return m_7731_(pos, state, flags);
    }

    boolean m_7471_(BlockPos pos, boolean moving);

    default boolean removeBlock(BlockPos pos, boolean moving) {
        return m_7471_(pos, moving);
    }

    boolean m_46953_(BlockPos pos, boolean drop, Entity breaker);

    default boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker) {
        return m_46953_(pos, drop, breaker);
    }

    default boolean m_46961_(BlockPos pos, boolean drop) {
        return m_46953_(pos, drop, null);
    }

    default boolean destroyBlock(BlockPos pos, boolean drop) {
        return m_46961_(pos, drop);
    }

    void m_186460_(BlockPos pos, Block block, int delay);

    default void scheduleTick(BlockPos pos, Block block, int delay) {
        m_186460_(pos, block, delay);
    }

    void m_186469_(BlockPos pos, Fluid fluid, int delay);

    default void scheduleTick(BlockPos pos, Fluid fluid, int delay) {
        m_186469_(pos, fluid, delay);
    }

    // ---- entities ----
    <T extends Entity> List<T> m_6443_(Class<T> clazz, AABB box, Predicate<? super T> filter);

    default <T extends Entity> List<T> getEntitiesOfClass(Class<T> clazz, AABB box, Predicate<? super T> filter) {
        return m_6443_(clazz, box, filter);
    }

    default <T extends Entity> List<T> m_45976_(Class<T> clazz, AABB box) {
        // This passes every entity, spectators included, while Minecraft's two-argument form
        // filters out spectators.
        return m_6443_(clazz, box, e -> true);
    }

    default <T extends Entity> List<T> getEntitiesOfClass(Class<T> clazz, AABB box) {
        return m_45976_(clazz, box);
    }

    List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter);

    default List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        return m_6249_(except, box, filter);
    }

    default List<Entity> m_45933_(Entity except, AABB box) {
        // Spectators are included here too, unlike Minecraft, which applies its no-spectators
        // selector in this overload.
        return m_6249_(except, box, e -> true);
    }

    default List<Entity> getEntities(Entity except, AABB box) {
        return m_45933_(except, box);
    }

    List<? extends Player> m_6907_();

    default List<? extends Player> players() {
        return m_6907_();
    }

    default Player m_46003_(UUID uuid) {
        for (Player p : m_6907_()) {
            if (p.m_20148_().equals(uuid)) return p;
        }
        return null;
    }

    default Player getPlayerByUUID(UUID uuid) {
        return m_46003_(uuid);
    }

    default Player getNearestPlayer(double x, double y, double z, double maxDistance, Predicate<Entity> filter) {
        Player best = null;
        double bestD = Double.MAX_VALUE;
        for (Player p : m_6907_()) {
            if (filter != null && !filter.test(p)) continue;
            double d = p.m_20275_(x, y, z);
            if ((maxDistance < 0.0D || d < maxDistance * maxDistance) && d < bestD) {
                bestD = d;
                best = p;
            }
        }
        return best;
    }

    default Player getNearestPlayer(double x, double y, double z, double maxDistance, boolean creativeToo) {
        return getNearestPlayer(x, y, z, maxDistance, e -> e.m_6084_() && (creativeToo || !((Player) e).m_7500_()) && !e.m_5833_());
    }

    default Player m_45930_(Entity entity, double maxDistance) {
        return getNearestPlayer(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), maxDistance, false);
    }

    default Player getNearestPlayer(Entity entity, double maxDistance) {
        return m_45930_(entity, maxDistance);
    }

    // ---- effects, sounds, particles (accepted and dropped on the server) ----
    void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);

    default void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_5594_(except, pos, sound, source, volume, pitch);
    }

    void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz);

    default void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        m_7106_(particle, x, y, z, dx, dy, dz);
    }

    void m_5898_(Player except, int type, BlockPos pos, int data);

    default void levelEvent(Player except, int type, BlockPos pos, int data) {
        m_5898_(except, type, pos, data);
    }

    default void m_46796_(int type, BlockPos pos, int data) {
        m_5898_(null, type, pos, data);
    }

    default void levelEvent(int type, BlockPos pos, int data) {
        m_46796_(type, pos, data);
    }

    // ---- world ----
    net.minecraft.world.Difficulty m_46791_();

    default net.minecraft.world.Difficulty getDifficulty() {
        return m_46791_();
    }

    RandomSource m_213780_();

    default RandomSource getRandom() {
        return m_213780_();
    }

    MinecraftServer m_7654_();

    default MinecraftServer getServer() {
        return m_7654_();
    }
}
