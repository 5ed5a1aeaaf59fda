/*
 * A spider-derived hostile mob animated through GeckoLib. Each server tick sets the synced
 * HAS_TARGET and CLIMBING flags from the live target and the nearby blocks, and pushes the mob
 * upward while climbing. The "movement" controller reads those synced flags on either side to loop
 * a climb, aggression, idle or walk animation, but only while animationprocedure is "empty". The
 * "procedure" controller plays the named one-shot animation held in animationprocedure and sets it
 * back to "empty" when it finishes. The texture name is synced and saved to NBT, and every base
 * tick also runs the tick-update procedure.
 */
package net.mcreator.themangonewadventmod.entity;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.procedures.ExpertMountaineerOnEntityTickUpdateProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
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

public class ExpertMountaineerEntity extends Spider implements GeoEntity {
	/**
	 * Each synced key is registered against this class and gets its default in m_8097_, so a key
	 * must be defined there before any get or set on it.
	 */
	public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(ExpertMountaineerEntity.class,
			EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(ExpertMountaineerEntity.class,
			EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(ExpertMountaineerEntity.class,
			EntityDataSerializers.f_135030_);
	/**
	 * Only the server tick writes CLIMBING, and isWallClimbing reads it on both sides, so the
	 * climb check and the climb animation follow the server's decision.
	 */
	public static final EntityDataAccessor<Boolean> CLIMBING = SynchedEntityData.m_135353_(ExpertMountaineerEntity.class,
			EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> HAS_TARGET = SynchedEntityData.m_135353_(ExpertMountaineerEntity.class,
			EntityDataSerializers.f_135035_);

	/**
	 * GeckoLib keeps this mob's per-instance animation state in this cache, which is returned from
	 * getAnimatableInstanceCache.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	private boolean swinging;
	private boolean lastloop;
	private long lastSwing;
	/**
	 * The value "empty" means no one-shot animation is requested. This is a plain field, not
	 * synced data, so setting it only affects the side that sets it.
	 */
	public String animationprocedure = "empty";

	/**
	 * This is the client-side spawn constructor. It ignores the packet contents and builds the mob
	 * from the registered entity type.
	 */
	public ExpertMountaineerEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(TheMangoNewAdventModModEntities.EXPERT_MOUNTAINEER.get(), world);
	}

	public ExpertMountaineerEntity(EntityType<ExpertMountaineerEntity> type, Level world) {
		super(type, world);
		f_21364_ = 4;
		m_21557_(false);
		m_274367_(0.6f);
	}

	@Override
	public ItemStack m_6844_(EquipmentSlot slot) {
		// A new stack is built on every call for the feet slot, and the other slots defer to the
		// superclass.
		if (slot == EquipmentSlot.FEET)
			return new ItemStack(Items.f_42463_);
		return super.m_6844_(slot);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(SHOOT, false);
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		// A newly spawned mob reports this texture name, and it is written to NBT unless
		// setTexture changes it.
		this.f_19804_.m_135372_(TEXTURE, "expert_mountaineer");
		this.f_19804_.m_135372_(CLIMBING, false);
		this.f_19804_.m_135372_(HAS_TARGET, false);
	}

	public void setTexture(String texture) {
		this.f_19804_.m_135381_(TEXTURE, texture);
	}

	public String getTexture() {
		return this.f_19804_.m_135370_(TEXTURE);
	}

	public boolean isWallClimbing() {
		return this.f_19804_.m_135370_(CLIMBING);
	}

	public void setupAnim(float limbSwing, float limbSwingAmount, float ageInTicks) {
	}

	/**
	 * This replaces the spider's own wall check with the synced flag, so the mob climbs only when
	 * the server tick has decided it should.
	 */
	@Override
	public boolean m_6147_() {
		return isWallClimbing();
	}

	/**
	 * Only the four horizontal neighbours are checked, at foot level and one block up, and any one
	 * of them that isn't air counts. Diagonal neighbours and the blocks directly above or below
	 * are ignored.
	 */
	private boolean isNextToWall() {
		BlockPos pos = this.m_20183_();
		for (Direction dir : new Direction[]{Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST}) {
			if (!this.m_9236_().m_8055_(pos.m_121945_(dir)).m_60795_()) return true;
			if (!this.m_9236_().m_8055_(pos.m_7494_().m_121945_(dir)).m_60795_()) return true;
		}
		return false;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// The climbing decision runs on the server only, and clients get the result through the
		// synced flags.
		if (!this.m_9236_().f_46443_) {
			this.f_19804_.m_135381_(HAS_TARGET, this.m_5448_() != null && this.m_5448_().m_6084_());
			// Auto-climb: if there's a wall next to it and the target is above, set climbing
			boolean nearWall = isNextToWall();
			boolean hasTarget = this.m_5448_() != null && this.m_5448_().m_6084_();
			boolean shouldClimb = false;
			// Climbing needs the target to be more than half a block higher. With the mob at
			// y=69.4, a target at y=70 gives 70 > 69.9 and the mob climbs, but a target at y=69.8
			// does not.
			if (nearWall && hasTarget && this.m_5448_().m_20186_() > this.m_20186_() + 0.5) {
				shouldClimb = true;
			}
			this.f_19804_.m_135381_(CLIMBING, shouldClimb);
			this.m_20115_(4, shouldClimb);
			// Force upward movement when climbing
			if (shouldClimb) {
				// While climbing, the vertical velocity is forced to 0.2 on every tick after the
				// superclass tick and the horizontal velocity is kept as it was.
				this.m_20334_(this.m_20184_().f_82479_, 0.2, this.m_20184_().f_82481_);
			}
		}
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
		// The spider's own goals are registered first, and the targets and behaviours below are
		// added on top of them.
		super.m_8099_();
		this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, Villager.class, false, true));
		this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal(this, WanderingTrader.class, false, true));
		this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal(this, AbstractGolem.class, false, true));
		this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal(this, Player.class, false, true));
		this.f_21346_.m_25352_(5, new NearestAttackableTargetGoal(this, ServerPlayer.class, false, true));
		this.f_21345_.m_25352_(6, new RandomStrollGoal(this, 1.0));
		this.f_21346_.m_25352_(7, (new HurtByTargetGoal(this)).m_26044_());
		this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(9, new FloatGoal(this));
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21643_;
	}

	@Override
	public SoundEvent m_7515_() {
		return ForgeRegistries.SOUND_EVENTS
				.getValue(new ResourceLocation("entity.vindicator.ambient"));
	}

	@Override
	public void m_7355_(BlockPos pos, BlockState blockIn) {
		// The step sound is looked up by its id on each step and played at a fixed volume of 0.15
		// and pitch 1, whatever block is stepped on.
		this.m_5496_(ForgeRegistries.SOUND_EVENTS
				.getValue(new ResourceLocation("entity.zombie_villager.step")), 0.15f, 1);
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS
				.getValue(new ResourceLocation("entity.vindicator.hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS
				.getValue(new ResourceLocation("entity.vindicator.death"));
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		// The texture name is saved under "Texture", and m_7378_ reads it back.
		compound.m_128359_("Texture", this.getTexture());
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// When the key is absent, the mob keeps its default texture name.
		if (compound.m_128441_("Texture")) {
			this.setTexture(compound.m_128461_("Texture"));
		}
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// The procedure runs after the superclass base tick, and m_6210_ is called after it so
		// that it sees whatever the procedure changed.
		ExpertMountaineerOnEntityTickUpdateProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
		this.m_6210_();
	}

	@Override
	public EntityDimensions m_6972_(Pose p_33597_) {
		// Scaling by 1f leaves the superclass dimensions unchanged for every pose.
		return super.m_6972_(p_33597_).m_20388_(1f);
	}

	@Override
	public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
		// This returns false for any fall distance, so falls deal no damage.
		return false;
	}

	@Override
	public boolean m_203441_(FluidState state) {
		return false;
	}

	@Override
	public boolean m_142079_() {
		return false;
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder m_33815_() {
		// The builder starts from the Mob base attributes and overrides five of them with fixed
		// values.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.35);
		builder = builder.m_22268_(Attributes.f_22276_, 35);
		builder = builder.m_22268_(Attributes.f_22284_, 8);
		builder = builder.m_22268_(Attributes.f_22281_, 7);
		builder = builder.m_22268_(Attributes.f_22277_, 64);
		return builder;
	}

	/**
	 * The loops are chosen in priority order: climb, then aggression, then idle, then walk.
	 * Returning STOP while a procedure animation is set leaves the model to the "procedure"
	 * controller.
	 */
	private PlayState movementPredicate(AnimationState event) {
		if (this.animationprocedure.equals("empty")) {
			if (this.isWallClimbing()) {
				return event.setAndContinue(RawAnimation.begin().thenLoop("climb"));
			}
			if (this.f_19804_.m_135370_(HAS_TARGET)) {
				return event.setAndContinue(RawAnimation.begin().thenLoop("aggression"));
			}
			// The mob idles only when it isn't moving and the limb swing lies strictly between
			// -0.15 and 0.15. For example, 0.1 gives idle, but 0.2 falls through to walk.
			if (!event.isMoving() && event.getLimbSwingAmount() > -0.15F && event.getLimbSwingAmount() < 0.15F) {
				return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
			}
			return event.setAndContinue(RawAnimation.begin().thenLoop("walk"));
		}
		return PlayState.STOP;
	}

	/**
	 * This holds the animationprocedure value seen on the previous call, so that a newly requested
	 * animation can be told apart from one already playing.
	 */
	String prevAnim = "empty";

	private PlayState procedurePredicate(AnimationState event) {
		// A one-shot animation starts when a new name is requested or when the controller has
		// stopped while a name is still set. For example, setting "attack" makes prevAnim "empty"
		// differ, so the controller resets and plays it. Later calls with the same name and a
		// running controller skip this branch and continue.
		if ((!this.animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED)
				|| (!this.animationprocedure.equals(prevAnim) && !this.animationprocedure.equals("empty"))) {
			if (!this.animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
			// When the controller is still stopped right after setAnimation, the animation has
			// finished, so the request is cleared and the next call returns STOP.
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

	@Override
	protected void m_6153_() {
		// The death counter goes up once per death tick, and at exactly 20 the mob is removed, so
		// the body stays for 20 ticks.
		++this.f_20919_;
		if (this.f_20919_ == 20) {
			this.m_142687_(Entity.RemovalReason.KILLED);
			this.m_21226_();
		}
	}

	public String getSyncedAnimation() {
		// This synced string is separate from animationprocedure, and neither predicate reads it.
		return this.f_19804_.m_135370_(ANIMATION);
	}

	public void setAnimation(String animation) {
		this.f_19804_.m_135381_(ANIMATION, animation);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Both controllers use zero transition ticks. "movement" handles the looping states and
		// "procedure" handles the one-shot requests.
		data.add(new AnimationController<>(this, "movement", 0, this::movementPredicate));
		data.add(new AnimationController<>(this, "procedure", 0, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
