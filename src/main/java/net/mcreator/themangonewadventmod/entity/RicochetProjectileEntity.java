/*
 * Defines a projectile that chains through coins and then homes on living targets, keeping its
 * chain state in the entity's persistent data. On the server each tick first tries to start a
 * chain when a coin lies on its path, then flies at a fixed speed to the nearest unprocessed coin.
 * Each coin it reaches is removed and adds 2 to its damage. Once no coins remain it locks onto a
 * living target. A chain of exactly one coin instead splits into two projectiles that each home on
 * their own target.
 */
package net.mcreator.themangonewadventmod.entity;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class RicochetProjectileEntity extends AbstractArrow implements ItemSupplier {

	/**
	 * Returned by both item getters below, so every instance shares this single stack.
	 */
	public static final ItemStack PROJECTILE_ITEM = new ItemStack(Items.f_41852_);

	public RicochetProjectileEntity(PlayMessages.SpawnEntity packet, Level world) {
		super(TheMangoNewAdventModModEntities.RICOCHET_PROJECTILE.get(), world);
		this.m_20242_(true);
	}

	public RicochetProjectileEntity(EntityType<? extends RicochetProjectileEntity> type, Level world) {
		super(type, world);
		this.m_20242_(true);
	}

	public RicochetProjectileEntity(EntityType<? extends RicochetProjectileEntity> type, LivingEntity entity, Level world) {
		super(type, entity, world);
		this.m_20242_(true);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	public ItemStack m_7846_() {
		return PROJECTILE_ITEM;
	}

	@Override
	protected ItemStack m_7941_() {
		return PROJECTILE_ITEM;
	}

	/**
	 * Besides the owner, coins and other ricochet projectiles are never hit, so a chain passes
	 * through the coins it is steering towards.
	 */
	@Override
	protected boolean m_5603_(Entity entity) {
		if (entity == m_19749_())
			return false;
		if (entity instanceof RicochetCoinProjectileEntity)
			return false;
		if (entity instanceof RicochetProjectileEntity)
			return false;
		return super.m_5603_(entity);
	}

	/**
	 * Runs only on the server and ignores the owner; damage comes from applyFixedDamage, so the
	 * base arrow damage is not used, and the projectile is removed after one hit.
	 */
	@Override
	protected void m_5790_(EntityHitResult result) {
		if (this.m_9236_().m_5776_())
			return;
		Entity target = result.m_82443_();
		if (target == m_19749_())
			return;
		applyFixedDamage(target);
		this.m_146870_();
	}

	@Override
	public void m_8119_() {
		// Chain logic runs on the server only. Keys read here start as false, so a new projectile
		// first calls tryStartCoinChain, and the second check sees a chain it may have just
		// started.
		if (!this.m_9236_().m_5776_() && this.m_9236_() instanceof ServerLevel serverLevel) {
			if (!this.getPersistentData().m_128471_("chain"))
				tryStartCoinChain();
			if (this.getPersistentData().m_128471_("chain")) {
				TrackedCoin nextCoin = findNearestTrackedCoin(serverLevel);
				if (nextCoin != null) {
					// Same two-field setting that tryStartCoinChain makes, reapplied each tick
					// while a coin is being tracked.
					this.f_19794_ = true;
					this.f_36703_ = false;
					RicochetCoinProjectileEntity coin = nextCoin.coin;
					Vec3 direction = coin.m_20182_().m_82546_(this.m_20182_());
					double distance = direction.m_82553_();
					// The coin counts as hit once it is within one tick of travel plus the hit radius
					if (distance <= COIN_TRACKING_SPEED + COIN_HIT_RADIUS) {
						hitTrackedCoin(serverLevel, nextCoin.index, coin);
						// hitTrackedCoin may have removed this projectile after spawning split
						// projectiles; the base tick only runs if it is still present.
						if (!this.m_213877_())
							super.m_8119_();
						return;
					}
					// Velocity is set straight at the coin at 10 blocks per tick; the guard skips
					// normalising a near-zero vector.
					if (direction.m_82556_() > 0.0001)
						this.m_20256_(direction.m_82541_().m_82490_(COIN_TRACKING_SPEED));
				} else {
					this.f_19794_ = false;
					// A true result means the target was hit and this projectile removed this
					// tick.
					if (prepareTargetTracking(serverLevel))
						return;
					// With no target in range, a projectile left motionless by its last coin is removed.
					if (this.m_20184_().m_82556_() <= 0.0001) {
						this.m_146870_();
						return;
					}
				}
			}
		}
		super.m_8119_();
		// After the base tick, a server-side projectile with f_36703_ set is removed rather than
		// left in place.
		if (!this.m_9236_().m_5776_() && this.f_36703_)
			this.m_146870_();
	}

	private static final double INITIAL_COIN_DETECTION_RADIUS = 1.25;
	private static final double COIN_SEARCH_RADIUS = 64.0;
	private static final double COIN_TRACKING_SPEED = 10.0;
	private static final double COIN_HIT_RADIUS = 1.25;
	private static final double TARGET_SEARCH_RADIUS = 32.0;
	private static final double TARGET_TRACKING_SPEED = 10.0;
	private static final double TARGET_HIT_RADIUS = 0.8;
	private static final double SPLIT_PROJECTILE_SPEED = 10.0;
	private static final double BASE_FIXED_DAMAGE = 4.0;

	/**
	 * The chain starts only when a coin is inside the projectile's box, stretched by this tick's
	 * motion and grown by 1.25. All live coins within 64 blocks are then stored by UUID, nearest
	 * first, with a done flag each. For example, three coins give chain_n 3 and keys
	 * chain_coin_0..2.
	 */
	private void tryStartCoinChain() {
		AABB initialBox = this.m_20191_().m_82369_(this.m_20184_()).m_82400_(INITIAL_COIN_DETECTION_RADIUS);
		List<RicochetCoinProjectileEntity> nearbyCoins = this.m_9236_().m_6443_(RicochetCoinProjectileEntity.class, initialBox, coin -> coin.m_6084_() && coin.getPersistentData().m_128471_("ricochet_coin"));
		if (nearbyCoins.isEmpty())
			return;
		List<RicochetCoinProjectileEntity> coins = this.m_9236_().m_6443_(RicochetCoinProjectileEntity.class, this.m_20191_().m_82400_(COIN_SEARCH_RADIUS), coin -> coin.m_6084_() && coin.getPersistentData().m_128471_("ricochet_coin"));
		coins.sort(Comparator.comparingDouble(coin -> coin.m_20280_(this)));
		if (coins.isEmpty())
			return;
		this.getPersistentData().m_128379_("chain", true);
		this.getPersistentData().m_128405_("chain_n", coins.size());
		this.getPersistentData().m_128405_("chain_processed", 0);
		for (int i = 0; i < coins.size(); i++) {
			RicochetCoinProjectileEntity coin = coins.get(i);
			this.getPersistentData().m_128362_("chain_coin_" + i, coin.m_20148_());
			this.getPersistentData().m_128379_("chain_coin_done_" + i, false);
		}
		// A single-coin chain is flagged to split once that coin is hit.
		if (coins.size() == 1)
			this.getPersistentData().m_128379_("split", true);
		this.f_19794_ = true;
		this.f_36703_ = false;
	}

	/**
	 * Returns the nearest coin whose done flag is unset. Entries with no stored UUID, or whose
	 * entity is gone, dead or no longer tagged ricochet_coin, are marked processed here, so they
	 * count towards chain_processed without being hit. Returns null when none remain, which
	 * switches the tick to target tracking.
	 */
	private TrackedCoin findNearestTrackedCoin(ServerLevel serverLevel) {
		int n = this.getPersistentData().m_128451_("chain_n");
		TrackedCoin best = null;
		double bestDistance = Double.MAX_VALUE;
		for (int i = 0; i < n; i++) {
			String doneKey = "chain_coin_done_" + i;
			if (this.getPersistentData().m_128471_(doneKey))
				continue;
			String uuidKey = "chain_coin_" + i;
			if (!this.getPersistentData().m_128403_(uuidKey)) {
				markTrackedCoinProcessed(i);
				continue;
			}
			Entity entity = serverLevel.m_8791_(this.getPersistentData().m_128342_(uuidKey));
			if (!(entity instanceof RicochetCoinProjectileEntity coin) || !coin.m_6084_() || !coin.getPersistentData().m_128471_("ricochet_coin")) {
				markTrackedCoinProcessed(i);
				continue;
			}
			double distance = coin.m_20280_(this);
			if (distance < bestDistance) {
				bestDistance = distance;
				best = new TrackedCoin(i, coin);
			}
		}
		return best;
	}

	/**
	 * Snaps to the coin, sets motion to Vec3.f_82478_ and removes the coin. Damage grows by 2 per
	 * coin: after three coins ricochet_dmg is 6 and fixed_damage is 4 + 6 = 10.
	 */
	private void hitTrackedCoin(ServerLevel serverLevel, int index, RicochetCoinProjectileEntity coin) {
		double hitX = coin.m_20185_();
		double hitY = coin.m_20186_();
		double hitZ = coin.m_20189_();
		this.m_6034_(hitX, hitY, hitZ);
		this.m_20256_(Vec3.f_82478_);
		coin.m_146870_();
		markTrackedCoinProcessed(index);
		double nextDamage = this.getPersistentData().m_128459_("ricochet_dmg") + 2.0;
		this.getPersistentData().m_128347_("ricochet_dmg", nextDamage);
		this.getPersistentData().m_128347_("fixed_damage", BASE_FIXED_DAMAGE + nextDamage);
		triggerRicochetEffects(hitX, hitY, hitZ);
		serverLevel.m_8767_(ParticleTypes.f_175830_, hitX, hitY, hitZ, 1, 0.0, 0.0, 0.0, 0.0);
		int n = this.getPersistentData().m_128451_("chain_n");
		int processed = this.getPersistentData().m_128451_("chain_processed");
		// Only a split-flagged chain (one coin, so n is 1) reaches this after its coin, producing
		// two projectiles and removing this one.
		if (this.getPersistentData().m_128471_("split") && processed >= n) {
			spawnSplitProjectiles(hitX, hitY, hitZ);
			this.m_146870_();
		}
	}

	/**
	 * Idempotent per index, so chain_processed counts each coin at most once however it was
	 * resolved.
	 */
	private void markTrackedCoinProcessed(int index) {
		String doneKey = "chain_coin_done_" + index;
		if (this.getPersistentData().m_128471_(doneKey))
			return;
		this.getPersistentData().m_128379_(doneKey, true);
		int processed = this.getPersistentData().m_128451_("chain_processed");
		this.getPersistentData().m_128405_("chain_processed", processed + 1);
	}

	/**
	 * Prefers the stored target and otherwise picks the nearest valid one, storing its UUID so
	 * later ticks keep the same target. The speed is capped at the remaining distance. For
	 * example, a target 3 blocks away gives speed 3, which lands within the 0.8 hit radius on the
	 * next tick.
	 */
	private boolean prepareTargetTracking(ServerLevel serverLevel) {
		LivingEntity target = getAssignedTarget(serverLevel);
		if (target == null) {
			target = findNearestTarget(getExcludedTargetUUID());
			if (target != null)
				this.getPersistentData().m_128362_("assigned_target", target.m_20148_());
		}
		if (target == null)
			return false;
		this.getPersistentData().m_128347_("fixed_damage", BASE_FIXED_DAMAGE + this.getPersistentData().m_128459_("ricochet_dmg"));
		Vec3 targetPoint = getTargetPosition(target);
		Vec3 direction = targetPoint.m_82546_(this.m_20182_());
		double distance = direction.m_82553_();
		if (distance <= TARGET_HIT_RADIUS) {
			applyFixedDamage(target);
			this.m_146870_();
			return true;
		}
		if (direction.m_82556_() > 0.0001) {
			double trackingSpeed = Math.min(TARGET_TRACKING_SPEED, distance);
			this.m_20256_(direction.m_82541_().m_82490_(trackingSpeed));
		}
		return false;
	}

	/**
	 * A stored target that is gone, dead, the owner, or for which m_5833_ is true has its key
	 * removed, so the caller searches afresh.
	 */
	private LivingEntity getAssignedTarget(ServerLevel serverLevel) {
		if (!this.getPersistentData().m_128403_("assigned_target"))
			return null;
		Entity entity = serverLevel.m_8791_(this.getPersistentData().m_128342_("assigned_target"));
		if (entity instanceof LivingEntity living && living.m_6084_() && !living.m_5833_() && living != this.m_19749_())
			return living;
		this.getPersistentData().m_128473_("assigned_target");
		return null;
	}

	/**
	 * Set only on split projectiles, so the two halves of a split avoid converging on the same
	 * entity.
	 */
	private UUID getExcludedTargetUUID() {
		if (this.getPersistentData().m_128403_("excluded_target"))
			return this.getPersistentData().m_128342_("excluded_target");
		return null;
	}

	/**
	 * Searches a box reaching 32 blocks beyond the projectile's bounds and takes the nearest
	 * entity passing the filter; null if none qualify.
	 */
	private LivingEntity findNearestTarget(UUID excludedTarget) {
		List<LivingEntity> targets = this.m_9236_().m_6443_(LivingEntity.class, this.m_20191_().m_82400_(TARGET_SEARCH_RADIUS), target -> target != this.m_19749_() && target.m_6084_() && !target.m_5833_() && (excludedTarget == null || !target.m_20148_().equals(excludedTarget)));
		return targets.stream().min(Comparator.comparingDouble(target -> target.m_20280_(this))).orElse(null);
	}

	/**
	 * Aims at the vertical middle of the target rather than its feet.
	 */
	private Vec3 getTargetPosition(LivingEntity target) {
		return new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_());
	}

	/**
	 * Uses fixed_damage when present, else 4 plus ricochet_dmg, with a floor of 1. A projectile
	 * that never touched a coin deals 4.
	 */
	private void applyFixedDamage(Entity target) {
		double damage = this.getPersistentData().m_128441_("fixed_damage") ? this.getPersistentData().m_128459_("fixed_damage") : BASE_FIXED_DAMAGE + this.getPersistentData().m_128459_("ricochet_dmg");
		target.m_6469_(this.m_269291_().m_269418_(this, this.m_19749_()), (float) Math.max(1.0, damage));
	}

	/**
	 * Effects apply only when the owner is a server player. The registered sound is skipped if
	 * missing. The shake is set on every coin. The flash is only at full strength on the first
	 * coin, tracked by ricochet_flash_done. Variables are synced to that player after changing.
	 */
	private void triggerRicochetEffects(double x, double y, double z) {
		if (!(this.m_19749_() instanceof ServerPlayer player))
			return;
		SoundEvent impactSound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod", "punch_projectile"));
		if (impactSound != null)
			player.m_6330_(impactSound, SoundSource.PLAYERS, 1.0F, 1.0F);
		boolean fullFlash = !this.getPersistentData().m_128471_("ricochet_flash_done");
		if (fullFlash)
			this.getPersistentData().m_128379_("ricochet_flash_done", true);
		player.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> {
			vars.shake = 4.0;
			if (fullFlash) {
				vars.parryFlashIntensity = 1.0;
				vars.parryFlashTimer = 0.0;
				vars.parryFlashMaxTime = 3.0;
			}
			vars.syncPlayerVariables(player);
		});
	}

	/**
	 * Targets within about 32.5 blocks of the hit point are sorted by distance. The first
	 * projectile is assigned the nearest and excludes the second. The other is assigned the second
	 * and excludes the nearest. With one target, the second projectile has no assignment and
	 * searches for anyone except that target.
	 */
	private void spawnSplitProjectiles(double x, double y, double z) {
		AABB area = new AABB(x - 0.5, y - 0.5, z - 0.5, x + 0.5, y + 0.5, z + 0.5).m_82400_(TARGET_SEARCH_RADIUS);
		List<LivingEntity> targets = this.m_9236_().m_6443_(LivingEntity.class, area, target -> target != this.m_19749_() && target.m_6084_() && !target.m_5833_());
		targets.sort(Comparator.comparingDouble(target -> target.m_20275_(x, y, z)));
		LivingEntity leftTarget = targets.isEmpty() ? null : targets.get(0);
		LivingEntity rightTarget = targets.size() < 2 ? null : targets.get(1);
		spawnSplitProjectile(x, y, z, 1, leftTarget, rightTarget);
		spawnSplitProjectile(x, y, z, -1, rightTarget, leftTarget);
	}

	private void spawnSplitProjectile(double x, double y, double z, int side, LivingEntity assignedTarget, LivingEntity excludedTarget) {
		RicochetProjectileEntity projectile = new RicochetProjectileEntity(TheMangoNewAdventModModEntities.RICOCHET_PROJECTILE.get(), this.m_9236_());
		projectile.m_5602_(this.m_19749_());
		projectile.m_6034_(x, y, z);
		// chain is true with chain_n 0, so the new projectile skips starting a chain, finds no
		// coins, and goes straight to target tracking.
		projectile.getPersistentData().m_128379_("chain", true);
		projectile.getPersistentData().m_128405_("chain_n", 0);
		projectile.getPersistentData().m_128405_("chain_processed", 0);
		projectile.getPersistentData().m_128347_("ricochet_dmg", this.getPersistentData().m_128459_("ricochet_dmg"));
		projectile.getPersistentData().m_128347_("fixed_damage", BASE_FIXED_DAMAGE + this.getPersistentData().m_128459_("ricochet_dmg"));
		// Marked done so any later ricochet effects from this projectile skip the full flash.
		projectile.getPersistentData().m_128379_("ricochet_flash_done", true);
		if (assignedTarget != null)
			projectile.getPersistentData().m_128362_("assigned_target", assignedTarget.m_20148_());
		if (excludedTarget != null)
			projectile.getPersistentData().m_128362_("excluded_target", excludedTarget.m_20148_());
		// When this projectile is nearly motionless, as after a coin hit, +Z is used as the
		// forward direction.
		Vec3 base = this.m_20184_();
		if (base.m_82556_() <= 0.0001)
			base = new Vec3(0.0, 0.0, 1.0);
		else
			base = base.m_82541_();
		Vec3 side1 = base.m_82537_(new Vec3(0.0, 1.0, 0.0));
		if (side1.m_82556_() <= 0.0001)
			side1 = new Vec3(1.0, 0.0, 0.0);
		else
			side1 = side1.m_82541_();
		// Forward plus half of side1 in the chosen sign, rescaled to speed 10, so the two halves
		// leave at mirrored angles.
		Vec3 splitDirection = base.m_82549_(side1.m_82490_(side * 0.5)).m_82541_().m_82490_(SPLIT_PROJECTILE_SPEED);
		projectile.m_20256_(splitDirection);
		this.m_9236_().m_7967_(projectile);
	}

	/**
	 * Pairs a coin with its index in the stored chain so its done flag can be set after the hit.
	 */
	private static final class TrackedCoin {
		private final int index;
		private final RicochetCoinProjectileEntity coin;

		private TrackedCoin(int index, RicochetCoinProjectileEntity coin) {
			this.index = index;
			this.coin = coin;
		}
	}

}
