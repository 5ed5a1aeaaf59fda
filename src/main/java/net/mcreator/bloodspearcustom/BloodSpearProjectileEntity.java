/*
 * Implements a thrown spear that moves through four synced states: flying under gravity, stuck in
 * a living entity, stuck in a block, and returning to its thrower. On a hit, the server stores the
 * tip position and travel direction. For an entity hit, these are kept in the target's yaw-local
 * frame, so each tick can re-place the spear as the target turns. startRecall runs when the spear
 * gets too far away or too old, when its target dies, when it hits a non-living entity, or when
 * outside code calls it; pulling free of a living target damages and yanks it. The spear then
 * homes on the owner and is discarded, clearing the owner's item tag. The visual direction fields
 * are refreshed on both sides each tick for interpolated rendering.
 */
package net.mcreator.bloodspearcustom;

import java.util.Optional;

import net.mcreator.themangonewadventmod.item.BloodSpearItem;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class BloodSpearProjectileEntity extends ThrowableProjectile {
    /**
     * Values stored in SPEAR_STATE; tick dispatches on them, and any other byte would only run the
     * manual bookkeeping step.
     */
    public static final byte FLYING = 0;
    public static final byte HOOKED_ENTITY = 1;
    public static final byte HOOKED_BLOCK = 2;
    public static final byte RETURNING = 3;

    /**
     * Compared with the entity's tick count in checkOwnerAndLifetime, so time spent stuck counts
     * towards the 400 ticks before a forced recall.
     */
    private static final int MAX_LIFETIME = 400;
    /**
     * Compared squared, as 1600, against the squared distance to the owner.
     */
    private static final double MAX_DISTANCE = 40.0;
    /**
     * Dealt once on the first entity hit and again by yankTargetOnce when the spear is pulled out.
     */
    private static final float IMPACT_DAMAGE = 7.0F;
    private static final int BLEEDING_DURATION_TICKS = 100;
    /**
     * These three ids are looked up in the Forge registries at use time; if an entry is absent,
     * that effect, particle or sound is simply skipped.
     */
    private static final ResourceLocation BLEEDING_EFFECT_ID = new ResourceLocation("the_mango_new_advent_mod", "bleeding");
    private static final ResourceLocation BLOOD_PARTICLE_ID = new ResourceLocation("the_mango_new_advent_mod", "drop_of_blood");
    private static final ResourceLocation BLOOD_SPLATTER_SOUND_ID =
            new ResourceLocation("the_mango_new_advent_mod", "blood_splatter_sound");

    // Distance from the spear's center to its tip.
    public static final double SPEAR_CENTER_FROM_TIP = 0.83;

    /**
     * Synced fields are registered with their defaults in m_8097_; the server writes them and
     * clients read them for ticking and rendering.
     */
    private static final EntityDataAccessor<Byte> SPEAR_STATE =
            SynchedEntityData.m_135353_(BloodSpearProjectileEntity.class, EntityDataSerializers.f_135027_);
    /**
     * Holds -1 when nothing is hooked, which makes getHookedEntity return null.
     */
    private static final EntityDataAccessor<Integer> HOOKED_ENTITY_ID =
            SynchedEntityData.m_135353_(BloodSpearProjectileEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Set true only after the local offset and direction have been written, so tickHookedEntity
     * never places the spear using the default zero offset.
     */
    private static final EntityDataAccessor<Boolean> HOOK_DATA_READY =
            SynchedEntityData.m_135353_(BloodSpearProjectileEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Unit travel direction at impact, split into three float components and renormalised on read.
     */
    private static final EntityDataAccessor<Float> IMPACT_DIRECTION_X =
            SynchedEntityData.m_135353_(BloodSpearProjectileEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> IMPACT_DIRECTION_Y =
            SynchedEntityData.m_135353_(BloodSpearProjectileEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> IMPACT_DIRECTION_Z =
            SynchedEntityData.m_135353_(BloodSpearProjectileEntity.class, EntityDataSerializers.f_135029_);
    /**
     * Tip position relative to the hooked entity's position, un-rotated by that entity's yaw at
     * the moment of the hit.
     */
    private static final EntityDataAccessor<Float> HOOK_LOCAL_OFFSET_X =
            SynchedEntityData.m_135353_(BloodSpearProjectileEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> HOOK_LOCAL_OFFSET_Y =
            SynchedEntityData.m_135353_(BloodSpearProjectileEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> HOOK_LOCAL_OFFSET_Z =
            SynchedEntityData.m_135353_(BloodSpearProjectileEntity.class, EntityDataSerializers.f_135029_);
    /**
     * Travel direction in the same yaw-local frame as the offset.
     */
    private static final EntityDataAccessor<Float> HOOK_LOCAL_DIRECTION_X =
            SynchedEntityData.m_135353_(BloodSpearProjectileEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> HOOK_LOCAL_DIRECTION_Y =
            SynchedEntityData.m_135353_(BloodSpearProjectileEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> HOOK_LOCAL_DIRECTION_Z =
            SynchedEntityData.m_135353_(BloodSpearProjectileEntity.class, EntityDataSerializers.f_135029_);

    /**
     * Kept locally on each side and never synced; previousVisualDirection is copied from
     * visualDirection at the start of every tick.
     */
    private Vec3 previousVisualDirection = new Vec3(0.0, 0.0, 1.0);
    private Vec3 visualDirection = new Vec3(0.0, 0.0, 1.0);

    public BloodSpearProjectileEntity(EntityType<? extends BloodSpearProjectileEntity> entityType, Level world) {
        super(entityType, world);
        this.f_19811_ = true;
    }

    public BloodSpearProjectileEntity(Level world, LivingEntity shooter) {
        super(BloodSpearEntities.BLOOD_SPEAR_PROJECTILE.get(), shooter, world);
        this.f_19811_ = true;

        // Aims the spear along the shooter's look so the first rendered frame points the way it
        // was thrown; a near-zero look vector leaves the +Z default.
        Vec3 initialDirection = shooter.m_20154_();
        if (initialDirection.m_82556_() > 1.0E-4) {
            Vec3 normalized = initialDirection.m_82541_();
            this.previousVisualDirection = normalized;
            this.visualDirection = normalized;
            setImpactDirection(normalized);
        }
    }

    @Override
    protected void m_8097_() {
        // The +Z defaults for both direction fields match the fallback vectors their getters
        // return for a zero-length value.
        this.f_19804_.m_135372_(SPEAR_STATE, FLYING);
        this.f_19804_.m_135372_(HOOKED_ENTITY_ID, -1);
        this.f_19804_.m_135372_(HOOK_DATA_READY, false);
        this.f_19804_.m_135372_(IMPACT_DIRECTION_X, 0.0F);
        this.f_19804_.m_135372_(IMPACT_DIRECTION_Y, 0.0F);
        this.f_19804_.m_135372_(IMPACT_DIRECTION_Z, 1.0F);
        this.f_19804_.m_135372_(HOOK_LOCAL_OFFSET_X, 0.0F);
        this.f_19804_.m_135372_(HOOK_LOCAL_OFFSET_Y, 0.0F);
        this.f_19804_.m_135372_(HOOK_LOCAL_OFFSET_Z, 0.0F);
        this.f_19804_.m_135372_(HOOK_LOCAL_DIRECTION_X, 0.0F);
        this.f_19804_.m_135372_(HOOK_LOCAL_DIRECTION_Y, 0.0F);
        this.f_19804_.m_135372_(HOOK_LOCAL_DIRECTION_Z, 1.0F);
    }

    public byte getSpearState() {
        return this.f_19804_.m_135370_(SPEAR_STATE);
    }

    private void setSpearState(byte state) {
        this.f_19804_.m_135381_(SPEAR_STATE, state);
    }

    public int getHookedEntityId() {
        return this.f_19804_.m_135370_(HOOKED_ENTITY_ID);
    }

    private void setHookedEntityId(int id) {
        this.f_19804_.m_135381_(HOOKED_ENTITY_ID, id);
    }

    public Entity getHookedEntity() {
        int id = getHookedEntityId();
        // Even with a valid id, the lookup can give null if that entity is not present in this
        // level.
        return id < 0 ? null : this.m_9236_().m_6815_(id);
    }

    private boolean isHookDataReady() {
        return this.f_19804_.m_135370_(HOOK_DATA_READY);
    }

    private void setHookDataReady(boolean value) {
        this.f_19804_.m_135381_(HOOK_DATA_READY, value);
    }

    public Vec3 getImpactDirection() {
        Vec3 direction = new Vec3(
                this.f_19804_.m_135370_(IMPACT_DIRECTION_X),
                this.f_19804_.m_135370_(IMPACT_DIRECTION_Y),
                this.f_19804_.m_135370_(IMPACT_DIRECTION_Z));
        // A near-zero stored vector falls back to +Z, so callers always receive a unit vector.
        return direction.m_82556_() < 1.0E-4 ? new Vec3(0.0, 0.0, 1.0) : direction.m_82541_();
    }

    private void setImpactDirection(Vec3 direction) {
        // Zero-length inputs are ignored and the previous direction is kept, rather than writing
        // an undefined normal.
        if (direction.m_82556_() < 1.0E-4)
            return;
        Vec3 normalized = direction.m_82541_();
        this.f_19804_.m_135381_(IMPACT_DIRECTION_X, (float) normalized.f_82479_);
        this.f_19804_.m_135381_(IMPACT_DIRECTION_Y, (float) normalized.f_82480_);
        this.f_19804_.m_135381_(IMPACT_DIRECTION_Z, (float) normalized.f_82481_);
    }

    /*
     * Direction for rendering, interpolated between the last two ticks. When the
     * direction nearly reverses, the latest direction is used as is.
     */
    public Vec3 getRenderDirection(float partialTick) {
        // A dot product below -0.95 means the two directions are more than about 162 degrees
        // apart; for example, (0,0,1) and (0,0,-1) would interpolate to a zero vector at
        // partialTick 0.5.
        if (this.previousVisualDirection.m_82526_(this.visualDirection) < -0.95)
            return this.visualDirection;

        Vec3 interpolated = this.previousVisualDirection.m_165921_(this.visualDirection, partialTick);
        // If interpolation still collapses near zero, the synced impact direction is used instead.
        return interpolated.m_82556_() < 1.0E-4 ? getImpactDirection() : interpolated.m_82541_();
    }

    private void beginVisualTick() {
        // Must run before anything in the tick changes visualDirection, so the pair spans exactly
        // one tick.
        this.previousVisualDirection = this.visualDirection;
    }

    private void setVisualDirection(Vec3 direction) {
        if (direction.m_82556_() < 1.0E-4)
            return;
        this.visualDirection = direction.m_82541_();
    }

    private void lockVisualDirection(Vec3 direction) {
        // Sets both fields to the same vector, so render interpolation does not swing while the
        // spear is stuck or was just reloaded.
        Vec3 normalized = direction.m_82556_() < 1.0E-4 ? new Vec3(0.0, 0.0, 1.0) : direction.m_82541_();
        this.previousVisualDirection = normalized;
        this.visualDirection = normalized;
    }

    protected float m_7139_() {
        // Gravity applies only in flight; the other states also set the no-gravity flag and zero
        // their velocity.
        return getSpearState() == FLYING ? 0.025F : 0.0F;
    }

    protected boolean m_5603_(Entity entity) {
        // Excludes the owner from collision so the spear does not strike its thrower at launch.
        return entity != this.m_19749_() && super.m_5603_(entity);
    }

    public boolean m_6783_(double distance) {
        // The argument is a squared distance, so the spear renders out to 128 blocks (16384
        // squared).
        return distance < 128.0 * 128.0;
    }

    @Override
    public void m_8119_() {
        // FLYING delegates movement and collision to the parent projectile tick and then aims the
        // visual along the new velocity; the other states skip the parent tick and are moved by
        // hand.
        beginVisualTick();
        byte state = getSpearState();
        if (state == FLYING) {
            super.m_8119_();
            Vec3 motion = this.m_20184_();
            if (motion.m_82556_() > 1.0E-4)
                setVisualDirection(motion);

            // Only the server may recall or discard; clients just follow the synced state.
            if (!this.m_9236_().m_5776_())
                checkOwnerAndLifetime();
            return;
        }

        beginManualTick();
        if (state == HOOKED_ENTITY)
            tickHookedEntity();
        else if (state == HOOKED_BLOCK)
            tickHookedBlock();
        else if (state == RETURNING)
            tickReturning();
    }

    private void beginManualTick() {
        // Copies current position and rotation into the previous-tick fields so render
        // interpolation has no jump, then runs the base entity tick that the skipped parent tick
        // would otherwise have run.
        this.f_19790_ = this.m_20185_();
        this.f_19791_ = this.m_20186_();
        this.f_19792_ = this.m_20189_();
        this.f_19859_ = this.m_146908_();
        this.f_19860_ = this.m_146909_();
        this.m_6075_();
    }

    private void tickHookedEntity() {
        // Velocity is zeroed because the position is set directly from the target below.
        this.m_20256_(Vec3.f_82478_);
        // Until the ready flag arrives, typically on a client, the spear holds still and points
        // along the impact direction.
        if (!isHookDataReady()) {
            lockVisualDirection(getImpactDirection());
            return;
        }

        Entity hooked = getHookedEntity();
        // On the server a missing or dead target clears the id first, so startRecall finds no
        // hooked entity and skips the yank.
        if (hooked == null || !hooked.m_6084_()) {
            if (!this.m_9236_().m_5776_()) {
                setHookedEntityId(-1);
                startRecall();
            }
            return;
        }

        // Only the target's yaw is applied, not its pitch; for example, an offset of (0, 1, 0.5)
        // rotated by 90 degrees becomes about (0.5, 1, 0).
        float yawRadians = hooked.m_146908_() * ((float) Math.PI / 180F);
        Vec3 worldOffset = getHookLocalOffset().m_82524_(yawRadians);
        Vec3 worldDirection = getHookLocalDirection().m_82524_(yawRadians).m_82541_();
        this.m_6034_(hooked.m_20185_() + worldOffset.f_82479_, hooked.m_20186_() + worldOffset.f_82480_,
                hooked.m_20189_() + worldOffset.f_82481_);
        // Keeping the synced impact direction current lets startRecall shift the spear from tip to
        // center along its present orientation.
        if (!this.m_9236_().m_5776_())
            setImpactDirection(worldDirection);
        lockVisualDirection(worldDirection);
        if (!this.m_9236_().m_5776_())
            checkOwnerAndLifetime();
    }

    private void tickHookedBlock() {
        this.m_20256_(Vec3.f_82478_);
        // A block-stuck spear never rotates, so its impact direction is simply re-locked each
        // tick.
        lockVisualDirection(getImpactDirection());
        if (!this.m_9236_().m_5776_())
            checkOwnerAndLifetime();
    }

    private void tickReturning() {
        Entity owner = this.m_19749_();
        // Without a live owner there is nowhere to return to, so the server discards the spear.
        if (owner == null || !owner.m_6084_()) {
            if (!this.m_9236_().m_5776_())
                discardAndClear();
            return;
        }

        returnToOwner(owner);
    }

    private Vec3 getHookLocalOffset() {
        return new Vec3(this.f_19804_.m_135370_(HOOK_LOCAL_OFFSET_X),
                this.f_19804_.m_135370_(HOOK_LOCAL_OFFSET_Y),
                this.f_19804_.m_135370_(HOOK_LOCAL_OFFSET_Z));
    }

    private void setHookLocalOffset(Vec3 offset) {
        this.f_19804_.m_135381_(HOOK_LOCAL_OFFSET_X, (float) offset.f_82479_);
        this.f_19804_.m_135381_(HOOK_LOCAL_OFFSET_Y, (float) offset.f_82480_);
        this.f_19804_.m_135381_(HOOK_LOCAL_OFFSET_Z, (float) offset.f_82481_);
    }

    private Vec3 getHookLocalDirection() {
        Vec3 direction = new Vec3(this.f_19804_.m_135370_(HOOK_LOCAL_DIRECTION_X),
                this.f_19804_.m_135370_(HOOK_LOCAL_DIRECTION_Y),
                this.f_19804_.m_135370_(HOOK_LOCAL_DIRECTION_Z));
        return direction.m_82556_() < 1.0E-4 ? new Vec3(0.0, 0.0, 1.0) : direction.m_82541_();
    }

    private void setHookLocalDirection(Vec3 direction) {
        if (direction.m_82556_() < 1.0E-4)
            return;
        Vec3 normalized = direction.m_82541_();
        this.f_19804_.m_135381_(HOOK_LOCAL_DIRECTION_X, (float) normalized.f_82479_);
        this.f_19804_.m_135381_(HOOK_LOCAL_DIRECTION_Y, (float) normalized.f_82480_);
        this.f_19804_.m_135381_(HOOK_LOCAL_DIRECTION_Z, (float) normalized.f_82481_);
    }

    /**
     * Called only from startRecall while the spear is stuck in a live target; it runs on the
     * server only and ignores non-living targets.
     */
    private void yankTargetOnce(Entity owner, Entity target) {
        if (this.m_9236_().m_5776_() || !target.m_6084_() || !(target instanceof LivingEntity living))
            return;

        living.m_6469_(this.m_269291_().m_269390_(this, owner), IMPACT_DAMAGE);

        MobEffect bleeding = ForgeRegistries.MOB_EFFECTS.getValue(BLEEDING_EFFECT_ID);
        // The alive check is repeated because the damage just dealt may have killed the target.
        if (bleeding != null && living.m_6084_())
            living.m_7292_(new MobEffectInstance(bleeding, BLEEDING_DURATION_TICKS, 0));

        playExtractionEffects(living);

        // Pull direction runs from the target's mid-height towards a point at 55% of the owner's
        // height.
        Vec3 targetCenter = living.m_20182_().m_82520_(0.0, living.m_20206_() * 0.5, 0.0);
        Vec3 ownerCenter = owner.m_20182_().m_82520_(0.0, owner.m_20206_() * 0.55, 0.0);
        Vec3 toOwner = ownerCenter.m_82546_(targetCenter);
        if (toOwner.m_82556_() > 1.0E-4) {
            // The pull is 0.48 along the unit direction plus 0.08 upward, added to 70% of the
            // target's current velocity; a resting target with its owner due east gets exactly
            // (0.48, 0.08, 0).
            Vec3 yank = toOwner.m_82541_().m_82490_(0.48).m_82520_(0.0, 0.08, 0.0);
            living.m_20256_(living.m_20184_().m_82490_(0.70).m_82549_(yank));
            // Flags the target so its changed velocity is sent to clients.
            living.f_19864_ = true;
        }
    }

    private void playExtractionEffects(LivingEntity living) {
        // Effects are placed at the spear's own position, which is the tip while it is stuck.
        double x = this.m_20185_();
        double y = this.m_20186_();
        double z = this.m_20189_();

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            ParticleType<?> particleType = ForgeRegistries.PARTICLE_TYPES.getValue(BLOOD_PARTICLE_ID);
            if (particleType instanceof SimpleParticleType simpleParticle) {
                // Sends 24 particles whose spread scales with the target's size but never falls
                // below 0.20 horizontally or 0.25 vertically; a 0.6-wide target gives 0.21.
                serverLevel.m_8767_(simpleParticle, x, y, z, 24, Math.max(0.20, living.m_20205_() * 0.35),
                        Math.max(0.25, living.m_20206_() * 0.25), Math.max(0.20, living.m_20205_() * 0.35), 0.065);
            }
        }

        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(BLOOD_SPLATTER_SOUND_ID);
        if (sound != null)
            this.m_9236_().m_6263_(null, x, y, z, sound, SoundSource.NEUTRAL, 0.60F, 1.0F);
    }

    private void returnToOwner(Entity owner) {
        // Aims a quarter block below the owner's eye position.
        Vec3 target = owner.m_146892_().m_82520_(0.0, -0.25, 0.0);
        Vec3 toTarget = target.m_82546_(this.m_20182_());
        double distance = toTarget.m_82553_();

        // Within 1.35 blocks the spear counts as caught; the server discards it and clears the
        // item tag, while a client just stops moving it.
        if (distance <= 1.35) {
            if (!this.m_9236_().m_5776_())
                discardAndClear();
            return;
        }
        if (distance < 1.0E-4)
            return;

        // Return speed grows linearly with distance, capped at 1.72.
        double desiredSpeed = Math.min(1.72, 0.62 + distance * 0.075);
        Vec3 desiredMotion = toTarget.m_82541_().m_82490_(desiredSpeed);
        Vec3 currentMotion = this.m_20184_();
        // Blends 60% of the current velocity with 40% of the desired one to steer smoothly;
        // startRecall zeroes the velocity, so the first returning tick takes the desired motion
        // directly.
        Vec3 motion = currentMotion.m_82556_() < 1.0E-4
                ? desiredMotion
                : currentMotion.m_82490_(0.60).m_82549_(desiredMotion.m_82490_(0.40));
        // Clamps the blend so it never exceeds the desired speed.
        if (motion.m_82553_() > desiredSpeed)
            motion = motion.m_82541_().m_82490_(desiredSpeed);

        this.m_20256_(motion);
        // With the no-clip flag set by startRecall, this move passes through blocks.
        this.m_6478_(MoverType.SELF, motion);
        setVisualDirection(motion);
    }

    private void checkOwnerAndLifetime() {
        Entity owner = this.m_19749_();
        if (owner == null || !owner.m_6084_()) {
            discardAndClear();
            return;
        }
        // Recalls when the spear is more than 40 blocks from its owner or older than MAX_LIFETIME
        // ticks.
        if (this.m_20280_(owner) > MAX_DISTANCE * MAX_DISTANCE || this.f_19797_ > MAX_LIFETIME)
            startRecall();
    }

    /**
     * Falls back from the spear's own velocity to the owner's look vector and then to the stored
     * impact direction.
     */
    private Vec3 getCurrentTravelDirection() {
        Vec3 motion = this.m_20184_();
        if (motion.m_82556_() > 1.0E-4)
            return motion.m_82541_();

        Entity owner = this.m_19749_();
        if (owner != null && owner.m_20154_().m_82556_() > 1.0E-4)
            return owner.m_20154_().m_82541_();

        return getImpactDirection();
    }

    /*
     * Clips this tick's travel segment against the target's hitbox, then against
     * a slightly inflated hitbox; if neither hits, projects the entity center
     * onto the travel segment.
     */
    private Vec3 findPreciseEntityImpactPoint(Entity target, EntityHitResult result) {
        Vec3 motion = this.m_20184_();
        // With no motion there is no segment to clip, so the hit result's own location is used.
        if (motion.m_82556_() < 1.0E-6)
            return result.m_82450_();

        Vec3 start = this.m_20182_();
        Vec3 end = start.m_82549_(motion);
        Optional<Vec3> clip = target.m_20191_().m_82371_(start, end);
        if (clip.isPresent())
            return clip.get();

        // Inflating the box by 0.30 catches grazing hits where the parent collision test passed
        // but the segment misses the exact box.
        clip = target.m_20191_().m_82400_(0.30).m_82371_(start, end);
        if (clip.isPresent())
            return clip.get();

        Vec3 targetCenter = target.m_20191_().m_82399_();
        // Projects the center onto the segment as t = (center - start)·motion / |motion|², clamped
        // to [0, 1]; start (0,0,0), motion (2,0,0) and center (1.5,0,1) give t = 0.75 and the
        // point (1.5,0,0).
        double travelledWeight = targetCenter.m_82546_(start).m_82526_(motion) / motion.m_82556_();
        travelledWeight = Mth.m_14008_(travelledWeight, 0.0, 1.0);
        return start.m_82549_(motion.m_82490_(travelledWeight));
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        // Only a flying spear on the server can hook, so hits reported after it is already stuck
        // are ignored.
        if (getSpearState() != FLYING || this.m_9236_().m_5776_())
            return;

        Entity target = result.m_82443_();
        Entity owner = this.m_19749_();
        if (target == owner)
            return;
        // Non-living entities cause no damage and send the spear straight back.
        if (!(target instanceof LivingEntity)) {
            startRecall();
            return;
        }

        Vec3 impact = getCurrentTravelDirection();
        target.m_6469_(this.m_269291_().m_269390_(this, owner), IMPACT_DAMAGE);
        this.m_9236_().m_6263_(null, target.m_20185_(), target.m_20227_(0.5), target.m_20189_(),
                SoundEvents.f_12515_, SoundSource.PLAYERS, 1.0F, 1.0F);

        // Nudges the tip 0.012 further along the travel direction so it sits just inside the
        // target.
        Vec3 tipPosition = findPreciseEntityImpactPoint(target, result).m_82549_(impact.m_82490_(0.012));
        float targetYawRadians = target.m_146908_() * ((float) Math.PI / 180F);
        // Rotating by minus the target's yaw stores the offset in the frame that tickHookedEntity
        // later rotates back by the current yaw.
        Vec3 localOffset = tipPosition.m_82546_(target.m_20182_()).m_82524_(-targetYawRadians);
        Vec3 localDirection = impact.m_82524_(-targetYawRadians);

        setHookLocalOffset(localOffset);
        setHookLocalDirection(localDirection);
        setHookedEntityId(target.m_19879_());
        setImpactDirection(impact);
        // The ready flag and the state are written after the offset, direction and id, so a tick
        // never sees the hooked state with incomplete hook data.
        setHookDataReady(true);
        setSpearState(HOOKED_ENTITY);
        // No gravity, no clipping and zero velocity keep the spear fixed at the tip position set
        // next.
        this.m_20242_(true);
        this.f_19794_ = true;
        this.m_20256_(Vec3.f_82478_);
        this.m_6034_(tipPosition.f_82479_, tipPosition.f_82480_, tipPosition.f_82481_);
        lockVisualDirection(impact);
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        if (getSpearState() != FLYING || this.m_9236_().m_5776_())
            return;

        Vec3 impact = getCurrentTravelDirection();
        // Nudges the tip 0.008 into the block along the travel direction.
        Vec3 tipPosition = result.m_82450_().m_82549_(impact.m_82490_(0.008));
        setImpactDirection(impact);
        // Block hooks use only the impact direction, so the entity hook fields are reset.
        setHookedEntityId(-1);
        setHookDataReady(false);
        setSpearState(HOOKED_BLOCK);
        this.m_20242_(true);
        this.f_19794_ = true;
        this.m_20256_(Vec3.f_82478_);
        this.m_6034_(tipPosition.f_82479_, tipPosition.f_82480_, tipPosition.f_82481_);
        lockVisualDirection(impact);
    }

    /**
     * Server-only and public; the spear must already exist with a state, and calling this while it
     * is already returning only zeroes its velocity again.
     */
    public void startRecall() {
        if (this.m_9236_().m_5776_())
            return;

        Entity owner = this.m_19749_();
        Entity hooked = getHookedEntity();
        byte previousState = getSpearState();

        // A yank needs both an owner and a live target, and happens only when leaving the
        // hooked-entity state.
        if (owner != null && hooked != null && hooked.m_6084_() && getSpearState() == HOOKED_ENTITY)
            yankTargetOnce(owner, hooked);

        // While stuck, the position is the tip; move it back to the spear's center before returning.
        if (previousState == HOOKED_ENTITY || previousState == HOOKED_BLOCK) {
            Vec3 impact = getImpactDirection();
            this.m_6034_(this.m_20185_() - impact.f_82479_ * SPEAR_CENTER_FROM_TIP,
                    this.m_20186_() - impact.f_82480_ * SPEAR_CENTER_FROM_TIP,
                    this.m_20189_() - impact.f_82481_ * SPEAR_CENTER_FROM_TIP);
        }

        // Velocity is zeroed so the first returning tick heads straight at the owner instead of
        // blending with old motion.
        setHookedEntityId(-1);
        setHookDataReady(false);
        setSpearState(RETURNING);
        this.m_20242_(true);
        this.f_19794_ = true;
        this.m_20256_(Vec3.f_82478_);
    }

    private void discardAndClear() {
        // Clears the owner's inventory reference before removing the entity, while the owner can
        // still be looked up.
        clearOwnerItemTag();
        this.m_146870_();
    }

    private void clearOwnerItemTag() {
        Entity owner = this.m_19749_();
        if (!(owner instanceof Player player))
            return;

        // Each inventory slot's stack is passed with this spear's UUID to
        // BloodSpearItem.clearActiveSpear.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            BloodSpearItem.clearActiveSpear(stack, this.m_20148_());
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Vectors are saved as doubles, read from the synced fields after their getters have
        // normalised them.
        tag.m_128344_("BloodSpearState", getSpearState());
        tag.m_128405_("BloodSpearHookedEntity", getHookedEntityId());

        Vec3 impact = getImpactDirection();
        tag.m_128347_("BloodSpearImpactDirectionX", impact.f_82479_);
        tag.m_128347_("BloodSpearImpactDirectionY", impact.f_82480_);
        tag.m_128347_("BloodSpearImpactDirectionZ", impact.f_82481_);

        Vec3 localOffset = getHookLocalOffset();
        tag.m_128347_("BloodSpearHookLocalOffsetX", localOffset.f_82479_);
        tag.m_128347_("BloodSpearHookLocalOffsetY", localOffset.f_82480_);
        tag.m_128347_("BloodSpearHookLocalOffsetZ", localOffset.f_82481_);

        Vec3 localDirection = getHookLocalDirection();
        tag.m_128347_("BloodSpearHookLocalDirectionX", localDirection.f_82479_);
        tag.m_128347_("BloodSpearHookLocalDirectionY", localDirection.f_82480_);
        tag.m_128347_("BloodSpearHookLocalDirectionZ", localDirection.f_82481_);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Missing keys read as zero, so a zero vector leaves the default impact direction and
        // visual lock untouched.
        Vec3 impact = new Vec3(tag.m_128459_("BloodSpearImpactDirectionX"),
                tag.m_128459_("BloodSpearImpactDirectionY"),
                tag.m_128459_("BloodSpearImpactDirectionZ"));
        if (impact.m_82556_() > 1.0E-4) {
            setImpactDirection(impact);
            lockVisualDirection(impact);
        }

        // A zero offset is stored as is, but setHookLocalDirection ignores a zero direction and
        // keeps its +Z default.
        setHookLocalOffset(new Vec3(tag.m_128459_("BloodSpearHookLocalOffsetX"),
                tag.m_128459_("BloodSpearHookLocalOffsetY"),
                tag.m_128459_("BloodSpearHookLocalOffsetZ")));
        setHookLocalDirection(new Vec3(tag.m_128459_("BloodSpearHookLocalDirectionX"),
                tag.m_128459_("BloodSpearHookLocalDirectionY"),
                tag.m_128459_("BloodSpearHookLocalDirectionZ")));

        byte state = tag.m_128445_("BloodSpearState");
        // An entity hook is not restored; the spear is switched to RETURNING with no clipping and
        // no gravity, so it flies back to its owner after loading.
        if (state == HOOKED_ENTITY) {
            setHookDataReady(false);
            setSpearState(RETURNING);
            setHookedEntityId(-1);
            this.f_19794_ = true;
            this.m_20242_(true);
        } else {
            setSpearState(state);
            setHookedEntityId(tag.m_128451_("BloodSpearHookedEntity"));
            // Only a flying spear gets collision and gravity back; stuck and returning spears stay
            // no-clip and weightless.
            this.f_19794_ = state != FLYING;
            this.m_20242_(state != FLYING);
        }
    }
}
