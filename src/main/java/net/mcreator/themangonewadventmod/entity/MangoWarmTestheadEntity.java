/*
 * Runs a flying worm head that spawns a chain of 20 body segments on its first server tick and
 * drives all of its motion through one movement goal that never stops. The goal switches at random
 * between wander, circle, sine-wave and dive patterns, and against a live target it cycles through
 * cooldown, an approach with a roar, and a straight charge along a locked direction. A hit that
 * would bring health to 1 or below pins health at 1 and sets a dying flag. The tick then removes
 * segments tail first and only afterwards lets health reach zero. Camera shake reaches players
 * through a player-variables capability, and two GeckoLib controllers choose animations from the
 * animationprocedure string.
 */
package net.mcreator.themangonewadventmod.entity;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Random;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class MangoWarmTestheadEntity extends PathfinderMob implements GeoEntity {
	/**
	 * Synced flag registered with the default false in m_8097_.
	 */
	public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(MangoWarmTestheadEntity.class, EntityDataSerializers.f_135035_);
	/**
	 * Synced animation name with the default "undefined"; it is read and written only through
	 * getSyncedAnimation and setAnimation.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(MangoWarmTestheadEntity.class, EntityDataSerializers.f_135030_);
	/**
	 * Synced texture name with the default "mango_worm_head", saved and loaded under the NBT key
	 * "Texture".
	 */
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(MangoWarmTestheadEntity.class, EntityDataSerializers.f_135030_);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * "empty" means no one-shot animation is running. The movement controller plays walk or idle
	 * only while the value is "empty", and the procedure controller sets it back to "empty" once
	 * its clip stops.
	 */
	public String animationprocedure = "empty";
	/**
	 * Segments spawn 0.5 blocks apart, so at spawn the chain stretches 10 blocks from the head.
	 */
	private static final int BODY_COUNT = 20;
	private static final float HITBOX_SIZE = 0.9F;
	/**
	 * Both limits are measured from the heightmap ground under the head, not from world height.
	 */
	private static final double MAX_FLY_HEIGHT = 30.0;
	private static final double MIN_FLY_HEIGHT = 2.0;
	public boolean isCharging = false;
	private boolean chargeHit = false;
	/**
	 * Unit direction frozen when a charge starts. Each charge tick sets motion to this vector
	 * times CHARGE_SPEED, so a 25-tick charge covers up to about 30 blocks.
	 */
	private double chargeDX = 0, chargeDY = 0, chargeDZ = 0;
	/**
	 * Once this is set, m_6469_ refuses all damage and the movement goal does nothing until the
	 * tail has been removed.
	 */
	private boolean isDying = false;
	/**
	 * Ordered head to tail: index 0 follows the head, and each later entry follows the one before
	 * it.
	 */
	private final List<MangoWormBodyTestEntity> bodySegments = new ArrayList<>();
	/**
	 * Kept only in memory, because m_7380_ does not write it.
	 */
	private boolean segmentsSpawned = false;
	private int behaviorTimer = 0;
	/**
	 * 0 is wander, 1 is circle, 2 is sine wave and 3 is dive, as dispatched in applyRoamMovement.
	 */
	private int behaviorType = 0;
	private double circleAngle = 0;
	private double sineTimer = 0;
	private double wanderDX = 0, wanderDY = 0, wanderDZ = 0;
	/**
	 * True while descending toward diveTargetY. While it is true, applyHeightLimit skips its
	 * minimum-height push.
	 */
	private boolean isDiving = false;
	private double diveTargetY = 0;
	private final Random rand = new Random();
	private int chargeTimer = 0;
	private int chargeCooldown = 0;
	private int approachTimer = 0;
	private boolean isApproaching = false;
	private boolean roarPlayed = false;
	/**
	 * currentShake eases 8% of the remaining gap toward targetShake each goal tick, so going from
	 * 0 toward 3 gives 0.24 after one tick and about 1.7 after ten.
	 */
	private float currentShake = 0.0F;
	private float targetShake = 0.0F;
	// ===== CẤU HÌNH TỐC ĐỘ TẤN CÔNG =====
	private static final int CHARGE_DURATION = 25; // Thời gian tấn công (ticks) - tăng = tấn công lâu hơn
	private static final int CHARGE_COOLDOWN = 120; // Thời gian chờ giữa các đợt tấn công (ticks)
	private static final int APPROACH_DURATION = 80; // Thời gian tiếp cận trước khi tấn công (ticks)
	private static final double CHARGE_SPEED = 1.2; // Tốc độ khi tấn công (blocks/tick) - tăng = nhanh hơn
	private static final double ROAM_SPEED = 0.2; // Tốc độ bay lượn khi roaming
	private static final double APPROACH_SPEED = 0.15; // Tốc độ tiếp cận player
	private static final double RETREAT_DISTANCE = 15.0; // Khoảng cách retreat khi gần player
	public float headYaw = 0;
	public float headPitch = 0;
	/**
	 * The procedure name seen on the previous controller pass, used to detect a change and force a
	 * reset.
	 */
	String prevAnim = "empty";

	/**
	 * Spawn-packet constructor; it delegates to the registered entity type.
	 */
	public MangoWarmTestheadEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(TheMangoNewAdventModModEntities.MANGO_WARM_TESTHEAD.get(), world);
	}

	public MangoWarmTestheadEntity(EntityType<MangoWarmTestheadEntity> type, Level world) {
		super(type, world);
		f_21364_ = 0;
		m_21557_(false);
		m_274367_(0.6f);
		// FlyingMoveControl with a maximum turn of 10 and hovering enabled.
		f_21342_ = new FlyingMoveControl(this, 10, true);
		this.f_19794_ = true;
		m_21530_();
	}

	@Override
	protected PathNavigation m_6037_(Level world) {
		FlyingPathNavigation nav = new FlyingPathNavigation(this, world);
		nav.m_26440_(false);
		nav.m_7008_(true);
		nav.m_26443_(true);
		return nav;
	}

	@Override
	public boolean m_142535_(float l, float d, DamageSource source) {
		return false;
	}

	@Override
	public boolean m_20068_() {
		return true;
	}

	@Override
	public boolean m_7327_(Entity entity) {
		return false;
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return SoundEvents.f_215763_;
	}

	@Override
	public SoundEvent m_5592_() {
		return SoundEvents.f_215779_;
	}

	@Override
	public void m_5496_(SoundEvent sound, float volume, float pitch) {
		if (sound == SoundEvents.f_215763_ || sound == SoundEvents.f_215779_) {
			super.m_5496_(sound, volume, 0.4f);
		} else {
			super.m_5496_(sound, volume, pitch);
		}
	}

	/**
	 * Damage passes to the base class first. If it landed and left health at 1 or below, health is
	 * set back to 1 and the dying sequence starts. Example: at 10 health a 15-damage hit is
	 * applied, health ends at 1, and the chain starts shrinking.
	 */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (isDying) return false;
		boolean result = super.m_6469_(source, amount);
		if (result && this.m_21223_() <= 1.0f && !isDying) {
			this.m_21153_(1.0f);
			isDying = true;
		}
		return result;
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(SHOOT, false);
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "mango_worm_head");
	}

	public void setTexture(String texture) {
		this.f_19804_.m_135381_(TEXTURE, texture);
	}

	public String getTexture() {
		return this.f_19804_.m_135370_(TEXTURE);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	private void applyHeightLimit() {
		// Example with ground at 64: above y 94 vertical motion is forced to -0.15, and below y 66
		// (when not diving) to +0.1. Horizontal motion is damped by 0.9 in both cases. The two
		// bands cannot overlap.
		double y = this.m_20186_();
		double groundY = this.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				this.m_20183_()).m_123342_();
		Vec3 motion = this.m_20184_();
		if (y > groundY + MAX_FLY_HEIGHT) {
			m_20334_(motion.f_82479_ * 0.9, -0.15, motion.f_82481_ * 0.9);
		}
		if (y < groundY + MIN_FLY_HEIGHT && !isDiving) {
			m_20334_(motion.f_82479_ * 0.9, 0.1, motion.f_82481_ * 0.9);
		}
	}

	private void applyAfterImageBodyOnly() {
		// Server only. Each living segment gets a 5-tick AFTER_IMAGE effect, so the call must
		// repeat at least every 5 ticks to keep the effect showing.
		if (this.m_9236_().m_5776_()) return;
		for (MangoWormBodyTestEntity body : bodySegments) {
			if (!body.m_6084_()) continue;
			body.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.AFTER_IMAGE.get(), 5, 0, false, false));
		}
	}

	private void applyShake(LivingEntity target, int shakeAmount) {
		// Only server players are affected: the capability value is overwritten and then synced to
		// that client. A charge hit calls this with 15.
		if (!(this.m_9236_() instanceof ServerLevel)) return;
		if (target instanceof ServerPlayer player) {
			player.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.ifPresent(capability -> {
						capability.shake = shakeAmount;
						capability.syncPlayerVariables(player);
					});
		}
	}

	private void applyProximityShake() {
		if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;
		// Runs every 5th tick and visits every player in the level.
		if (this.f_19797_ % 5 != 0) return;

		for (ServerPlayer player : serverLevel.m_6907_()) {
			double dist = this.m_20270_(player);
			boolean shouldShake = isCharging || (behaviorType == 3 && isDiving);
			if (dist < 20.0 && shouldShake) {
				// Shake falls off linearly to zero at 20 blocks. Example: currentShake 3 at
				// distance 10 gives 1.5, which truncates to 1.
				float shakeVal = (float) (currentShake * (1.0 - dist / 20.0));
				player.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.shake = Math.max(0, (int)shakeVal);
							capability.syncPlayerVariables(player);
						});
			} else {
				player.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							if (capability.shake > 0) {
								// Outside the shake condition any remaining shake, including a
								// charge hit's 15, drops by 1 per call, so 15 fades over about 75
								// ticks.
								capability.shake = Math.max(0, capability.shake - 1);
								capability.syncPlayerVariables(player);
							}
						});
			}
		}
	}

	@Override
	protected void m_8099_() {
		this.f_21345_.m_25352_(1, new MangoWarmTestheadEntity.WormMovementGoal(this));
		this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, false, true));
		this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Villager.class, false, true));
		this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, AbstractGolem.class, false, true));
		this.f_21346_.m_25352_(4, new HurtByTargetGoal(this));
	}

	@Override
	public void m_8119_() {
		super.m_8119_();

		if (!this.m_9236_().m_5776_()) {
			if (!segmentsSpawned) {
				spawnBodySegments();
				segmentsSpawned = true;
			}

			if (isDying) {
				// Remove one body segment every 4 ticks, tail first
				if (this.f_19797_ % 4 == 0 && bodySegments.size() > 0) {
					// Removing the last list entry takes the tail, so with 20 segments the chain
					// is gone after about 80 ticks.
					MangoWormBodyTestEntity last = bodySegments.remove(bodySegments.size() - 1);
					if (this.m_9236_() instanceof ServerLevel serverLevel) {
						serverLevel.m_8767_(ParticleTypes.f_123759_,
								last.m_20185_(), last.m_20186_() + 0.5, last.m_20189_(),
								8, 0.3, 0.3, 0.3, 0.05);
					}
					last.m_142687_(RemovalReason.KILLED);
				}
				// Once no segments remain, health drops to 0 and the flag clears so the normal
				// death path in m_6153_ can run. This also happens right away if the list is
				// already empty.
				if (bodySegments.isEmpty()) {
					if (this.m_9236_() instanceof ServerLevel serverLevel) {
						serverLevel.m_8767_(ParticleTypes.f_123759_,
								this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(),
								15, 0.5, 0.5, 0.5, 0.05);
					}
					this.m_21153_(0.0f);
					isDying = false;
				}
			}

			// Dead segments leave the list. Any living segment farther than 100 blocks from the
			// head is moved onto the head's position.
			bodySegments.removeIf(body -> {
				if (!body.m_6084_()) {
					return true;
				}
				if (body.m_20270_(this) > 100.0f) {
					body.m_6027_(this.m_20185_(), this.m_20186_(), this.m_20189_());
				}
				return false;
			});
		}
	}

	private void spawnBodySegments() {
		Level world = this.m_9236_();
		MangoWormBodyTestEntity prevSegment = null;

		for (int i = 0; i < BODY_COUNT; i++) {
			MangoWormBodyTestEntity body = new MangoWormBodyTestEntity(
					TheMangoNewAdventModModEntities.MANGO_WORM_BODY_TEST.get(), world);
			// Segment i is placed 0.5*(i+1) blocks along (sin yaw, cos yaw). At yaw 0 the offsets
			// fall on the Z axis at 0.5, 1.0 and so on up to 10.
			double offsetX = Math.sin(this.m_146908_() * Math.PI / 180.0) * 0.5 * (i + 1);
			double offsetZ = Math.cos(this.m_146908_() * Math.PI / 180.0) * 0.5 * (i + 1);
			body.m_7678_(this.m_20185_() + offsetX, this.m_20186_(), this.m_20189_() + offsetZ, this.m_146908_(), 0);
			// The first segment follows the head, and each later one follows the segment created
			// just before it.
			if (i == 0) {
				body.setFollowTarget(this);
			} else {
				body.setFollowTarget(prevSegment);
			}
			bodySegments.add(body);
			world.m_7967_(body);
			prevSegment = body;
		}
	}

	@Override
	protected void m_6153_() {
		++this.f_20919_;
		if (this.f_20919_ == 20) {
			this.m_142687_(Entity.RemovalReason.KILLED);
			this.m_21226_();
		}
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		compound.m_128359_("Texture", getTexture());
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		if (compound.m_128441_("Texture")) setTexture(compound.m_128461_("Texture"));
	}

	@Override
	public void m_6075_() {
		// Keep the pitch set by the movement goal across the base tick
		float savedXRot = this.m_146909_();
		super.m_6075_();
		this.m_146926_(savedXRot);
		this.f_19860_ = savedXRot;
		this.m_6210_();
	}

	@Override
	public EntityDimensions m_6972_(Pose pose) {
		// A fixed 0.9 by 0.9 box whatever the pose.
		return EntityDimensions.m_20395_(HITBOX_SIZE, HITBOX_SIZE);
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.8);
		builder = builder.m_22268_(Attributes.f_22276_, 200);
		builder = builder.m_22268_(Attributes.f_22284_, 5);
		// This attribute value, 15, is what a charge hit reads as its damage through m_21133_.
		builder = builder.m_22268_(Attributes.f_22281_, 15);
		builder = builder.m_22268_(Attributes.f_22277_, 128);
		builder = builder.m_22268_(Attributes.f_22280_, 1);
		return builder;
	}

	private PlayState movementPredicate(AnimationState event) {
		// Walk or idle loops play only while no procedure animation is set; otherwise this
		// controller stops.
		if (this.animationprocedure.equals("empty")) {
			if (event.isMoving()) {
				return event.setAndContinue(RawAnimation.begin().thenLoop("walk"));
			}
			return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
		}
		return PlayState.STOP;
	}

	private PlayState procedurePredicate(AnimationState event) {
		// A clip starts when the name differs from the last pass or when the controller has
		// stopped with a name still set. A new name forces a reset first, and a stopped controller
		// clears the name back to "empty".
		if ((!this.animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED)
				|| (!(this.animationprocedure.equals(prevAnim)) && !this.animationprocedure.equals("empty"))) {
			if (!this.animationprocedure.equals(prevAnim)) {
				event.getController().forceAnimationReset();
			}
			event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				this.animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (this.animationprocedure.equals("empty")) {
			prevAnim = "empty";
			return PlayState.STOP;
		}
		prevAnim = this.animationprocedure;
		return PlayState.CONTINUE;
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
		data.add(new AnimationController<>(this, "procedure", 0, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}

	private class WormMovementGoal extends Goal {
		private final MangoWarmTestheadEntity mob;

		public WormMovementGoal(MangoWarmTestheadEntity mob) {
			this.mob = mob;
			// Holding MOVE and LOOK keeps other goals with those flags from running alongside it.
			this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
		}

		@Override
		public boolean m_8036_() {
			// Always true, so the goal starts at once and never ends.
			return true;
		}

		@Override
		public boolean m_8045_() {
			return true;
		}

		@Override
		public void m_8056_() {
			pickNewBehavior();
		}

		@Override
		public void m_8037_() {
			// Does nothing while dying, so the head drifts while its segments are removed.
			if (isDying) return;

			LivingEntity target = mob.m_5448_();

			// The cooldown counts down every tick, including during approach and charge.
			if (chargeCooldown > 0) chargeCooldown--;
			currentShake += (targetShake - currentShake) * 0.08F;

			// During a charge the height band is ignored so the head can fly straight at a target
			// above or below it.
			if (!isCharging) {
				applyHeightLimit();
			}

			if (target != null && target.m_6084_()) {
				double dx = target.m_20185_() - mob.m_20185_();
				// Aims at the target's mid-height, not its feet.
				double dy = target.m_20186_() + target.m_20206_() * 0.5 - mob.m_20186_();
				double dz = target.m_20189_() - mob.m_20189_();
				double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);

				if (isCharging) {
					chargeTimer--;
					mob.m_20334_(chargeDX * CHARGE_SPEED, chargeDY * CHARGE_SPEED, chargeDZ * CHARGE_SPEED);
					// Yaw and pitch come from the charge direction. Example: direction (0,0,1)
					// gives yaw 0 and pitch 0.
					float cy = (float)(Math.atan2(-chargeDX, chargeDZ) * (180.0 / Math.PI));
					float cp = (float)(Math.atan2(chargeDY, Math.sqrt(chargeDX * chargeDX + chargeDZ * chargeDZ)) * (180.0 / Math.PI));
					mob.m_146922_(cy);
					mob.f_20883_ = cy;
					mob.f_20885_ = cy;
					mob.m_146926_(cp);
					mob.f_19860_ = cp;

					// Damage lands at most once per charge, when within 1.5 blocks; chargeHit
					// resets when the charge ends or a new one starts.
					if (dist < 1.5 && !chargeHit) {
						chargeHit = true;
						target.m_6469_(mob.m_269291_().m_269333_(mob), (float) mob.m_21133_(Attributes.f_22281_));
						applyShake(target, 15);
					}

					// After the charge: a 120-tick cooldown, no shake target, and a fresh roam
					// pattern.
					if (chargeTimer <= 0) {
						isCharging = false;
						isApproaching = false;
						chargeCooldown = CHARGE_COOLDOWN;
						chargeHit = false;
						targetShake = 0.0F;
						pickNewBehavior();
					}
				} else if (isApproaching) {
					approachTimer--;
					// The roar plays only on the first approach tick, because roarPlayed is reset
					// only when a new approach begins.
					if (!roarPlayed) {
						roarPlayed = true;
						mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(),
								SoundEvents.f_215769_, SoundSource.HOSTILE, 3.0F, 0.4F);
					}

					// Bay tự do, không bám player
					behaviorTimer--;
					if (behaviorTimer <= 0) {
						pickNewBehavior();
					}
					applyRoamMovement();

					// Retreat nhẹ nếu quá gần player
					if (dist < RETREAT_DISTANCE) {
						Vec3 motion = mob.m_20184_();
						// Pushes away from the target, scaled to APPROACH_SPEED. Example: dist 10
						// and dx 6 give scale 0.015, so -0.09 is blended at 20%, adding -0.018 to
						// X.
						double scale = APPROACH_SPEED / Math.max(dist, 0.1);
						mob.m_20334_(
								motion.f_82479_ * 0.8 + (-dx * scale) * 0.2,
								motion.f_82480_ * 0.9,
								motion.f_82481_ * 0.8 + (-dz * scale) * 0.2
						);
					}

					// The direction is locked from the offset at this moment. If the offset is
					// exactly zero, the previous charge direction is reused.
					if (approachTimer <= 0) {
						mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(),
								SoundEvents.f_215769_, SoundSource.HOSTILE, 4.0F, 0.25F);
						double ddist = Math.sqrt(dx * dx + dy * dy + dz * dz);
						if (ddist > 0) {
							chargeDX = dx / ddist;
							chargeDY = dy / ddist;
							chargeDZ = dz / ddist;
						}
						isCharging = true;
						isApproaching = false;
						chargeTimer = CHARGE_DURATION;
						chargeHit = false;
					}
				} else {
					behaviorTimer--;
					if (behaviorTimer <= 0) {
						pickNewBehavior();
					}
					applyRoamMovement();

					// Shake is only asked for while diving with a target, at 3; without a target
					// the value is 2.
					targetShake = 0.0F;
					if (behaviorType == 3 && isDiving) {
						targetShake = 3.0F;
					}
					applyProximityShake();

					// An approach starts once the cooldown is 0 and the target is within 64
					// blocks, giving a cycle of 80 approach ticks, 25 charge ticks and 120
					// cooldown ticks.
					if (chargeCooldown <= 0 && dist < 64.0) {
						isApproaching = true;
						approachTimer = APPROACH_DURATION;
						roarPlayed = false;
					}
				}

			} else {
				// Losing the target cancels any approach or charge, while chargeHit and the
				// cooldown keep their values.
				isCharging = false;
				isApproaching = false;
				behaviorTimer--;
				if (behaviorTimer <= 0) {
					pickNewBehavior();
				}
				applyRoamMovement();

				targetShake = 0.0F;
				if (behaviorType == 3 && isDiving) {
					targetShake = 2.0F;
				}
				applyProximityShake();
			}
		}

		private void applyRoamMovement() {
			// Facing eases 15% per tick toward the current motion direction and holds still below
			// 0.01 speed. The motion used here is from before this tick's pattern update.
			Vec3 motion = mob.m_20184_();
			if (motion.m_82553_() > 0.01) {
				float yaw = (float)(Math.atan2(-motion.f_82479_, motion.f_82481_) * (180.0 / Math.PI));
				float pitch = (float)(Math.atan2(motion.f_82480_, Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_)) * (180.0 / Math.PI));
				float smoothYaw = Mth.m_14189_(0.15F, mob.m_146908_(), yaw);
				float smoothPitch = Mth.m_14179_(0.15F, mob.m_146909_(), pitch);
				mob.m_146922_(smoothYaw);
				mob.f_20883_ = smoothYaw;
				mob.f_20885_ = smoothYaw;
				mob.m_146926_(smoothPitch);
				mob.f_19860_ = smoothPitch;
			}

			switch (behaviorType) {
				case 0: doWander(); break;
				case 1: doCircle(); break;
				case 2: doSineWave(); break;
				case 3: doDive(); break;
			}
		}

		private void pickNewBehavior() {
			// Weighted pick: wander and dive 1 in 6 each, circle and sine 2 in 6 each, lasting 60
			// to 119 ticks.
			int[] behaviors = {0, 1, 1, 2, 2, 3};
			behaviorType = behaviors[rand.nextInt(behaviors.length)];
			behaviorTimer = 60 + rand.nextInt(60);
			isDiving = false;

			switch (behaviorType) {
				case 0:
					double angle = rand.nextDouble() * Math.PI * 2;
					wanderDX = Math.cos(angle) * ROAM_SPEED;
					wanderDZ = Math.sin(angle) * ROAM_SPEED;
					wanderDY = (rand.nextDouble() - 0.5) * 0.1;
					break;
				case 1:
					circleAngle = rand.nextDouble() * Math.PI * 2;
					break;
				case 2:
					double sineAngle = rand.nextDouble() * Math.PI * 2;
					wanderDX = Math.cos(sineAngle) * ROAM_SPEED;
					wanderDZ = Math.sin(sineAngle) * ROAM_SPEED;
					sineTimer = 0;
					break;
				case 3:
					isDiving = true;
					// The dive target lies 5 to 9 blocks below the current height.
					diveTargetY = mob.m_20186_() - 5 - rand.nextInt(5);
					break;
			}
		}

		private void doWander() {
			Vec3 motion = mob.m_20184_();
			mob.m_20334_(
					motion.f_82479_ * 0.85 + wanderDX * 0.15,
					motion.f_82480_ * 0.85 + wanderDY * 0.15,
					motion.f_82481_ * 0.85 + wanderDZ * 0.15
			);
		}

		private void doCircle() {
			// 0.05 radians per tick needs about 126 ticks for a full loop, more than the longest
			// behavior, so a circle is never completed.
			circleAngle += 0.05;
			Vec3 motion = mob.m_20184_();
			mob.m_20334_(
					motion.f_82479_ * 0.8 + Math.cos(circleAngle) * ROAM_SPEED * 0.2,
					motion.f_82480_ * 0.8 + Math.sin(circleAngle * 1.5) * 0.08 * 0.2,
					motion.f_82481_ * 0.8 + Math.sin(circleAngle) * ROAM_SPEED * 0.2
			);
		}

		private void doSineWave() {
			sineTimer += 0.08;
			Vec3 motion = mob.m_20184_();
			// Vertical motion is set directly, not blended: amplitude 0.12 with a period of about
			// 78.5 ticks.
			mob.m_20334_(
					motion.f_82479_ * 0.85 + wanderDX * 0.15,
					Math.sin(sineTimer) * 0.12,
					motion.f_82481_ * 0.85 + wanderDZ * 0.15
			);
		}

		private void doDive() {
			// Vertical speed is 15% of the remaining gap. Example: at y 80 with target 73, dy is
			// -7 and motion is -1.05.
			double dy = diveTargetY - mob.m_20186_();
			if (isDiving) {
				if (Math.abs(dy) > 1.0) {
					mob.m_20334_(mob.m_20184_().f_82479_ * 0.9, dy * 0.15, mob.m_20184_().f_82481_ * 0.9);
				} else {
					// Reaching the low point sets a rise target 8 to 13 blocks higher.
					isDiving = false;
					diveTargetY = mob.m_20186_() + 8 + rand.nextInt(6);
				}
			} else {
				if (Math.abs(dy) > 1.0) {
					mob.m_20334_(mob.m_20184_().f_82479_ * 0.9, dy * 0.15, mob.m_20184_().f_82481_ * 0.9);
				} else {
					isDiving = false;
					// Reaching the rise target zeroes the timer, so the next goal tick picks a new
					// behavior.
					behaviorTimer = 0;
				}
			}
		}
	}
}
