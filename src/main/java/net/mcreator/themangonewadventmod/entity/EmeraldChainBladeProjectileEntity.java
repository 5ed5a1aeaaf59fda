/*
 * Implements a thrown chain blade that runs as a three-state machine in m_8119_: plain arrow
 * flight, pulling a hooked living target toward the owner, and flying back to the owner. A hit on
 * a living entity in m_5790_ damages it and starts pulling. A block hit in flight, more than
 * MAX_LIFE flight updates, or losing the target or owner while pulling all go through
 * startReturning. The shoot helpers build, aim and add the entity and store the shooter's id in
 * OWNER_ID, while HOOKED_ID mirrors hookedTarget; both use -1 for none, which the Client getters
 * check.
 */
package net.mcreator.themangonewadventmod.entity;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

@OnlyIn(value = Dist.CLIENT, _interface = ItemSupplier.class)
public class EmeraldChainBladeProjectileEntity extends AbstractArrow implements ItemSupplier {
	/**
	 * One shared stack, returned by both m_7846_ and m_7941_.
	 */
	public static final ItemStack PROJECTILE_ITEM = new ItemStack(TheMangoNewAdventModModItems.EMERALD_CHAIN_BLADE.get());

	/**
	 * Synced ids registered in m_8097_ with -1 as none; OWNER_ID is written only in shoot, so
	 * instances made any other way keep -1.
	 */
	private static final EntityDataAccessor<Integer> OWNER_ID = SynchedEntityData.m_135353_(EmeraldChainBladeProjectileEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Integer> HOOKED_ID = SynchedEntityData.m_135353_(EmeraldChainBladeProjectileEntity.class, EntityDataSerializers.f_135028_);

	/**
	 * m_5790_ sets pulling only when not returning, and startReturning clears pulling, so the two
	 * flags are never both true.
	 */
	private LivingEntity hookedTarget = null;
	private boolean pulling = false;
	private boolean returning = false;
	private int life = 0;
	private static final int MAX_LIFE = 40;
	private static final double PULL_SPEED = 0.85D;
	/**
	 * RETURN_SPEED is below CATCH_DIST, so a return step taken while farther than CATCH_DIST never
	 * carries the blade past the owner's mid-height point.
	 */
	private static final double RELEASE_DIST = 2.0D;
	private static final double RETURN_SPEED = 1.4D;
	private static final double CATCH_DIST = 1.5D;

	/**
	 * The spawn packet is not read; the type always comes from the registry entry.
	 */
	public EmeraldChainBladeProjectileEntity(PlayMessages.SpawnEntity packet, Level world) {
		super(TheMangoNewAdventModModEntities.EMERALD_CHAIN_BLADE_PROJECTILE.get(), world);
	}

	public EmeraldChainBladeProjectileEntity(EntityType<? extends EmeraldChainBladeProjectileEntity> type, Level world) {
		super(type, world);
	}

	public EmeraldChainBladeProjectileEntity(EntityType<? extends EmeraldChainBladeProjectileEntity> type, double x, double y, double z, Level world) {
		super(type, x, y, z, world);
	}

	public EmeraldChainBladeProjectileEntity(EntityType<? extends EmeraldChainBladeProjectileEntity> type, LivingEntity entity, Level world) {
		super(type, entity, world);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// -1 is the none marker that the getters test with id < 0.
		this.f_19804_.m_135372_(OWNER_ID, -1);
		this.f_19804_.m_135372_(HOOKED_ID, -1);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public ItemStack m_7846_() {
		return PROJECTILE_ITEM;
	}

	@Override
	protected ItemStack m_7941_() {
		return PROJECTILE_ITEM;
	}

	@Override
	protected void m_7761_(LivingEntity entity) {
		super.m_7761_(entity);
		// After the base call, lowers the value read by m_21234_ on that entity by one through
		// m_21317_.
		entity.m_21317_(entity.m_21234_() - 1);
	}

	@Override
	protected void m_5790_(EntityHitResult result) {
		Entity hit = result.m_82443_();
		// Acts only when m_5776_ is false, the blade is not returning, and both the hit entity and
		// the owner are living; any other hit changes nothing and skips the base handling.
		if (!m_9236_().m_5776_() && !returning && hit instanceof LivingEntity living && this.m_19749_() instanceof LivingEntity owner) {
			DamageSource src = this.m_269291_().m_269299_(this, owner);
			living.m_6469_(src, (float) m_36789_());
			this.hookedTarget = living;
			this.pulling = true;
			// Publishing the id lets getHookedTargetClient find the target. Zero velocity with
			// m_20242_(true) leaves all movement to the pulling branch of m_8119_.
			f_19804_.m_135381_(HOOKED_ID, living.m_19879_());
			this.m_20242_(true);
			this.m_20256_(Vec3.f_82478_);
		}
	}

	@Override
	protected void m_8060_(BlockHitResult result) {
		// Only the first block hit during plain flight starts the return; while pulling or
		// returning, or when m_5776_ is true, the base handling runs instead.
		if (m_9236_().m_5776_() || pulling || returning) {
			super.m_8060_(result);
			return;
		}
		startReturning();
	}

	/**
	 * Shared exit from flight and pulling: drops the hook and its synced id, zeroes velocity and
	 * clears f_36703_, so m_8119_ moves the blade only in its returning branch; the sound plays
	 * only when m_5776_ is false.
	 */
	private void startReturning() {
		this.returning = true;
		this.pulling = false;
		this.hookedTarget = null;
		f_19804_.m_135381_(HOOKED_ID, -1);
		this.m_20242_(true);
		this.f_36703_ = false;
		this.m_20256_(Vec3.f_82478_);
		if (!m_9236_().m_5776_()) {
			m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_12516_, SoundSource.PLAYERS, 1.0F, 1.0F);
		}
	}

	@Override
	public void m_8119_() {
		Entity owner = m_19749_();

		// Moves by position, not velocity, 1.4 per call toward the owner's mid-height. Starting 10
		// away from a still owner, it is 1.6 away after six calls and ends on the eighth. There is
		// no timeout: it ends only when caught or when the owner is null.
		if (returning) {
			if (owner == null) {
				m_146870_();
				return;
			}
			Vec3 to = new Vec3(owner.m_20185_() - m_20185_(),
					owner.m_20186_() + owner.m_20206_() * 0.5D - m_20186_(),
					owner.m_20189_() - m_20189_());
			double dist = to.m_82553_();
			if (dist <= CATCH_DIST) {
				m_146870_();
				return;
			}
			Vec3 step = to.m_82541_().m_82490_(RETURN_SPEED);
			m_6034_(m_20185_() + step.f_82479_, m_20186_() + step.f_82480_, m_20189_() + step.f_82481_);
			faceMotion(step);
			return;
		}

		if (pulling) {
			if (hookedTarget == null || !hookedTarget.m_6084_() || owner == null) {
				startReturning();
				return;
			}
			Vec3 toOwner = new Vec3(owner.m_20185_() - hookedTarget.m_20185_(),
					owner.m_20186_() + owner.m_20206_() * 0.5D - hookedTarget.m_20186_(),
					owner.m_20189_() - hookedTarget.m_20189_());
			double dist = toOwner.m_82553_();
			// The blade is snapped to the target's mid-height on every call, while dist, measured
			// from target to owner, decides the release.
			m_6034_(hookedTarget.m_20185_(),
					hookedTarget.m_20186_() + hookedTarget.m_20206_() * 0.5D,
					hookedTarget.m_20189_());
			if (dist <= RELEASE_DIST) {
				m_146870_();
				return;
			}
			// With toOwner = (3, 0, 4), length 5, the pull is (0.51, 0, 0.68) and the vertical
			// speed is 0 * 0.7 + 0.08 = 0.08, a small lift on each call.
			Vec3 pull = toOwner.m_82541_().m_82490_(PULL_SPEED);
			hookedTarget.m_20334_(pull.f_82479_, pull.f_82480_ * 0.7D + 0.08D, pull.f_82481_);
			hookedTarget.f_19864_ = true;
			hookedTarget.f_19789_ = 0;
			return;
		}

		// life counts only plain-flight calls, so the return starts on the 41st.
		super.m_8119_();
		life++;
		if (life > MAX_LIFE)
			startReturning();
	}

	/**
	 * Converts the Mth.m_14136_ results from radians to degrees for the two rotations, then copies
	 * them into f_19859_ and f_19860_ so those fields match the new values.
	 */
	private void faceMotion(Vec3 m) {
		double horiz = Math.sqrt(m.f_82479_ * m.f_82479_ + m.f_82481_ * m.f_82481_);
		m_146922_((float) (Mth.m_14136_(m.f_82479_, m.f_82481_) * (180D / Math.PI)));
		m_146926_((float) (Mth.m_14136_(m.f_82480_, horiz) * (180D / Math.PI)));
		this.f_19859_ = m_146908_();
		this.f_19860_ = m_146909_();
	}

	// helper akses owner/hooked di client
	public Entity getOwnerClient() {
		int id = f_19804_.m_135370_(OWNER_ID);
		if (id < 0)
			return null;
		return m_9236_().m_6815_(id);
	}

	public LivingEntity getHookedTargetClient() {
		// Non-living entities also give null.
		int id = f_19804_.m_135370_(HOOKED_ID);
		if (id < 0)
			return null;
		Entity e = m_9236_().m_6815_(id);
		return e instanceof LivingEntity living ? living : null;
	}

	// -------- shoot helpers --------
	public static EmeraldChainBladeProjectileEntity shoot(Level world, LivingEntity entity, RandomSource source) {
		// Defaults are power 1, damage 6 and knockback 2; pullingPower is passed through as power.
		return shoot(world, entity, source, 1f, 6, 2);
	}

	public static EmeraldChainBladeProjectileEntity shoot(Level world, LivingEntity entity, RandomSource source, float pullingPower) {
		return shoot(world, entity, source, pullingPower, 6, 2);
	}

	public static EmeraldChainBladeProjectileEntity shoot(Level world, LivingEntity entity, RandomSource random, float power, double damage, int knockback) {
		EmeraldChainBladeProjectileEntity entityarrow = new EmeraldChainBladeProjectileEntity(TheMangoNewAdventModModEntities.EMERALD_CHAIN_BLADE_PROJECTILE.get(), entity, world);
		// Aims along entity.m_20252_(1f) with speed power * 2 (2 for power 1) and zero spread.
		// Pickup is disallowed, and OWNER_ID is set before the entity is added to the world.
		entityarrow.m_6686_(entity.m_20252_(1f).f_82479_, entity.m_20252_(1f).f_82480_, entity.m_20252_(1f).f_82481_, power * 2, 0);
		entityarrow.m_20225_(true);
		entityarrow.m_36762_(false);
		entityarrow.m_36781_(damage);
		entityarrow.m_36735_(knockback);
		entityarrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
		entityarrow.f_19804_.m_135381_(OWNER_ID, entity.m_19879_());
		world.m_7967_(entityarrow);
		return entityarrow;
	}
}
