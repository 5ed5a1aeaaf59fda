/*
 * A thrown fish projectile whose synced fish type sets the damage it deals on an entity hit and
 * whether it leaves a lingering effect cloud. Hitting an entity bounces it back and up, and the
 * fourth entity hit removes it. Hitting a block stops it on the spot and marks it as grounded,
 * after which it is removed once it has counted more than 100 grounded ticks. While airborne, the
 * server emits a trail of particles each tick.
 */
package net.mcreator.themangonewadventmod.entity;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PlayMessages;

public class FishShootEntity extends ThrowableItemProjectile {
	/**
	 * The damage table covers fish types 0 to 3, so any other value deals 0 damage. VARIANT is
	 * only stored and returned here.
	 */
	private static final EntityDataAccessor<Integer> FISH_TYPE = SynchedEntityData.m_135353_(FishShootEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(FishShootEntity.class, EntityDataSerializers.f_135028_);

	/**
	 * A block hit sets this flag and an entity hit clears it. Only ticks taken while it is set
	 * count toward life.
	 */
	private boolean inGround = false;
	/**
	 * The count is not reset when an entity hit clears inGround, so it resumes from where it left
	 * off if the fish lands again.
	 */
	private int life = 0;
	private int bounceCount = 0;

	public FishShootEntity(EntityType<? extends FishShootEntity> type, Level level) {
		super(type, level);
	}

	/**
	 * Both client-side constructors ignore the buffer or packet and use the registered entity
	 * type.
	 */
	public FishShootEntity(FriendlyByteBuf buf, Level level) {
		this(TheMangoNewAdventModModEntities.FISH_SHOOT.get(), level);
	}

	public FishShootEntity(PlayMessages.SpawnEntity packet, Level level) {
		this(TheMangoNewAdventModModEntities.FISH_SHOOT.get(), level);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(FISH_TYPE, 0);
		this.f_19804_.m_135372_(VARIANT, 0);
	}

	public void setFishType(int type) { this.f_19804_.m_135381_(FISH_TYPE, type); }
	public int getFishType() { return this.f_19804_.m_135370_(FISH_TYPE); }

	public void setVariant(int variant) { this.f_19804_.m_135381_(VARIANT, variant); }
	public int getVariant() { return this.f_19804_.m_135370_(VARIANT); }

	@Override protected Item m_7881_() { return Items.f_41852_; }
	/**
	 * The projectile is pulled downward by 0.05 each tick, and m_20068_ returning false keeps that
	 * pull in effect.
	 */
	@Override protected float m_7139_() { return 0.05F; }
	@Override public boolean m_20068_() { return false; }

	private void spawnPoisonCloud() {
		// The cloud is spawned on the server only. It gets a radius of 3, a duration of 100 ticks,
		// no wait time, and a radius that shrinks by 0.02 per tick, so it is about 1 wide when it
		// expires.
		if (this.m_9236_() instanceof ServerLevel serverLevel) {
			AreaEffectCloud cloud = new AreaEffectCloud(serverLevel, this.m_20185_(), this.m_20186_(), this.m_20189_());
			cloud.m_19712_(3.0F);
			cloud.m_19734_(100);
			cloud.m_19740_(0);
			cloud.m_19738_(-0.02F);
			cloud.m_19716_(new MobEffectInstance(MobEffects.f_19614_, 100, 1));
			serverLevel.m_7967_(cloud);
		}
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (inGround) {
			// Velocity is zeroed after the superclass tick has moved the fish, so a grounded fish
			// stays where it is.
			this.m_20334_(0, 0, 0);
			life++;
			// The fish is removed on the 101st grounded tick.
			if (life > 100) this.m_146870_();
		} else {
			if (this.m_9236_() instanceof ServerLevel serverLevel) {
				serverLevel.m_8767_(ParticleTypes.f_123795_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 2, 0.1, 0.1, 0.1, 0.01);
			}
		}
	}

	@Override
	protected void m_5790_(EntityHitResult result) {
		super.m_5790_(result);
		Entity target = result.m_82443_();
		float damage = 0;
		int type = getFishType();
		// Lower type numbers hit harder, from 4 damage for type 0 down to 1 damage for type 3.
		if (type == 0) damage = 4.0F;
		else if (type == 1) damage = 3.0F;
		else if (type == 2) damage = 2.0F;
		else if (type == 3) damage = 1.0F;

		// The damage source records both this projectile and its owner.
		target.m_6469_(this.m_269291_().m_269390_(this, this.m_19749_()), damage);
		
		if (type == 3) {
			spawnPoisonCloud();
		}

		// Bounce off: bounce up and flip
		Vec3 motion = this.m_20184_();
		// The horizontal motion is reversed at 10% and the vertical motion is turned upward with
		// 0.1 added, so (1.0,-0.5,0) becomes (-0.1,0.6,0).
		this.m_20334_(-motion.f_82479_ * 0.1, Math.abs(motion.f_82480_) + 0.1, -motion.f_82481_ * 0.1);
		this.m_146922_(this.m_146908_() + 180.0f);
		this.inGround = false;
		bounceCount++;
		// The counter goes up on each entity hit, so the fourth hit removes the fish.
		if (bounceCount > 3) this.m_146870_();
	}

	@Override
	protected void m_8060_(BlockHitResult result) {
		super.m_8060_(result);
		
		// Type 3 leaves a cloud on block hits too, not only on entity hits.
		if (getFishType() == 3) {
			spawnPoisonCloud();
		}

		// Stops and sits on the ground instead of falling
		this.m_20334_(0, 0, 0);
		// Setting this flag makes the tick hold the fish still and start counting its grounded
		// lifetime.
		this.inGround = true;
	}
}
