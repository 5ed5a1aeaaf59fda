/*
 * A thrown shuriken built on the arrow base class. The static shoot helpers create it aimed along
 * a shooter's view or at a target, set its damage and knockback, add it to the world and play a
 * throw sound. In flight it keeps a current and a previous spin angle for rendering. When it hits
 * a living entity on the server it may apply bleeding, and its sound hook swaps in its own throw
 * and hit sounds. A flag marking a health-paid throw changes what a player gets when touching it
 * in the ground; both the flag and the angle are saved to and restored from NBT.
 */
package net.mcreator.themangonewadventmod.entity;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

/**
 * The item-supplier interface is applied only on the client, matching the client-only item getter
 * below.
 */
@OnlyIn(
		value = Dist.CLIENT,
		_interface = ItemSupplier.class
)
public class BloodShurikenProjectileEntity extends AbstractArrow implements ItemSupplier {

	/**
	 * Shared stack handed to the renderer; the pickup method returns a copy of it instead.
	 */
	public static final ItemStack PROJECTILE_ITEM = new ItemStack(TheMangoNewAdventModModItems.BLOOD_SHURIKEN.get());
	/**
	 * Compared against a uniform random float on each hit, so about three hits in four apply
	 * bleeding.
	 */
	private static final float BLEEDING_CHANCE = 0.75F;
	/**
	 * Effect length in ticks, 60 being three seconds at 20 ticks per second; amplifier 0 is the
	 * first effect level.
	 */
	private static final int BLEEDING_DURATION = 60;
	private static final int BLEEDING_AMPLIFIER = 0;

	/**
	 * Degrees added to the spin angle on each tick while the shuriken is not in the ground.
	 */
	private static final float SPIN_SPEED = -30.0F;
	private static final float PROJECTILE_SPEED = 1.5F;

	private static final float THROW_SOUND_VOLUME = 0.9F;
	private static final float THROW_SOUND_PITCH = 1.2F;
	private static final float HIT_SOUND_VOLUME = 0.9F;
	private static final float HIT_SOUND_PITCH = 1.3F;

	/**
	 * The tick method copies the current angle into the previous one before updating it, so a
	 * renderer can interpolate between the two.
	 */
	public float shurikenRotation;
	public float shurikenRotationO;
	/**
	 * Only the setter changes this flag; the shoot helpers leave it at false.
	 */
	private boolean healthPaidThrow;

	/**
	 * Constructor used when the client spawns the entity from a packet. Every constructor sets
	 * pickup to allowed.
	 */
	public BloodShurikenProjectileEntity(PlayMessages.SpawnEntity packet, Level world) {
		super(TheMangoNewAdventModModEntities.BLOOD_SHURIKEN_PROJECTILE.get(), world);
		this.f_36705_ = Pickup.ALLOWED;
	}

	public BloodShurikenProjectileEntity(EntityType<? extends BloodShurikenProjectileEntity> type, Level world) {
		super(type, world);
		this.f_36705_ = Pickup.ALLOWED;
	}

	public BloodShurikenProjectileEntity(EntityType<? extends BloodShurikenProjectileEntity> type, double x, double y, double z, Level world) {
		super(type, x, y, z, world);
		this.f_36705_ = Pickup.ALLOWED;
	}

	public BloodShurikenProjectileEntity(EntityType<? extends BloodShurikenProjectileEntity> type, LivingEntity entity, Level world) {
		super(type, entity, world);
		this.f_36705_ = Pickup.ALLOWED;
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		// The Forge spawning packet makes the client build the entity through the packet
		// constructor above.
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@OnlyIn(Dist.CLIENT)
	public ItemStack m_7846_() {
		return PROJECTILE_ITEM;
	}

	@Override
	protected ItemStack m_7941_() {
		return PROJECTILE_ITEM.m_41777_();
	}

	public void setHealthPaidThrow(boolean healthPaidThrow) {
		this.healthPaidThrow = healthPaidThrow;
	}

	public boolean isHealthPaidThrow() {
		return this.healthPaidThrow;
	}

	@Override
	protected void m_7761_(LivingEntity entity) {
		super.m_7761_(entity);

		// Runs only on the server, after the normal arrow hit handling in super, with a fresh roll
		// on each hit.
		if (!this.m_9236_().f_46443_ && this.f_19796_.m_188501_() < BLEEDING_CHANCE) {
			entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.BLEEDING.get(), BLEEDING_DURATION, BLEEDING_AMPLIFIER, false, true, true));
		}
	}

	@Override
	public void m_8119_() {
		// The angle is saved before super, so the previous value always reflects the start of this
		// tick.
		this.shurikenRotationO = this.shurikenRotation;

		super.m_8119_();

		// Spin stops once the shuriken is in the ground, leaving the angle at its last value.
		if (!this.f_36703_) {
			this.shurikenRotation += SPIN_SPEED;

			if (this.shurikenRotation >= 360.0F) {
				this.shurikenRotation -= 360.0F;
			}
		}
	}

	public boolean isInGroundForRendering() {
		return this.f_36703_;
	}

	@Override
	public void m_6123_(Player player) {
		// Pickup is resolved only on the server; calls on the client do nothing.
		if (this.m_9236_().f_46443_) {
			return;
		}

		// A shuriken still in flight cannot be collected.
		if (!this.f_36703_) {
			return;
		}

		// A health-paid throw returns no item. The player is healed by 1, a sound plays at the
		// shuriken, and the shuriken is removed without super's pickup.
		if (this.healthPaidThrow) {
			player.m_5634_(1.0F);

			this.m_9236_().m_6263_(
					null,
					this.m_20185_(),
					this.m_20186_(),
					this.m_20189_(),
					SoundEvents.f_12019_,
					SoundSource.PLAYERS,
					0.7F,
					1.3F
			);

			this.m_146870_();
			return;
		}

		// Other throws use the normal arrow pickup, which with pickup allowed gives the copy from
		// the pickup-item method.
		super.m_6123_(player);
	}

	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);

		// The load method reads these keys back, so the names must match there.
		tag.m_128350_("BloodShurikenRotation", this.shurikenRotation);
		tag.m_128379_("HealthPaidThrow", this.healthPaidThrow);
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);

		// A tag without the rotation key keeps the current angle. The previous angle is set equal
		// to the loaded one so no spin is interpolated on the first frame.
		if (tag.m_128441_("BloodShurikenRotation")) {
			this.shurikenRotation = tag.m_128457_("BloodShurikenRotation");
			this.shurikenRotationO = this.shurikenRotation;
		}

		// A missing key reads as false.
		this.healthPaidThrow = tag.m_128471_("HealthPaidThrow");
		// Pickup is forced back to allowed after super has restored its own saved pickup value.
		this.f_36705_ = Pickup.ALLOWED;
	}

	@Override
	protected SoundEvent m_7239_() {
		return SoundEvents.f_12515_;
	}

	@Override
	public void m_5496_(SoundEvent soundEvent, float volume, float pitch) {
		// These two events are replaced with the shuriken's hit sound at a fixed volume and a
		// pitch between 1.3 and 1.4.
		if (soundEvent == SoundEvents.f_11685_ || soundEvent == SoundEvents.f_11686_) {
			super.m_5496_(
					SoundEvents.f_12514_,
					HIT_SOUND_VOLUME,
					HIT_SOUND_PITCH + this.f_19796_.m_188501_() * 0.1F
			);
		} else if (soundEvent == SoundEvents.f_12515_) {
			// The event from the hit-sound method above keeps its sound but gets the throw volume
			// and the same 1.3 to 1.4 pitch.
			super.m_5496_(soundEvent, THROW_SOUND_VOLUME, HIT_SOUND_PITCH + this.f_19796_.m_188501_() * 0.1F);
		} else {
			super.m_5496_(soundEvent, volume, pitch);
		}
	}

	/**
	 * Overloads fill in defaults: full power, then damage 5 and knockback 5.
	 */
	public static BloodShurikenProjectileEntity shoot(Level world, LivingEntity entity, RandomSource random) {
		return shoot(world, entity, random, 1.0F);
	}

	public static BloodShurikenProjectileEntity shoot(Level world, LivingEntity entity, RandomSource random, float pullingPower) {
		return shoot(world, entity, random, pullingPower, 5.0D, 5);
	}

	public static BloodShurikenProjectileEntity shoot(Level world, LivingEntity entity, RandomSource random, float power, double damage, int knockback) {
		BloodShurikenProjectileEntity projectile = new BloodShurikenProjectileEntity(
				TheMangoNewAdventModModEntities.BLOOD_SHURIKEN_PROJECTILE.get(),
				entity,
				world
		);

		// The direction is the shooter's view vector, and speed is power times 1.5, so a full pull
		// gives 1.5. The inaccuracy is 0.5.
		projectile.m_6686_(
				entity.m_20252_(1.0F).f_82479_,
				entity.m_20252_(1.0F).f_82480_,
				entity.m_20252_(1.0F).f_82481_,
				power * PROJECTILE_SPEED,
				0.5F
		);

		projectile.m_20225_(false);
		projectile.m_36762_(false);
		// Damage and knockback come from the arguments; the shorter overloads pass 5.0 and 5.
		projectile.m_36781_(damage);
		projectile.m_36735_(knockback);
		projectile.f_36705_ = Pickup.ALLOWED;

		// The shuriken is added to the world, then the throw sound plays at the shooter with a
		// pitch between 1.2 and 1.3.
		world.m_7967_(projectile);

		world.m_6263_(
				null,
				entity.m_20185_(),
				entity.m_20186_(),
				entity.m_20189_(),
				SoundEvents.f_12520_,
				SoundSource.PLAYERS,
				THROW_SOUND_VOLUME,
				THROW_SOUND_PITCH + random.m_188501_() * 0.1F
		);

		return projectile;
	}

	/**
	 * Variant for aiming at a target, with a fixed speed of 1.5, damage 5, knockback 5 and a wider
	 * inaccuracy of 6.
	 */
	public static BloodShurikenProjectileEntity shoot(LivingEntity entity, LivingEntity target) {
		BloodShurikenProjectileEntity projectile = new BloodShurikenProjectileEntity(
				TheMangoNewAdventModModEntities.BLOOD_SHURIKEN_PROJECTILE.get(),
				entity,
				entity.m_9236_()
		);

		double dx = target.m_20185_() - entity.m_20185_();
		// Unlike dx and dz, this is an absolute height: the target's y plus its eye height, minus
		// 1.1. The part relative to the shot comes from subtracting the projectile's y below.
		double dy = target.m_20186_() + target.m_20192_() - 1.1D;
		double dz = target.m_20189_() - entity.m_20189_();

		projectile.m_6686_(
				dx,
				dy - projectile.m_20186_() + Math.hypot(dx, dz) * 0.2F,
				dz,
				PROJECTILE_SPEED,
				6.0F
		);

		projectile.m_20225_(false);
		projectile.m_36762_(false);
		projectile.m_36781_(5.0D);
		projectile.m_36735_(5);
		projectile.f_36705_ = Pickup.ALLOWED;

		entity.m_9236_().m_7967_(projectile);

		entity.m_9236_().m_6263_(
				null,
				entity.m_20185_(),
				entity.m_20186_(),
				entity.m_20189_(),
				SoundEvents.f_12520_,
				SoundSource.PLAYERS,
				THROW_SOUND_VOLUME,
				THROW_SOUND_PITCH + entity.m_217043_().m_188501_() * 0.1F
		);

		return projectile;
	}
}
