/*
 * Defines a GeckoLib-animated pathfinding mob whose texture name lives in synced entity data and
 * survives saving through a "Texture" entry in its compound tag. On every tick a procedure class
 * receives the level, three values read from the mob, and the mob itself. The mob has no
 * interaction handler of its own. A movement controller and a procedure controller share the
 * animationprocedure field. The first loops walk or idle while the field is "empty", and the
 * second plays the named one-shot animation and returns the field to "empty" once it stops.
 */
package net.mcreator.themangonewadventmod.entity;

import net.mcreator.themangonewadventmod.DoNothingGoal;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.procedures.MangoGnomeWizardOnEntityTickUpdateProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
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
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.level.Level;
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

public class MangoGnomeWizardEntity extends PathfinderMob implements GeoEntity {
	/**
	 * The keys belong to this class alone; m_8097_ gives all three a starting value, and the
	 * accessors below read and write TEXTURE and ANIMATION.
	 */
	public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(MangoGnomeWizardEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(MangoGnomeWizardEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(MangoGnomeWizardEntity.class, EntityDataSerializers.f_135030_);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/** Name of the one-shot animation a procedure asked for; "empty" hands control back to the movement controller. */
	public String animationprocedure = "empty";

	public MangoGnomeWizardEntity(PlayMessages.SpawnEntity packet, Level world) {
		// The spawn packet's contents go unused; the entity type comes from
		// TheMangoNewAdventModModEntities instead.
		this(TheMangoNewAdventModModEntities.MANGO_GNOME_WIZARD.get(), world);
	}

	public MangoGnomeWizardEntity(EntityType<MangoGnomeWizardEntity> type, Level world) {
		super(type, world);
		f_21364_ = 5;
		m_21557_(false);
		m_274367_(0.6f);
	}

	@Override
	protected void m_8097_() {
		// The parent's keys are defined before these; TEXTURE begins as "mango_gnome_wizard" until
		// setTexture or a loaded tag changes it.
		super.m_8097_();
		this.f_19804_.m_135372_(SHOOT, false);
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "mango_gnome_wizard");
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

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// HurtByTargetGoal goes into f_21346_, the other four into f_21345_; in that selector,
		// smaller numbers take precedence, so DoNothingGoal at 0 comes before strolling, looking
		// around and floating.
		this.f_21345_.m_25352_(0, new DoNothingGoal<>(this));
		this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
		this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 1));
		this.f_21345_.m_25352_(3, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(4, new FloatGoal(this));
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		// Writes under the same "Texture" key that m_7378_ checks, so the two methods must agree
		// on it.
		compound.m_128359_("Texture", this.getTexture());
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// Only a tag containing the key changes the texture; otherwise the synced default stays.
		if (compound.m_128441_("Texture"))
			this.setTexture(compound.m_128461_("Texture"));
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// Called after the parent tick and before m_6210_, so the procedure works on the state the
		// parent tick just produced.
		MangoGnomeWizardOnEntityTickUpdateProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
		this.m_6210_();
	}

	@Override
	public EntityDimensions m_6972_(Pose p_33597_) {
		return super.m_6972_(p_33597_).m_20388_(1f);
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Five values are set on the Mob.m_21552_ base; builder is reassigned after each call so
		// none is lost.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.26);
		builder = builder.m_22268_(Attributes.f_22276_, 20);
		builder = builder.m_22268_(Attributes.f_22284_, 2);
		builder = builder.m_22268_(Attributes.f_22281_, 4);
		builder = builder.m_22268_(Attributes.f_22277_, 32);
		return builder;
	}

	private PlayState movementPredicate(AnimationState event) {
		if (this.animationprocedure.equals("empty")) {
			// Limb swing counts as movement at or beyond 0.15 in either direction: -0.2 plays
			// walk, while 0.05 with no movement plays idle.
			if (event.isMoving() || !(event.getLimbSwingAmount() > -0.15F && event.getLimbSwingAmount() < 0.15F))
				return event.setAndContinue(RawAnimation.begin().thenLoop("walk"));
			return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
		}
		// Returning STOP whenever a one-shot is requested leaves the model free for the procedure
		// controller.
		return PlayState.STOP;
	}

	/**
	 * Last value of animationprocedure seen by procedurePredicate; comparing against it is how a
	 * freshly requested name is detected.
	 */
	String prevAnim = "empty";

	private PlayState procedurePredicate(AnimationState event) {
		// True for a set request when the controller has stopped, or when the name has changed
		// since the last pass.
		if (!this.animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED
				|| !this.animationprocedure.equals(prevAnim) && !this.animationprocedure.equals("empty")) {
			// A reset happens only on a name change, so repeated passes over the same request do
			// not restart it.
			if (!this.animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
			// When the requested one-shot has run out, the field is cleared to "empty" and the
			// controller reset; prevAnim then takes "empty" below, and the next pass returns STOP.
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				this.animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (this.animationprocedure.equals("empty")) {
			prevAnim = "empty";
			return PlayState.STOP;
		}
		// While the same one-shot keeps playing neither test above holds, so control lands here
		// and prevAnim stays equal to the field.
		prevAnim = this.animationprocedure;
		return PlayState.CONTINUE;
	}

	@Override
	protected void m_6153_() {
		// Counting one per call, the removal with KILLED and the m_21226_ call happen only on the
		// call where the counter equals 20.
		++this.f_20919_;
		if (this.f_20919_ == 20) {
			this.m_142687_(Entity.RemovalReason.KILLED);
			this.m_21226_();
		}
	}

	public String getSyncedAnimation() {
		return this.f_19804_.m_135370_(ANIMATION);
	}

	public void setAnimation(String animation) {
		// Changes only the synced ANIMATION value; animationprocedure, which both predicates read,
		// is a separate unsynced field.
		this.f_19804_.m_135381_(ANIMATION, animation);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// The two controllers share the same 4-tick transition and coordinate only through
		// animationprocedure being "empty" or not.
		data.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
		data.add(new AnimationController<>(this, "procedure", 4, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
