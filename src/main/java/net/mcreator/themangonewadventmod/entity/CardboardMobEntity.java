/*
 * A disguise entity tied to an owning player by a synced UUID. Each tick it copies that player's
 * position, rotation and velocity, and the server discards it once the owner is missing or dead. A
 * hide cycle runs on a synced state string. beginHide sets hide_start with a 25-tick countdown,
 * and updateHideState then advances it to hide. beginHideOut sets hide_out, and a second countdown
 * returns it to normal. The server also writes MOVING and SPRINTING flags, and the GeckoLib
 * predicate reads these along with the state to choose a clip. Damage dealt to the disguise is
 * passed on to the owner.
 */
package net.mcreator.themangonewadventmod.entity;

import java.util.Optional;
import java.util.UUID;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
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

public class CardboardMobEntity extends PathfinderMob implements GeoEntity {
	public static final String STATE_NORMAL = "normal";
	public static final String STATE_HIDE_START = "hide_start";
	public static final String STATE_HIDE = "hide";
	public static final String STATE_HIDE_OUT = "hide_out";

	/**
	 * Countdown lengths for the two timed transitions; updateHideState decrements once per server
	 * tick, so hide_start lasts 25 ticks before it becomes hide.
	 */
	public static final int HIDE_START_TICKS = 25;
	public static final int HIDE_OUT_TICKS = 25;

	/**
	 * Keys into synced data whose defaults are registered in m_8097_; DISGUISE_STATE holds one of
	 * the four STATE_ strings, is written on the server and is read on both sides by the animation
	 * predicate.
	 */
	public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(CardboardMobEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(CardboardMobEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(CardboardMobEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<Optional<UUID>> OWNER = SynchedEntityData.m_135353_(CardboardMobEntity.class, EntityDataSerializers.f_135041_);
	public static final EntityDataAccessor<String> DISGUISE_STATE = SynchedEntityData.m_135353_(CardboardMobEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<Boolean> MOVING = SynchedEntityData.m_135353_(CardboardMobEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> SPRINTING = SynchedEntityData.m_135353_(CardboardMobEntity.class, EntityDataSerializers.f_135035_);

	/**
	 * The idle, walk, sprint and hide clips loop; the two transition clips play once, matching the
	 * countdown states.
	 */
	private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
	private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
	private static final RawAnimation SPRINT = RawAnimation.begin().thenLoop("sprint");
	private static final RawAnimation HIDE_START = RawAnimation.begin().thenPlay("hide_start");
	private static final RawAnimation HIDE = RawAnimation.begin().thenLoop("hide");
	private static final RawAnimation HIDE_OUT = RawAnimation.begin().thenPlay("hide_out");

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Only written to and read from NBT in this class.
	 */
	public String animationprocedure = "empty";

	/**
	 * Ticks left in the current hide_start or hide_out transition; reset to zero when a transition
	 * completes.
	 */
	private int stateTicks = 0;
	/**
	 * Owner coordinates captured by beginHide; this class only stores them, returns them through
	 * the getters and saves them.
	 */
	private double lockX;
	private double lockY;
	private double lockZ;
	/**
	 * The clip last chosen by mainAnimationPredicate; its starting value matches no clip name, so
	 * the first evaluation forces a reset.
	 */
	private String lastVisualState = "";

	/**
	 * The spawn-packet constructor delegates to the registered entity type.
	 */
	public CardboardMobEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(TheMangoNewAdventModModEntities.CARDBOARD_MOB.get(), world);
	}

	/**
	 * The same three settings applied after super are applied again at the start of every tick in
	 * m_8119_.
	 */
	public CardboardMobEntity(EntityType<CardboardMobEntity> type, Level world) {
		super(type, world);
		f_21364_ = 0;
		m_21557_(true);
		m_20242_(true);
		m_274367_(0.6f);
		f_19794_ = true;
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(SHOOT, false);
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "cardboard_mob");
		this.f_19804_.m_135372_(OWNER, Optional.empty());
		this.f_19804_.m_135372_(DISGUISE_STATE, STATE_NORMAL);
		this.f_19804_.m_135372_(MOVING, false);
		this.f_19804_.m_135372_(SPRINTING, false);
	}

	public void setTexture(String texture) {
		this.f_19804_.m_135381_(TEXTURE, texture);
	}

	public String getTexture() {
		return this.f_19804_.m_135370_(TEXTURE);
	}

	/**
	 * Uses ofNullable, so passing null clears the owner rather than throwing.
	 */
	public void setOwnerUUID(UUID playerUUID) {
		this.f_19804_.m_135381_(OWNER, Optional.ofNullable(playerUUID));
	}

	public UUID getOwnerUUID() {
		return this.f_19804_.m_135370_(OWNER).orElse(null);
	}

	/**
	 * Returns false if either the owner or the player is null; otherwise compares by UUID.
	 */
	public boolean isOwnedBy(Player player) {
		UUID ownerUUID = getOwnerUUID();
		return ownerUUID != null && player != null && ownerUUID.equals(player.m_20148_());
	}

	/**
	 * Scans the level's player list for a UUID match. It returns null when no owner is set or no
	 * listed player matches, and m_8119_ treats null as grounds for removal.
	 */
	public Player getOwnerPlayer() {
		UUID ownerUUID = getOwnerUUID();
		if (ownerUUID == null)
			return null;
		for (Player player : this.m_9236_().m_6907_()) {
			if (ownerUUID.equals(player.m_20148_()))
				return player;
		}
		return null;
	}

	public String getAnimationStateName() {
		return this.f_19804_.m_135370_(DISGUISE_STATE);
	}

	/**
	 * Skips the write when the state is unchanged.
	 */
	public void setAnimationStateName(String state) {
		if (!this.f_19804_.m_135370_(DISGUISE_STATE).equals(state))
			this.f_19804_.m_135381_(DISGUISE_STATE, state);
	}

	public boolean isFullyHidden() {
		return STATE_HIDE.equals(getAnimationStateName());
	}

	/**
	 * True in all three hide states; only normal or an unrecognised string leaves movement
	 * unlocked.
	 */
	public boolean isMovementLocked() {
		String state = getAnimationStateName();
		return STATE_HIDE_START.equals(state) || STATE_HIDE.equals(state) || STATE_HIDE_OUT.equals(state);
	}

	/**
	 * Restarts the cycle from any state, including mid-hide, by recording the player's position
	 * and setting the 25-tick countdown; a null player leaves everything unchanged.
	 */
	public void beginHide(Player player) {
		if (player == null)
			return;
		this.lockX = player.m_20185_();
		this.lockY = player.m_20186_();
		this.lockZ = player.m_20189_();
		this.stateTicks = HIDE_START_TICKS;
		setAnimationStateName(STATE_HIDE_START);
	}

	/**
	 * Only valid from hide; a call during normal, hide_start or hide_out does nothing.
	 */
	public void beginHideOut() {
		if (!STATE_HIDE.equals(getAnimationStateName()))
			return;
		this.stateTicks = HIDE_OUT_TICKS;
		setAnimationStateName(STATE_HIDE_OUT);
	}

	public double getLockX() {
		return this.lockX;
	}

	public double getLockY() {
		return this.lockY;
	}

	public double getLockZ() {
		return this.lockZ;
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
	}

	@Override
	public void m_8119_() {
		super.m_8119_();

		m_21557_(true);
		m_20242_(true);
		f_19794_ = true;

		// Without a living owner the disguise removes itself on the server
		Player owner = getOwnerPlayer();
		if (owner == null || !owner.m_6084_()) {
			if (!this.m_9236_().f_46443_)
				this.m_146870_();
			// Returns before following, so an ownerless entity does not move; on the client it
			// just stops updating until the server removes it.
			return;
		}

		// Follow the owner's position and rotation
		m_6034_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_());
		m_146922_(owner.m_146908_());
		m_146926_(owner.m_146909_());
		m_5616_(owner.m_6080_());
		f_20883_ = owner.m_146908_();

		// Flags and the hide countdown are driven only on the server; the client sees the results
		// through synced data.
		if (!this.m_9236_().f_46443_) {
			Vec3 velocity = owner.m_20184_();
			// Compares squared horizontal speed with 0.0004. For example, x = 0.015 and z = 0.015
			// give 0.000225 + 0.000225 = 0.00045, which counts as moving. Vertical speed is
			// ignored, so falling alone never counts.
			boolean moving = velocity.f_82479_ * velocity.f_82479_ + velocity.f_82481_ * velocity.f_82481_ > 0.0004D;
			this.f_19804_.m_135381_(MOVING, moving);
			this.f_19804_.m_135381_(SPRINTING, owner.m_20142_());
			updateHideState();
		}

		// Applies the synced sprint flag rather than reading the owner directly, so both sides use
		// the server's value.
		m_6858_(this.f_19804_.m_135370_(SPRINTING));
		m_20256_(owner.m_20184_());
	}

	/**
	 * Called once per server tick. Each transition state counts down and, at zero, moves on with
	 * its sounds: hide_start becomes hide after 25 calls, and hide_out becomes normal. A zero or
	 * negative count restored from NBT finishes on the next call.
	 */
	private void updateHideState() {
		String state = getAnimationStateName();
		if (STATE_HIDE_START.equals(state)) {
			if (this.stateTicks > 0)
				this.stateTicks--;
			if (this.stateTicks <= 0) {
				this.stateTicks = 0;
				setAnimationStateName(STATE_HIDE);
				playTransitionSound(SoundEvents.f_11724_, 0.65f, 1.25f);
				playTransitionSound(SoundEvents.f_12642_, 0.45f, 0.75f);
			}
		} else if (STATE_HIDE_OUT.equals(state)) {
			if (this.stateTicks > 0)
				this.stateTicks--;
			if (this.stateTicks <= 0) {
				this.stateTicks = 0;
				setAnimationStateName(STATE_NORMAL);
				playTransitionSound(SoundEvents.f_12642_, 0.45f, 1.25f);
			}
		}
	}

	private void playTransitionSound(SoundEvent sound, float volume, float pitch) {
		// The null player argument excludes no one from hearing the sound, so the owner hears it
		// too.
		m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, SoundSource.PLAYERS, volume, pitch);
	}

	// Damage to the disguise is passed on to its owner, except damage caused by the owner
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// The client reports success without acting; only the server decides what happens to the
		// damage.
		if (this.m_9236_().f_46443_)
			return true;

		Player owner = getOwnerPlayer();
		if (owner == null || !owner.m_6084_())
			return false;

		Entity attacker = source.m_7639_();
		Entity directEntity = source.m_7640_();
		// Hits whose causing or direct entity is the owner are dropped, so the owner cannot hurt
		// themself through the disguise.
		if (attacker == owner || directEntity == owner)
			return false;

		// The disguise itself never loses health; the return value is whatever the owner's own
		// hurt call returns.
		boolean result = owner.m_6469_(source, amount);
		if (result) {
			// Entity event 2 is broadcast for this entity only when the owner accepted the damage.
			this.m_9236_().m_7605_(this, (byte) 2);
		}
		return result;
	}

	public boolean m_6094_() {
		return false;
	}

	@Override
	public boolean m_6087_() {
		return true;
	}

	public boolean m_6097_() {
		return true;
	}

	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public SoundEvent m_7975_(DamageSource source) {
		return SoundEvents.f_11915_;
	}

	@Override
	public SoundEvent m_5592_() {
		return SoundEvents.f_11910_;
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		compound.m_128359_("Texture", this.getTexture());
		compound.m_128359_("DisguiseState", getAnimationStateName());
		compound.m_128359_("AnimationProcedure", this.animationprocedure);
		UUID ownerUUID = getOwnerUUID();
		if (ownerUUID != null)
			compound.m_128362_("Owner", ownerUUID);
		compound.m_128405_("StateTicks", this.stateTicks);
		compound.m_128347_("LockX", this.lockX);
		compound.m_128347_("LockY", this.lockY);
		compound.m_128347_("LockZ", this.lockZ);
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		// Missing string keys keep their current values; the numeric fields fall back to zero when
		// absent because the getters return zero for missing keys.
		super.m_7378_(compound);
		if (compound.m_128441_("Texture"))
			this.setTexture(compound.m_128461_("Texture"));
		if (compound.m_128441_("DisguiseState"))
			setAnimationStateName(compound.m_128461_("DisguiseState"));
		if (compound.m_128441_("AnimationProcedure"))
			this.animationprocedure = compound.m_128461_("AnimationProcedure");
		if (compound.m_128403_("Owner"))
			setOwnerUUID(compound.m_128342_("Owner"));
		this.stateTicks = compound.m_128451_("StateTicks");
		this.lockX = compound.m_128459_("LockX");
		this.lockY = compound.m_128459_("LockY");
		this.lockZ = compound.m_128459_("LockZ");
	}

	@Override
	public EntityDimensions m_6972_(Pose pPose) {
		// Scaling by 1 keeps the base dimensions unchanged.
		return super.m_6972_(pPose).m_20388_(1f);
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 10);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 0);
		builder = builder.m_22268_(Attributes.f_22277_, 16);
		return builder;
	}

	/**
	 * Hide states take priority over movement. Sprint requires both SPRINTING and MOVING, so a
	 * sprint flag with no horizontal movement shows idle.
	 */
	private PlayState mainAnimationPredicate(AnimationState event) {
		String state = getAnimationStateName();
		String visualState;
		if (STATE_HIDE_START.equals(state)) {
			visualState = STATE_HIDE_START;
		} else if (STATE_HIDE.equals(state)) {
			visualState = STATE_HIDE;
		} else if (STATE_HIDE_OUT.equals(state)) {
			visualState = STATE_HIDE_OUT;
		} else if (this.f_19804_.m_135370_(SPRINTING) && this.f_19804_.m_135370_(MOVING)) {
			visualState = "sprint";
		} else if (this.f_19804_.m_135370_(MOVING)) {
			visualState = "walk";
		} else {
			visualState = "idle";
		}

		// Resets the controller only when the chosen clip changes, so looping clips are not
		// restarted every frame while one-shot transition clips start from their beginning.
		if (!visualState.equals(this.lastVisualState)) {
			event.getController().forceAnimationReset();
			this.lastVisualState = visualState;
		}

		if (STATE_HIDE_START.equals(visualState))
			return event.setAndContinue(HIDE_START);
		if (STATE_HIDE.equals(visualState))
			return event.setAndContinue(HIDE);
		if (STATE_HIDE_OUT.equals(visualState))
			return event.setAndContinue(HIDE_OUT);
		if ("sprint".equals(visualState))
			return event.setAndContinue(SPRINT);
		if ("walk".equals(visualState))
			return event.setAndContinue(WALK);
		return event.setAndContinue(IDLE);
	}

	@Override
	protected void m_6153_() {
		// Counts calls and removes the entity once the counter reaches 20.
		++this.f_20919_;
		if (this.f_20919_ >= 20) {
			this.m_146870_();
		}
	}

	/**
	 * ANIMATION is accessed only through this getter and setter; the predicate ignores it.
	 */
	public String getSyncedAnimation() {
		return this.f_19804_.m_135370_(ANIMATION);
	}

	public void setAnimation(String name) {
		this.f_19804_.m_135381_(ANIMATION, name);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// A single controller named main with a transition length of 0, so switching clips happens
		// without blending.
		data.add(new AnimationController<>(this, "main", 0, this::mainAnimationPredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
