/*
 * A beam entity whose server-side tick measures how far its view direction runs before a blocking
 * block, publishes that distance through DATA_laser_length, and damages living entities close to
 * the beam. Lifetime, owner and damage are read from persistent data each tick. The owner, when
 * found, supplies the rotation to follow and the attacker for the damage source. Incoming damage
 * through m_6469_ is refused, and the animation controllers use the same procedure/movement
 * handoff as the mobs, with idle as the only loop.
 */
package net.mcreator.themangonewadventmod.entity;

import java.util.UUID;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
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
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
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

/**
 * Laser fired by the altar guardian. The spawner leaves "owner" (UUID string), "maxLifeTime" and "ray_damage" in its persistent data.
 */
public class RuinlaserEntity extends Monster implements GeoEntity {
	public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(RuinlaserEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(RuinlaserEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(RuinlaserEntity.class, EntityDataSerializers.f_135030_);
	/** Beam length in tenths of a block, drawn by the model as a Z scale of length / 10. */
	public static final EntityDataAccessor<Integer> DATA_laser_length = SynchedEntityData.m_135353_(RuinlaserEntity.class, EntityDataSerializers.f_135028_);
	/** When set, the beam turns with its owner every tick. */
	public static final EntityDataAccessor<Boolean> DATA_shouldSynchroRot = SynchedEntityData.m_135353_(RuinlaserEntity.class, EntityDataSerializers.f_135035_);
	/**
	 * Upper bound of the block scan; a clear path stops at 32 blocks, stored as 320.
	 */
	private static final int MAX_RANGE = 32;
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/** Name of the one-shot animation a procedure asked for; "empty" hands control back to the movement controller. */
	public String animationprocedure = "empty";

	/**
	 * Rebuilt from the RUINLASER type when Forge's spawn packet arrives; the packet contents are
	 * not read.
	 */
	public RuinlaserEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(TheMangoNewAdventModModEntities.RUINLASER.get(), world);
	}

	public RuinlaserEntity(EntityType<RuinlaserEntity> type, Level world) {
		super(type, world);
		f_21364_ = 0;
		m_21557_(false);
		m_274367_(0.6f);
		m_20242_(true);
	}

	@Override
	protected void m_8097_() {
		// Besides the three usual accessors, the beam length starts at 0 and rotation following
		// starts off.
		super.m_8097_();
		this.f_19804_.m_135372_(SHOOT, false);
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "ruinlaser");
		this.f_19804_.m_135372_(DATA_laser_length, 0);
		this.f_19804_.m_135372_(DATA_shouldSynchroRot, false);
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

	/**
	 * This is the same method tickLaser calls to hurt targets; returning false without calling
	 * super means damage aimed at the laser through it is ignored.
	 */
	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {
		return false;
	}

	private void tickLaser() {
		// Read fresh on every tick, so values changed in persistent data after spawning take
		// effect on the next tick.
		CompoundTag data = this.getPersistentData();
		// A maxLifeTime of 0 or below disables the check. With 40, the laser is removed on the
		// first tick where f_19797_ exceeds 40, and nothing else runs that tick.
		if (data.m_128459_("maxLifeTime") > 0 && this.f_19797_ > data.m_128459_("maxLifeTime")) {
			this.m_146870_();
			return;
		}
		Entity owner = null;
		// The owner is looked up only on a ServerLevel with a non-empty string. UUID.fromString
		// throws IllegalArgumentException on a malformed string, and an unknown UUID leaves owner
		// null.
		if (this.m_9236_() instanceof ServerLevel level && !data.m_128461_("owner").isEmpty())
			owner = level.m_8791_(UUID.fromString(data.m_128461_("owner")));
		// Copies the owner's two rotation values before the view vector is taken below, so the
		// beam is measured along the updated facing on the same tick.
		if (owner != null && this.f_19804_.m_135370_(DATA_shouldSynchroRot)) {
			this.m_146922_(owner.m_146908_());
			this.m_146926_(owner.m_146909_());
		}
		// The beam runs along the view vector until the first solid block, at most MAX_RANGE blocks.
		Vec3 start = this.m_20182_();
		// Normalised so that scaling by length gives a distance in blocks.
		Vec3 dir = this.m_20252_(1f).m_82541_();
		// The scan starts at 1 block, so the shortest beam is 1 (stored as 10) and the position at
		// distance 0 is never tested.
		int length = 1;
		// Samples whole-block distances 1, 2, 3 and so on; the first sample whose block fails
		// m_60795_ stops the loop at that distance. A blocking block 5 blocks out gives length 5,
		// stored as 50.
		while (length < MAX_RANGE) {
			Vec3 p = start.m_82549_(dir.m_82490_(length));
			if (!this.m_9236_().m_8055_(BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_)).m_60795_())
				break;
			length++;
		}
		// Written before the damage check, so the beam's drawn length still updates when it deals
		// no damage.
		this.f_19804_.m_135381_(DATA_laser_length, length * 10);
		double damage = data.m_128459_("ray_damage");
		// A ray_damage of 0 or below leaves the beam harmless after its length update.
		if (damage <= 0)
			return;
		Vec3 end = start.m_82549_(dir.m_82490_(length));
		// Box around the beam segment, grown by 1 block on every side so entities whose position
		// is just off the line are still returned for the exact test below.
		AABB box = new AABB(Math.min(start.f_82479_, end.f_82479_) - 1, Math.min(start.f_82480_, end.f_82480_) - 1, Math.min(start.f_82481_, end.f_82481_) - 1,
				Math.max(start.f_82479_, end.f_82479_) + 1, Math.max(start.f_82480_, end.f_82480_) + 1, Math.max(start.f_82481_, end.f_82481_) + 1);
		// owner is reassigned above and so cannot be captured by the lambda; this final copy can.
		final Entity source = owner;
		// Both the laser itself and its owner are excluded from the candidates.
		for (LivingEntity target : this.m_9236_().m_6443_(LivingEntity.class, box, e -> e != this && e != source)) {
			// Tested point is the target's position raised by half its m_20206_ value.
			Vec3 mid = target.m_20182_().m_82520_(0, target.m_20206_() / 2.0, 0);
			// Dot product with the unit direction gives the distance along the beam. For start
			// (0,0,0), direction (1,0,0) and mid point (4, 0.5, 0.6), along is 4. The closest beam
			// point (4,0,0) is sqrt(0.25 + 0.36) ≈ 0.78 away, so the target is hit.
			double along = mid.m_82546_(start).m_82526_(dir);
			// Hit when the target's mid point lies within 1 block of the beam segment.
			if (along >= 0 && along <= length && start.m_82549_(dir.m_82490_(along)).m_82554_(mid) < 1.0) {
				// A living owner becomes the attacker through m_269333_; otherwise the
				// argument-free m_269425_ source is used. Damage is applied on every server tick
				// the target stays in the beam.
				if (source instanceof LivingEntity attacker)
					target.m_6469_(this.m_269291_().m_269333_(attacker), (float) damage);
				else
					target.m_6469_(this.m_269291_().m_269425_(), (float) damage);
			}
		}
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		// Only the texture is saved; lifetime, owner and damage live in persistent data and the
		// beam length is recomputed each tick.
		super.m_7380_(compound);
		compound.m_128359_("Texture", this.getTexture());
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		if (compound.m_128441_("Texture"))
			this.setTexture(compound.m_128461_("Texture"));
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// tickLaser runs only when m_5776_() is false; the other side learns the result through
		// DATA_laser_length.
		if (!this.m_9236_().m_5776_())
			this.tickLaser();
		this.m_6210_();
	}

	@Override
	public EntityDimensions m_6972_(Pose p_33597_) {
		return super.m_6972_(p_33597_).m_20388_(1f);
	}

	@Override
	public boolean m_142535_(float l, float d, DamageSource source) {
		// Returns false for every input without calling super.
		return false;
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Six base values are overridden on top of Mob.m_21552_, one more than the mob classes
		// set.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.0);
		builder = builder.m_22268_(Attributes.f_22276_, 10);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 3);
		builder = builder.m_22268_(Attributes.f_22277_, 16);
		builder = builder.m_22268_(Attributes.f_22278_, 1.0);
		return builder;
	}

	private PlayState movementPredicate(AnimationState event) {
		// Loops idle whenever no procedure animation is pending; the beam has no walk state.
		if (this.animationprocedure.equals("empty")) {
			return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
		}
		return PlayState.STOP;
	}

	String prevAnim = "empty";

	/**
	 * Follows the same handoff as the mobs: a new or stopped request plays once, a running one
	 * continues, and "empty" returns STOP and resets prevAnim.
	 */
	private PlayState procedurePredicate(AnimationState event) {
		if (!this.animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED
				|| !this.animationprocedure.equals(prevAnim) && !this.animationprocedure.equals("empty")) {
			if (!this.animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				// Cleared ahead of the final prevAnim assignment, so prevAnim also becomes
				// "empty".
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
		// The same 20-tick countdown as the mobs: only the call that brings f_20919_ to exactly 20
		// removes the entity as KILLED and calls m_21226_.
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
		this.f_19804_.m_135381_(ANIMATION, animation);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Both controllers use a 4-tick transition and read animationprocedure, so only one of
		// them returns a state other than STOP at a time.
		data.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
		data.add(new AnimationController<>(this, "procedure", 4, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
