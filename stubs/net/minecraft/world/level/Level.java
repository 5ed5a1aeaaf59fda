// Stand-in for net.minecraft.world.level.Level: members the mod calls, written from its calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

/**
 * A level: its entities (by id), block states by position (air where nothing was set), block
 * entities, scheduled block ticks, game and day time and a random. Sounds, particles and level
 * events are accepted and dropped.
 */
public class Level implements LevelAccessor, BlockAndTintGetter {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.m_135785_(Registries.DIMENSION, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registries.DIMENSION, new ResourceLocation("the_nether"));
    public static final ResourceKey<Level> NETHER = f_46429_;
    public static final ResourceKey<Level> END = ResourceKey.m_135785_(Registries.DIMENSION, new ResourceLocation("the_end"));

    static {
        DamageType.standInInstall();
    }

    public final RandomSource f_46441_;
    public final RandomSource random;
    public final boolean f_46443_;
    public final boolean isClientSide;

    private final ResourceKey<Level> dimension;
    private final DamageSources damageSources;
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final Map<Long, BlockState> blocks = new HashMap<>();
    private final Map<Long, java.util.TreeMap<Integer, BlockState>> columns = new HashMap<>();
    private final Map<Long, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final PriorityQueue<ScheduledTick> scheduledTicks = new PriorityQueue<>();
    /** Forge's block snapshot capture while an item is used on a block: each changed position and its state before (null = off). */
    public Map<BlockPos, BlockState> capturedBlockSnapshots;
    private long scheduleCounter;
    private long gameTime;
    private long dayTime;
    private boolean raining;
    private boolean thundering;
    private Difficulty difficulty;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension == null ? OVERWORLD : dimension;
        this.f_46443_ = clientSide;
        this.isClientSide = clientSide;
        this.f_46441_ = RandomSource.m_216327_();
        this.random = this.f_46441_;
        this.damageSources = new DamageSources(m_9598_());
    }

    // ---- identity ----
    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public ResourceKey<Level> dimension() {
        return m_46472_();
    }

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    @Override
    public RegistryAccess m_9598_() {
        return RegistryAccess.SHARED;
    }

    @Override
    public MinecraftServer m_7654_() {
        return null;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    public DamageSources damageSources() {
        return m_269111_();
    }

    @Override
    public RandomSource m_213780_() {
        return f_46441_;
    }

    public Difficulty m_46791_() {
        // When no difficulty was set this falls back to NORMAL, whereas Minecraft reads the
        // difficulty from the level's stored data.
        return difficulty != null ? difficulty : Difficulty.NORMAL;
    }

    public Difficulty getDifficulty() {
        return m_46791_();
    }

    /** Stand-in: sets this level's difficulty. */
    public void standInSetDifficulty(Difficulty d) {
        this.difficulty = d;
    }

    /** The server's scoreboard (one per JVM in the stand-in). */
    public net.minecraft.world.scores.Scoreboard m_6188_() {
        return StandInShared.SCOREBOARD;
    }

    public net.minecraft.world.scores.Scoreboard getScoreboard() {
        return m_6188_();
    }

    /** The recipes (one manager per JVM in the stand-in). */
    public net.minecraft.world.item.crafting.RecipeManager m_7465_() {
        return StandInShared.RECIPES;
    }

    public net.minecraft.world.item.crafting.RecipeManager getRecipeManager() {
        return m_7465_();
    }

    /** Objects the stand-in keeps once per JVM (made on first use). */
    private static final class StandInShared {
        static final net.minecraft.world.scores.Scoreboard SCOREBOARD = new net.minecraft.world.scores.Scoreboard();
        static final net.minecraft.world.item.crafting.RecipeManager RECIPES = new net.minecraft.world.item.crafting.RecipeManager();
    }

    // ---- time and weather ----
    public long m_46467_() {
        return gameTime;
    }

    public long getGameTime() {
        return m_46467_();
    }

    public long m_46468_() {
        return dayTime;
    }

    public long getDayTime() {
        return m_46468_();
    }

    public void standInSetGameTime(long t) {
        this.gameTime = t;
    }

    public void standInSetDayTime(long t) {
        this.dayTime = t;
    }

    /** Whether it is night (the second half of the day cycle). */
    public boolean m_46462_() {
        // Night is judged from the raw day time alone, for example 13000 or -1000 (floorMod gives
        // 23000) count as night. Minecraft instead goes by sky darkness and treats dimensions with
        // a fixed time as never day or night.
        return Math.floorMod(dayTime, 24000L) >= 12000L;
    }

    public boolean isDay() {
        return !m_46462_();
    }

    public boolean isNight() {
        return m_46462_();
    }

    public boolean m_46470_() {
        return thundering;
    }

    public boolean isThundering() {
        return m_46470_();
    }

    public boolean isRaining() {
        return raining;
    }

    public void standInSetWeather(boolean rain, boolean thunder) {
        this.raining = rain;
        this.thundering = thunder;
    }

    // ---- blocks ----
    private static long key(BlockPos pos) {
        return pos.m_121878_();
    }

    public boolean isOutsideBuildHeight(BlockPos pos) {
        return pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_();
    }

    @Override
    public synchronized BlockState m_8055_(BlockPos pos) {
        BlockState s = blocks.get(key(pos));
        return s != null ? s : Blocks.f_50016_.m_49966_();
    }

    @Override
    public synchronized BlockEntity m_7702_(BlockPos pos) {
        BlockEntity be = blockEntities.get(key(pos));
        return be == null || be.m_58901_() ? null : be;
    }

    /** Stand-in: every block entity of this level. */
    public synchronized List<BlockEntity> standInBlockEntities() {
        return new ArrayList<>(blockEntities.values());
    }

    public void setBlockEntity(BlockEntity be) {
        if (be == null) return;
        BlockPos pos = be.m_58899_();
        synchronized (this) {
            BlockEntity old = blockEntities.put(key(pos), be);
            if (old != null && old != be) old.setRemoved();
        }
        be.m_142339_(this);
        be.clearRemoved();
    }

    public void m_46747_(BlockPos pos) {
        BlockEntity be;
        synchronized (this) {
            be = blockEntities.remove(key(pos));
        }
        if (be != null) be.setRemoved();
    }

    public void removeBlockEntity(BlockPos pos) {
        m_46747_(pos);
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // Only flag bits 1 (update neighbours) and 64 (moving) are read below. Minecraft also acts
        // on other bits, such as 2 (send to clients) and 16 (skip shape updates), which are
        // ignored here.
        if (state == null || isOutsideBuildHeight(pos)) return false;
        BlockPos at = pos.m_7949_();
        BlockState old;
        synchronized (this) {
            old = m_8055_(at);
            if (old == state) return false;
            if (capturedBlockSnapshots != null) capturedBlockSnapshots.putIfAbsent(at, old);
            long column = ((long) at.m_123341_() << 32) ^ (at.m_123343_() & 0xFFFFFFFFL);
            if (state.m_60795_()) {
                blocks.remove(key(at));
                java.util.TreeMap<Integer, BlockState> col = columns.get(column);
                if (col != null) {
                    col.remove(at.m_123342_());
                    if (col.isEmpty()) columns.remove(column);
                }
            } else {
                blocks.put(key(at), state);
                columns.computeIfAbsent(column, k -> new java.util.TreeMap<>()).put(at.m_123342_(), state);
            }
        }
        Block oldBlock = old.m_60734_();
        Block newBlock = state.m_60734_();
        boolean moving = (flags & 64) != 0;
        if (oldBlock != newBlock) {
            old.m_60734_().m_6810_(old, this, at, state, moving);
        }
        if (state.m_155947_()) {
            BlockEntity be = m_7702_(at);
            if (be == null || oldBlock != newBlock) {
                BlockEntity made = ((EntityBlock) newBlock).m_142194_(at, state);
                if (made != null) setBlockEntity(made);
            } else {
                be.setBlockState(state);
            }
        } else if (old.m_155947_() && oldBlock != newBlock) {
            m_46747_(at);
        }
        if (oldBlock != newBlock && !f_46443_) {
            newBlock.m_6807_(state, this, at, old, moving);
        }
        if ((flags & 1) != 0) m_46672_(at, newBlock);
        return true;
    }

    @Override
    public boolean m_7471_(BlockPos pos, boolean moving) {
        FluidState fluid = m_6425_(pos);
        return m_7731_(pos, fluid.m_76188_(), 3 | (moving ? 64 : 0));
    }

    @Override
    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        // The 2001 level event fires here for every block, fire included, while Minecraft skips it
        // for fire blocks.
        m_46796_(2001, pos, Block.m_49956_(state));
        if (drop && !f_46443_) {
            for (ItemStack stack : standInDrops(state, pos, breaker)) {
                standInSpawnItem(pos, stack);
            }
        }
        return m_7731_(pos, m_6425_(pos).m_76188_(), 3);
    }

    /** What a block drops when broken here. */
    protected List<ItemStack> standInDrops(BlockState state, BlockPos pos, Entity breaker) {
        if (!(this instanceof net.minecraft.server.level.ServerLevel sl)) return List.of();
        // These loot parameters carry no tool and no block entity, while Minecraft's destroyBlock
        // passes an empty tool stack and the block entity, so loot tables that read them can give
        // other drops here.
        net.minecraft.world.level.storage.loot.LootParams.Builder params = new net.minecraft.world.level.storage.loot.LootParams.Builder(sl)
                .withParameter(net.minecraft.world.level.storage.loot.parameters.LootContextParams.ORIGIN, Vec3.m_82512_(pos))
                .withParameter(net.minecraft.world.level.storage.loot.parameters.LootContextParams.BLOCK_STATE, state);
        if (breaker != null) params.withParameter(net.minecraft.world.level.storage.loot.parameters.LootContextParams.THIS_ENTITY, breaker);
        return state.m_60734_().m_49635_(state, params);
    }

    /** Drops a stack as an item entity at the middle of pos. */
    public void standInSpawnItem(BlockPos pos, ItemStack stack) {
        if (stack == null || stack.m_41619_()) return;
        // The item sits exactly at the block centre with no random offset or motion, unlike
        // Minecraft's resource popping.
        ItemEntity item = new ItemEntity(this, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, stack);
        m_7967_(item);
    }

    public void m_46672_(BlockPos pos, Block source) {
        if (f_46443_) return;
        // Neighbours are told in Direction.values() order (down, up, north, south, west, east),
        // not in Minecraft's west, east, down, up, north, south order, so blocks that react to the
        // order of updates can behave differently.
        for (Direction d : Direction.values()) {
            BlockPos np = pos.m_121945_(d);
            BlockState ns = m_8055_(np);
            if (!ns.m_60795_()) ns.m_60734_().m_6861_(ns, this, np, source, pos, false);
        }
    }

    public void updateNeighborsAt(BlockPos pos, Block source) {
        m_46672_(pos, source);
    }

    /**
     * Empty here, whereas Minecraft tells nearby comparators that this position's output changed.
     */
    public void m_46717_(BlockPos pos, Block source) {
    }

    public void updateNeighbourForOutputSignal(BlockPos pos, Block source) {
        m_46717_(pos, source);
    }

    /** The strongest signal that the six neighbours send toward pos (no wires: only blocks that are sources). */
    public int m_277086_(BlockPos pos) {
        int best = 0;
        for (Direction d : Direction.values()) {
            BlockPos np = pos.m_121945_(d);
            BlockState ns = m_8055_(np);
            // Each neighbour's own signal is read directly. In Minecraft a solid conductive
            // neighbour instead passes on the strong power it receives, so power carried through
            // blocks is not seen here.
            best = Math.max(best, ns.m_60734_().getSignal(ns, this, np, d));
        }
        return best;
    }

    public int getBestNeighborSignal(BlockPos pos) {
        return m_277086_(pos);
    }

    public boolean hasNeighborSignal(BlockPos pos) {
        return m_277086_(pos) > 0;
    }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        m_7260_(pos, oldState, newState, flags);
    }

    /** A block event: the block there handles it (blocks with entities pass it on). */
    public void m_7696_(BlockPos pos, Block block, int id, int param) {
        BlockState s = m_8055_(pos);
        if (!s.m_60713_(block)) return;
        block.m_8133_(s, this, pos, id, param);
    }

    public void blockEvent(BlockPos pos, Block block, int id, int param) {
        m_7696_(pos, block, id, param);
    }

    @Override
    public synchronized int m_6924_(Heightmap.Types type, int x, int z) {
        java.util.TreeMap<Integer, BlockState> col = columns.get(((long) x << 32) ^ (z & 0xFFFFFFFFL));
        if (col != null) {
            for (Map.Entry<Integer, BlockState> e : col.descendingMap().entrySet()) {
                if (type.isOpaque().test(e.getValue())) return e.getKey() + 1;
            }
        }
        return m_141937_();
    }

    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
        synchronized (scheduledTicks) {
            // A second tick for the same position and block is queued again. Minecraft keeps only
            // one pending tick per position and type.
            scheduledTicks.add(new ScheduledTick(pos.m_7949_(), block, null, gameTime + Math.max(1, delay), scheduleCounter++));
        }
    }

    @Override
    public void m_186469_(BlockPos pos, Fluid fluid, int delay) {
        synchronized (scheduledTicks) {
            scheduledTicks.add(new ScheduledTick(pos.m_7949_(), null, fluid, gameTime + Math.max(1, delay), scheduleCounter++));
        }
    }

    // ---- entities ----
    /** Adds an entity: posts EntityJoinLevelEvent (cancelled = not added). */
    public boolean m_7967_(Entity entity) {
        if (entity == null) return false;
        synchronized (this) {
            if (entities.containsKey(entity.m_19879_())) return false;
        }
        if (entity.m_9236_() != this) entity.m_284535_(this);
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        if (entity.m_213877_()) return false;
        synchronized (this) {
            entities.put(entity.m_19879_(), entity);
        }
        entity.onAddedToWorld();
        return true;
    }

    public boolean addFreshEntity(Entity entity) {
        return m_7967_(entity);
    }

    /** Stand-in: takes an entity out of this level (as when it is removed), then posts EntityLeaveLevelEvent. */
    public boolean standInRemoveEntity(Entity entity) {
        boolean had;
        synchronized (this) {
            had = entities.remove(entity.m_19879_(), entity);
        }
        if (had) {
            entity.onRemovedFromWorld();
            MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.EntityLeaveLevelEvent(entity, this));
        }
        return had;
    }

    /** Every entity of this level that is not removed, in the order added. */
    public synchronized List<Entity> standInEntities() {
        List<Entity> out = new ArrayList<>(entities.size());
        for (Entity e : entities.values()) if (!e.m_213877_()) out.add(e);
        return out;
    }

    public Entity m_6815_(int id) {
        Entity e;
        synchronized (this) {
            e = entities.get(id);
        }
        return e == null || e.m_213877_() ? null : e;
    }

    public Entity getEntity(int id) {
        return m_6815_(id);
    }

    /** The entity with this UUID, if it is in this level. */
    public Entity standInEntityByUuid(UUID uuid) {
        if (uuid == null) return null;
        for (Entity e : standInEntities()) if (uuid.equals(e.m_20148_())) return e;
        return null;
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> clazz, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : standInEntities()) {
            if (!clazz.isInstance(e)) continue;
            AABB bb = e.m_20191_();
            if (bb == null || !bb.m_82381_(box)) continue;
            T t = clazz.cast(e);
            if (filter == null || filter.test(t)) out.add(t);
        }
        return out;
    }

    @Override
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : standInEntities()) {
            if (e == except) continue;
            AABB bb = e.m_20191_();
            if (bb == null || !bb.m_82381_(box)) continue;
            if (filter == null || filter.test(e)) out.add(e);
        }
        return out;
    }

    @Override
    public List<? extends Player> m_6907_() {
        List<Player> out = new ArrayList<>();
        for (Entity e : standInEntities()) if (e instanceof Player p) out.add(p);
        return out;
    }

    /** The nearest player the conditions accept, from a point. */
    public Player m_45949_(TargetingConditions conditions, LivingEntity source, double x, double y, double z) {
        return m_45982_(m_6907_(), conditions, source, x, y, z);
    }

    public Player getNearestPlayer(TargetingConditions conditions, LivingEntity source, double x, double y, double z) {
        return m_45949_(conditions, source, x, y, z);
    }

    public <T extends LivingEntity> T m_45982_(List<? extends T> candidates, TargetingConditions conditions, LivingEntity source, double x, double y, double z) {
        T best = null;
        double bestD = Double.MAX_VALUE;
        for (T c : candidates) {
            if (conditions != null && !conditions.m_26885_(source, c)) continue;
            double d = c.m_20275_(x, y, z);
            if (d < bestD) {
                bestD = d;
                best = c;
            }
        }
        return best;
    }

    public <T extends LivingEntity> T getNearestEntity(List<? extends T> candidates, TargetingConditions conditions, LivingEntity source, double x, double y, double z) {
        return m_45982_(candidates, conditions, source, x, y, z);
    }

    /**
     * Stand-in host hook, called by an entity after it moved: the block below gets fallOn when the
     * entity just landed and stepOn while it stands on it; every block inside its box gets entityInside.
     */
    public void standInEntityMoved(Entity entity, boolean onGround, boolean landed, float fallDistance) {
        if (f_46443_ || entity == null || entity.m_213877_()) return;
        AABB bb = entity.m_20191_();
        if (bb == null) return;
        if (onGround) {
            BlockPos below = BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() - 0.2D, entity.m_20189_());
            BlockState s = m_8055_(below);
            if (!s.m_60795_()) {
                if (landed) s.m_60734_().m_142072_(this, s, below, entity, fallDistance);
                s.m_60734_().m_141947_(this, below, s, entity);
            }
        }
        int x0 = (int) Math.floor(bb.minX + 1.0E-7D), x1 = (int) Math.floor(bb.maxX - 1.0E-7D);
        int y0 = (int) Math.floor(bb.minY + 1.0E-7D), y1 = (int) Math.floor(bb.maxY - 1.0E-7D);
        int z0 = (int) Math.floor(bb.minZ + 1.0E-7D), z1 = (int) Math.floor(bb.maxZ - 1.0E-7D);
        if ((long) (x1 - x0 + 1) * (y1 - y0 + 1) * (z1 - z0 + 1) > 4096L) return;
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    BlockPos p = new BlockPos(x, y, z);
                    BlockState s = m_8055_(p);
                    if (!s.m_60795_()) s.entityInside(this, p, entity);
                    if (entity.m_213877_()) return;
                }
            }
        }
    }

    /** Entity events go to clients; the server stand-in drops them. */
    public void m_7605_(Entity entity, byte event) {
    }

    public void broadcastEntityEvent(Entity entity, byte event) {
        m_7605_(entity, event);
    }

    // ---- sounds, particles, level events (dropped) ----
    @Override
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, x, y, z, sound, source, volume, pitch);
    }

    public void playSound(Player except, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
    }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        m_7785_(x, y, z, sound, source, volume, pitch, distanceDelay);
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    public void addAlwaysVisibleParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    @Override
    public void m_5898_(Player except, int type, BlockPos pos, int data) {
    }

    public void m_6801_(int breakerId, BlockPos pos, int progress) {
    }

    public void destroyBlockProgress(int breakerId, BlockPos pos, int progress) {
        m_6801_(breakerId, pos, progress);
    }

    // ---- explosions ----
    public Explosion m_255391_(Entity source, double x, double y, double z, float radius, boolean fire, Level.ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(this, source, x, y, z, radius, fire, interaction);
        if (f_46443_) return explosion;
        explosion.explode();
        explosion.finalizeExplosion(true);
        return explosion;
    }

    public Explosion explode(Entity source, double x, double y, double z, float radius, boolean fire, Level.ExplosionInteraction interaction) {
        return m_255391_(source, x, y, z, radius, fire, interaction);
    }

    public Explosion m_254849_(Entity source, double x, double y, double z, float radius, Level.ExplosionInteraction interaction) {
        return m_255391_(source, x, y, z, radius, false, interaction);
    }

    public Explosion explode(Entity source, double x, double y, double z, float radius, Level.ExplosionInteraction interaction) {
        return m_254849_(source, x, y, z, radius, interaction);
    }

    // ---- ticking ----
    /**
     * Stand-in: one tick of this level's contents: time, due block ticks, block entity tickers,
     * then every entity not riding another (removed entities are dropped).
     */
    protected void standInTickContents() {
        gameTime++;
        dayTime++;
        runScheduledTicks();
        runRandomTicks();
        tickBlockEntities();
        for (Entity e : new ArrayList<>(standInEntitiesRaw())) {
            if (e.m_213877_()) {
                standInRemoveEntity(e);
                continue;
            }
            if (e.m_20159_()) continue;
            try {
                e.tick();
            } catch (RuntimeException | LinkageError ex) {
                throw new IllegalStateException("Ticking entity " + e + " in " + dimension.m_135782_(), ex);
            }
            if (e.m_213877_()) standInRemoveEntity(e);
        }
    }

    private synchronized List<Entity> standInEntitiesRaw() {
        return new ArrayList<>(entities.values());
    }

    private void runScheduledTicks() {
        List<ScheduledTick> due = new ArrayList<>();
        synchronized (scheduledTicks) {
            while (!scheduledTicks.isEmpty() && scheduledTicks.peek().due <= gameTime) due.add(scheduledTicks.poll());
        }
        if (!(this instanceof net.minecraft.server.level.ServerLevel sl)) return;
        for (ScheduledTick t : due) {
            BlockState s = m_8055_(t.pos);
            // Due fluid ticks are taken off the queue but never run, whereas Minecraft ticks the
            // fluid at that position.
            if (t.block != null && s.m_60713_(t.block)) t.block.m_213897_(s, sl, t.pos, f_46441_);
        }
    }

    /** Each randomly ticking block gets a random tick with chance 3/4096 per tick (as 3 per 16x16x16 section). */
    private void runRandomTicks() {
        if (!(this instanceof net.minecraft.server.level.ServerLevel sl)) return;
        List<Map.Entry<Long, BlockState>> ticking = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Long, BlockState> e : blocks.entrySet()) {
                if (e.getValue().isRandomlyTicking()) ticking.add(Map.entry(e.getKey(), e.getValue()));
            }
        }
        for (Map.Entry<Long, BlockState> e : ticking) {
            if (f_46441_.m_188503_(4096) >= 3) continue;
            BlockPos pos = BlockPos.m_122022_(e.getKey());
            BlockState now = m_8055_(pos);
            if (now == e.getValue()) now.m_60734_().m_213898_(now, sl, pos, f_46441_);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void tickBlockEntities() {
        for (BlockEntity be : standInBlockEntities()) {
            if (be.m_58901_()) continue;
            BlockState s = be.m_58900_();
            if (!(s.m_60734_() instanceof EntityBlock eb) || be.getType() == null) continue;
            BlockEntityTicker ticker = eb.m_142354_(this, s, be.getType());
            if (ticker != null) ticker.m_155252_(this, be.m_58899_(), s, be);
        }
    }

    private static final class ScheduledTick implements Comparable<ScheduledTick> {
        final BlockPos pos;
        final Block block;
        final Fluid fluid;
        final long due;
        final long order;

        ScheduledTick(BlockPos pos, Block block, Fluid fluid, long due, long order) {
            this.pos = pos;
            this.block = block;
            this.fluid = fluid;
            this.due = due;
            this.order = order;
        }

        @Override
        public int compareTo(ScheduledTick o) {
            int c = Long.compare(due, o.due);
            return c != 0 ? c : Long.compare(order, o.order);
        }
    }

    /** What an explosion does to blocks. */
    public enum ExplosionInteraction {
        NONE,
        BLOCK,
        MOB,
        TNT
    }
}
