package net.mcreator.themangonewadventmod.entity;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ExoSkeletonEntity extends Monster implements GeoEntity {
    public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(ExoSkeletonEntity.class,
            EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(ExoSkeletonEntity.class,
            EntityDataSerializers.f_135030_);
    public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(ExoSkeletonEntity.class,
            EntityDataSerializers.f_135030_);
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    // Laser logic fields
    private int laserCooldown = 0;
    private int laserDuration = 0;
    private LaserBeamEntityEntity activeLaser = null;
    private int laserWarningTime = 0; // warning phase before firing
    private float lockedYaw = 0.0F; // store locked rotation during missile attack
    private float lockedPitch = 0.0F; // store locked rotation during missile attack
    private double lockedX = 0.0; // position stored when the missile attack starts
    private double lockedY = 0.0;
    private double lockedZ = 0.0;
    // Missile logic fields
    private int missileCooldown = 0;
    private int missileFiringTime = 0;
    private int missileWarningTime = 0; // warning phase before shooting

    public ExoSkeletonEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(TheMangoNewAdventModModEntities.EXO_SKELETON.get(), world);
    }

    public ExoSkeletonEntity(EntityType<ExoSkeletonEntity> type, Level world) {
        super(type, world);
        // The three settings in this constructor run before any goals are registered.
        this.f_21364_ = 7;
        m_21557_(false);
        this.m_274367_(0.6F);
        m_21530_();
    }

    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(SHOOT, false);
        this.f_19804_.m_135372_(ANIMATION, "undefined");
        this.f_19804_.m_135372_(TEXTURE, "exo_skeleton");
    }

    public void setTexture(String texture) {
        this.f_19804_.m_135381_(TEXTURE, texture);
    }

    public String getTexture() {
        return this.f_19804_.m_135370_(TEXTURE);
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    protected void m_8099_() {
        super.m_8099_();
        // Target villagers first (highest priority)
        this.f_21346_.m_25352_(1,
                new net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal<>(this,
                        net.minecraft.world.entity.npc.Villager.class, false, true));
        // Target golems (second priority)
        this.f_21346_.m_25352_(2,
                new net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal<>(this,
                        net.minecraft.world.entity.animal.AbstractGolem.class, false, true));
        // Target players (third priority)
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Player.class, false, true));
        // ServerPlayer is a subclass of Player, so this goal matches the same entities as priority
        // 3 and only acts if that one does not.
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, ServerPlayer.class, false, true));
        // Melee attack goal
        this.f_21345_.m_25352_(5, new MeleeAttackGoal(this, 1.2, false) {
            protected double m_6639_(LivingEntity target) {
                // The reach is this entity's width squared plus the target's width. For a width of
                // 0.6 against a 0.6-wide target that is 0.36 + 0.6 = 0.96.
                return (double) (this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + target.m_20205_());
            }
        });
        this.f_21345_.m_25352_(6, new RandomStrollGoal(this, 1));
        this.f_21346_.m_25352_(7, new HurtByTargetGoal(this, new Class[0]).m_26044_(new Class[0]));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(9, new FloatGoal(this));
    }

    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    public void m_7355_(BlockPos pos, BlockState blockIn) {
        m_5496_(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.iron_golem.step")),
                0.15F, 1);
    }

    public SoundEvent m_7975_(DamageSource ds) {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.iron_golem.hurt"));
    }

    public SoundEvent m_5592_() {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.iron_golem.death"));
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        // Only the texture is saved. The attack counters and locked angles are not, so a reloaded
        // entity starts with no attack in progress.
        super.m_7380_(compound);
        compound.m_128359_("Texture", getTexture());
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // The texture is replaced only when the key is present. Older saves keep the default
        // texture set in the synced data defaults.
        if (compound.m_128441_("Texture"))
            setTexture(compound.m_128461_("Texture"));
    }

    /**
     * Keeps the entity still while an attack is active and locks its rotation
     * during the missile attack.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();

        // Force stop if busy
        if (laserDuration > 0 || laserWarningTime > 0 || missileFiringTime > 0 || missileWarningTime > 0) {
            this.m_20334_(0, this.m_20184_().f_82480_, 0); // Stop horizontal movement
            this.m_21573_().m_26573_(); // Stop pathfinding

            // Lock rotation during attacks
            if (missileFiringTime > 0 || missileWarningTime > 0) {
                this.m_146922_(lockedYaw);
                this.m_146926_(lockedPitch);
                this.f_19859_ = lockedYaw;
                this.f_19860_ = lockedPitch;
                this.f_20885_ = lockedYaw;
                this.f_20886_ = lockedYaw;
                this.f_20883_ = lockedYaw;
                this.f_20884_ = lockedYaw;
            }
        }
    }

    /**
     * Freezes the entity before and after the base tick while an attack is
     * active, and runs the attack logic on the server.
     */
    @Override
    public void m_6075_() {
        // During an attack, completely freeze the entity
        if (laserDuration > 0 || laserWarningTime > 0 || missileFiringTime > 0 || missileWarningTime > 0) {
            // Stop all movement immediately
            this.m_20334_(0, this.m_20184_().f_82480_, 0);
            this.m_21573_().m_26573_(); // Stop pathfinding
        }

        super.m_6075_();

        // Refresh dimensions
        this.m_6210_();

        // Manage laser and missile logic
        if (!m_9236_().m_5776_()) {
            handleLaserLogic();
            handleMissileLogic();
        }

        // Re-apply freeze after logic (in case logic tried to move)
        if (laserDuration > 0 || laserWarningTime > 0 || missileFiringTime > 0 || missileWarningTime > 0) {
            this.m_20334_(0, this.m_20184_().f_82480_, 0);
            this.m_21573_().m_26573_();
        }
    }

    /**
     * Skips the server AI step while an attack is active.
     */
    @Override
    protected void m_8024_() {
        // If in laser/missile phase, DO NOT call super
        if (laserDuration > 0 || laserWarningTime > 0 || missileFiringTime > 0 || missileWarningTime > 0) {
            this.m_21573_().m_26573_(); // Stop pathfinding
            this.m_20256_(this.m_20184_().m_82542_(0, 1, 0)); // Zero horizontal velocity
            this.f_20899_ = false; // No jumping

            // Align body rotation with yaw during the laser attack
            if (laserDuration > 0 || laserWarningTime > 0)
                this.m_5618_(this.m_146908_());

            return;
        }

        // Normal AI processing
        super.m_8024_();
    }

    /**
     * Keeps the rotation unchanged by the AI step during the laser attack and
     * skips the AI step during the missile attack.
     */
    @Override
    public void m_8107_() {
        // The laser attack still runs the parent step but restores the rotation afterward. Only
        // the laser tracking code changes where the entity faces.
        if (laserDuration > 0 || laserWarningTime > 0) {
            // Run the AI step, then restore the rotation
            float savedYaw = this.m_146908_();
            float savedPitch = this.m_146909_();
            super.m_8107_();
            this.m_146922_(savedYaw);
            this.m_146926_(savedPitch);
            this.f_19859_ = savedYaw;
            this.f_19860_ = savedPitch;
            this.f_20885_ = savedYaw;
            this.f_20886_ = savedYaw;
            this.f_20883_ = savedYaw;
            this.f_20884_ = savedYaw;
            return;
        }
        // During the missile attack the parent step is skipped, so nothing but the locked values
        // set the rotation.
        if (missileFiringTime > 0 || missileWarningTime > 0) {
            // Keep locked rotation
            return;
        }

        super.m_8107_();
    }

    private void handleLaserLogic() {
        LivingEntity target = this.m_5448_();

        if (laserDuration > 0) {
            // Currently firing laser
            laserDuration--;

            // Lock movement while firing
            this.m_21573_().m_26573_(); // Stop pathfinding completely
            this.m_20334_(0, this.m_20184_().f_82480_, 0); // Stop horizontal movement but keep vertical (gravity)

            if (target != null && target.m_6084_()) {
                // Smooth tracking while we have a target
                double dx = target.m_20185_() - this.m_20185_();
                double dz = target.m_20189_() - this.m_20189_();
                // The laser aims at half the target's height, while the missile attack aims at the
                // target's eye height.
                double dy = (target.m_20186_() + target.m_20206_() * 0.5) - (this.m_20186_() + this.m_20192_());
                double horizontalDist = Math.sqrt(dx * dx + dz * dz);
                // Yaw comes from atan2(dz, dx) minus 90 degrees. A target straight along +z (dx 0,
                // dz 1) gives 90 - 90 = 0, and one along +x gives 0 - 90 = -90.
                float targetYaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
                // Pitch is negated, so a target above eye level gives a negative value. With dy 1
                // and horizontalDist 1 this is -45.
                float targetPitch = -(float) (Math.atan2(dy, horizontalDist) * (180.0 / Math.PI));

                // Smooth rotation towards target
                float currentYaw = this.m_146908_();
                float currentPitch = this.m_146909_();
                float yawDiff = targetYaw - currentYaw;
                float pitchDiff = targetPitch - currentPitch;
                // Normalize yaw difference to -180 to 180
                while (yawDiff > 180.0f)
                    yawDiff -= 360.0f;
                while (yawDiff < -180.0f)
                    yawDiff += 360.0f;
                float trackingSpeed = 0.15f; // Smooth tracking speed
                // Each call closes 15% of the remaining gap, so the aim eases in instead of
                // snapping. A 20 degree difference moves 3 degrees this call and about 2.55 the
                // next.
                float newYaw = currentYaw + yawDiff * trackingSpeed;
                float newPitch = currentPitch + pitchDiff * trackingSpeed;
                this.m_146922_(newYaw);
                this.m_146926_(newPitch);
                // The previous-rotation and head/body fields get the same value. Without this,
                // rendering would interpolate from the old angle and the beam would visibly swing.
                this.f_19859_ = newYaw;
                this.f_19860_ = newPitch;
                this.f_20885_ = newYaw;
                this.f_20886_ = newYaw;
                this.f_20883_ = newYaw;
                this.f_20884_ = newYaw;
            }

            // Update laser position to follow skeleton
            if (activeLaser != null && activeLaser.m_6084_()) {
                double laserX = this.m_20185_();
                double laserY = this.m_20186_() + this.m_20192_(); // Eye level
                double laserZ = this.m_20189_();
                activeLaser.m_6034_(laserX, laserY, laserZ);
                // Setting the old position to the new one keeps the beam from being drawn sliding
                // between its last spot and this one.
                activeLaser.f_19854_ = laserX;
                activeLaser.f_19855_ = laserY;
                activeLaser.f_19856_ = laserZ;
            }

            if (laserDuration <= 0) {
                // Kill the laser entity when duration expires
                if (activeLaser != null) {
                    activeLaser.m_146870_();
                    activeLaser = null;
                }
            }
        } else {
            // Clean up if not firing
            if (activeLaser != null) {
                activeLaser.m_146870_();
                activeLaser = null;
            }

            // Check if we should start firing
            if (target != null && target.m_6084_()) {
                // The laser cooldown counts down only here and in the no-target branch, and never
                // while the beam is firing. So the 100 ticks set at windup run during the 20-tick
                // charge but pause for the 50-tick beam.
                double distance = this.m_20270_(target);

                // Cooldown timer
                if (laserCooldown > 0) {
                    laserCooldown--;
                }

                // Fire laser if conditions met
                if (laserCooldown <= 0 && laserDuration <= 0 && missileFiringTime <= 0 && missileWarningTime <= 0
                        && distance >= 5.0) {
                    // Random chance to use laser
                    if (this.f_19796_.m_188501_() < 0.3f) { // 30% chance when in range
                        // Calculate initial direction to lock aim
                        double dx = target.m_20185_() - this.m_20185_();
                        double dz = target.m_20189_() - this.m_20189_();
                        double dy = (target.m_20186_() + target.m_20206_() * 0.5)
                                - (this.m_20186_() + this.m_20192_());
                        double horizontalDist = Math.sqrt(dx * dx + dz * dz);
                        float targetYaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
                        float targetPitch = -(float) (Math.atan2(dy, horizontalDist) * (180.0 / Math.PI));

                        // Set rotation BEFORE entering the charging phase
                        this.m_146922_(targetYaw);
                        this.m_146926_(targetPitch);
                        this.f_19859_ = targetYaw;
                        this.f_19860_ = targetPitch;
                        this.f_20885_ = targetYaw;
                        this.f_20886_ = targetYaw;
                        this.f_20883_ = targetYaw;
                        this.f_20884_ = targetYaw;

                        // Start laser windup - enter charging phase
                        m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.beacon.power_select")),
                                SoundSource.HOSTILE, 0.8f, 1.5f);

                        // The counter drops to 19 later on this same call. The beam therefore
                        // spawns on the 20th call, counting this one.
                        laserWarningTime = 20; // 1 second charging (20 ticks)
                        laserCooldown = 100; // cooldown (100 ticks)
                    }
                }

                // Handle charging phase
                if (laserWarningTime > 0) {
                    laserWarningTime--;

                    // FREEZE during charging
                    this.m_21573_().m_26573_(); // Stop pathfinding
                    this.m_20334_(0, this.m_20184_().f_82480_, 0); // Stop horizontal movement

                    // Start laser when charging completes
                    if (laserWarningTime == 0) {
                        // The beam only spawns if the target is still present and alive on the
                        // call the charge reaches zero. If the target is lost mid-charge, the
                        // charge is dropped and no beam is made, but the cooldown has already been
                        // set.
                        LaserBeamEntityEntity laser = new LaserBeamEntityEntity(
                                TheMangoNewAdventModModEntities.LASER_BEAM_ENTITY.get(), m_9236_());
                        laser.setOwner(this);

                        double laserX = this.m_20185_();
                        double laserY = this.m_20186_() + this.m_20192_(); // Eye level
                        double laserZ = this.m_20189_();

                        laser.m_6034_(laserX, laserY, laserZ);
                        laser.f_19854_ = laserX;
                        laser.f_19855_ = laserY;
                        laser.f_19856_ = laserZ;
                        m_9236_().m_7967_(laser);

                        // activeLaser is the only reference to the beam. It is discarded when the
                        // duration expires or the next time this branch finds no firing in
                        // progress.
                        activeLaser = laser;
                        laserDuration = 50; // 2.5 seconds (50 ticks)
                    }
                }
            } else {
                // No target, reduce cooldown
                if (laserCooldown > 0) {
                    laserCooldown--;
                }
                laserWarningTime = 0;
            }
        }
    }

    private void handleMissileLogic() {
        LivingEntity target = this.m_5448_();

        // Handle firing phase (after shooting the missiles)
        if (missileFiringTime > 0) {
            missileFiringTime--;

            // FULL FREEZE during firing
            this.m_20334_(0, this.m_20184_().f_82480_, 0);
            this.m_21573_().m_26573_();
            
            // Returning early means the cooldown below is not counted down during firing. The same
            // holds during the warning phase.
            return;
        }

        // Handle warning phase (before shooting)
        if (missileWarningTime > 0) {
            missileWarningTime--;

            // FULL FREEZE during warning
            this.m_20334_(0, this.m_20184_().f_82480_, 0);
            this.m_21573_().m_26573_();

            // When warning finishes and we have a target, shoot immediately
            if (missileWarningTime == 0 && target != null && target.m_6084_()) {
                // Calculate shoulder positions based on body orientation
                Vec3 lookAngle = this.m_20154_();
                // (-z, 0, x) is the horizontal perpendicular of the look vector. It is normalized
                // and then scaled to half a block. Looking along (0, 0, 1) gives (-0.5, 0, 0); the
                // negated copy is the opposite shoulder.
                Vec3 rightOffset = new Vec3(-lookAngle.f_82481_, 0, lookAngle.f_82479_).m_82541_().m_82490_(0.5);
                Vec3 leftOffset = rightOffset.m_82490_(-1);

                // Fire from both shoulders immediately
                shootMissileFromShoulder(target, rightOffset);
                shootMissileFromShoulder(target, leftOffset);

                // Stay frozen for a moment after firing
                missileFiringTime = 20; // 1 second (20 ticks)
                return;
            }
            return;
        }

        // With no target, the missile cooldown also pauses. This differs from the laser cooldown,
        // which keeps counting without a target.
        if (target == null || !target.m_6084_()) {
            return; // No target, can't start warning
        }

        double distance = this.m_20270_(target);

        // Cooldown timer
        if (missileCooldown > 0) {
            missileCooldown--;
        }

        // Fire missiles if conditions met
        if (missileCooldown <= 0 && laserDuration <= 0 && laserWarningTime <= 0 && distance >= 7.0) {
            // Random chance to use missiles (lower chance than laser)
            if (this.f_19796_.m_188501_() < 0.2f) { // 20% chance when in range
                // Calculate initial direction to face target immediately
                double dx = target.m_20185_() - this.m_20185_();
                double dz = target.m_20189_() - this.m_20189_();
                double dy = (target.m_20186_() + target.m_20192_()) - (this.m_20186_() + this.m_20192_());
                double horizontalDist = Math.sqrt(dx * dx + dz * dz);
                float targetYaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
                float targetPitch = -(float) (Math.atan2(dy, horizontalDist) * (180.0 / Math.PI));

                // Set rotation BEFORE entering warning phase
                this.m_146922_(targetYaw);
                this.m_146926_(targetPitch);
                this.f_19859_ = targetYaw;
                this.f_19860_ = targetPitch;
                this.f_20885_ = targetYaw;
                this.f_20886_ = targetYaw;
                this.f_20883_ = targetYaw;
                this.f_20884_ = targetYaw;

                // Store position and rotation for the entire attack
                this.lockedYaw = targetYaw;
                this.lockedPitch = targetPitch;
                // The locked position is stored but is not read anywhere in this class. Only the
                // locked yaw and pitch are reapplied while the missile attack is active.
                this.lockedX = this.m_20185_();
                this.lockedY = this.m_20186_();
                this.lockedZ = this.m_20189_();
                

                // Start missile warning phase - play warning sound
                m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.respawn_anchor.charge")),
                        SoundSource.HOSTILE, 0.6f, 0.8f);

                // Unlike the laser, this counter is not decremented on the call that sets it. The
                // missiles leave on the 20th later call.
                missileWarningTime = 20; // 1 second warning (20 ticks)
                missileCooldown = 120; // cooldown (120 ticks)
            }
        }
    }

    private void shootMissileFromShoulder(LivingEntity target, Vec3 shoulderOffset) {
        if (!this.m_6084_() || target == null)
            return;

        // Get skeleton's shoulder position
        double shoulderHeight = this.m_20192_() * 0.8; // Upper body height
        Vec3 lookAngle = this.m_20154_(); // Forward direction

        // Calculate shoulder position
        double missileX = this.m_20185_() + shoulderOffset.f_82479_ + (lookAngle.f_82479_ * 1.5);
        double missileY = this.m_20186_() + shoulderHeight;
        double missileZ = this.m_20189_() + shoulderOffset.f_82481_ + (lookAngle.f_82481_ * 1.5);

        // Create missile projectile
        ExoMissileProjectileEntity missile = new ExoMissileProjectileEntity(TheMangoNewAdventModModEntities.EXO_MISSILE_PROJECTILE.get(),
                missileX, missileY, missileZ, m_9236_());

        // Calculate direction to target
        double dx = target.m_20185_() - missileX;
        double dy = (target.m_20186_() + target.m_20192_()) - missileY;
        double dz = target.m_20189_() - missileZ;

        // Fire missile toward target
        missile.m_6686_(dx, dy, dz, 0.7f, 5.0f);

        // Set missile properties
        missile.m_36781_(2.0); // Base damage
        missile.m_36735_(3); // Knockback
        missile.m_5602_(this); // Set owner

        // Disable gravity, make missile glow and set team color to red
        missile.m_20242_(true); // No gravity
        missile.m_146915_(true); // Glowing

        // Add missile to red team for proper coloring
        if (m_9236_() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
            net.minecraft.world.scores.Scoreboard scoreboard = serverLevel.m_6188_();

            // Create or get red team for exo missiles
            net.minecraft.world.scores.PlayerTeam redTeam = scoreboard.m_83489_("exo_missile_red");
            if (redTeam == null) {
                redTeam = scoreboard.m_83492_("exo_missile_red");
                redTeam.m_83351_(net.minecraft.ChatFormatting.RED);
            }

            // Add missile to red team
            scoreboard.m_6546_(missile.m_20149_(), redTeam);
        }

        m_9236_().m_7967_(missile);

        // Play missile launch sound
        m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:missile_launch")),
                SoundSource.HOSTILE, 0.3f, 1.0f);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage from another exo skeleton, from lasers or missiles, or tagged as explosion damage
        // is refused before the parent is consulted. Such hits never count.
        if (source.m_7639_() instanceof ExoSkeletonEntity)
            return false;
        if (source.m_7640_() instanceof LaserBeamEntityEntity)
            return false;
        if (source.m_7640_() instanceof ExoMissileProjectileEntity)
            return false;
        // Prevent damage from explosions (including creeper explosions)
        if (source.m_269533_(DamageTypeTags.f_268415_))
            return false;
        return super.m_6469_(source, amount);
    }

    @Override
    public boolean m_6779_(LivingEntity target) {
        // Other exo skeletons are never valid targets, so they cannot provoke each other.
        if (target instanceof ExoSkeletonEntity)
            return false;
        return super.m_6779_(target);
    }

    public EntityDimensions m_6972_(Pose pose) {
        EntityDimensions dimensions = super.m_6972_(pose);
        // Scaling by 1 leaves the parent's dimensions unchanged for every pose.
        return dimensions.m_20388_(1f);
    }

    public static void init() {
    }

    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.2);
        builder = builder.m_22268_(Attributes.f_22276_, 20);
        builder = builder.m_22268_(Attributes.f_22284_, 5);
        builder = builder.m_22268_(Attributes.f_22281_, 8);
        builder = builder.m_22268_(Attributes.f_22277_, 32);
        return builder;
    }

    private PlayState movementPredicate(AnimationState event) {
        // Movement animations play only while no procedure animation is set. Otherwise this
        // controller stops and yields to the procedure controller.
        if (this.animationprocedure.equals("empty")) {
            // Limb swing counts as movement outside the range -0.15 to 0.15. Walking is chosen
            // first unless the entity is aggressive or sprinting.
            if ((event.isMoving() || !(event.getLimbSwingAmount() > -0.15F && event.getLimbSwingAmount() < 0.15F))
                    && !this.m_5912_() && !this.m_20142_())
                return event.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            if (this.m_21224_())
                return event.setAndContinue(RawAnimation.begin().thenPlay("death"));
            if (this.m_20142_())
                return event.setAndContinue(RawAnimation.begin().thenLoop("sprint"));
            if (this.m_5912_() && event.isMoving())
                return event.setAndContinue(RawAnimation.begin().thenLoop("aggression"));
            return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }
        return PlayState.STOP;
    }

    private boolean swinging;
    private boolean lastloop;
    private long lastSwing;
    public String animationprocedure = "empty";

    private PlayState attackingPredicate(AnimationState event) {
        if (this.m_21324_(event.getPartialTick()) > 0f && !swinging) {
            swinging = true;
            lastSwing = m_9236_().m_46467_();
        }
        // A swing is treated as lasting 5 game-time ticks from when it was first seen. The attack
        // animation is only restarted once the controller has stopped.
        if (swinging && lastSwing + 5L <= m_9236_().m_46467_())
            swinging = false;
        if (swinging && event.getController().getAnimationState() == AnimationController.State.STOPPED) {
            event.getController().forceAnimationReset();
            return event.setAndContinue(RawAnimation.begin().thenPlay("attack"));
        }
        return PlayState.CONTINUE;
    }

    String prevAnim = "empty";

    private PlayState procedurePredicate(AnimationState event) {
        // A procedure animation is started again when the controller has stopped or the name has
        // changed. It is cleared back to "empty" once it finishes playing.
        if ((!(animationprocedure.equals("empty")) && event.getController().getAnimationState() == AnimationController.State.STOPPED)
                || (!animationprocedure.equals(prevAnim) && !animationprocedure.equals("empty"))) {
            if (!animationprocedure.equals(prevAnim))
                event.getController().forceAnimationReset();
            event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
            if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
                animationprocedure = "empty";
                event.getController().forceAnimationReset();
            }
        } else if (animationprocedure.equals("empty")) {
            prevAnim = "empty";
            return PlayState.STOP;
        }
        prevAnim = animationprocedure;
        return PlayState.CONTINUE;
    }

    protected void m_6153_() {
        // The death counter removes the entity on the 30th call. This gives the death animation
        // that long to play.
        this.f_20919_++;
        if (this.f_20919_ == 30) {
            this.m_142687_(Entity.RemovalReason.KILLED);
            this.m_21226_();
        }
    }

    public String getSyncedAnimation() {
        return this.f_19804_.m_135370_(ANIMATION);
    }

    public void setAnimation(String animation) {
        this.f_19804_.m_135381_(ANIMATION, animation);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        data.add(new AnimationController<>(this, "movement", 0, this::movementPredicate));
        data.add(new AnimationController<>(this, "attacking", 0, this::attackingPredicate));
        data.add(new AnimationController<>(this, "procedure", 0, this::procedurePredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
