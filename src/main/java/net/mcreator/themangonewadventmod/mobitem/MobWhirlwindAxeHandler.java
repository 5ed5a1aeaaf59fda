/*
 * Runs a whirlwind spin attack for a mob holding the whirlwind axe in its main hand, with state in
 * the NBT compound passed to tick. While idle, tick counts down a cooldown and may start a spin
 * when the target is close and visible. Once active, tickActive pins the mob at its starting yaw
 * for up to MAX_SPIN_TICKS, playing a sound and damaging nearby entities at fixed intervals. The
 * spin ends through stop, which sets a shorter cooldown if it was cut short and a longer one after
 * a full spin.
 */
package net.mcreator.themangonewadventmod.mobitem;

import java.util.List;

import net.mcreator.themangonewadventmod.network.MobItemAnimationSyncNetwork;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public final class MobWhirlwindAxeHandler {
	/**
	 * isActive reads this key from the mob's persistent data, so it agrees with tick only when the
	 * tag given to tick is that same compound.
	 */
	public static final String TAG_ACTIVE = "MangoWhirlwindSpinActive";
	private static final String TAG_TICKS = "MangoWhirlwindSpinTicks";
	private static final String TAG_COOLDOWN = "MangoWhirlwindSpinCooldown";
	private static final String TAG_START_YAW = "MangoWhirlwindSpinStartYaw";

	public static final int MAX_SPIN_TICKS = 80; // 4 SECONDS AT 20 TPS
	public static final int EARLY_STOP_COOLDOWN = 40;
	public static final int FULL_COOLDOWN = 100;
	public static final int HIT_INTERVAL = 4;
	public static final int SOUND_INTERVAL = 6;
	public static final double DAMAGE_MULTIPLIER = 0.55D;
	public static final double BASE_RADIUS = 2.4D;
	public static final float SPIN_DEGREES_PER_TICK = 40.0F;

	public static final int VISUAL_WHIRLWIND_SPIN = 17;

	private MobWhirlwindAxeHandler() {
	}

	/**
	 * Returns true on the tick a spin starts and while it continues, and false once it stops or
	 * when none begins. The cooldown decrements on every call, including during a spin.
	 */
	public static boolean tick(Mob mob, LivingEntity target, CompoundTag tag) {
		int cooldown = tag.getInt(TAG_COOLDOWN);
		if (cooldown > 0) {
			tag.putInt(TAG_COOLDOWN, cooldown - 1);
		}

		if (tag.getBoolean(TAG_ACTIVE)) {
			return tickActive(mob, tag);
		}

		ItemStack stack = whirlwindWeapon(mob);
		if (stack.isEmpty()) {
			return false;
		}

		if (target == null || !target.isAlive() || target.isRemoved()) {
			return false;
		}
		// Checked after the decrement, so a cooldown of 1 expires in time for this same call.
		if (tag.getInt(TAG_COOLDOWN) > 0) {
			return false;
		}
		if (tag.getBoolean("MangoMobRollActive") || tag.getBoolean("MangoMobSlideActive")) {
			return false;
		}
		if (!mob.onGround()) {
			return false;
		}

		// The spin can start from up to 5.5 blocks away, farther than the 2.4-block hit radius.
		final double triggerDistanceSqr = 5.5D * 5.5D;
		if (mob.distanceToSqr(target) > triggerDistanceSqr || !mob.hasLineOfSight(target)) {
			return false;
		}

		// Only try to start every 6 ticks, with a 42% chance.
		if (mob.tickCount % 6 != 0 || mob.getRandom().nextFloat() >= 0.42F) {
			return false;
		}

		// TAG_TICKS counts down from MAX_SPIN_TICKS, and TAG_START_YAW is the facing held for the
		// whole spin.
		tag.putBoolean(TAG_ACTIVE, true);
		tag.putInt(TAG_TICKS, MAX_SPIN_TICKS);
		tag.putFloat(TAG_START_YAW, mob.getYRot());

		mob.getNavigation().stop();
		mob.stopInPlace();
		mob.setShiftKeyDown(false);
		mob.swinging = false;
		mob.swingTime = 0;

		// The visual lasts 3 ticks longer than the spin itself.
		MobItemAnimationSyncNetwork.sendVisual(mob, VISUAL_WHIRLWIND_SPIN, MAX_SPIN_TICKS + 3);
		playSound(mob, "minecraft:item.trident.riptide_1", 1.0F, 0.92F);
		return true;
	}

	public static boolean isActive(Mob mob) {
		return mob != null && mob.getPersistentData().getBoolean(TAG_ACTIVE);
	}

	public static boolean isDualWhirlwind(Mob mob) {
		return mob != null && isWhirlwindAxe(mob.getMainHandItem()) && isWhirlwindAxe(mob.getOffhandItem());
	}

	/**
	 * Losing the axe, dying, or starting a roll or slide ends the spin, with the shorter cooldown
	 * if ticks remained. Otherwise it holds the mob, fires effects by elapsed tick, decrements the
	 * counter, and stops with the full cooldown on reaching zero.
	 */
	private static boolean tickActive(Mob mob, CompoundTag tag) {
		ItemStack stack = whirlwindWeapon(mob);
		int ticks = tag.getInt(TAG_TICKS);

		if (stack.isEmpty() || !mob.isAlive() || ticks <= 0 || tag.getBoolean("MangoMobRollActive") || tag.getBoolean("MangoMobSlideActive")) {
			stop(mob, tag, ticks > 0);
			return false;
		}

		// Hold the mob in place, facing the yaw it had when the spin started.
		mob.getNavigation().stop();
		mob.stopInPlace();
		mob.setShiftKeyDown(false);
		mob.swinging = false;
		mob.swingTime = 0;

		float yaw = tag.getFloat(TAG_START_YAW);
		mob.setYRot(yaw);
		mob.setYBodyRot(yaw);
		mob.setYHeadRot(yaw);

		Vec3 motion = mob.getDeltaMovement();
		// Horizontal motion decays by 8% per tick while vertical motion is left as is.
		mob.setDeltaMovement(motion.x * 0.92D, motion.y, motion.z * 0.92D);

		// elapsed is 0 on the first active tick, so the first hit comes at elapsed 4 and the first
		// sound at 6. Over 80 ticks hits fall at 4, 8, …, 76, nineteen in all.
		int elapsed = MAX_SPIN_TICKS - ticks;
		if (elapsed > 0 && elapsed % SOUND_INTERVAL == 0) {
			playSound(mob, "minecraft:item.trident.riptide_1", 0.72F, 1.02F);
		}
		if (elapsed > 0 && elapsed % HIT_INTERVAL == 0) {
			hitNearby(mob);
		}

		ticks--;
		tag.putInt(TAG_TICKS, ticks);

		if (ticks <= 0) {
			stop(mob, tag, false);
			return false;
		}
		return true;
	}

	/**
	 * Damage is 55% of attack damage with a floor of 3, e.g. 8 gives 4.4 and 4 gives 3. The box is
	 * filtered again by horizontal distance, so its corners beyond the radius are excluded. A
	 * sweep sound plays once per victim that took any damage.
	 */
	private static void hitNearby(Mob mob) {
		double radius = BASE_RADIUS;
		AABB box = mob.getBoundingBox().inflate(radius, 0.8D, radius);
		List<LivingEntity> targets = mob.level().getEntitiesOfClass(LivingEntity.class, box, victim -> isValidVictim(mob, victim));
		float damage = (float) Math.max(3.0D, mob.getAttributeValue(Attributes.ATTACK_DAMAGE) * DAMAGE_MULTIPLIER);
		int hitCount = isDualWhirlwind(mob) ? 2 : 1;

		for (LivingEntity victim : targets) {
			if (horizontalDistanceSqr(mob, victim) > radius * radius) {
				continue;
			}

			boolean damaged = false;
			// With dual axes each victim is hurt twice in the same tick, and resetting
			// invulnerability before each hit lets the second one land too.
			for (int i = 0; i < hitCount; i++) {
				int oldInvul = victim.invulnerableTime;
				victim.invulnerableTime = 0;
				boolean hit = victim.hurt(mob.damageSources().mobAttack(mob), damage);
				if (!hit) {
					victim.invulnerableTime = oldInvul;
				} else {
					damaged = true;
				}
			}

			if (damaged) {
				playSoundAt(mob, victim, "minecraft:entity.player.attack.sweep", 0.85F, 0.9F + mob.getRandom().nextFloat() * 0.18F);
			}
		}
	}

	private static boolean isValidVictim(Mob attacker, LivingEntity victim) {
		if (victim == attacker || !victim.isAlive() || victim.isRemoved() || attacker.isAlliedTo(victim)) {
			return false;
		}
		if (victim instanceof Player player && (player.isCreative() || player.isSpectator())) {
			return false;
		}
		return true;
	}

	private static double horizontalDistanceSqr(LivingEntity a, LivingEntity b) {
		double dx = a.getX() - b.getX();
		double dz = a.getZ() - b.getZ();
		return dx * dx + dz * dz;
	}

	/**
	 * Only the main hand counts as the spin weapon; the offhand matters only through
	 * isDualWhirlwind.
	 */
	private static ItemStack whirlwindWeapon(Mob mob) {
		ItemStack main = mob.getMainHandItem();
		if (isWhirlwindAxe(main)) {
			return main;
		}
		return ItemStack.EMPTY;
	}

	/**
	 * Matches on the registry key's namespace and path rather than on an item instance.
	 */
	public static boolean isWhirlwindAxe(ItemStack stack) {
		if (stack == null || stack.isEmpty()) {
			return false;
		}
		ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.getItem());
		return key != null && "the_mango_new_advent_mod".equals(key.getNamespace()) && "whirlwind_axe".equals(key.getPath());
	}

	/**
	 * early selects EARLY_STOP_COOLDOWN (40 ticks) over FULL_COOLDOWN (100); the -1 visual is sent
	 * either way.
	 */
	private static void stop(Mob mob, CompoundTag tag, boolean early) {
		tag.putBoolean(TAG_ACTIVE, false);
		tag.putInt(TAG_TICKS, 0);
		tag.putInt(TAG_COOLDOWN, early ? EARLY_STOP_COOLDOWN : FULL_COOLDOWN);
		MobItemAnimationSyncNetwork.sendVisual(mob, -1, 0);
	}

	/**
	 * Plays only on the server at the mob's block position, and an id with no registered sound
	 * plays nothing.
	 */
	private static void playSound(Mob mob, String id, float volume, float pitch) {
		if (!(mob.level() instanceof ServerLevel level)) {
			return;
		}
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(id));
		if (sound != null) {
			level.playSound(null, mob.blockPosition(), sound, SoundSource.HOSTILE, volume, pitch);
		}
	}

	/**
	 * Same lookup as playSound, but positioned at the victim's block.
	 */
	private static void playSoundAt(Mob mob, LivingEntity at, String id, float volume, float pitch) {
		if (!(mob.level() instanceof ServerLevel level)) {
			return;
		}
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(id));
		if (sound != null) {
			level.playSound(null, at.blockPosition(), sound, SoundSource.HOSTILE, volume, pitch);
		}
	}
}
