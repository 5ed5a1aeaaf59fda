/*
 * Defines a hostile GeckoLib-animated mob whose update logic runs only when m_9236_().m_5776_() is
 * false. With a live target it fights. Otherwise it walks to the nearest block in
 * BlockTags.f_13073_ and destroys it. In combat, distance picks one of four actions: fleeing, a
 * melee swing, a thrown RottenMangoProjectileEntity or chasing. A melee swing or throw locks the
 * mob for a fixed number of updates, and the hit or throw lands on the fifth. All behaviour
 * reaches the model through one synced string, ANIM_STATE, which four animation controllers read:
 * one loops idle or walk, and the others each play attack, throw or ruin once per entry into that
 * state.
 */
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
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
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

public class RottenMangoManEntity extends Monster implements GeoEntity {

    public static final EntityDataAccessor<Boolean> SHOOT =
            SynchedEntityData.m_135353_(RottenMangoManEntity.class, EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<String> ANIMATION =
            SynchedEntityData.m_135353_(RottenMangoManEntity.class, EntityDataSerializers.f_135030_);
    /**
     * The texture name is synced, defaults to "rotten_mango_man" in m_8097_, and is written to
     * saved data in m_7380_.
     */
    public static final EntityDataAccessor<String> TEXTURE =
            SynchedEntityData.m_135353_(RottenMangoManEntity.class, EntityDataSerializers.f_135030_);
    public String animationprocedure = "empty";

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Single animation key shared by behaviour and rendering: the update logic writes one of the
     * S_ constants and every predicate below reads it.
     */
    private static final EntityDataAccessor<String> ANIM_STATE =
            SynchedEntityData.m_135353_(RottenMangoManEntity.class, EntityDataSerializers.f_135030_);

    private static final String S_IDLE = "idle";
    private static final String S_WALK = "walk";
    private static final String S_ATTACK = "attack";
    private static final String S_THROW = "throw";
    private static final String S_RUIN = "ruin";

    /**
     * Lengths, in update calls, of the locked melee and throw actions and of the ruin action. The
     * melee hit or the throw fires at combatTick 5, which falls inside both lock windows.
     */
    private static final int ATTACK_TICKS = 17;
    private static final int THROW_TICKS = 10;
    private static final int RUIN_TICKS = 23;

    /**
     * Distance bands checked in order by handleCombat. The melee damage check at impact uses a
     * wider 2.3, so a target that stepped back slightly after the swing began is still hit.
     */
    private static final double FLEE_RANGE = 1.5;
    private static final double MELEE_RANGE = 1.8;
    private static final double RANGED_RANGE = 5.0;

    private enum CombatState { NONE, MELEE, RANGED, FLEE }
    /**
     * While animLocked is true, handleCombat only advances combatTick and ignores distance.
     * eventFired makes the hit or throw happen once per lock.
     */
    private CombatState combatState = CombatState.NONE;
    private int combatTick = 0;
    private boolean animLocked = false;
    private boolean eventFired = false;

    /**
     * Both cooldowns drop by one per update in m_8119_. RANGED_COOLDOWN is set when any non-melee
     * lock ends, and FLEE_COOLDOWN is set when a flee throw begins.
     */
    private static final int RANGED_COOLDOWN = 40;
    private static final int FLEE_COOLDOWN = 35;
    private int rangedCooldown = 0;
    private int fleeCooldown = 0;

    /**
     * Crop-ruin state, used only while there is no live target. A target appearing clears
     * targetCropPos, so the search starts over afterwards.
     */
    private BlockPos targetCropPos = null;
    private boolean ruinPlaying = false;
    private int ruinTick = 0;
    private static final int CROP_RADIUS = 16;

    /**
     * Per-instance flags that let each one-shot controller reset and start its animation only on
     * the first predicate call after its state becomes active.
     */
    private boolean meleeAnimStarted = false;
    private boolean throwAnimStarted = false;
    private boolean ruinAnimStarted = false;

    public RottenMangoManEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(TheMangoNewAdventModModEntities.ROTTEN_MANGO_MAN.get(), world);
    }

    public RottenMangoManEntity(EntityType<RottenMangoManEntity> type, Level world) {
        super(type, world);
        f_21364_ = 5;
        m_21557_(false);
        m_274367_(0.6f);
    }

    @Override
    protected void m_8097_() {
        // Registers defaults for all four synced values. ANIM_STATE starts as idle so the
        // predicates see a known state before the first update.
        super.m_8097_();
        this.f_19804_.m_135372_(SHOOT, false);
        this.f_19804_.m_135372_(ANIMATION, "empty");
        this.f_19804_.m_135372_(TEXTURE, "rotten_mango_man");
        this.f_19804_.m_135372_(ANIM_STATE, S_IDLE);
    }

    private void setAnimState(String state) {
        this.f_19804_.m_135381_(ANIM_STATE, state);
    }

    private String getAnimState() {
        return this.f_19804_.m_135370_(ANIM_STATE);
    }

    public void setTexture(String texture) {
        this.f_19804_.m_135381_(TEXTURE, texture);
    }

    public String getTexture() {
        return this.f_19804_.m_135370_(TEXTURE);
    }

    public String getSyncedAnimation() {
        return this.f_19804_.m_135370_(ANIMATION);
    }

    public void setAnimation(String animation) {
        this.f_19804_.m_135381_(ANIMATION, animation);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 1));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        // Targeting order: HurtByTargetGoal at 1, players, villagers and golems at 2, animals at
        // 3, and any PathfinderMob at 4. The last goal's filter excludes other
        // RottenMangoManEntity instances.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, false));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, AbstractGolem.class, false));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Animal.class, false));
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, PathfinderMob.class, false,
                e -> !(e instanceof RottenMangoManEntity)));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Cooldowns tick before handleCombat runs, so a cooldown of 1 already allows a throw in
        // this same update.
        if (m_9236_().m_5776_()) return;
        if (rangedCooldown > 0) rangedCooldown--;
        if (fleeCooldown > 0) fleeCooldown--;

        LivingEntity target = m_5448_();
        if (target != null && target.m_6084_()) {
            // A live target cancels any ruin in progress without breaking the block.
            if (ruinPlaying) {
                ruinPlaying = false;
                ruinTick = 0;
            }
            targetCropPos = null;
            handleCombat(target);
        } else {
            // Losing the target mid-action drops the lock so a later target starts fresh. Idle is
            // written before handleCropDestruction, which may overwrite it with walk or ruin in
            // the same update.
            if (animLocked) {
                animLocked = false;
                eventFired = false;
                combatTick = 0;
            }
            combatState = CombatState.NONE;
            if (!ruinPlaying) setAnimState(S_IDLE);
            handleCropDestruction();
        }
    }

    private void handleCombat(LivingEntity target) {
        // Facing is updated every call, during locked actions too, so throws and swings track a
        // moving target.
        lookAt(target);

        if (animLocked) {
            combatTick++;
            // Impact on the fifth locked update. Melee deals 3.0 only if the target is within 2.3.
            // Any other state, RANGED or FLEE, throws a projectile instead.
            if (combatTick == 5 && !eventFired) {
                eventFired = true;
                if (combatState == CombatState.MELEE) {
                    if (m_20270_(target) <= 2.3) {
                        target.m_6469_(m_269291_().m_269333_(this), 3.0f);
                    }
                } else {
                    fireArrowAt(target);
                }
            }
            // Example: a throw lock fires at tick 5 and ends at tick 10, back to idle with
            // rangedCooldown set to 40, including after a FLEE throw. A melee lock ends at 17 with
            // no cooldown, so another swing can begin on the next update.
            int maxTick = combatState == CombatState.MELEE ? ATTACK_TICKS : THROW_TICKS;
            if (combatTick >= maxTick) {
                animLocked = false;
                eventFired = false;
                combatTick = 0;
                setAnimState(S_IDLE);
                if (combatState != CombatState.MELEE) {
                    rangedCooldown = RANGED_COOLDOWN;
                }
            }
            // Returning here stops the distance checks from starting another action or issuing
            // movement while locked.
            return;
        }

        // Example bands: dist 1.6 starts melee. At 4, the mob chases at 1.2 unless the cooldown is
        // 0 and the random draw returns 0. At 8, it throws if the cooldown is 0 and otherwise
        // chases at 1.0.
        double dist = m_20270_(target);
        if (dist <= FLEE_RANGE) {
            doFlee(target);
        } else if (dist <= MELEE_RANGE) {
            // Navigation is stopped before locking so the swing or throw starts in place.
            m_21573_().m_26573_();
            beginAnim(CombatState.MELEE, S_ATTACK);
        } else if (dist <= RANGED_RANGE) {
            if (rangedCooldown <= 0 && f_19796_.m_188503_(60) == 0) {
                m_21573_().m_26573_();
                beginAnim(CombatState.RANGED, S_THROW);
            } else {
                m_21573_().m_26519_(target.m_20185_(), target.m_20186_(), target.m_20189_(), 1.2);
                setAnimState(S_WALK);
            }
        } else {
            if (rangedCooldown <= 0) {
                m_21573_().m_26573_();
                beginAnim(CombatState.RANGED, S_THROW);
            } else {
                m_21573_().m_26519_(target.m_20185_(), target.m_20186_(), target.m_20189_(), 1.0);
                setAnimState(S_WALK);
            }
        }
    }

    private void beginAnim(CombatState state, String animName) {
        combatState = state;
        animLocked = true;
        combatTick = 0;
        eventFired = false;
        setAnimState(animName);
    }

    private void doFlee(LivingEntity target) {
        // The destination comes from the offset between this entity's and the target's positions,
        // scaled by 6, and is walked to at speed 1.4. This is reissued on every unlocked call
        // while the target stays within FLEE_RANGE.
        Vec3 away = m_20182_().m_82546_(target.m_20182_()).m_82541_();
        Vec3 dest = m_20182_().m_82549_(away.m_82490_(6));
        m_21573_().m_26519_(dest.f_82479_, dest.f_82480_, dest.f_82481_, 1.4);
        setAnimState(S_WALK);
        // A throw only starts once fleeCooldown has run out, and it replaces the walk state just
        // set. Once locked, handleCombat returns early, so the destination is not recomputed until
        // the lock ends.
        if (fleeCooldown <= 0) {
            beginAnim(CombatState.FLEE, S_THROW);
            fleeCooldown = FLEE_COOLDOWN;
        }
    }

    private void fireArrowAt(LivingEntity target) {
        RottenMangoProjectileEntity.shoot(this, target);
    }

    private void lookAt(LivingEntity target) {
        m_21563_().m_24960_(target, 30f, 30f);
    }

    private void handleCropDestruction() {
        // After RUIN_TICKS (23) updates the tag is checked again, since the block may have changed
        // during the animation. Only then is m_46961_ called, and the ruin state resets to idle
        // either way.
        if (ruinPlaying) {
            ruinTick++;
            if (ruinTick >= RUIN_TICKS) {
                if (targetCropPos != null && m_9236_().m_8055_(targetCropPos).m_204336_(BlockTags.f_13073_)) {
                    m_9236_().m_46961_(targetCropPos, false);
                }
                ruinPlaying = false;
                ruinTick = 0;
                targetCropPos = null;
                setAnimState(S_IDLE);
            }
            return;
        }
        if (targetCropPos != null) {
            // A target that no longer carries the tag is dropped, and a new search runs on the
            // next update.
            if (!m_9236_().m_8055_(targetCropPos).m_204336_(BlockTags.f_13073_)) {
                targetCropPos = null;
                return;
            }
            // The reach test is horizontal only, against the centre of standPos. Offsets of dx 0.6
            // and dz 0.6 give about 0.85, inside 0.9, so the ruin starts. Height difference is
            // ignored.
            BlockPos standPos = targetCropPos.m_7494_();
            double dx = (standPos.m_123341_() + 0.5) - this.m_20185_();
            double dz = (standPos.m_123343_() + 0.5) - this.m_20189_();
            double horizontalDist = Math.sqrt(dx * dx + dz * dz);
            if (horizontalDist <= 0.9) {
                this.m_21573_().m_26573_();
                setAnimState(S_RUIN);
                ruinPlaying = true;
                ruinTick = 0;
            } else {
                setAnimState(S_WALK);
                this.m_21573_().m_26519_(standPos.m_123341_() + 0.5, standPos.m_123342_(), standPos.m_123343_() + 0.5, 1.0);
            }
            return;
        }
        // The search may return null, in which case it simply repeats on the next update with no
        // target.
        targetCropPos = findNearestCrop();
    }

    /**
     * Scans every position within 16 horizontally and 3 vertically of the entity's block position,
     * 33 x 33 x 7 = 7623 checks per call. It keeps the one with the smallest m_123331_ value from
     * origin. The strict comparison keeps the first match on ties, in dx, dz, dy order, and the
     * result is null when nothing matches.
     */
    private BlockPos findNearestCrop() {
        BlockPos origin = this.m_20183_();
        BlockPos nearest = null;
        double minDist = Double.MAX_VALUE;
        for (int dx = -CROP_RADIUS; dx <= CROP_RADIUS; dx++) {
            for (int dz = -CROP_RADIUS; dz <= CROP_RADIUS; dz++) {
                for (int dy = -3; dy <= 3; dy++) {
                    BlockPos pos = origin.m_7918_(dx, dy, dz);
                    if (m_9236_().m_8055_(pos).m_204336_(BlockTags.f_13073_)) {
                        double d = origin.m_123331_(pos);
                        if (d < minDist) {
                            minDist = d;
                            nearest = pos;
                        }
                    }
                }
            }
        }
        return nearest;
    }

    public static void init() {
    }

    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.2);
        builder = builder.m_22268_(Attributes.f_22276_, 20);
        builder = builder.m_22268_(Attributes.f_22284_, 2);
        builder = builder.m_22268_(Attributes.f_22281_, 3);
        builder = builder.m_22268_(Attributes.f_22277_, 24);
        return builder;
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    @Override
    public SoundEvent m_7975_(DamageSource ds) {
        // Hurt and death sounds are looked up by name in the Forge sound registry on each call.
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
    }

    @Override
    public SoundEvent m_5592_() {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // Reading restores the texture only when the "Texture" key exists, so data without it
        // keeps the synced default.
        compound.m_128359_("Texture", this.getTexture());
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        if (compound.m_128441_("Texture")) this.setTexture(compound.m_128461_("Texture"));
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        this.m_6210_();
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        return super.m_6972_(pose).m_20388_(1f);
    }

    @Override
    protected void m_6153_() {
        // Counts up once per call. At exactly 20 the entity is removed with KILLED and m_21226_
        // runs, and the equality test keeps this from repeating.
        this.f_20919_++;
        if (this.f_20919_ == 20) {
            this.m_142687_(RottenMangoManEntity.RemovalReason.KILLED);
            this.m_21226_();
        }
    }

    // ================================================================
    // GeckoLib Predicates
    // ================================================================

    /**
     * Loops idle or walk; stops while an attack, throw or ruin animation is active
     * so the dedicated controllers drive the model.
     */
    private PlayState idleWalkPredicate(AnimationState<?> event) {
        String s = getAnimState();
        boolean inCombat = s.equals(S_ATTACK) || s.equals(S_THROW) || s.equals(S_RUIN);
        if (!inCombat) {
            // Walk plays when the state is walk or when GeckoLib reports movement, so an entity
            // moving while its state is idle still walks.
            if (s.equals(S_WALK) || event.isMoving()) {
                return event.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }
            return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }
        return PlayState.STOP;
    }

    private PlayState meleePredicate(AnimationState<?> event) {
        // Leaving the attack state clears the flag, so the next attack resets the controller and
        // plays from the start.
        if (!getAnimState().equals(S_ATTACK)) {
            meleeAnimStarted = false;
            return PlayState.STOP;
        }
        if (!meleeAnimStarted) {
            meleeAnimStarted = true;
            event.getController().forceAnimationReset();
            event.getController().setAnimation(RawAnimation.begin().thenPlay("attack"));
        }
        return PlayState.CONTINUE;
    }

    private PlayState throwPredicate(AnimationState<?> event) {
        if (!getAnimState().equals(S_THROW)) {
            throwAnimStarted = false;
            return PlayState.STOP;
        }
        if (!throwAnimStarted) {
            throwAnimStarted = true;
            event.getController().forceAnimationReset();
            event.getController().setAnimation(RawAnimation.begin().thenPlay("throw"));
        }
        return PlayState.CONTINUE;
    }

    private PlayState ruinPredicate(AnimationState<?> event) {
        if (!getAnimState().equals(S_RUIN)) {
            ruinAnimStarted = false;
            return PlayState.STOP;
        }
        if (!ruinAnimStarted) {
            ruinAnimStarted = true;
            event.getController().forceAnimationReset();
            // Holding keeps the last ruin frame until ANIM_STATE changes, which happens when
            // ruinTick reaches 23 or a target appears.
            event.getController().setAnimation(RawAnimation.begin().thenPlayAndHold("ruin"));
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // idleWalk blends over a transition length of 4, while the one-shot controllers switch
        // instantly. Each controller returns STOP outside its own state.
        data.add(new AnimationController<>(this, "idleWalk", 4, this::idleWalkPredicate));
        data.add(new AnimationController<>(this, "melee", 0, this::meleePredicate));
        data.add(new AnimationController<>(this, "throw", 0, this::throwPredicate));
        data.add(new AnimationController<>(this, "ruin", 0, this::ruinPredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
