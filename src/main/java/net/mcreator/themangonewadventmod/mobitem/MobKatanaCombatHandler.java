/*
 * Drives a five-step katana combo for a mob holding PARRY_MANS_KATANA, keeping all state in the
 * mob's persistent NBT so it carries across ticks. tick is called each tick with the mob's target.
 * It cancels on posture break, deathblow, guard, parry or stagger flags, or a weapon change.
 * Otherwise it advances an active swing through tickActive, or starts the next combo step when
 * canStart allows. Each step runs an animation counter from 0 to CHAIN_TICK, scaled by attack
 * speed, and deals damage as the counter crosses that step's hit window. It then chains to the
 * next step or enters a recovery of RECOVERY_LENGTH, and each step change sends a visual id and
 * duration through MobItemAnimationSyncNetwork.sendVisual.
 */
package net.mcreator.themangonewadventmod.mobitem;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.network.MobItemAnimationSyncNetwork;
import net.mcreator.themangonewadventmod.procedures.SekiroPostureSystem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public final class MobKatanaCombatHandler {
	private MobKatanaCombatHandler() {
	}

	/**
	 * Attack speed that gives an animation multiplier of 1.0; CHAIN_TICK and RECOVERY_LENGTH are
	 * in animation units that advance by that multiplier each tick.
	 */
	public static final double BASE_ATTACK_SPEED = 1.6D;
	public static final double CHAIN_TICK = 15.0D;
	public static final double RECOVERY_LENGTH = 8.0D;

	/**
	 * Attack visuals are consecutive so startAttack can compute VISUAL_ATTACK_1 + combo - 1, e.g.
	 * combo 3 gives 22; recovery visuals follow the same layout from 25.
	 */
	public static final int VISUAL_ATTACK_1 = 20;
	public static final int VISUAL_ATTACK_2 = 21;
	public static final int VISUAL_ATTACK_3 = 22;
	public static final int VISUAL_ATTACK_4 = 23;
	public static final int VISUAL_ATTACK_5 = 24;
	public static final int VISUAL_RECOVERY_1 = 25;
	public static final int VISUAL_RECOVERY_2 = 26;
	public static final int VISUAL_RECOVERY_3 = 27;
	public static final int VISUAL_RECOVERY_4 = 28;
	public static final int VISUAL_RECOVERY_5 = 29;

	private static final String TAG_ACTIVE = "MangoMobKatanaAttackActive";
	private static final String TAG_RECOVERING = "MangoMobKatanaRecovering";
	private static final String TAG_COMBO = "MangoMobKatanaCombo";
	private static final String TAG_ANIM_TICK = "MangoMobKatanaAnimationTick";
	private static final String TAG_LAST_FINISHED = "MangoMobKatanaLastFinished";
	private static final String TAG_SOUND_PLAYED = "MangoMobKatanaSoundPlayed";
	private static final String TAG_HIT_IDS = "MangoMobKatanaHitIds";

	/**
	 * A finished combo keeps its count only if the next attack starts within this many game ticks
	 * of TAG_LAST_FINISHED; otherwise it restarts at step 1.
	 */
	private static final long COMBO_RESET_TICKS = 20L;
	private static final double REACH = 3.25D;
	private static final double VERTICAL_REACH = 2.0D;
	/**
	 * Half-width in degrees of the horizontal cone in front of the mob that performSlash can hit,
	 * so the full arc spans 144 degrees.
	 */
	private static final double ARC_HALF_ANGLE = 72.0D;

	public static boolean handles(ItemStack stack) {
		return stack != null && !stack.isEmpty() && stack.getItem() == TheMangoNewAdventModModItems.PARRY_MANS_KATANA.get();
	}

	public static boolean isActive(Mob mob) {
		return mob != null && mob.getPersistentData().getBoolean(TAG_ACTIVE);
	}

	public static void cancel(Mob mob) {
		clearState(mob, true);
	}

	public static void cancelForPostureBreak(Mob mob) {
		clearState(mob, false);
	}

	/**
	 * Resets the swing counter and hit list but leaves TAG_COMBO and TAG_LAST_FINISHED intact, so
	 * a later attack may still continue the chain within COMBO_RESET_TICKS; with clearVisual false
	 * no -1 visual is sent from here.
	 */
	private static void clearState(Mob mob, boolean clearVisual) {
		if (mob == null) {
			return;
		}

		CompoundTag tag = mob.getPersistentData();
		tag.putBoolean(TAG_ACTIVE, false);
		tag.putBoolean(TAG_RECOVERING, false);
		tag.putDouble(TAG_ANIM_TICK, 0.0D);
		tag.remove(TAG_HIT_IDS);
		mob.swinging = false;
		mob.swingTime = 0;

		if (clearVisual) {
			MobItemAnimationSyncNetwork.sendVisual(mob, -1, 0);
		}
	}

	/**
	 * Returns true when this handler owns the mob's attack for the tick (swinging, recovering,
	 * starting, or posture-broken) and false when the caller's other behaviour should run.
	 */
	public static boolean tick(Mob mob, LivingEntity target) {
		if (mob == null) {
			return false;
		}

		if (SekiroPostureSystem.isPostureBroken(mob) || mob.getPersistentData().getBoolean("mango_sekiro_executing_deathblow")) {
			cancelForPostureBreak(mob);
			return true;
		}

		ItemStack stack = mob.getMainHandItem();
		CompoundTag tag = mob.getPersistentData();

		if (!handles(stack)) {
			if (tag.getBoolean(TAG_ACTIVE)) {
				cancel(mob);
			}
			return false;
		}

		// Guard, parry-visual or stagger ticks take priority: any swing in progress is cancelled
		// and no new one starts.
		if (tag.getInt("MangoKatanaGuardTicks") > 0 || tag.getInt("MangoKatanaParryVisualTicks") > 0 || tag.getInt("MangoKatanaStaggerTicks") > 0) {
			if (tag.getBoolean(TAG_ACTIVE)) {
				cancel(mob);
			}
			return false;
		}

		if (tag.getBoolean(TAG_ACTIVE)) {
			return tickActive(mob, target, stack, tag);
		}

		if (!canStart(mob, target)) {
			return false;
		}

		long now = mob.level().getGameTime();
		int currentCombo = tag.getInt(TAG_COMBO);
		long lastFinished = tag.getLong(TAG_LAST_FINISHED);

		// Example: with lastFinished 1000 and now 1015 the gap of 15 is within 20, so combo 2
		// continues to 3; at now 1025 the combo resets and step 1 starts. A stored 0 means no
		// combo has finished yet.
		if (lastFinished <= 0L || now - lastFinished > COMBO_RESET_TICKS) {
			currentCombo = 0;
		}

		int nextCombo = nextCombo(currentCombo);
		startAttack(mob, tag, nextCombo);
		return true;
	}

	/**
	 * During recovery it only counts up to RECOVERY_LENGTH, then records the finish time and may
	 * start the following step at once. Otherwise it checks the hit window and, once the counter
	 * reaches CHAIN_TICK, either chains to the next step or enters recovery after step 5 or when
	 * the target is lost.
	 */
	private static boolean tickActive(Mob mob, LivingEntity target, ItemStack stack, CompoundTag tag) {
		if (!mob.isAlive() || !handles(stack)) {
			cancel(mob);
			return false;
		}

		double speed = animationSpeed(mob);
		double previous = tag.getDouble(TAG_ANIM_TICK);
		double next = previous + speed;
		// Clamped so a stored 0 or a value above 5 still maps to a valid hit window and visual.
		int combo = Mth.clamp(tag.getInt(TAG_COMBO), 1, 5);

		if (tag.getBoolean(TAG_RECOVERING)) {
			tag.putDouble(TAG_ANIM_TICK, next);
			if (next < RECOVERY_LENGTH) {
				return true;
			}

			tag.putBoolean(TAG_ACTIVE, false);
			tag.putBoolean(TAG_RECOVERING, false);
			tag.putDouble(TAG_ANIM_TICK, 0.0D);
			tag.putLong(TAG_LAST_FINISHED, mob.level().getGameTime());
			tag.remove(TAG_HIT_IDS);
			MobItemAnimationSyncNetwork.sendVisual(mob, -1, 0);

			if (canStart(mob, target)) {
				// After step 5's recovery the combo wraps to 1; earlier steps reach recovery only
				// when canContinue failed, so if the target is back in reach it carries on with
				// combo + 1.
				int nextCombo = combo >= 5 ? 1 : combo + 1;
				startAttack(mob, tag, nextCombo);
				return true;
			}
			return false;
		}

		double hitStart = getHitStart(combo);
		double hitEnd = getHitEnd(combo);

		// Every tick whose span overlaps the window calls performSlash, and TAG_HIT_IDS limits
		// each victim to one damaging hit per step. Example at speed 1.0 on step 2 (window 9 to
		// 11): the steps 8→9, 9→10 and 10→11 all qualify, but 11→12 does not.
		if (intersects(previous, next, hitStart, hitEnd)) {
			if (!tag.getBoolean(TAG_SOUND_PLAYED)) {
				tag.putBoolean(TAG_SOUND_PLAYED, true);
				playSlashSound(mob);
			}
			performSlash(mob, tag);
		}

		tag.putDouble(TAG_ANIM_TICK, next);
		if (next < CHAIN_TICK) {
			return true;
		}

		if (combo < 5 && canContinue(mob, target)) {
			startAttack(mob, tag, combo + 1);
			return true;
		}

		startRecovery(mob, tag, combo);
		return true;
	}

	/**
	 * Requires a living, present target within REACH, compared as a squared distance, plus no roll
	 * or slide in progress and line of sight.
	 */
	private static boolean canStart(Mob mob, LivingEntity target) {
		if (target == null || !target.isAlive() || target.isRemoved()) {
			return false;
		}
		if (mob.getPersistentData().getBoolean("MangoMobRollActive") || mob.getPersistentData().getBoolean("MangoMobSlideActive")) {
			return false;
		}

		double reachSqr = REACH * REACH;
		if (mob.distanceToSqr(target) > reachSqr) {
			return false;
		}

		return mob.hasLineOfSight(target);
	}

	private static boolean canContinue(Mob mob, LivingEntity target) {
		return canStart(mob, target);
	}

	private static void startAttack(Mob mob, CompoundTag tag, int combo) {
		tag.putInt(TAG_COMBO, combo);
		tag.putDouble(TAG_ANIM_TICK, 0.0D);
		tag.putBoolean(TAG_ACTIVE, true);
		tag.putBoolean(TAG_RECOVERING, false);
		tag.putBoolean(TAG_SOUND_PLAYED, false);
		tag.remove(TAG_HIT_IDS);
		mob.swinging = false;
		mob.swingTime = 0;

		// Client animation length in ticks is CHAIN_TICK divided by the speed multiplier, rounded
		// up, plus 2, and at least 2. At multiplier 1.0 this is 15 + 2 = 17; at 2.0 it is
		// ceil(7.5) + 2 = 10.
		int duration = Math.max(2, (int) Math.ceil(CHAIN_TICK / animationSpeed(mob)) + 2);
		int visual = VISUAL_ATTACK_1 + combo - 1;
		MobItemAnimationSyncNetwork.sendVisual(mob, visual, duration);
	}

	/**
	 * TAG_ACTIVE stays true so tick keeps routing to tickActive, which counts out RECOVERY_LENGTH
	 * before releasing the mob.
	 */
	private static void startRecovery(Mob mob, CompoundTag tag, int combo) {
		tag.putDouble(TAG_ANIM_TICK, 0.0D);
		tag.putBoolean(TAG_ACTIVE, true);
		tag.putBoolean(TAG_RECOVERING, true);
		tag.putBoolean(TAG_SOUND_PLAYED, false);
		tag.remove(TAG_HIT_IDS);

		int duration = Math.max(2, (int) Math.ceil(RECOVERY_LENGTH / animationSpeed(mob)) + 2);
		int visual = VISUAL_RECOVERY_1 + combo - 1;
		MobItemAnimationSyncNetwork.sendVisual(mob, visual, duration);
	}

	/**
	 * Returns the attack speed attribute divided by BASE_ATTACK_SPEED, e.g. 2.4 gives 1.5. A
	 * non-finite or non-positive ratio falls back to 1.0, and the result is never below 0.05, so
	 * the counter always advances.
	 */
	private static double animationSpeed(Mob mob) {
		double speed = BASE_ATTACK_SPEED;
		AttributeInstance attackSpeed = mob.getAttribute(Attributes.ATTACK_SPEED);
		if (attackSpeed != null) {
			speed = attackSpeed.getValue();
		}
		double multiplier = speed / BASE_ATTACK_SPEED;
		if (!Double.isFinite(multiplier) || multiplier <= 0.0D) {
			multiplier = 1.0D;
		}
		return Math.max(0.05D, multiplier);
	}

	/**
	 * Hits each living, non-allied entity, other than creative or spectator players, whose centre
	 * lies within REACH horizontally and VERTICAL_REACH vertically of the mob's centre. The victim
	 * must also sit inside the cone around the flattened look direction and be in line of sight;
	 * victims that took damage are saved to TAG_HIT_IDS.
	 */
	private static void performSlash(Mob mob, CompoundTag tag) {
		AABB box = mob.getBoundingBox().inflate(REACH, VERTICAL_REACH, REACH);
		Vec3 look = mob.getLookAngle();
		look = new Vec3(look.x, 0.0D, look.z);
		// A near-vertical look has no usable horizontal direction, so the slash does nothing this
		// tick.
		if (look.lengthSqr() < 0.0001D) {
			return;
		}
		look = look.normalize();

		// Cosine threshold for the cone test: cos 72° ≈ 0.309, so a victim passes when its
		// direction is within 72° of the look.
		double dot = Math.cos(Math.toRadians(ARC_HALF_ANGLE));
		Vec3 origin = new Vec3(mob.getX(), mob.getY() + mob.getBbHeight() * 0.5D, mob.getZ());
		Set<Integer> alreadyHit = readHitIds(tag);

		List<LivingEntity> targets = mob.level().getEntitiesOfClass(LivingEntity.class, box, entity -> entity.isAlive()
				&& entity != mob
				&& !mob.isAlliedTo(entity));

		for (LivingEntity victim : targets) {
			if (victim instanceof Player player && (player.isCreative() || player.isSpectator())) {
				continue;
			}
			if (alreadyHit.contains(victim.getId())) {
				continue;
			}

			Vec3 targetPoint = new Vec3(victim.getX(), victim.getY() + victim.getBbHeight() * 0.5D, victim.getZ());
			Vec3 delta = targetPoint.subtract(origin);
			if (Math.abs(delta.y) > VERTICAL_REACH) {
				continue;
			}

			Vec3 flatDelta = new Vec3(delta.x, 0.0D, delta.z);
			double distance = flatDelta.length();
			if (distance > REACH) {
				continue;
			}
			// A victim almost exactly at the mob's centre has no defined direction, so it counts
			// as inside the arc.
			if (distance > 0.001D) {
				Vec3 direction = flatDelta.scale(1.0D / distance);
				if (look.dot(direction) < dot) {
					continue;
				}
			}

			if (!mob.hasLineOfSight(victim)) {
				continue;
			}

			float damage = (float) mob.getAttributeValue(Attributes.ATTACK_DAMAGE);
			// Invulnerability frames are cleared so the slash lands even right after another hit.
			// If hurt still refuses, the old value is restored and the victim stays eligible on
			// later ticks of the same window.
			int previousInvulnerableTime = victim.invulnerableTime;
			victim.invulnerableTime = 0;
			boolean damaged = victim.hurt(mob.damageSources().mobAttack(mob), damage);
			if (damaged) {
				alreadyHit.add(victim.getId());
			} else {
				victim.invulnerableTime = previousInvulnerableTime;
			}
		}

		writeHitIds(tag, alreadyHit);
	}

	/**
	 * A missing tag reads as an empty array, which is the state after startAttack, startRecovery
	 * or clearState removes it.
	 */
	private static Set<Integer> readHitIds(CompoundTag tag) {
		Set<Integer> values = new HashSet<>();
		int[] ids = tag.getIntArray(TAG_HIT_IDS);
		for (int id : ids) {
			values.add(id);
		}
		return values;
	}

	private static void writeHitIds(CompoundTag tag, Set<Integer> values) {
		int[] ids = new int[values.size()];
		int index = 0;
		for (int value : values) {
			ids[index++] = value;
		}
		tag.putIntArray(TAG_HIT_IDS, ids);
	}

	private static void playSlashSound(Mob mob) {
		if (!(mob.level() instanceof ServerLevel serverLevel)) {
			return;
		}

		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod", "katana_slash"));
		if (sound != null) {
			serverLevel.playSound(null, mob.getX(), mob.getY(), mob.getZ(), sound, SoundSource.HOSTILE, 1.0F, 1.0F);
		}
	}

	/**
	 * Overlap test of the step from previous to next against the window, so a large step at high
	 * speed cannot jump over it; e.g. 8→12 still hits window 9–11.
	 */
	private static boolean intersects(double previous, double next, double start, double end) {
		return next >= start && previous < end;
	}

	/**
	 * Hit windows in animation units: step 1 lands late at 13–15, steps 2–4 at 9–11 and step 5 at
	 * 11–13.
	 */
	private static double getHitStart(int combo) {
		return switch (combo) {
			case 1 -> 13.0D;
			case 2 -> 9.0D;
			case 3 -> 9.0D;
			case 4 -> 9.0D;
			case 5 -> 11.0D;
			default -> 9.0D;
		};
	}

	private static double getHitEnd(int combo) {
		return switch (combo) {
			case 1 -> 15.0D;
			case 2 -> 11.0D;
			case 3 -> 11.0D;
			case 4 -> 11.0D;
			case 5 -> 13.0D;
			default -> 11.0D;
		};
	}

	/**
	 * Wraps 5 back to 1; a reset combo of 0 gives step 1.
	 */
	private static int nextCombo(int currentCombo) {
		return currentCombo >= 5 ? 1 : currentCombo + 1;
	}
}
