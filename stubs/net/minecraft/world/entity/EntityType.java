// Stand-in for net.minecraft.world.entity.EntityType: members the mod calls, written from its calls.
package net.minecraft.world.entity;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.Cod;
import net.minecraft.world.entity.animal.Pufferfish;
import net.minecraft.world.entity.animal.Salmon;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.TropicalFish;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

/** A kind of entity: how to make one, its size, category and names. */
public class EntityType<T extends Entity> {
    /** Makes an entity of a type in a level. */
    public interface EntityFactory<T extends Entity> {
        // The type is taken raw: the mod names constructors (X::new) without a type witness, where T cannot be inferred.
        @SuppressWarnings("rawtypes")
        T m_20721_(EntityType type, Level level);
    }

    /** Makes an entity on a client from its spawn message (kept, not used: no client runs here). */
    public interface ClientFactory {
        Entity apply(PlayMessages.SpawnEntity packet, Level level);
    }

    // vanilla types the mod names (made only where the mod makes them)
    public static final EntityType<Arrow> f_20548_ = vanilla("arrow", Arrow::new, MobCategory.MISC, 0.5F, 0.5F);
    public static final EntityType<LightningBolt> f_20465_ = vanilla("lightning_bolt", LightningBolt::new, MobCategory.MISC, 0.0F, 0.0F);
    public static final EntityType<Bee> f_20550_ = vanilla("bee", Bee::new, MobCategory.CREATURE, 0.7F, 0.6F);
    public static final EntityType<Warden> f_217015_ = vanilla("warden", Warden::new, MobCategory.MONSTER, 0.9F, 2.9F);
    public static final EntityType<Sheep> f_20520_ = vanilla("sheep", Sheep::new, MobCategory.CREATURE, 0.9F, 1.3F);
    public static final EntityType<Cod> f_20556_ = vanilla("cod", Cod::new, MobCategory.WATER_AMBIENT, 0.5F, 0.3F);
    public static final EntityType<Salmon> f_20519_ = vanilla("salmon", Salmon::new, MobCategory.WATER_AMBIENT, 0.7F, 0.4F);
    public static final EntityType<Pufferfish> f_20516_ = vanilla("pufferfish", Pufferfish::new, MobCategory.WATER_AMBIENT, 0.7F, 0.7F);
    public static final EntityType<TropicalFish> f_20489_ = vanilla("tropical_fish", TropicalFish::new, MobCategory.WATER_AMBIENT, 0.5F, 0.4F);
    public static final EntityType<ArmorStand> f_20529_ = vanilla("armor_stand", ArmorStand::new, MobCategory.MISC, 0.5F, 1.975F);
    public static final EntityType<Skeleton> f_20524_ = vanilla("skeleton", Skeleton::new, MobCategory.MONSTER, 0.6F, 1.99F);
    public static final EntityType<Stray> f_20481_ = vanilla("stray", Stray::new, MobCategory.MONSTER, 0.6F, 1.99F);
    /**
     * Axolotl, tadpole, enderman and pig get no factory here, so create returns null for them,
     * unlike the game, which makes the entity.
     */
    public static final EntityType<Mob> f_147039_ = vanilla("axolotl", null, MobCategory.AXOLOTLS, 0.75F, 0.42F);
    public static final EntityType<Mob> f_217013_ = vanilla("tadpole", null, MobCategory.WATER_AMBIENT, 0.4F, 0.3F);
    public static final EntityType<Husk> f_20458_ = vanilla("husk", Husk::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<Evoker> f_20459_ = vanilla("evoker", Evoker::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<Vindicator> f_20493_ = vanilla("vindicator", Vindicator::new, MobCategory.MONSTER, 0.6F, 1.95F);
    /**
     * Wither skeleton, warden and zombified piglin are all built with fire immunity off here,
     * though in the game all three types are fire immune.
     */
    public static final EntityType<WitherSkeleton> f_20497_ = vanilla("wither_skeleton", WitherSkeleton::new, MobCategory.MONSTER, 0.7F, 2.4F);
    public static final EntityType<Zombie> f_20501_ = vanilla("zombie", Zombie::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<Piglin> f_20511_ = vanilla("piglin", Piglin::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<PiglinBrute> f_20512_ = vanilla("piglin_brute", PiglinBrute::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<Pillager> f_20513_ = vanilla("pillager", Pillager::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<ZombifiedPiglin> f_20531_ = vanilla("zombified_piglin", ZombifiedPiglin::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<Drowned> f_20562_ = vanilla("drowned", Drowned::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<Mob> f_20566_ = vanilla("enderman", null, MobCategory.MONSTER, 0.6F, 2.9F);
    public static final EntityType<Witch> f_20568_ = vanilla("witch", Witch::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<Villager> VILLAGER = vanilla("villager", Villager::new, MobCategory.MISC, 0.6F, 1.95F);
    public static final EntityType<net.minecraft.world.entity.player.Player> f_20532_ = vanilla("player", null, MobCategory.MISC, 0.6F, 1.8F);
    public static final EntityType<net.minecraft.world.entity.player.Player> PLAYER = f_20532_;
    public static final EntityType<Mob> PIG = vanilla("pig", null, MobCategory.CREATURE, 0.9F, 0.9F);

    /**
     * Every vanilla type here keeps the default tracking range of 5 and update interval of 3,
     * though the game sets other values on several of them, such as the arrow and player types.
     */
    private static <T extends Entity> EntityType<T> vanilla(String id, EntityFactory<T> factory, MobCategory category, float w, float h) {
        EntityType<T> type = new EntityType<>(factory, category, EntityDimensions.m_20395_(w, h), false, id);
        type.descriptionId = "entity.minecraft." + id;
        // A vanilla type is in the entity type registry under its id, as in the game.
        net.minecraft.core.MappedRegistry.of(net.minecraft.core.registries.Registries.ENTITY_TYPE).register(new net.minecraft.resources.ResourceLocation("minecraft", id), type);
        return type;
    }

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final boolean fireImmune;
    private final String buildId;
    private String descriptionId;
    private int clientTrackingRange = 5;
    private int updateInterval = 3;
    private boolean receiveVelocityUpdates = true;
    private ClientFactory customClientFactory;

    public EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, boolean fireImmune, String buildId) {
        this.factory = factory;
        this.category = category;
        this.dimensions = dimensions;
        this.fireImmune = fireImmune;
        this.buildId = buildId;
    }

    /** Makes a new entity of this type (null if the type has no factory in the stand-in). */
    public T m_20615_(Level level) { return factory == null ? null : factory.m_20721_(this, level); }
    public T create(Level level) { return m_20615_(level); }

    public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType reason) {
        return m_262451_(level, (CompoundTag) null, null, pos, reason, false, false);
    }
    public T spawn(ServerLevel level, BlockPos pos, MobSpawnType reason) { return m_262496_(level, pos, reason); }

    public T m_262451_(ServerLevel level, CompoundTag tag, Consumer<T> setup, BlockPos pos, MobSpawnType reason, boolean alignToGround, boolean invertY) {
        T e = m_262455_(level, tag, setup, pos, reason, alignToGround, invertY);
        // Only the entity itself is added to the level here; the game adds it together with its
        // passengers.
        if (e != null) level.m_7967_(e);
        return e;
    }
    public T spawn(ServerLevel level, CompoundTag tag, Consumer<T> setup, BlockPos pos, MobSpawnType reason, boolean alignToGround, boolean invertY) {
        return m_262451_(level, tag, setup, pos, reason, alignToGround, invertY);
    }

    public T m_262455_(ServerLevel level, CompoundTag tag, Consumer<T> setup, BlockPos pos, MobSpawnType reason, boolean alignToGround, boolean invertY) {
        T e = m_20615_(level);
        if (e == null) return null;
        // When aligning to ground, the y offset is a flat 1 and invertY is ignored; the game works
        // the offset out from the collision shapes below. The game also wraps the random yaw into
        // -180 to 180, where this gives 0 to 360.
        e.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_() + (alignToGround ? 1.0D : 0.0D), pos.m_123343_() + 0.5D,
                level.m_213780_().m_188501_() * 360.0F, 0.0F);
        if (e instanceof Mob mob) {
            mob.f_20885_ = mob.m_146908_();
            mob.f_20883_ = mob.m_146908_();
            // The difficulty is a fixed instance here, not read from the level at the spawn
            // position. No ambient sound follows finalizing, as it does in the game.
            mob.m_6518_(level, new net.minecraft.world.DifficultyInstance(2.0F), reason, null, tag);
        }
        if (setup != null) setup.accept(e);
        return e;
    }

    public MobCategory m_20674_() { return category; }
    public MobCategory getCategory() { return m_20674_(); }
    public EntityDimensions m_20680_() { return dimensions; }
    public EntityDimensions getDimensions() { return m_20680_(); }
    public float m_20678_() { return dimensions.f_20377_; }
    public float getWidth() { return m_20678_(); }
    public float m_20679_() { return dimensions.f_20378_; }
    public float getHeight() { return m_20679_(); }
    public boolean m_20672_() { return fireImmune; }
    public boolean fireImmune() { return m_20672_(); }
    public String m_20675_() {
        if (descriptionId == null) {
            net.minecraft.resources.ResourceLocation key = m_20613_(this);
            descriptionId = key != null ? "entity." + key.m_135827_() + "." + key.m_135815_() : "entity." + buildId;
        }
        return descriptionId;
    }
    public String getDescriptionId() { return m_20675_(); }
    public Component m_20676_() { return Component.m_237115_(m_20675_()); }
    public Component getDescription() { return m_20676_(); }
    /** Whether this type is in the tag, as listed by data/<ns>/tags/entity_types/<path>.json on the class path. */
    public boolean m_204039_(TagKey<EntityType<?>> tag) {
        net.minecraft.resources.ResourceLocation key = m_20613_(this);
        String id = key != null ? key.toString() : (descriptionId != null && descriptionId.startsWith("entity.minecraft.")
                ? "minecraft:" + descriptionId.substring("entity.minecraft.".length()) : null);
        return id != null && tag.contains(net.minecraft.resources.ResourceLocation.m_135820_(id));
    }
    public boolean is(TagKey<EntityType<?>> tag) { return m_204039_(tag); }
    public int m_20681_() { return clientTrackingRange; }
    public int m_20682_() { return updateInterval; }
    public boolean m_20683_() { return receiveVelocityUpdates; }
    public ClientFactory getCustomClientFactory() { return customClientFactory; }
    public String buildId() { return buildId; }

    /** The registry name of a type, when the type is registered. */
    public static net.minecraft.resources.ResourceLocation m_20613_(EntityType<?> type) {
        // A failing registry lookup gives null in this stub; the game's lookup has no such catch.
        try {
            return net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getKey(type);
        } catch (RuntimeException | LinkageError e) {
            return null;
        }
    }
    public static net.minecraft.resources.ResourceLocation getKey(EntityType<?> type) { return m_20613_(type); }

    @Override
    public String toString() { return "EntityType[" + (descriptionId != null ? descriptionId : buildId) + "]"; }

    /**
     * Builds an entity type. The setters return the raw builder: the mod chains them after
     * Builder.of(X::new, ...) without a type witness and assigns the result to typed registry fields.
     */
    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);
        private boolean fireImmune;
        private int clientTrackingRange = 5;
        private int updateInterval = 3;
        private boolean receiveVelocityUpdates = true;
        private ClientFactory customClientFactory;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return m_20704_(factory, category); }
        public static <T extends Entity> Builder<T> m_20710_(MobCategory category) { return new Builder<>((t, l) -> null, category); }
        public static <T extends Entity> Builder<T> createNothing(MobCategory category) { return m_20710_(category); }

        @SuppressWarnings("rawtypes")
        public Builder m_20699_(float w, float h) { this.dimensions = EntityDimensions.m_20395_(w, h); return this; }
        @SuppressWarnings("rawtypes")
        public Builder sized(float w, float h) { return m_20699_(w, h); }
        @SuppressWarnings("rawtypes")
        public Builder m_20702_(int range) { this.clientTrackingRange = range; return this; }
        @SuppressWarnings("rawtypes")
        public Builder clientTrackingRange(int range) { return m_20702_(range); }
        @SuppressWarnings("rawtypes")
        public Builder m_20717_(int interval) { this.updateInterval = interval; return this; }
        @SuppressWarnings("rawtypes")
        public Builder updateInterval(int interval) { return m_20717_(interval); }
        @SuppressWarnings("rawtypes")
        public Builder m_20719_() { this.fireImmune = true; return this; }
        @SuppressWarnings("rawtypes")
        public Builder fireImmune() { return m_20719_(); }
        /**
         * This setter and the next two leave the builder unchanged, so the flag each one sets on
         * the type in the game is not kept here.
         */
        @SuppressWarnings("rawtypes")
        public Builder m_20698_() { return this; }
        @SuppressWarnings("rawtypes")
        public Builder m_20716_() { return this; }
        @SuppressWarnings("rawtypes")
        public Builder m_20720_() { return this; }
        @SuppressWarnings("rawtypes")
        public Builder setCustomClientFactory(ClientFactory f) { this.customClientFactory = f; return this; }
        @SuppressWarnings("rawtypes")
        public Builder setShouldReceiveVelocityUpdates(boolean b) { this.receiveVelocityUpdates = b; return this; }
        @SuppressWarnings("rawtypes")
        public Builder setTrackingRange(int range) { this.clientTrackingRange = range; return this; }
        @SuppressWarnings("rawtypes")
        public Builder setUpdateInterval(int interval) { this.updateInterval = interval; return this; }

        public EntityType<T> m_20712_(String id) {
            EntityType<T> type = new EntityType<>(factory, category, dimensions, fireImmune, id);
            type.clientTrackingRange = clientTrackingRange;
            type.updateInterval = updateInterval;
            type.receiveVelocityUpdates = receiveVelocityUpdates;
            type.customClientFactory = customClientFactory;
            return type;
        }
        public EntityType<T> build(String id) { return m_20712_(id); }
    }
}
