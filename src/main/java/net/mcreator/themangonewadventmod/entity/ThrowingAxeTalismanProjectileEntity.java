/*
 * Defines a thrown-weapon projectile that carries a one-count copy of an item and syncs it, along
 * with a frozen spin angle, to clients. When it hits an entity, it deals speed-scaled damage plus
 * the weapon's enchantment effects, then rebounds backward and upward. The static shoot overloads
 * build the entity, store the stack, aim it along the view direction or at a target, and add it to
 * the world. A rebound records the struck entity's id and a ten-tick timer: m_5603_ reads both to
 * skip that entity, and m_8119_ counts the timer down and clears the id.
 */
package net.mcreator.themangonewadventmod.entity;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

/**
 * Weapon-throw projectile for the Throwing Axe Talismans.
 *
 * It renders the thrown weapon item and applies the item's enchantments/effects on hit.
 * If the thrown stack is empty, no weapon effects are applied.
 */
@OnlyIn(value = Dist.CLIENT, _interface = ItemSupplier.class)
public class ThrowingAxeTalismanProjectileEntity extends AbstractArrow implements ItemSupplier {

	/**
	 * Degrees per tick, used by getRenderSpin and by the angle m_8119_ freezes. At tick 10 with
	 * partial tick 0.5, the spin is 10.5 × 22 = 231.
	 */
	public static final float AXE_SPIN_SPEED = 22.0F;

	/**
	 * Tuning for bounceFromEntity: the first two set horizontal rebound speed, the next three the
	 * capped upward speed, and the last two where the projectile is placed after the hit.
	 */
	private static final double MIN_BOUNCE_SPEED = 0.20D;
	private static final double BOUNCE_SPEED_MULTIPLIER = 0.32D;
	private static final double BASE_UPWARD_SPEED = 0.26D;
	private static final double UPWARD_SPEED_MULTIPLIER = 0.05D;
	private static final double MAX_UPWARD_SPEED = 0.42D;
	private static final double BOUNCE_SEPARATION = 0.40D;
	private static final double BOUNCE_HEIGHT_OFFSET = 0.30D;
	/**
	 * Ticks during which m_5603_ skips the entity just bounced off.
	 */
	private static final int BOUNCE_IMMUNITY_DURATION = 10;

	/**
	 * Synced copy of the thrown item. It is empty when nothing is carried, which disables every
	 * weapon effect in applyWeaponEffects.
	 */
	private static final EntityDataAccessor<net.minecraft.world.item.ItemStack> DATA_THROWN_STACK =
			SynchedEntityData.m_135353_(ThrowingAxeTalismanProjectileEntity.class, EntityDataSerializers.f_135033_);

	/**
	 * Synced spin angle in degrees. A negative value (-1) means still spinning; any value of 0 or
	 * more is a fixed angle.
	 */
	private static final EntityDataAccessor<Float> DATA_FROZEN_SPIN =
			SynchedEntityData.m_135353_(ThrowingAxeTalismanProjectileEntity.class, EntityDataSerializers.f_135029_);

	/**
	 * Id of the entity last bounced off, or -1 when none. It only matters while
	 * bounceImmunityTicks is above zero.
	 */
	private int lastBouncedEntityId = -1;
	private int bounceImmunityTicks = 0;

	/**
	 * The spawn packet is not read; the entity is built from the registered type alone.
	 */
	public ThrowingAxeTalismanProjectileEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(TheMangoNewAdventModModEntities.THROWING_AXE_TALISMAN_PROJECTILE.get(), world);
	}

	public ThrowingAxeTalismanProjectileEntity(EntityType<? extends ThrowingAxeTalismanProjectileEntity> entityType, Level world) {
		super(entityType, world);
		// Each of the three type-taking constructors sets pickup to ALLOWED, and the packet
		// constructor delegates to the first of them.
		this.f_36705_ = AbstractArrow.Pickup.ALLOWED;
	}

	public ThrowingAxeTalismanProjectileEntity(EntityType<? extends ThrowingAxeTalismanProjectileEntity> entityType, double x, double y, double z, Level world) {
		super(entityType, x, y, z, world);
		this.f_36705_ = AbstractArrow.Pickup.ALLOWED;
	}

	public ThrowingAxeTalismanProjectileEntity(EntityType<? extends ThrowingAxeTalismanProjectileEntity> entityType, LivingEntity shooter, Level world) {
		super(entityType, shooter, world);
		this.f_36705_ = AbstractArrow.Pickup.ALLOWED;
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Both synced keys must be registered here with their defaults (empty stack, -1) before
		// setThrownStack, m_8119_ or getRenderSpin touch them.
		this.f_19804_.m_135372_(DATA_THROWN_STACK, net.minecraft.world.item.ItemStack.f_41583_);
		this.f_19804_.m_135372_(DATA_FROZEN_SPIN, -1.0F);
	}

	public void setThrownStack(net.minecraft.world.item.ItemStack stack) {
		// Null and empty input both store the empty stack, so the synced value is never null.
		if (stack == null || stack.m_41619_()) {
			this.f_19804_.m_135381_(DATA_THROWN_STACK, net.minecraft.world.item.ItemStack.f_41583_);
		} else {
			// Copying and forcing the count to 1 leaves the caller's stack untouched while keeping
			// its enchantments and data.
			net.minecraft.world.item.ItemStack copy = stack.m_41777_();
			copy.m_41764_(1);
			this.f_19804_.m_135381_(DATA_THROWN_STACK, copy);
		}
	}

	public net.minecraft.world.item.ItemStack getThrownStack() {
		// Returns a copy so callers cannot change the synced stack in place; changes must go
		// through setThrownStack.
		return this.f_19804_.m_135370_(DATA_THROWN_STACK).m_41777_();
	}

	@OnlyIn(Dist.CLIENT)
	public net.minecraft.world.item.ItemStack m_7846_() {
		return this.getThrownStack();
	}

	// Vanilla pickup/drop path for AbstractArrow.
	@Override
	protected net.minecraft.world.item.ItemStack m_7941_() {
		return this.getThrownStack();
	}

	public boolean isEmbeddedInGround() {
		return this.f_36703_;
	}

	/**
	 * Client-side visual spin. When this weapon is stuck, the synced DATA_FROZEN_SPIN value stops
	 * the item from continuing to spin forever.
	 */
	public float getRenderSpin(float partialTick) {
		float frozen = this.f_19804_.m_135370_(DATA_FROZEN_SPIN);

		// A stored angle takes priority over the tick-based spin, so a stuck projectile keeps the
		// angle it had when it stopped.
		if (frozen >= 0.0F) {
			return frozen;
		}

		return (this.f_19797_ + partialTick) * AXE_SPIN_SPEED;
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);

		net.minecraft.world.item.ItemStack stack = this.getThrownStack();

		if (!stack.m_41619_()) {
			// An empty stack is not written, so loading such a save leaves the default empty
			// stack.
			compound.m_128365_("ThrownWeapon", stack.m_41739_(new CompoundTag()));
		}

		// The angle is saved even when it is -1.
		compound.m_128350_("FrozenSpin", this.f_19804_.m_135370_(DATA_FROZEN_SPIN));
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);

		// 10 and 5 are the NBT type ids for compound and float, matching what m_7380_ writes.
		// Loading through setThrownStack reapplies the one-count rule.
		if (compound.m_128425_("ThrownWeapon", 10)) {
			this.setThrownStack(net.minecraft.world.item.ItemStack.m_41712_(compound.m_128469_("ThrownWeapon")));
		}

		if (compound.m_128425_("FrozenSpin", 5)) {
			this.f_19804_.m_135381_(DATA_FROZEN_SPIN, compound.m_128457_("FrozenSpin"));
		}
	}

	@Override
	public void m_8119_() {
		super.m_8119_();

		// Only the server changes the frozen angle; clients receive it through synced data.
		if (!this.m_9236_().m_5776_()) {
			float frozen = this.f_19804_.m_135370_(DATA_FROZEN_SPIN);

			// Freezing happens once per landing: at tick 20 the stored angle is 440 % 360 = 80.
			// Leaving the embedded state resets it to -1, so spinning resumes.
			if (this.f_36703_ && frozen < 0.0F) {
				float currentRotation = (this.f_19797_ * AXE_SPIN_SPEED) % 360.0F;
				this.f_19804_.m_135381_(DATA_FROZEN_SPIN, currentRotation);
			} else if (!this.f_36703_ && frozen >= 0.0F) {
				this.f_19804_.m_135381_(DATA_FROZEN_SPIN, -1.0F);
			}
		}

		if (this.bounceImmunityTicks > 0) {
			this.bounceImmunityTicks--;

			// Once the timer runs out, the id is cleared so that entity can be hit again.
			if (this.bounceImmunityTicks <= 0) {
				this.lastBouncedEntityId = -1;
			}
		}
	}

	@Override
	protected void m_6901_() {
		// Only the counter check runs here: m_146870_ is called once f_36704_ reaches 6000.
		if (this.f_36704_ >= 6000) {
			this.m_146870_();
		}
	}

	@Override
	protected boolean m_5603_(Entity entity) {
		// Rejects the entity bounced off in the last 10 ticks, so the rebound cannot strike it
		// again straight away. Every other entity goes through the base check.
		if (this.bounceImmunityTicks > 0 && entity.m_19879_() == this.lastBouncedEntityId) {
			return false;
		}

		return super.m_5603_(entity);
	}

	@Override
	protected void m_5790_(EntityHitResult result) {
		// Damage, effects, sound and bounce all run only on the server.
		if (this.m_9236_().m_5776_()) {
			return;
		}

		Entity target = result.m_82443_();
		Entity owner = this.m_19749_();

		// Hitting the owner does nothing: no damage, no sound, no bounce.
		if (target == owner) {
			return;
		}

		// Motion is read before bounceFromEntity replaces it, so both damage and rebound use the
		// impact velocity.
		Vec3 incomingMotion = this.m_20184_();
		net.minecraft.world.item.ItemStack weapon = this.getThrownStack();
		double speed = incomingMotion.m_82553_();

		// Damage is ceil(speed × m_36789_), clamped to [0, Integer.MAX_VALUE]. A speed of 2 with a
		// value of 2.5 gives 5.
		float damage = Mth.m_14165_(Mth.m_14008_(speed * this.m_36789_(), 0.0D, Integer.MAX_VALUE));

		// The enchantment bonus is added only for living targets when a weapon is carried.
		if (target instanceof LivingEntity livingTarget && !weapon.m_41619_()) {
			// Enchantments like sharpness/smite/bane_of_arthropods apply here.
			damage += net.minecraft.world.item.enchantment.EnchantmentHelper.m_44833_(weapon, livingTarget.m_6336_());
		}

		// Deals at least 1 damage. Weapon effects run only when m_6469_ reports that damage
		// landed.
		boolean damaged = target.m_6469_(this.m_269291_().m_269418_(this, owner), Math.max(1.0F, damage));

		if (damaged && target instanceof LivingEntity damagedLivingTarget) {
			this.applyWeaponEffects(damagedLivingTarget, owner, weapon, incomingMotion);
		}

		// The sound and the bounce both happen even when the damage was refused. Pitch ranges from
		// 0.72 to 0.82.
		this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
				SoundEvents.f_12514_, SoundSource.PLAYERS, 0.85F, 0.72F + this.f_19796_.m_188501_() * 0.10F);

		this.bounceFromEntity(result, target, incomingMotion);
	}

	private void applyWeaponEffects(LivingEntity target, Entity owner, net.minecraft.world.item.ItemStack weapon, Vec3 incomingMotion) {
		// Without a weapon there is no fire, no knockback and no post-hit enchantment call.
		if (weapon.m_41619_()) {
			return;
		}

		int fireAspectLevel = net.minecraft.world.item.enchantment.EnchantmentHelper.m_44843_(
				Enchantments.f_44981_, weapon);

		if (fireAspectLevel > 0) {
			// Passes Fire Aspect level × 4, so level 2 gives 8.
			target.m_20254_(fireAspectLevel * 4);
		}

		int knockbackLevel = net.minecraft.world.item.enchantment.EnchantmentHelper.m_44843_(
				Enchantments.f_44980_, weapon);

		if (knockbackLevel > 0) {
			Vec3 horizontalDirection = new Vec3(incomingMotion.f_82479_, 0.0D, incomingMotion.f_82481_);

			// Motion that is almost purely vertical has no usable horizontal direction, so no
			// knockback is applied.
			if (horizontalDirection.m_82556_() > 0.0001D) {
				double resistance = target.m_21133_(net.minecraft.world.entity.ai.attributes.Attributes.f_22278_);
				// Level 2 against resistance 0 gives 0.7; against resistance 0.5 it gives 0.35.
				// Resistance of 1 or more gives 0.
				double strength = knockbackLevel * 0.35D * Math.max(0.0D, 1.0D - resistance);
				Vec3 knockbackMotion = horizontalDirection.m_82541_().m_82490_(strength);

				target.m_5997_(knockbackMotion.f_82479_, 0.10D, knockbackMotion.f_82481_);
				target.f_19864_ = true;
			}
		}

		// Post-hit enchantment calls need a living owner; a null or non-living owner skips them.
		if (owner instanceof LivingEntity livingOwner) {
			// Runs the post-hit effects of the weapon's enchantments and the target's thorns-style effects.
			net.minecraft.world.item.enchantment.EnchantmentHelper.m_44831_(weapon)
					.forEach((enchantment, level) -> enchantment.m_7677_(livingOwner, target, level));
			net.minecraft.world.item.enchantment.EnchantmentHelper.m_44823_(target, livingOwner);
		}
	}

	private void bounceFromEntity(EntityHitResult result, Entity target, Vec3 incomingMotion) {
		Vec3 incomingDirection;

		if (incomingMotion.m_82556_() > 0.0001D) {
			incomingDirection = incomingMotion.m_82541_();
		} else {
			// Zero motion falls back to +Z, so the rebound still has a direction.
			incomingDirection = new Vec3(0.0D, 0.0D, 1.0D);
		}

		// Only the horizontal motion is reversed; vertical speed comes from upwardSpeed instead.
		Vec3 horizontalBounce = new Vec3(-incomingDirection.f_82479_, 0.0D, -incomingDirection.f_82481_);

		if (horizontalBounce.m_82556_() > 0.0001D) {
			// A straight-down hit leaves a zero vector unnormalized, so the rebound is purely
			// upward.
			horizontalBounce = horizontalBounce.m_82541_();
		}

		// Speed 2 gives 0.64 horizontal and 0.36 upward. Speed 0.3 gives the 0.2 minimum and 0.275
		// upward. Speed 4 reaches the 0.42 upward cap.
		double bounceSpeed = Math.max(MIN_BOUNCE_SPEED, incomingMotion.m_82553_() * BOUNCE_SPEED_MULTIPLIER);
		double upwardSpeed = Math.min(MAX_UPWARD_SPEED, BASE_UPWARD_SPEED + incomingMotion.m_82553_() * UPWARD_SPEED_MULTIPLIER);

		Vec3 bouncedMotion = new Vec3(
				horizontalBounce.f_82479_ * bounceSpeed,
				upwardSpeed,
				horizontalBounce.f_82481_ * bounceSpeed
		);

		Vec3 hitPosition = result.m_82450_();
		Vec3 separation = horizontalBounce.m_82490_(BOUNCE_SEPARATION);
		// The new Y is at least 0.3 above both the hit point and the lower Y of the target's
		// m_20191_ box, and the projectile is pushed 0.4 away horizontally.
		double newY = Math.max(hitPosition.f_82480_ + BOUNCE_HEIGHT_OFFSET, target.m_20191_().f_82289_ + BOUNCE_HEIGHT_OFFSET);

		this.m_6034_(hitPosition.f_82479_ + separation.f_82479_, newY, hitPosition.f_82481_ + separation.f_82481_);
		this.m_20256_(bouncedMotion);
		// Clearing the embedded flag and f_36706_, and calling m_36790_(false), returns the
		// projectile to flight; m_8119_ then resets the frozen angle to -1.
		this.f_36703_ = false;
		this.f_36706_ = 0;
		this.m_36790_(false);
		this.f_19812_ = true;

		// Arms the ten-tick immunity that m_5603_ checks and m_8119_ counts down.
		this.lastBouncedEntityId = target.m_19879_();
		this.bounceImmunityTicks = BOUNCE_IMMUNITY_DURATION;
	}

	@Override
	protected void m_8060_(BlockHitResult result) {
		// Silence the vanilla block-hit sound and play this projectile's own sound instead.
		boolean wasSilent = this.m_20067_();
		this.m_20225_(true);
		super.m_8060_(result);
		// Restores the earlier silent state so the override leaves it unchanged.
		this.m_20225_(wasSilent);

		// The replacement sound plays only on the server and only when the projectile was not
		// already silent. Pitch ranges from 0.62 to 0.68.
		if (!this.m_9236_().m_5776_() && !wasSilent) {
			this.m_9236_().m_6263_(null, result.m_82450_().f_82479_, result.m_82450_().f_82480_, result.m_82450_().f_82481_,
					SoundEvents.f_12515_, SoundSource.PLAYERS, 0.90F, 0.62F + this.f_19796_.m_188501_() * 0.06F);
		}
	}

	public static ThrowingAxeTalismanProjectileEntity shoot(Level world, LivingEntity entity, RandomSource sourceRandom) {
		// Uses the held item, power 1, base damage 5 and no extra knockback.
		return shoot(world, entity, sourceRandom, getHeldWeaponCopy(entity), 1F, 5D, 0);
	}

	public static ThrowingAxeTalismanProjectileEntity shoot(Level world, LivingEntity entity, RandomSource sourceRandom, float pullingPower) {
		return shoot(world, entity, sourceRandom, getHeldWeaponCopy(entity), pullingPower, 5D, 0);
	}

	public static ThrowingAxeTalismanProjectileEntity shoot(Level world, LivingEntity entity, RandomSource sourceRandom, float pullingPower, double baseDamage, int extraKnockback) {
		return shoot(world, entity, sourceRandom, getHeldWeaponCopy(entity), pullingPower, baseDamage, extraKnockback);
	}

	/**
	 * Spawns the projectile in front of the shooter's eyes and throws it along the view direction.
	 *
	 * The thrown item is stored as a one-count copy, keeping its enchantments and modifiers.
	 */
	public static ThrowingAxeTalismanProjectileEntity shoot(Level world, LivingEntity entity, RandomSource sourceRandom,
			net.minecraft.world.item.ItemStack thrownStack, float pullingPower, double baseDamage, int extraKnockback) {
		ThrowingAxeTalismanProjectileEntity entityarrow = new ThrowingAxeTalismanProjectileEntity(
				TheMangoNewAdventModModEntities.THROWING_AXE_TALISMAN_PROJECTILE.get(), entity, world);

		// Launch speed is twice the pulling power.
		double velocity = pullingPower * 2.0D;

		entityarrow.setThrownStack(thrownStack);

		Vec3 direction = entity.m_20252_(1.0F).m_82541_();
		// Spawns 0.8 blocks ahead of the eyes along the view direction and 0.16 blocks lower.
		Vec3 spawnPos = entity.m_146892_().m_82549_(direction.m_82490_(0.80D)).m_82520_(0.0D, -0.16D, 0.0D);
		entityarrow.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);

		// Straight throw with no random inaccuracy.
		entityarrow.m_6686_(direction.f_82479_, direction.f_82480_, direction.f_82481_, (float) velocity, 0.0F);
		entityarrow.m_20225_(false);
		entityarrow.m_36762_(false);
		entityarrow.m_36767_((byte) 0);
		// Dividing by velocity means a hit at launch speed deals roughly baseDamage: power 1 gives
		// 5 / 2 = 2.5, and 2 × 2.5 = 5. The 0.01 floor prevents division by zero at power 0.
		entityarrow.m_36781_(baseDamage / Math.max(velocity, 0.01D));
		entityarrow.m_36735_(extraKnockback);
		entityarrow.f_36705_ = AbstractArrow.Pickup.ALLOWED;

		world.m_7967_(entityarrow);
		world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
				SoundEvents.f_12520_, SoundSource.PLAYERS, 0.8F, 0.73F + sourceRandom.m_188501_() * 0.07F);

		return entityarrow;
	}

	private static net.minecraft.world.item.ItemStack getHeldWeaponCopy(LivingEntity entity) {
		// The copy leaves the holder's stack unchanged. An empty hand stays empty, which disables
		// weapon effects.
		net.minecraft.world.item.ItemStack held = entity.m_21205_().m_41777_();

		if (!held.m_41619_()) {
			held.m_41764_(1);
		}

		return held;
	}

	/**
	 * Throws the shooter's held weapon at a target.
	 */
	public static ThrowingAxeTalismanProjectileEntity shoot(LivingEntity shooter, LivingEntity target) {
		Level world = shooter.m_9236_();
		ThrowingAxeTalismanProjectileEntity projectile = new ThrowingAxeTalismanProjectileEntity(
				TheMangoNewAdventModModEntities.THROWING_AXE_TALISMAN_PROJECTILE.get(), shooter, world);

		projectile.setThrownStack(getHeldWeaponCopy(shooter));

		double dx = target.m_20185_() - shooter.m_20185_();
		// Aims from the projectile's starting Y to 1.1 below the target's eye height, using the
		// shooter's horizontal position.
		double dy = target.m_20186_() + target.m_20192_() - 1.1D - projectile.m_20186_();
		double dz = target.m_20189_() - shooter.m_20189_();
		double horizontalDistance = Math.hypot(dx, dz);

		// Adds 0.2 × horizontal distance upward as arc (2 blocks at a distance of 10), with speed
		// 2 and inaccuracy 12, unlike the straight throw's 0.
		projectile.m_6686_(dx, dy + horizontalDistance * 0.2F, dz, 2.0F, 12.0F);

		projectile.m_20225_(false);
		projectile.m_36762_(false);
		projectile.m_36767_((byte) 0);
		// Uses a fixed base damage, not one derived from speed as in the other path.
		projectile.m_36781_(2.5D);
		projectile.m_36735_(0);
		projectile.f_36705_ = AbstractArrow.Pickup.ALLOWED;

		world.m_7967_(projectile);
		world.m_6263_(null, shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(),
				SoundEvents.f_12520_, SoundSource.PLAYERS, 0.8F, 0.75F);

		return projectile;
	}
}
