// Stand-in for net.minecraft.world.entity.Entity: members the mod calls, written from its calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    public interface MoveFunction {
        void m_20372_(Entity passenger, double x, double y, double z);
    }

    public enum RemovalReason {
        KILLED(true, false), DISCARDED(true, false), UNLOADED_TO_CHUNK(false, true),
        UNLOADED_WITH_PLAYER(false, false), CHANGED_DIMENSION(false, false);
        private final boolean destroy;
        private final boolean save;
        RemovalReason(boolean destroy, boolean save) { this.destroy = destroy; this.save = save; }
        public boolean m_146965_() { return destroy; }
        public boolean m_146966_() { return save; }
    }

    // ---- state (SRG-named fields are the ones the stand-in itself keeps up to date) ----
    private int id = NEXT_ID.getAndIncrement();
    private final EntityType<?> type;
    private Level level;
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    public double f_19854_, f_19855_, f_19856_;   // previous-tick position (xo, yo, zo)
    public double xo, yo, zo;
    public double f_19790_, f_19791_, f_19792_;   // old position (xOld, yOld, zOld)
    public double xOld, yOld, zOld;
    private Vec3 deltaMovement;
    private float yRot, xRot;
    public float f_19859_, f_19860_;               // yRotO, xRotO
    public float yRotO, xRotO;
    private boolean onGround;
    public boolean f_19862_, f_19863_;             // horizontalCollision, verticalCollision
    public boolean horizontalCollision, verticalCollision;
    public boolean f_19864_;                       // hurtMarked
    public boolean hurtMarked;
    public boolean f_19812_;                       // hasImpulse
    public boolean hasImpulse;
    public boolean f_19794_;                       // noPhysics
    public boolean noPhysics;
    private boolean syncedNoPhysics;
    public boolean f_19811_;                       // noCulling
    public float f_19789_;                         // fallDistance
    public float fallDistance;
    private float syncedFallDistance;
    public final RandomSource f_19796_ = RandomSource.m_216327_();
    public int f_19797_;                           // tickCount
    public int tickCount;
    public int f_19802_;                           // invulnerableTime
    public int invulnerableTime;
    protected SynchedEntityData f_19804_;
    private RemovalReason removalReason;
    private CompoundTag persistentData;
    private final Set<String> tags = new HashSet<>();
    private Component customName;
    private boolean customNameVisible;
    private int remainingFireTicks;
    private int ticksFrozen;
    private boolean invulnerable;
    private boolean silent;
    private boolean noGravity;
    private boolean invisible;
    private boolean glowing;
    private boolean shiftKeyDown;
    private boolean sprinting;
    private boolean swimming;
    private Pose pose = Pose.STANDING;
    private EntityDimensions dimensions;
    private float eyeHeight;
    private AABB bb;
    private float maxUpStep = 0.6F;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private Vec3 stuckSpeedMultiplier;
    private boolean addedToWorld;
    private final java.util.Map<net.minecraft.resources.ResourceLocation, ICapabilityProvider> capabilityProviders = new java.util.LinkedHashMap<>();
    private boolean capsValid = true;
    private final List<Runnable> capabilityListeners = new ArrayList<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.deltaMovement = Vec3.f_82478_;
        this.dimensions = type == null ? EntityDimensions.m_20395_(0.6F, 1.8F) : type.m_20680_();
        this.eyeHeight = this.dimensions.f_20378_ * 0.85F;
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.m_6034_(0.0D, 0.0D, 0.0D);
        this.eyeHeight = this.getEyeHeightForPose(Pose.STANDING, this.dimensions);
        this.gatherCapabilities();
    }

    /** Forge: the providers attached through AttachCapabilitiesEvent when the entity is made. */
    private void gatherCapabilities() {
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilityProviders.putAll(event.getCapabilities());
        capabilityListeners.addAll(event.getListeners());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private CompoundTag serializeCaps() {
        CompoundTag out = new CompoundTag();
        for (java.util.Map.Entry<net.minecraft.resources.ResourceLocation, ICapabilityProvider> e : capabilityProviders.entrySet()) {
            if (e.getValue() instanceof net.minecraftforge.common.util.INBTSerializable ser) {
                Object t = ser.serializeNBT();
                if (t instanceof net.minecraft.nbt.Tag tag) out.m_128365_(e.getKey().toString(), tag);
            }
        }
        return out;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void deserializeCaps(CompoundTag in) {
        for (java.util.Map.Entry<net.minecraft.resources.ResourceLocation, ICapabilityProvider> e : capabilityProviders.entrySet()) {
            String key = e.getKey().toString();
            if (in.m_128441_(key) && e.getValue() instanceof net.minecraftforge.common.util.INBTSerializable ser) {
                ser.deserializeNBT(in.m_128423_(key));
            }
        }
    }

    protected float getEyeHeightForPose(Pose pose, EntityDimensions dims) {
        return dims.f_20378_ * 0.85F;
    }

    // ---- Forge: capabilities (providers gathered through AttachCapabilitiesEvent on creation) ----
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (capsValid) {
            for (ICapabilityProvider provider : capabilityProviders.values()) {
                LazyOptional<T> found = provider.getCapability(cap, side);
                if (found != null && found.isPresent()) return found;
            }
        }
        return LazyOptional.empty();
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap) { return getCapability(cap, null); }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    /** A player starts / stops seeing this entity (the server's entity tracker calls these). */
    public void m_6457_(net.minecraft.server.level.ServerPlayer player) { }
    public void startSeenByPlayer(net.minecraft.server.level.ServerPlayer player) { m_6457_(player); }
    public void m_6452_(net.minecraft.server.level.ServerPlayer player) { }
    public void stopSeenByPlayer(net.minecraft.server.level.ServerPlayer player) { m_6452_(player); }

    public boolean isAddedToWorld() { return addedToWorld; }
    public void onAddedToWorld() { addedToWorld = true; }
    public void onRemovedFromWorld() { addedToWorld = false; }

    // ---- identity ----
    public int m_19879_() { return id; }
    public int getId() { return m_19879_(); }
    public void m_20234_(int id) { this.id = id; }
    public EntityType<?> m_6095_() { return type; }
    public EntityType<?> getType() { return m_6095_(); }
    public UUID m_20148_() { return uuid; }
    public UUID getUUID() { return m_20148_(); }
    public void m_20084_(UUID id) { this.uuid = id; }
    public String m_20149_() { return uuid.toString(); }
    public String getStringUUID() { return m_20149_(); }
    public Level m_9236_() { return level; }
    public Level level() { return m_9236_(); }
    public void m_284535_(Level level) { this.level = level; }
    public MinecraftServer m_20194_() { return level instanceof ServerLevel sl ? sl.m_7654_() : null; }
    public RandomSource m_217043_() { return f_19796_; }
    public RandomSource getRandom() { return m_217043_(); }
    public SynchedEntityData m_20088_() { return f_19804_; }
    public DamageSources m_269291_() { return level.m_269111_(); }
    public DamageSources damageSources() { return m_269291_(); }
    public Set<String> m_19880_() { return tags; }
    public boolean m_20049_(String tag) { return tags.size() < 1024 && tags.add(tag); }
    public boolean m_20137_(String tag) { return tags.remove(tag); }

    protected void m_8097_() { }
    protected void defineSynchedData() { m_8097_(); }

    // ---- position ----
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public double m_20227_(double frac) { return y + m_20206_() * frac; }
    public double getY(double frac) { return m_20227_(frac); }
    public double m_20188_() { return y + eyeHeight; }
    public double getEyeY() { return m_20188_(); }
    public float m_20192_() { return eyeHeight; }
    public float getEyeHeight() { return m_20192_(); }
    public double m_20165_(double frac) { return x + m_20205_() * frac; }
    public double m_20246_(double frac) { return z + m_20205_() * frac; }
    public double m_20208_(double spread) { return x + m_20205_() * (2.0D * f_19796_.m_188500_() - 1.0D) * spread; }
    public double m_20262_(double spread) { return z + m_20205_() * (2.0D * f_19796_.m_188500_() - 1.0D) * spread; }
    public double m_20187_() { return y + m_20206_() * f_19796_.m_188500_(); }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public Vec3 position() { return m_20182_(); }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    public BlockPos blockPosition() { return m_20183_(); }
    public BlockPos m_20097_() { return BlockPos.m_274561_(x, y - 0.2D, z); }
    public BlockPos m_20099_() { return BlockPos.m_274561_(x, y - 0.5D, z); }
    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }
    public Vec3 getEyePosition() { return m_146892_(); }
    public Vec3 m_20299_(float partial) {
        double px = f_19854_ + (x - f_19854_) * partial;
        double py = f_19855_ + (y - f_19855_) * partial + eyeHeight;
        double pz = f_19856_ + (z - f_19856_) * partial;
        return new Vec3(px, py, pz);
    }
    public Vec3 getEyePosition(float partial) { return m_20299_(partial); }
    public Vec3 m_20318_(float partial) {
        return new Vec3(f_19854_ + (x - f_19854_) * partial, f_19855_ + (y - f_19855_) * partial, f_19856_ + (z - f_19856_) * partial);
    }
    public Vec3 getPosition(float partial) { return m_20318_(partial); }

    public void m_20343_(double nx, double ny, double nz) {
        this.x = nx; this.y = ny; this.z = nz;
    }
    public void setPosRaw(double nx, double ny, double nz) { m_20343_(nx, ny, nz); }
    public void m_6034_(double nx, double ny, double nz) {
        m_20343_(nx, ny, nz);
        this.bb = makeBox(nx, ny, nz);
    }
    public void setPos(double nx, double ny, double nz) { m_6034_(nx, ny, nz); }
    public void m_146884_(Vec3 v) { m_6034_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public void setPos(Vec3 v) { m_146884_(v); }
    public void m_20219_(Vec3 v) { m_7678_(v.f_82479_, v.f_82480_, v.f_82481_, yRot, xRot); }
    public void moveTo(Vec3 v) { m_20219_(v); }
    public void m_6027_(double nx, double ny, double nz) { m_7678_(nx, ny, nz, yRot, xRot); }
    public void m_7678_(double nx, double ny, double nz, float yaw, float pitch) {
        m_6034_(nx, ny, nz);
        m_146922_(yaw); m_146926_(pitch);
        f_19854_ = nx; f_19855_ = ny; f_19856_ = nz;
        f_19790_ = nx; f_19791_ = ny; f_19792_ = nz;
        f_19859_ = yaw; f_19860_ = pitch;
    }
    public void moveTo(double nx, double ny, double nz, float yaw, float pitch) { m_7678_(nx, ny, nz, yaw, pitch); }
    public void m_20035_(BlockPos pos, float yaw, float pitch) { m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, yaw, pitch); }
    public void m_19890_(double nx, double ny, double nz, float yaw, float pitch) {
        m_6034_(nx, ny, nz);
        m_146922_(yaw % 360.0F); m_146926_(Math.max(-90.0F, Math.min(90.0F, pitch)) % 360.0F);
        f_19854_ = nx; f_19855_ = ny; f_19856_ = nz;
        f_19859_ = yRot; f_19860_ = xRot;
    }
    public void absMoveTo(double nx, double ny, double nz, float yaw, float pitch) { m_19890_(nx, ny, nz, yaw, pitch); }
    public void m_6021_(double nx, double ny, double nz) { m_7678_(nx, ny, nz, yRot, xRot); }
    public void teleportTo(double nx, double ny, double nz) { m_6021_(nx, ny, nz); }
    public void m_20359_(Entity other) { m_7678_(other.x, other.y, other.z, other.yRot, other.xRot); }
    public void copyPosition(Entity other) { m_20359_(other); }

    public double m_20280_(Entity other) { return m_20275_(other.x, other.y, other.z); }
    public double distanceToSqr(Entity other) { return m_20280_(other); }
    public double m_20275_(double ox, double oy, double oz) {
        double dx = x - ox, dy = y - oy, dz = z - oz;
        return dx * dx + dy * dy + dz * dz;
    }
    public double distanceToSqr(double ox, double oy, double oz) { return m_20275_(ox, oy, oz); }
    public double m_20238_(Vec3 v) { return m_20275_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public double distanceToSqr(Vec3 v) { return m_20238_(v); }
    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20280_(other)); }
    public float distanceTo(Entity other) { return m_20270_(other); }
    public boolean m_19950_(Entity other, double dist) { return m_20280_(other) < dist * dist; }

    // ---- box and size ----
    protected AABB makeBox(double px, double py, double pz) {
        float w = dimensions.f_20377_ / 2.0F;
        return new AABB(px - w, py, pz - w, px + w, py + dimensions.f_20378_, pz + w);
    }
    public AABB m_20191_() { return bb; }
    public AABB getBoundingBox() { return m_20191_(); }
    public void m_20011_(AABB box) { this.bb = box; }
    public void setBoundingBox(AABB box) { m_20011_(box); }
    public AABB m_6921_() { return bb; }
    public float m_20205_() { return dimensions.f_20377_; }
    public float m_20206_() { return dimensions.f_20378_; }
    public float getBbWidth() { return m_20205_(); }
    public float getBbHeight() { return m_20206_(); }
    public EntityDimensions m_6972_(Pose p) { return type == null ? dimensions : type.m_20680_(); }
    public EntityDimensions getDimensions(Pose p) { return m_6972_(p); }
    /** Size from the pose, then Forge's EntityEvent.Size (a listener may change it), then the box. */
    public void m_6210_() {
        EntityDimensions dims = m_6972_(pose);
        net.minecraftforge.event.entity.EntityEvent.Size event =
                new net.minecraftforge.event.entity.EntityEvent.Size(this, pose, dims, getEyeHeightForPose(pose, dims));
        MinecraftForge.EVENT_BUS.post(event);
        this.dimensions = event.getNewSize() != null ? event.getNewSize() : dims;
        this.eyeHeight = event.getNewEyeHeight();
        this.bb = makeBox(x, y, z);
    }
    public void refreshDimensions() { m_6210_(); }
    public float m_274421_() { return maxUpStep; }
    public float maxUpStep() { return m_274421_(); }
    public void m_274367_(float step) { this.maxUpStep = step; }
    public void setMaxUpStep(float step) { m_274367_(step); }
    public float m_6143_() { return 0.0F; }
    public Pose m_20089_() { return pose; }
    public Pose getPose() { return m_20089_(); }
    public void m_20124_(Pose p) { this.pose = p; m_6210_(); }
    public void setPose(Pose p) { m_20124_(p); }
    public boolean m_217003_(Pose p) { return pose == p; }
    public boolean hasPose(Pose p) { return m_217003_(p); }

    // ---- motion ----
    public Vec3 m_20184_() { return deltaMovement; }
    public Vec3 getDeltaMovement() { return m_20184_(); }
    public void m_20256_(Vec3 v) { this.deltaMovement = v; }
    public void setDeltaMovement(Vec3 v) { m_20256_(v); }
    public void m_20334_(double mx, double my, double mz) { m_20256_(new Vec3(mx, my, mz)); }
    public void setDeltaMovement(double mx, double my, double mz) { m_20334_(mx, my, mz); }
    public void m_5997_(double dx, double dy, double dz) {
        m_20256_(deltaMovement.m_82520_(dx, dy, dz));
        this.f_19812_ = true;
    }
    public void push(double dx, double dy, double dz) { m_5997_(dx, dy, dz); }
    /**
     * Unlike Minecraft, this stub pushes even when both entities ride the same root vehicle or
     * either has noPhysics set. Minecraft skips the push in those cases.
     */
    public void m_7334_(Entity other) {
        double dx = other.x - x, dz = other.z - z;
        double d = Math.max(Math.abs(dx), Math.abs(dz));
        if (d >= 0.01D) {
            d = Math.sqrt(d);
            dx /= d; dz /= d;
            double f = Math.min(1.0D, 1.0D / d) * 0.05D;
            if (!m_20160_()) m_5997_(-dx * f, 0.0D, -dz * f);
            if (!other.m_20160_()) other.m_5997_(dx * f, 0.0D, dz * f);
        }
    }
    public void push(Entity other) { m_7334_(other); }
    public boolean m_20160_() { return !passengers.isEmpty(); }
    public boolean m_6094_() { return false; }
    public boolean isPushable() { return m_6094_(); }
    public boolean m_6087_() { return false; }
    public boolean m_6097_() { return false; }
    public boolean m_20068_() { return noGravity; }
    public boolean isNoGravity() { return m_20068_(); }
    public void m_20242_(boolean b) { this.noGravity = b; }
    public void setNoGravity(boolean b) { m_20242_(b); }
    public boolean m_20096_() { return onGround; }
    public boolean onGround() { return m_20096_(); }
    public void m_6853_(boolean b) { this.onGround = b; }
    public void setOnGround(boolean b) { m_6853_(b); }
    public void m_7601_(BlockState state, Vec3 mult) { this.f_19789_ = 0.0F; this.stuckSpeedMultiplier = mult; }
    public void m_183634_() { this.f_19789_ = 0.0F; this.fallDistance = 0.0F; this.syncedFallDistance = 0.0F; }
    public void resetFallDistance() { m_183634_(); }

    /** Moves by the given amount; blocks that are not air stop the move along that axis. */
    public void m_6478_(MoverType mover, Vec3 amount) {
        if (this.stuckSpeedMultiplier != null) {
            amount = new Vec3(amount.f_82479_ * stuckSpeedMultiplier.f_82479_, amount.f_82480_ * stuckSpeedMultiplier.f_82480_,
                    amount.f_82481_ * stuckSpeedMultiplier.f_82481_);
            this.stuckSpeedMultiplier = null;
            m_20256_(Vec3.f_82478_);
        }
        if (fallDistance != syncedFallDistance) f_19789_ = fallDistance;   // the official-named field was written
        double dx = amount.f_82479_, dy = amount.f_82480_, dz = amount.f_82481_;
        boolean hitX = false, hitZ = false, hitY = false;
        // This stub tests only the single block at the entity's point after each axis step, not
        // the whole bounding box against collision shapes. It also never steps up by maxUpStep as
        // Minecraft does.
        if (!f_19794_ && level != null) {
            if (dy != 0.0D && blocked(x, y + dy, z)) {
                if (dy < 0.0D) dy = Math.floor(y + dy) + 1.0D - y;
                else dy = 0.0D;
                if (dy > 0.0D || blocked(x, y + dy, z)) dy = 0.0D;
                hitY = true;
            }
            if (dx != 0.0D && blocked(x + dx, y + dy, z)) { dx = 0.0D; hitX = true; }
            if (dz != 0.0D && blocked(x + dx, y + dy, z + dz)) { dz = 0.0D; hitZ = true; }
        }
        boolean falling = amount.f_82480_ < 0.0D;
        m_6034_(x + dx, y + dy, z + dz);
        this.f_19862_ = hitX || hitZ;
        this.horizontalCollision = this.f_19862_;
        this.f_19863_ = hitY;
        this.verticalCollision = hitY;
        this.onGround = hitY && falling;
        if (level != null) level.standInEntityMoved(this, onGround, onGround && f_19789_ > 0.0F, f_19789_); // stepOn, fallOn, entityInside
        if (onGround) {
            if (f_19789_ > 0.0F) m_142535_(f_19789_, 1.0F, null);
            f_19789_ = 0.0F;
        } else if (dy < 0.0D) {
            f_19789_ -= (float) dy;
        }
        this.fallDistance = f_19789_;
        this.syncedFallDistance = f_19789_;
        if (hitX || hitZ || hitY) {
            Vec3 m = deltaMovement;
            m_20334_(hitX ? 0.0D : m.f_82479_, hitY ? 0.0D : m.f_82480_, hitZ ? 0.0D : m.f_82481_);
        }
    }
    public void move(MoverType mover, Vec3 amount) { m_6478_(mover, amount); }

    private boolean blocked(double px, double py, double pz) {
        try {
            BlockPos bp = BlockPos.m_274561_(px, py, pz);
            BlockState st = level.m_8055_(bp);
            // A block that holds any fluid never blocks here, because the check requires an empty
            // fluid state. In Minecraft a waterlogged block still collides by its shape.
            return st != null && !st.m_60795_() && st.m_60819_().m_76178_() && !st.m_60812_(level, bp).m_83281_(); // no-collision blocks do not block
        } catch (RuntimeException e) {
            return false;
        }
    }

    public boolean m_142535_(float dist, float mult, DamageSource src) { return false; }
    public boolean causeFallDamage(float dist, float mult, DamageSource src) { return m_142535_(dist, mult, src); }

    // ---- rotation ----
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public float getYRot() { return m_146908_(); }
    public float getXRot() { return m_146909_(); }
    public void m_146922_(float f) { if (Float.isFinite(f)) this.yRot = f; }
    public void m_146926_(float f) { if (Float.isFinite(f)) this.xRot = f; }
    public void setYRot(float f) { m_146922_(f); }
    public void setXRot(float f) { m_146926_(f); }
    public float m_6080_() { return 0.0F; }
    public float getYHeadRot() { return m_6080_(); }
    public void m_5616_(float f) { }
    public void setYHeadRot(float f) { m_5616_(f); }
    public void m_5618_(float f) { }
    public void setYBodyRot(float f) { m_5618_(f); }
    public float m_6134_() { return 1.0F; }
    public Direction m_6350_() { return Direction.m_122364_((double) yRot); }
    public Direction getDirection() { return m_6350_(); }
    public Vec3 m_20154_() { return m_20252_(1.0F); }
    public Vec3 getLookAngle() { return m_20154_(); }
    public Vec3 m_20252_(float partial) { return calculateViewVector(m_5686_(partial), m_5675_(partial)); }
    public Vec3 getViewVector(float partial) { return m_20252_(partial); }
    public float m_5686_(float partial) { return partial == 1.0F ? xRot : f_19860_ + (xRot - f_19860_) * partial; }
    public float getViewXRot(float partial) { return m_5686_(partial); }
    public float m_5675_(float partial) { return partial == 1.0F ? yRot : f_19859_ + (yRot - f_19859_) * partial; }
    public float getViewYRot(float partial) { return m_5675_(partial); }
    protected final Vec3 calculateViewVector(float pitch, float yaw) {
        double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
        double cp = Math.cos(p);
        return new Vec3(Math.sin(w) * cp, -Math.sin(p), Math.cos(w) * cp);
    }
    public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        double fromY = anchor == EntityAnchorArgument.Anchor.EYES ? m_20188_() : y;
        double dx = target.f_82479_ - x, dy = target.f_82480_ - fromY, dz = target.f_82481_ - z;
        double h = Math.sqrt(dx * dx + dz * dz);
        // The angles are not wrapped to -180..180 here, as Minecraft wraps them in lookAt, so the
        // yaw can fall anywhere between -270 and 90.
        m_146926_((float) -Math.toDegrees(Math.atan2(dy, h)));
        m_146922_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
        m_5616_(yRot);
        f_19860_ = xRot; f_19859_ = yRot;
    }
    public void lookAt(EntityAnchorArgument.Anchor anchor, Vec3 target) { m_7618_(anchor, target); }
    /**
     * Minecraft also adds the same deltas to the previous-tick rotations. This stub leaves them
     * alone, so view angles taken with a partial tick below 1 still blend from the old rotation.
     */
    public void m_19884_(double dyaw, double dpitch) {
        m_146926_(xRot + (float) dpitch * 0.15F);
        m_146922_(yRot + (float) dyaw * 0.15F);
        m_146926_(Math.max(-90.0F, Math.min(90.0F, xRot)));
    }
    public void turn(double dyaw, double dpitch) { m_19884_(dyaw, dpitch); }

    // ---- ticking ----
    public void m_8119_() {
        m_6075_();
        // Minecraft's base Entity tick only runs the base tick. This stub also moves the entity by
        // its delta movement on each tick.
        if (!f_19794_ || deltaMovement.m_82556_() > 0.0D) m_6478_(MoverType.SELF, deltaMovement);
    }
    /** The level's tick of this entity: its own tick, then its passengers ride along. */
    public void tick() {
        m_8119_();
        tickPassengers();
    }
    private void tickPassengers() {
        for (Entity p : new ArrayList<>(passengers)) {
            if (!p.m_213877_() && p.vehicle == this) p.m_6083_();
        }
    }
    public void m_6075_() {
        f_19854_ = x; f_19855_ = y; f_19856_ = z;
        f_19790_ = x; f_19791_ = y; f_19792_ = z;
        xo = x; yo = y; zo = z; xOld = x; yOld = y; zOld = z;
        f_19859_ = yRot; f_19860_ = xRot;
        yRotO = yRot; xRotO = xRot;
        standInSyncInvulnerableTime();
        if (noPhysics != syncedNoPhysics) f_19794_ = noPhysics;    // the official-named field was written
        noPhysics = f_19794_;
        syncedNoPhysics = f_19794_;
        if (f_19802_ > 0) f_19802_--;
        invulnerableTime = f_19802_;
        syncedInvulnerableTime = f_19802_;
        // Here fire-immune entities lose one fire tick per tick, where Minecraft takes four from
        // them. Minecraft also spares entities that are in lava from this damage.
        if (remainingFireTicks > 0) {
            if (remainingFireTicks % 20 == 0 && !m_5825_() && level != null && !level.m_5776_())
                m_6469_(m_269291_().m_269387_(), 1.0F);
            remainingFireTicks--;
        }
        // The limit is fixed at -128 here. Minecraft discards below the level's minimum build
        // height minus 64, which depends on the dimension.
        if (y < -128.0D) m_6088_();
        f_19797_++;
        tickCount = f_19797_;
    }
    public void baseTick() { m_6075_(); }
    protected void m_6088_() { m_146870_(); }
    public void m_6083_() {
        m_20334_(0.0D, 0.0D, 0.0D);
        m_8119_();
        if (vehicle != null) vehicle.m_7332_(this);
        tickPassengers();
    }
    public void rideTick() { m_6083_(); }

    // ---- damage ----
    private int syncedInvulnerableTime;
    /** Stand-in: the official-named and SRG-named invulnerable-time fields are two fields; take whichever the mod wrote. */
    protected void standInSyncInvulnerableTime() {
        if (invulnerableTime != syncedInvulnerableTime) f_19802_ = invulnerableTime;
        invulnerableTime = f_19802_;
        syncedInvulnerableTime = f_19802_;
    }

    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public boolean hurt(DamageSource source, float amount) { return m_6469_(source, amount); }
    /**
     * Minecraft also lets a creative player's damage through an invulnerable entity; this stub has
     * no such exception.
     */
    public boolean m_6673_(DamageSource source) {
        return removalReason != null || (invulnerable && !source.m_269533_(net.minecraft.tags.DamageTypeTags.f_268738_));
    }
    public boolean isInvulnerableTo(DamageSource source) { return m_6673_(source); }
    public boolean m_20147_() { return invulnerable; }
    public boolean isInvulnerable() { return m_20147_(); }
    public void m_20331_(boolean b) { this.invulnerable = b; }
    public void setInvulnerable(boolean b) { m_20331_(b); }
    public void m_6074_() { m_142687_(RemovalReason.KILLED); }
    public void kill() { m_6074_(); }
    public boolean m_5825_() { return type != null && type.m_20672_(); }
    public boolean fireImmune() { return m_5825_(); }
    public void m_19970_(net.minecraft.world.entity.LivingEntity attacker, Entity target) { }

    // ---- fire and freezing ----
    public int m_20094_() { return remainingFireTicks; }
    public void m_7311_(int t) { this.remainingFireTicks = t; }
    public void m_20254_(int seconds) {
        int t = seconds * 20;
        if (t > remainingFireTicks) remainingFireTicks = t;
    }
    public void setSecondsOnFire(int seconds) { m_20254_(seconds); }
    public void m_20095_() { remainingFireTicks = 0; }
    public void clearFire() { m_20095_(); }
    public boolean m_6060_() { return remainingFireTicks > 0 && !m_5825_(); }
    public boolean isOnFire() { return m_6060_(); }
    public int m_146888_() { return ticksFrozen; }
    public void m_146917_(int t) { this.ticksFrozen = t; }
    public void setTicksFrozen(int t) { m_146917_(t); }
    public int m_146891_() { return 140; }
    /**
     * Always true here. Minecraft answers false for entity types in the freeze-immune tag.
     */
    public boolean m_142079_() { return true; }
    public void m_146915_(boolean b) { this.glowing = b; }
    public void setGlowingTag(boolean b) { m_146915_(b); }

    // ---- removal ----
    public void m_142687_(RemovalReason reason) {
        if (this.removalReason == null) this.removalReason = reason;
        if (!passengers.isEmpty()) m_20153_();
        // This stub stops the entity's own riding for every removal reason. Minecraft does so only
        // for reasons that destroy the entity, though it ejects passengers in every case.
        m_8127_();
        this.invalidateCaps();
    }
    public void remove(RemovalReason reason) { m_142687_(reason); }
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public void discard() { m_146870_(); }
    public boolean m_213877_() { return removalReason != null; }
    public boolean isRemoved() { return m_213877_(); }
    public RemovalReason m_146911_() { return removalReason; }
    public RemovalReason getRemovalReason() { return m_146911_(); }
    public void m_146912_() { this.removalReason = null; }
    public boolean m_6084_() { return removalReason == null; }
    public boolean isAlive() { return m_6084_(); }
    public void invalidateCaps() {
        if (capsValid) for (Runnable r : capabilityListeners) r.run();
        capsValid = false;
    }
    public void reviveCaps() { capsValid = true; }
    /** Forge: brings a removed entity back, its capabilities too. */
    public void revive() { m_146912_(); reviveCaps(); }

    // ---- riding ----
    public Entity m_20202_() { return vehicle; }
    public Entity getVehicle() { return m_20202_(); }
    public boolean m_20159_() { return vehicle != null; }
    public boolean isPassenger() { return m_20159_(); }
    public Entity m_20201_() {
        Entity e = this;
        while (e.vehicle != null) e = e.vehicle;
        return e;
    }
    public Entity getRootVehicle() { return m_20201_(); }
    public List<Entity> m_20197_() { return Collections.unmodifiableList(passengers); }
    public List<Entity> getPassengers() { return m_20197_(); }
    public Entity m_146895_() { return passengers.isEmpty() ? null : passengers.get(0); }
    public boolean m_20329_(Entity v) { return m_7998_(v, false); }
    public boolean startRiding(Entity v) { return m_20329_(v); }
    public boolean m_7998_(Entity v, boolean force) {
        // The force flag is ignored, and only a direct loop is refused. Minecraft walks the whole
        // vehicle chain and, without force, also asks canRide and canAddPassenger.
        if (v == this || v == null || v.vehicle == this) return false;
        if (!net.minecraftforge.event.ForgeEventFactory.canMountEntity(this, v, true)) return false;
        if (vehicle != null) m_8127_();
        this.vehicle = v;
        v.passengers.add(this);
        return true;
    }
    public boolean startRiding(Entity v, boolean force) { return m_7998_(v, force); }
    public void m_20153_() {
        for (Entity p : new ArrayList<>(passengers)) p.m_8127_();
    }
    public void ejectPassengers() { m_20153_(); }
    public void m_8127_() { m_6038_(); }
    public void stopRiding() { m_8127_(); }
    public void m_6038_() {
        if (vehicle != null) {
            if (!m_213877_() && !net.minecraftforge.event.ForgeEventFactory.canMountEntity(this, vehicle, false)) return;
            Entity v = vehicle;
            vehicle = null;
            v.passengers.remove(this);
        }
    }
    public void removeVehicle() { m_6038_(); }
    protected void m_19956_(Entity passenger, MoveFunction fn) {
        if (passengers.contains(passenger)) fn.m_20372_(passenger, x, y + m_6048_() + passenger.m_6049_(), z);
    }
    public void m_7332_(Entity passenger) { m_19956_(passenger, Entity::m_6034_); }
    public void positionRider(Entity passenger) { m_7332_(passenger); }
    public double m_6048_() { return m_20206_() * 0.75D; }
    public double m_6049_() { return 0.0D; }
    public boolean m_20363_(Entity other) { return passengers.contains(other); }
    public boolean hasPassenger(Entity other) { return m_20363_(other); }
    public boolean m_20365_(Entity other) { return m_20201_() == other.m_20201_(); }
    public boolean isPassengerOfSameVehicle(Entity other) { return m_20365_(other); }

    private int airSupply = 300;
    public int m_20146_() { return airSupply; }
    public int getAirSupply() { return m_20146_(); }
    public void m_20301_(int air) { this.airSupply = air; }
    public void setAirSupply(int air) { m_20301_(air); }
    public int m_6062_() { return 300; }
    public boolean m_20310_(int level) { return false; }

    private byte sharedFlags;
    protected boolean m_20291_(int flag) { return (sharedFlags & (1 << flag)) != 0; }
    protected void m_20115_(int flag, boolean on) {
        if (on) sharedFlags |= (byte) (1 << flag);
        else sharedFlags &= (byte) ~(1 << flag);
    }

    // ---- flags ----
    public boolean m_20067_() { return silent; }
    public boolean isSilent() { return m_20067_(); }
    public void m_20225_(boolean b) { this.silent = b; }
    public void setSilent(boolean b) { m_20225_(b); }
    public boolean m_20145_() { return invisible; }
    public boolean isInvisible() { return m_20145_(); }
    public void m_6842_(boolean b) { this.invisible = b; }
    public void setInvisible(boolean b) { m_6842_(b); }
    public boolean m_142038_() { return glowing; }
    public boolean m_6144_() { return shiftKeyDown; }
    public boolean isShiftKeyDown() { return m_6144_(); }
    public void m_20260_(boolean b) { this.shiftKeyDown = b; }
    public void setShiftKeyDown(boolean b) { m_20260_(b); }
    /**
     * Reads the shift key here, where Minecraft reports crouching from the CROUCHING pose.
     */
    public boolean m_6047_() { return shiftKeyDown; }
    public boolean isCrouching() { return m_6047_(); }
    public boolean m_20142_() { return sprinting; }
    public boolean isSprinting() { return m_20142_(); }
    public void m_6858_(boolean b) { this.sprinting = b; }
    public void setSprinting(boolean b) { m_6858_(b); }
    public boolean m_6069_() { return swimming; }
    public boolean isSwimming() { return m_6069_(); }
    public void m_20282_(boolean b) { this.swimming = b; }
    public void setSwimming(boolean b) { m_20282_(b); }
    public boolean m_5833_() { return false; }
    public boolean isSpectator() { return m_5833_(); }
    /**
     * This stub counts any fluid at the feet block as water, lava included, and isInLava is always
     * false. Minecraft tracks water and lava contact over the bounding box separately.
     */
    public boolean m_20069_() { return fluidHere(); }
    public boolean isInWater() { return m_20069_(); }
    public boolean m_20070_() { return fluidHere(); }
    public boolean m_20071_() { return fluidHere(); }
    public boolean m_20072_() { return fluidHere(); }
    public boolean m_5842_() { return fluidAt(m_20188_()); }
    public boolean isUnderWater() { return m_5842_(); }
    public boolean m_20077_() { return false; }
    public boolean isInLava() { return m_20077_(); }
    private boolean fluidHere() { return fluidAt(y); }
    private boolean fluidAt(double py) {
        if (level == null) return false;
        try {
            BlockState st = level.m_8055_(BlockPos.m_274561_(x, py, z));
            return st != null && !st.m_60819_().m_76178_();
        } catch (RuntimeException e) {
            return false;
        }
    }
    public boolean m_6128_() { return false; }
    public boolean m_6052_() { return true; }
    public boolean m_20152_() { return false; }

    // ---- names ----
    public Component m_7755_() {
        return customName != null ? customName : Component.m_237115_(type == null ? "entity" : type.m_20675_());
    }
    public Component getName() { return m_7755_(); }
    /**
     * Returns the bare name here. Minecraft formats it with the team and adds a hover event and
     * insertion text.
     */
    public Component m_5446_() { return m_7755_(); }
    public Component getDisplayName() { return m_5446_(); }
    public Component m_7770_() { return customName; }
    public Component getCustomName() { return m_7770_(); }
    public boolean m_8077_() { return customName != null; }
    public boolean hasCustomName() { return m_8077_(); }
    public void m_6593_(Component name) { this.customName = name; }
    public void setCustomName(Component name) { m_6593_(name); }
    public void m_20340_(boolean b) { this.customNameVisible = b; }
    public boolean m_20151_() { return customNameVisible; }
    /**
     * Always null here, so no entity has a team and isAlliedTo is always false. Minecraft looks
     * the team up on the scoreboard.
     */
    public net.minecraft.world.scores.PlayerTeam m_5647_() { return null; }
    public net.minecraft.world.scores.PlayerTeam getTeam() { return m_5647_(); }
    public int getTeamColor() { return 16777215; }
    public boolean m_7307_(Entity other) { return m_5647_() != null && m_5647_() == other.m_5647_(); }
    public boolean isAlliedTo(Entity other) { return m_7307_(other); }
    public void m_213846_(Component msg) { }
    public void sendSystemMessage(Component msg) { m_213846_(msg); }

    // ---- sound, items ----
    protected void m_7355_(BlockPos pos, BlockState state) { }
    protected void playStepSound(BlockPos pos, BlockState state) { m_7355_(pos, state); }
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!silent && level != null) level.m_6263_(null, x, y, z, sound, m_5720_(), volume, pitch);
    }
    public void playSound(SoundEvent sound, float volume, float pitch) { m_5496_(sound, volume, pitch); }
    public net.minecraft.sounds.SoundSource m_5720_() { return net.minecraft.sounds.SoundSource.NEUTRAL; }
    public net.minecraft.sounds.SoundSource getSoundSource() { return m_5720_(); }
    public ItemEntity m_19983_(ItemStack stack) { return m_5552_(stack, 0.0F); }
    public ItemEntity spawnAtLocation(ItemStack stack) { return m_19983_(stack); }
    public ItemEntity m_5552_(ItemStack stack, float yOffset) {
        // This stub always adds the item to the level. Forge instead puts it into the entity's
        // drop capture list while drops are being captured.
        if (stack == null || stack.m_41619_() || level == null || level.m_5776_()) return null;
        ItemEntity item = new ItemEntity(level, x, y + yOffset, z, stack);
        item.m_32060_();
        level.m_7967_(item);
        return item;
    }
    public ItemEntity spawnAtLocation(ItemStack stack, float yOffset) { return m_5552_(stack, yOffset); }
    public InteractionHand m_7655_() { return InteractionHand.MAIN_HAND; }
    public double m_21133_(Attribute attribute) { return 0.0D; }

    // ---- interaction hooks ----
    public net.minecraft.world.InteractionResult m_6096_(Player player, InteractionHand hand) { return net.minecraft.world.InteractionResult.PASS; }
    public net.minecraft.world.InteractionResult interact(Player player, InteractionHand hand) { return m_6096_(player, hand); }
    public void m_6123_(Player player) { }
    public void playerTouch(Player player) { m_6123_(player); }
    /**
     * Always true here. Minecraft compares the squared distance with a limit scaled from the
     * bounding box size.
     */
    public boolean m_6783_(double distSq) { return true; }
    public boolean shouldRenderAtSqrDistance(double distSq) { return m_6783_(distSq); }
    public boolean m_6000_(double dx, double dy, double dz) { return true; }
    public Packet<ClientGamePacketListener> m_5654_() { return null; }
    public Packet<ClientGamePacketListener> getAddEntityPacket() { return m_5654_(); }
    public HitResult m_19907_(double dist, float partial, boolean fluids) {
        Vec3 from = m_20299_(partial);
        Vec3 to = from.m_82549_(m_20252_(partial).m_82490_(dist));
        return level.m_45547_(new net.minecraft.world.level.ClipContext(from, to, net.minecraft.world.level.ClipContext.Block.OUTLINE,
                fluids ? net.minecraft.world.level.ClipContext.Fluid.ANY : net.minecraft.world.level.ClipContext.Fluid.NONE, this));
    }
    public HitResult pick(double dist, float partial, boolean fluids) { return m_19907_(dist, partial, fluids); }
    public void m_6710_(net.minecraft.world.entity.LivingEntity target) { }

    // ---- saving ----
    protected void m_7378_(CompoundTag tag) { }
    protected void m_7380_(CompoundTag tag) { }
    protected void readAdditionalSaveData(CompoundTag tag) { m_7378_(tag); }
    protected void addAdditionalSaveData(CompoundTag tag) { m_7380_(tag); }
    public CompoundTag m_20240_(CompoundTag tag) {
        net.minecraft.nbt.ListTag pos = new net.minecraft.nbt.ListTag();
        pos.add(net.minecraft.nbt.DoubleTag.m_128500_(x));
        pos.add(net.minecraft.nbt.DoubleTag.m_128500_(y));
        pos.add(net.minecraft.nbt.DoubleTag.m_128500_(z));
        tag.m_128365_("Pos", pos);
        net.minecraft.nbt.ListTag motion = new net.minecraft.nbt.ListTag();
        motion.add(net.minecraft.nbt.DoubleTag.m_128500_(deltaMovement.f_82479_));
        motion.add(net.minecraft.nbt.DoubleTag.m_128500_(deltaMovement.f_82480_));
        motion.add(net.minecraft.nbt.DoubleTag.m_128500_(deltaMovement.f_82481_));
        tag.m_128365_("Motion", motion);
        // Rotation is saved here as separate Yaw and Pitch floats, where Minecraft writes one
        // Rotation list. Air, frozen ticks, glowing and passengers are not saved at all.
        tag.m_128350_("Yaw", yRot);
        tag.m_128350_("Pitch", xRot);
        tag.m_128350_("FallDistance", f_19789_);
        tag.m_128376_("Fire", (short) remainingFireTicks);
        tag.m_128379_("OnGround", onGround);
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128362_("UUID", uuid);
        // Saves only the name's plain text. Minecraft stores the component as JSON, which keeps
        // its style.
        if (customName != null) tag.m_128359_("CustomName", customName.getString());
        if (silent) tag.m_128379_("Silent", true);
        if (noGravity) tag.m_128379_("NoGravity", true);
        if (!tags.isEmpty()) {
            net.minecraft.nbt.ListTag t = new net.minecraft.nbt.ListTag();
            for (String s : tags) t.add(net.minecraft.nbt.StringTag.m_129297_(s));
            tag.m_128365_("Tags", t);
        }
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        if (!capabilityProviders.isEmpty()) tag.m_128365_("ForgeCaps", serializeCaps());
        m_7380_(tag);
        return tag;
    }
    public CompoundTag saveWithoutId(CompoundTag tag) { return m_20240_(tag); }
    public void m_20258_(CompoundTag tag) {
        if (tag.m_128441_("Pos")) {
            net.minecraft.nbt.ListTag pos = tag.m_128437_("Pos", 6);
            m_6034_(pos.m_128772_(0), pos.m_128772_(1), pos.m_128772_(2));
        }
        if (tag.m_128441_("Motion")) {
            net.minecraft.nbt.ListTag m = tag.m_128437_("Motion", 6);
            m_20334_(m.m_128772_(0), m.m_128772_(1), m.m_128772_(2));
        }
        if (tag.m_128441_("Yaw")) m_146922_(tag.m_128457_("Yaw"));
        if (tag.m_128441_("Pitch")) m_146926_(tag.m_128457_("Pitch"));
        f_19789_ = tag.m_128457_("FallDistance");
        remainingFireTicks = tag.m_128448_("Fire");
        onGround = tag.m_128471_("OnGround");
        invulnerable = tag.m_128471_("Invulnerable");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        // Reads the name as literal text, to match this stub's save. A name that Minecraft saved
        // as JSON would show its raw JSON text here.
        if (tag.m_128441_("CustomName")) customName = Component.m_237113_(tag.m_128461_("CustomName"));
        silent = tag.m_128471_("Silent");
        noGravity = tag.m_128471_("NoGravity");
        if (tag.m_128441_("Tags")) {
            tags.clear();
            net.minecraft.nbt.ListTag t = tag.m_128437_("Tags", 8);
            for (int i = 0; i < t.size(); i++) tags.add(t.m_128778_(i));
        }
        if (tag.m_128441_("ForgeData")) persistentData = tag.m_128469_("ForgeData");
        if (tag.m_128441_("ForgeCaps")) deserializeCaps(tag.m_128469_("ForgeCaps"));
        m_7378_(tag);
    }
    public void load(CompoundTag tag) { m_20258_(tag); }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + m_7755_().getString() + "'/" + id + ", x=" + x + ", y=" + y + ", z=" + z + "]";
    }

    /** Name on scoreboards and teams: the UUID text (players answer their name). */
    public String m_6302_() { return m_20148_().toString(); }
    public String getScoreboardName() { return m_6302_(); }
}
