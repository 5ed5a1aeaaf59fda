/*
 * Runs a posture, guard, parry and deathblow combat layer on top of Forge entity events, keeping
 * all per-entity state in each entity's persistent NBT under "mango_sekiro_" keys. Guard and parry
 * input enters through onGuardInput and onParryInput. onLivingAttack and onLivingHurt turn hits
 * into posture through addPosture, and breakPosture freezes an entity when its meter fills. A
 * later hit on a frozen entity runs a deathblow whose executing and resolving flags let only its
 * own damage through, with the LOWEST-priority listeners lifting other cancellations for that
 * damage. onLivingTick drives the freeze, the execution timeout and posture recovery, and three
 * message classes push posture, animations and camera feedback to clients.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.UUID;
import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.client.SekiroDeflectClient;
import net.mcreator.themangonewadventmod.item.ParryMansKatanaItem;
import net.mcreator.themangonewadventmod.network.MobItemAnimationSyncNetwork;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SekiroPostureSystem {

	/**
	 * Animation ids sent to clients in SekiroAnimationMessage, and the posture pulse kinds sent in
	 * PostureSyncMessage.
	 */
	public static final int ANIM_GUARD_START = 0;
	public static final int ANIM_GUARD_STOP = 1;
	public static final int ANIM_PARRY_1 = 2;
	public static final int ANIM_PARRY_2 = 3;
	public static final int ANIM_POSTURE_FULL = 4;
	/**
	 * Pulse values tell the client which kind of change caused a posture sync; PULSE_NONE is used
	 * for plain refreshes from ticking, tracking, login and katana switching, while addPosture
	 * passes HIT, GUARD or PARRY and breakPosture sends BREAK.
	 */
	public static final int PULSE_NONE = 0;
	public static final int PULSE_HIT = 1;
	public static final int PULSE_GUARD = 2;
	public static final int PULSE_PARRY = 3;
	public static final int PULSE_BREAK = 4;
	private static final String POSTURE = "mango_sekiro_posture";
	private static final String LAST_POSTURE_GAIN = "mango_sekiro_last_posture_gain";
	private static final String LAST_PRESSURE = "mango_sekiro_last_pressure";
	private static final String DEATHBLOW_COUNT = "mango_sekiro_deathblow_count";
	/**
	 * Holds the gameTime at which a break ends; 0 or a missing key means the entity is not broken,
	 * because isPostureBroken only compares it with the current time.
	 */
	private static final String BROKEN_UNTIL = "mango_sekiro_broken_until";
	/**
	 * The three coordinates are the freeze position; lockBrokenEntity teleports back to them only
	 * when all three keys exist, and clearing them leaves a freeze that stops motion but does not
	 * pin position.
	 */
	private static final String BROKEN_X = "mango_sekiro_broken_x";
	private static final String BROKEN_Y = "mango_sekiro_broken_y";
	private static final String BROKEN_Z = "mango_sekiro_broken_z";
	private static final String GUARDING = "mango_sekiro_guarding";
	private static final String PARRY_UNTIL = "mango_sekiro_parry_until";
	private static final String PARRY_SIDE = "mango_sekiro_parry_side";
	private static final String ACTIVE_PARRY_SIDE = "mango_sekiro_active_parry_side";
	/**
	 * EXECUTING stays set for the whole deathblow window, while RESOLVING is true only around
	 * applyDeathblowHealthSegment so that the deathblow's own damage is not cancelled by the same
	 * listeners that block everything else.
	 */
	private static final String EXECUTING_DEATHBLOW = "mango_sekiro_executing_deathblow";
	private static final String RESOLVING_DEATHBLOW = "mango_sekiro_resolving_deathblow";
	private static final String DEATHBLOW_UNTIL = "mango_sekiro_deathblow_until";
	private static final String DEATHBLOW_ATTACKER = "mango_sekiro_deathblow_attacker";
	private static final String DEATHBLOW_NEXT_COUNT = "mango_sekiro_deathblow_next_count";
	private static final String DEATHBLOW_FINAL = "mango_sekiro_deathblow_final";
	private static final String DEATHBLOW_HIT_AT = "mango_sekiro_deathblow_hit_at";
	private static final String DEATHBLOW_PHASE_DAMAGE = "mango_sekiro_deathblow_phase_damage";
	/**
	 * Together these record the last guarded impact so that a second guard event from the same
	 * source entity id within 2 ticks is swallowed without adding posture again.
	 */
	private static final String LAST_GUARD_IMPACT_TICK = "mango_sekiro_last_guard_impact_tick";
	private static final String LAST_GUARD_IMPACT_SOURCE = "mango_sekiro_last_guard_impact_source";
	/**
	 * Remembers whether the player held the katana on the previous tick, so a posture sync is sent
	 * only when that state changes.
	 */
	private static final String PLAYER_KATANA_ACTIVE = "mango_sekiro_player_katana_active";
	/**
	 * Tick counts and posture limits.
	 */
	private static final int PARRY_WINDOW_TICKS = 6;
	/**
	 * A broken player is frozen for 50 ticks, while a broken non-player stays open to a deathblow
	 * for 100 ticks.
	 */
	private static final int PLAYER_BREAK_TICKS = 50;
	private static final int ENEMY_DEATHBLOW_WINDOW_TICKS = 100;
	private static final float PLAYER_MAX_POSTURE = 100.0F;
	/**
	 * Non-player maximum posture is m_21233_ times 1.8, clamped to 36..1800 in getMaxPosture.
	 */
	private static final float ENEMY_POSTURE_PER_HEALTH = 1.8F;
	private static final float MIN_ENEMY_POSTURE = 36.0F;
	private static final float MAX_ENEMY_POSTURE = 1800.0F;
	/**
	 * Parried hits at or above this damage use the heavier spark count, sound, pitch and camera
	 * shake in doParryEffect.
	 */
	private static final float VERY_HEAVY_PARRY_DAMAGE = 12.0F;

	/**
	 * Only static members are used; the class is never instantiated.
	 */
	private SekiroPostureSystem() {
	}

	/**
	 * Handles press and release of the guard key; release ends the guard and any open parry
	 * window, while press starts a guard only once per hold.
	 */
	public static void onGuardInput(ServerPlayer player, boolean pressed, int pressedMs) {
		if (player == null || player.m_9236_().m_5776_()) {
			return;
		}
		CompoundTag data = player.getPersistentData();
		// Release sends ANIM_GUARD_STOP only if a guard was active, so repeated release packets do
		// not replay the stop animation.
		if (!pressed) {
			if (data.m_128471_("mango_sekiro_guarding")) {
				data.m_128379_("mango_sekiro_guarding", false);
				data.m_128356_("mango_sekiro_parry_until", 0L);
				sendAnimation(player, ANIM_GUARD_STOP);
			}
			return;
		}
		// A press is ignored without the katana, while dead or in m_5833_ state, or while broken,
		// so a held key does not start a guard until pressed again.
		if (!canGuard(player) || isPostureBroken(player)) {
			return;
		}
		// Already guarding: returning here keeps repeated press packets from resending the start
		// animation or resetting the parry window.
		if (data.m_128471_("mango_sekiro_guarding")) {
			return;
		}
		// Any running katana attack is cancelled before the guard flag is set, so the attack and
		// the guard never overlap.
		cancelKatanaAttackIfSupported(player);
		data.m_128379_("mango_sekiro_guarding", true);
		data.m_128356_("mango_sekiro_parry_until", 0L);
		sendAnimation(player, ANIM_GUARD_START);
	}

	/**
	 * Opens a parry window only while already guarding; the side alternates on each call so
	 * consecutive parries alternate between ANIM_PARRY_1 and ANIM_PARRY_2.
	 */
	public static void onParryInput(ServerPlayer player) {
		if (player == null || player.m_9236_().m_5776_() || !canGuard(player) || !isGuarding(player) || isPostureBroken(player)) {
			return;
		}
		CompoundTag data = player.getPersistentData();
		long gameTime = player.m_9236_().m_46467_();
		data.m_128356_("mango_sekiro_parry_until", gameTime + PARRY_WINDOW_TICKS);
		// Example: stored side 0 gives ANIM_PARRY_1, records active side 0, stores 1 for next time
		// and tilts the camera with yaw -0.95 and roll -0.55; the next parry then uses side 1,
		// ANIM_PARRY_2 and the positive values.
		int side = data.m_128451_("mango_sekiro_parry_side");
		int animation = side == 0 ? ANIM_PARRY_1 : ANIM_PARRY_2;
		// The active side is read later by doParryEffect to place the blade spark on the matching
		// side.
		data.m_128405_("mango_sekiro_active_parry_side", side);
		data.m_128405_("mango_sekiro_parry_side", side == 0 ? 1 : 0);
		sendAnimation(player, animation);
		sendCameraFeedback(player, side == 0 ? -0.95F : 0.95F, -0.08F, side == 0 ? -0.55F : 0.55F, 0.0F, 7);
	}

	/**
	 * The stored flag alone is not enough; a broken entity always reports not guarding even if the
	 * flag was never cleared.
	 */
	public static boolean isGuarding(LivingEntity entity) {
		if (entity == null) {
			return false;
		}
		return entity.getPersistentData().m_128471_("mango_sekiro_guarding") && !isPostureBroken(entity);
	}

	/**
	 * Returns false for null, a zero or missing timestamp, and once gameTime reaches the stored
	 * value, so the break ends exactly at broken_until.
	 */
	public static boolean isPostureBroken(LivingEntity entity) {
		if (entity == null) {
			return false;
		}
		long until = entity.getPersistentData().m_128454_("mango_sekiro_broken_until");
		return until > entity.m_9236_().m_46467_();
	}

	/**
	 * Clamps the stored value into 0..max on every read, so a missing key reads as 0 and a value
	 * stored under an older, larger maximum cannot exceed the current maximum.
	 */
	public static float getPosture(LivingEntity entity) {
		if (entity == null) {
			return 0.0F;
		}
		return Mth.m_14036_(entity.getPersistentData().m_128457_("mango_sekiro_posture"), 0.0F, getMaxPosture(entity));
	}

	/**
	 * Players always get 100. Others scale with m_21233_: 10 gives 18, raised to 36; 50 gives 90;
	 * 2000 gives 3600, capped at 1800.
	 */
	public static float getMaxPosture(LivingEntity entity) {
		if (entity instanceof Player) {
			return PLAYER_MAX_POSTURE;
		}
		return Mth.m_14036_(entity.m_21233_() * ENEMY_POSTURE_PER_HEALTH, MIN_ENEMY_POSTURE, MAX_ENEMY_POSTURE);
	}

	/**
	 * Stamps the time of the last pressure; onLivingTick waits a delay after this stamp before
	 * posture starts to recover.
	 */
	private static void markPressure(LivingEntity entity) {
		if (entity == null || entity.m_9236_().m_5776_()) {
			return;
		}
		entity.getPersistentData().m_128356_("mango_sekiro_last_pressure", entity.m_9236_().m_46467_());
	}

	/**
	 * Number of deathblows needed to finish a target, by m_21233_: up to 30 needs 1, up to 100
	 * needs 2, anything higher needs 3; a null entity counts as 1.
	 */
	private static int getRequiredDeathblows(LivingEntity entity) {
		if (entity == null) {
			return 1;
		}
		float maxHealth = entity.m_21233_();
		if (maxHealth <= 30.0F) {
			return 1;
		}
		if (maxHealth <= 100.0F) {
			return 2;
		}
		return 3;
	}

	/**
	 * Returns 0..1 for how strongly a stealth deathblow mark should show, taking the stronger of
	 * the rear and air cues; it reads no NBT, so it can be called for any pair.
	 */
	public static float getStealthDeathblowMarkAlpha(Player attacker, LivingEntity target) {
		if (!isStealthCandidate(attacker, target)) {
			return 0.0F;
		}
		float rearAlpha = getRearDeathblowMarkAlpha(attacker, target);
		float airAlpha = getAirDeathblowMarkAlpha(attacker, target);
		return Mth.m_14036_(Math.max(rearAlpha, airAlpha), 0.0F, 1.0F);
	}

	/**
	 * Uses tighter distance, angle and gaze limits than the alpha functions, so a mark can already
	 * fade in before the attack is allowed.
	 */
	public static boolean canStealthDeathblow(Player attacker, LivingEntity target) {
		if (!isStealthCandidate(attacker, target)) {
			return false;
		}
		return canRearDeathblow(attacker, target) || canAirDeathblow(attacker, target);
	}

	/**
	 * Shared preconditions for stealth deathblows: distinct, both m_6084_, target a Mob but not a
	 * Player with m_21233_ at most 30, attacker not m_5833_, katana in the m_21205_ hand, and
	 * m_142582_ true towards the target.
	 */
	private static boolean isStealthCandidate(Player attacker, LivingEntity target) {
		if (attacker == null || target == null || attacker == target) {
			return false;
		}
		if (!attacker.m_6084_() || !target.m_6084_()) {
			return false;
		}
		if (target instanceof Player) {
			return false;
		}
		if (!(target instanceof Mob) || target.m_21233_() > 30.0F) {
			return false;
		}
		if (attacker.m_5833_()) {
			return false;
		}
		if (!(attacker.m_21205_().m_41720_() instanceof ParryMansKatanaItem)) {
			return false;
		}
		return attacker.m_142582_(target);
	}

	/**
	 * Rear mark: zero beyond 7 blocks or when rearDot exceeds 0.1, where rearDot is the dot of the
	 * target's body forward with the flat direction to the attacker, so -1 means directly behind.
	 */
	private static float getRearDeathblowMarkAlpha(Player attacker, LivingEntity target) {
		final double markDistance = 7.0D;
		double distance = attacker.m_20270_(target);
		if (distance > markDistance) {
			return 0.0F;
		}
		Vec3 targetLook = bodyForward(target);
		Vec3 targetToAttacker = horizontal(attacker.m_20182_().m_82546_(target.m_20182_()));
		// Near-zero vectors, such as an attacker standing on the target's centre, give no
		// direction to compare, so no mark is shown.
		if (targetLook.m_82556_() < 1.0E-6D || targetToAttacker.m_82556_() < 1.0E-6D) {
			return 0.0F;
		}
		double rearDot = targetLook.m_82541_().m_82526_(targetToAttacker.m_82541_());
		final double markDot = 0.1D;
		if (rearDot > markDot) {
			return 0.0F;
		}
		// Aim point is 58% up the target's m_20206_ height, roughly mid-body; canRearDeathblow
		// uses the same point.
		Vec3 bodyPoint = new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.58D, target.m_20189_());
		float gazeAlpha = gazeAlpha(attacker, bodyPoint, 0.62D, 0.965D);
		if (gazeAlpha <= 0.0F) {
			return 0.0F;
		}
		// Worked example with full gaze, rearDot -1 and distance 4: distanceAlpha (7-4)/5.75 =
		// 0.522 squared 0.272, behindAlpha (0.1+1)/1.1 = 1, result 1 * 1.0 * (0.18 + 0.272*0.82) =
		// 0.40.
		float distanceAlpha = Mth.m_14036_((float) ((markDistance - distance) / (markDistance - 1.25D)), 0.0F, 1.0F);
		distanceAlpha *= distanceAlpha;
		float behindAlpha = Mth.m_14036_((float) ((markDot - rearDot) / (markDot + 1.0D)), 0.0F, 1.0F);
		return Mth.m_14036_(gazeAlpha * (0.28F + behindAlpha * 0.72F) * (0.18F + distanceAlpha * 0.82F), 0.0F, 1.0F);
	}

	/**
	 * Air mark: the attacker's eye height m_20188_ must sit 0.55 to 6.5 above the target head
	 * point and within 4.25 blocks horizontally.
	 */
	private static float getAirDeathblowMarkAlpha(Player attacker, LivingEntity target) {
		final double markMinExtraHeight = 0.55D;
		final double markMaxExtraHeight = 6.50D;
		final double markHorizontalDistance = 4.25D;
		Vec3 headPoint = targetHeadPoint(target);
		double yDifference = attacker.m_20188_() - headPoint.f_82480_;
		if (yDifference < markMinExtraHeight || yDifference > markMaxExtraHeight) {
			return 0.0F;
		}
		double dx = attacker.m_20185_() - target.m_20185_();
		double dz = attacker.m_20189_() - target.m_20189_();
		double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
		if (horizontalDistance > markHorizontalDistance) {
			return 0.0F;
		}
		float gazeAlpha = gazeAlpha(attacker, headPoint, 0.72D, 0.975D);
		if (gazeAlpha <= 0.0F) {
			return 0.0F;
		}
		// Example with full gaze, horizontal distance 1 and yDifference 2: horizontalAlpha clamps
		// to 1, heightAlpha (6.5-2)/5.4 = 0.83 (never below 0.18), result 1 * 1.0 * 0.83 = 0.83.
		float horizontalAlpha = Mth.m_14036_((float) ((markHorizontalDistance - horizontalDistance) / (markHorizontalDistance - 1.0D)), 0.0F, 1.0F);
		horizontalAlpha *= horizontalAlpha;
		float heightAlpha = Mth.m_14036_((float) ((markMaxExtraHeight - yDifference) / (markMaxExtraHeight - 1.10D)), 0.18F, 1.0F);
		return Mth.m_14036_(gazeAlpha * (0.18F + horizontalAlpha * 0.82F) * heightAlpha, 0.0F, 1.0F);
	}

	/**
	 * Rear kill test: within 2.25 blocks, rearDot at most -0.72 (clearly behind) and a gaze dot of
	 * at least 0.72 on the mid-body point.
	 */
	private static boolean canRearDeathblow(Player attacker, LivingEntity target) {
		final double rearDeathblowMaxDistance = 2.25D;
		if (attacker.m_20270_(target) > rearDeathblowMaxDistance) {
			return false;
		}
		Vec3 targetLook = bodyForward(target);
		Vec3 targetToAttacker = horizontal(attacker.m_20182_().m_82546_(target.m_20182_()));
		if (targetLook.m_82556_() < 1.0E-6D || targetToAttacker.m_82556_() < 1.0E-6D) {
			return false;
		}
		double rearDot = targetLook.m_82541_().m_82526_(targetToAttacker.m_82541_());
		if (rearDot > -0.72D) {
			return false;
		}
		Vec3 bodyPoint = new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.58D, target.m_20189_());
		return gazeDot(attacker, bodyPoint) >= 0.72D;
	}

	/**
	 * Air kill test: rejected when m_20096_ is true or the vertical part of m_20184_ is above
	 * 0.08, so only an attacker not moving upward faster than that qualifies.
	 */
	private static boolean canAirDeathblow(Player attacker, LivingEntity target) {
		if (attacker.m_20096_()) {
			return false;
		}
		if (attacker.m_20184_().f_82480_ > 0.08D) {
			return false;
		}
		final double airDeathblowMinExtraHeight = 0.70D;
		final double airDeathblowMaxExtraHeight = 5.50D;
		final double airDeathblowMaxHorizontalDistance = 2.65D;
		final double airDeathblowMaxTargetDistance = 5.85D;
		final double airDeathblowGazeDot = 0.78D;
		Vec3 headPoint = targetHeadPoint(target);
		double yDifference = attacker.m_20188_() - headPoint.f_82480_;
		// The head must be 0.7 to 5.5 below the eye, within 2.65 blocks horizontally (compared
		// squared against 7.0225 to skip a square root) and within 5.85 blocks overall.
		if (yDifference < airDeathblowMinExtraHeight || yDifference > airDeathblowMaxExtraHeight) {
			return false;
		}
		double dx = attacker.m_20185_() - target.m_20185_();
		double dz = attacker.m_20189_() - target.m_20189_();
		double horizontalDistanceSqr = dx * dx + dz * dz;
		if (horizontalDistanceSqr > airDeathblowMaxHorizontalDistance * airDeathblowMaxHorizontalDistance) {
			return false;
		}
		if (attacker.m_20270_(target) > airDeathblowMaxTargetDistance) {
			return false;
		}
		return gazeDot(attacker, headPoint) >= airDeathblowGazeDot;
	}

	/**
	 * Head aim point at 86% of the target's m_20206_ height.
	 */
	private static Vec3 targetHeadPoint(LivingEntity target) {
		return new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.86D, target.m_20189_());
	}

	/**
	 * Body forward comes from f_20883_ rather than head look; multiplying by pi/180 converts that
	 * yaw from degrees to radians before building a flat direction.
	 */
	private static Vec3 bodyForward(LivingEntity target) {
		float yaw = target.f_20883_ * 0.017453292F;
		return new Vec3(-Mth.m_14031_(yaw), 0.0D, Mth.m_14089_(yaw));
	}

	/**
	 * Drops the vertical component so facing checks compare only horizontal directions.
	 */
	private static Vec3 horizontal(Vec3 vec) {
		return new Vec3(vec.f_82479_, 0.0D, vec.f_82481_);
	}

	/**
	 * Cosine between the attacker's m_20154_ direction and the line from m_146892_ to the point; a
	 * point almost at that origin returns 1 so it counts as looked at.
	 */
	private static double gazeDot(Player attacker, Vec3 targetPoint) {
		Vec3 toPoint = targetPoint.m_82546_(attacker.m_146892_());
		if (toPoint.m_82556_() < 1.0E-6D) {
			return 1.0D;
		}
		return attacker.m_20154_().m_82541_().m_82526_(toPoint.m_82541_());
	}

	/**
	 * Linear ramp of the gaze dot: 0 at or below startDot, 1 at fullDot. Example with 0.62 and
	 * 0.965: a dot of 0.8 gives 0.18/0.345 = 0.52.
	 */
	private static float gazeAlpha(Player attacker, Vec3 targetPoint, double startDot, double fullDot) {
		double dot = gazeDot(attacker, targetPoint);
		if (dot <= startDot) {
			return 0.0F;
		}
		return Mth.m_14036_((float) ((dot - startDot) / (fullDot - startDot)), 0.0F, 1.0F);
	}

	/**
	 * This handler and the four interaction handlers below cancel attacks, block breaking, item
	 * use and entity interaction for any entity whose break window is still open.
	 */
	@SubscribeEvent
	public static void onAttackEntity(AttackEntityEvent event) {
		if (isPostureBroken(event.getEntity())) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
		if (isPostureBroken(event.getEntity())) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
		if (isPostureBroken(event.getEntity())) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		if (isPostureBroken(event.getEntity())) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
		if (isPostureBroken(event.getEntity())) {
			event.setCanceled(true);
		}
	}

	/**
	 * Decides every attack in a fixed order: deathblow execution, mobs near an execution, broken
	 * attackers, broken defenders, stealth deathblows, then the player guard and parry path; each
	 * earlier branch returns, so reordering changes which rule wins.
	 */
	@SubscribeEvent
	public static void onLivingAttack(LivingAttackEvent event) {
		LivingEntity defender = event.getEntity();
		if (defender.m_9236_().m_5776_()) {
			return;
		}
		// While a deathblow plays out, all attacks on the target are cancelled except during the
		// resolving step, when the deathblow applies its own damage.
		if (defender.getPersistentData().m_128471_("mango_sekiro_executing_deathblow")) {
			if (!defender.getPersistentData().m_128471_("mango_sekiro_resolving_deathblow")) {
				event.setCanceled(true);
			}
			return;
		}
		Entity sourceEntity = event.getSource().m_7639_();
		// Mobs within 7 blocks of any execution cannot land attacks, so the execution cannot be
		// interrupted.
		if (sourceEntity instanceof Mob attackingMob && isNearDeathblowExecution(attackingMob)) {
			event.setCanceled(true);
			return;
		}
		if (sourceEntity instanceof LivingEntity attacker && isPostureBroken(attacker)) {
			event.setCanceled(true);
			return;
		}
		// A broken defender takes no ordinary damage; any valid living attacker turns the hit into
		// a deathblow instead.
		if (isPostureBroken(defender)) {
			if (sourceEntity instanceof LivingEntity attacker && canDeathblow(attacker, defender)) {
				executeDeathblow(event, attacker, defender);
			} else {
				event.setCanceled(true);
			}
			return;
		}
		// Requires the direct source m_7640_ to be the player, so projectiles or other indirect
		// hits never trigger a stealth deathblow.
		if (sourceEntity instanceof Player stealthAttacker && event.getSource().m_7640_() == stealthAttacker && canStealthDeathblow(stealthAttacker, defender)) {
			executeStealthDeathblow(event, stealthAttacker, defender);
			return;
		}
		if (defender instanceof ServerPlayer player) {
			if (!isGuarding(player)) {
				return;
			}
			// A guard flag left on after losing the katana is cleared here instead of blocking the
			// hit.
			if (!canGuard(player)) {
				forceStopGuard(player);
				return;
			}
			if (sourceEntity == null || sourceEntity == player) {
				return;
			}
			// Hits from behind bypass the guard entirely and reach onLivingHurt as normal damage.
			if (!isAttackFromFront(player, event.getSource().m_7639_(), event.getSource().m_7640_())) {
				return;
			}
			float damage = Math.max(0.0F, event.getAmount());
			long gameTime = player.m_9236_().m_46467_();
			CompoundTag guardData = player.getPersistentData();
			int sourceId = sourceEntity.m_19879_();
			long lastGuardImpact = guardData.m_128454_("mango_sekiro_last_guard_impact_tick");
			int lastGuardSource = guardData.m_128451_("mango_sekiro_last_guard_impact_source");
			// Example: a guarded hit from source 42 at tick 100 is stored; another from 42 at tick
			// 102 is cancelled with no extra posture, one at tick 103 is processed normally.
			if (lastGuardSource == sourceId && gameTime - lastGuardImpact <= 2L) {
				event.setCanceled(true);
				return;
			}
			guardData.m_128356_("mango_sekiro_last_guard_impact_tick", gameTime);
			guardData.m_128405_("mango_sekiro_last_guard_impact_source", sourceId);
			long parryUntil = player.getPersistentData().m_128454_("mango_sekiro_parry_until");
			markPressure(player);
			// Every guarded or parried hit is cancelled here, so the player never takes health
			// damage from it; only posture changes.
			event.setCanceled(true);
			// Parry succeeds within the window and consumes it. The attacker gains max(5% of its
			// max, damage*1.7); for max 36 and damage 3 that is max(1.8, 5.1) = 5.1.
			if (gameTime <= parryUntil) {
				player.getPersistentData().m_128356_("mango_sekiro_parry_until", 0L);
				if (sourceEntity instanceof LivingEntity attacker) {
					float attackerMax = getMaxPosture(attacker);
					float postureDamage = Math.max(attackerMax * 0.05F, damage * 1.7F);
					addPosture(attacker, postureDamage, PULSE_PARRY);
				}
				doParryEffect(player, sourceEntity, damage);
				return;
			}
			// Plain guard fills the player's own meter: max(5.5, damage*1.2) against
			// katana-holding mobs, otherwise max(6, damage*1.65); damage 6 from a non-katana
			// source gives 9.9.
			boolean mobKatanaPressure = sourceEntity instanceof Mob sourceMob && holdsKatana(sourceMob);
			float ownPosture = mobKatanaPressure ? Math.max(5.5F, damage * 1.2F) : Math.max(6.0F, damage * 1.65F);
			addPosture(player, ownPosture, PULSE_GUARD);
			doGuardEffect(player, sourceEntity, damage);
		}
	}

	/**
	 * Adds posture from hits that were not guarded; the event itself is left uncancelled, so
	 * health damage still applies alongside the posture.
	 */
	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event) {
		LivingEntity target = event.getEntity();
		if (target.m_9236_().m_5776_()) {
			return;
		}
		// Same execution gate as onLivingAttack, repeated here because hurt events can arrive
		// without passing the attack path.
		if (target.getPersistentData().m_128471_("mango_sekiro_executing_deathblow")) {
			if (!target.getPersistentData().m_128471_("mango_sekiro_resolving_deathblow")) {
				event.setCanceled(true);
			}
			return;
		}
		if (isPostureBroken(target)) {
			event.setCanceled(true);
			return;
		}
		Entity sourceEntity = event.getSource().m_7639_();
		float damage = Math.max(0.0F, event.getAmount());
		if (damage <= 0.0F) {
			return;
		}
		// Players only gain posture while holding the katana and hit by a living source: max(9,
		// damage*2.4) from katana mobs, else max(8, damage*2.25); 5 damage from a non-katana mob
		// adds 11.25.
		if (target instanceof Player) {
			if (!holdsKatana(target) || !(sourceEntity instanceof LivingEntity)) {
				return;
			}
			boolean mobKatanaHit = sourceEntity instanceof Mob sourceMob && holdsKatana(sourceMob);
			addPosture(target, mobKatanaHit ? Math.max(9.0F, damage * 2.4F) : Math.max(8.0F, damage * 2.25F), PULSE_HIT);
			return;
		}
		// Non-players gain posture only from a player's direct katana hit. Example: target max 36,
		// damage 7 gives max(1.15, max(1.8, 12.04)) = 12.04.
		if (sourceEntity instanceof Player attacker) {
			if (event.getSource().m_7640_() != attacker) {
				return;
			}
			if (!(attacker.m_21205_().m_41720_() instanceof ParryMansKatanaItem)) {
				return;
			}
			float max = getMaxPosture(target);
			float postureDamage = Math.max(max * 0.032F, Math.max(1.8F, damage * 1.72F));
			addPosture(target, postureDamage, PULSE_HIT);
		}
	}

	/**
	 * LOWEST priority with receiveCanceled lets these three listeners run after every other
	 * listener and undo their cancellation, but only during the resolving step and only for
	 * sources matching DamageTypes.f_286979_.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
	public static void allowDeathblowLivingAttack(LivingAttackEvent event) {
		LivingEntity target = event.getEntity();
		if (target.m_9236_().m_5776_()) {
			return;
		}
		CompoundTag data = target.getPersistentData();
		if (!data.m_128471_("mango_sekiro_resolving_deathblow")) {
			return;
		}
		if (!event.getSource().m_276093_(DamageTypes.f_286979_)) {
			return;
		}
		event.setCanceled(false);
	}

	@SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
	public static void allowDeathblowLivingHurt(LivingHurtEvent event) {
		LivingEntity target = event.getEntity();
		if (target.m_9236_().m_5776_()) {
			return;
		}
		CompoundTag data = target.getPersistentData();
		if (!data.m_128471_("mango_sekiro_resolving_deathblow")) {
			return;
		}
		if (!event.getSource().m_276093_(DamageTypes.f_286979_)) {
			return;
		}
		event.setCanceled(false);
	}

	@SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
	public static void allowDeathblowLivingDamage(LivingDamageEvent event) {
		LivingEntity target = event.getEntity();
		if (target.m_9236_().m_5776_()) {
			return;
		}
		CompoundTag data = target.getPersistentData();
		if (!data.m_128471_("mango_sekiro_resolving_deathblow")) {
			return;
		}
		if (!event.getSource().m_276093_(DamageTypes.f_286979_)) {
			return;
		}
		event.setCanceled(false);
	}

	/**
	 * Per-entity tick: deathblow ticking replaces everything else, then katana-state sync, guard
	 * movement lock, break expiry, stale guard cleanup and finally posture recovery.
	 */
	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent event) {
		LivingEntity entity = event.getEntity();
		if (entity.m_9236_().m_5776_()) {
			return;
		}
		CompoundTag data = entity.getPersistentData();
		long gameTime = entity.m_9236_().m_46467_();
		if (data.m_128471_("mango_sekiro_executing_deathblow")) {
			tickDeathblowExecution(entity, data, gameTime);
			return;
		}
		// When the player stops holding the katana, the guard and parry window are dropped; the
		// tick only continues if the player is broken, so the freeze and its expiry still run.
		if (entity instanceof ServerPlayer player) {
			boolean katanaActive = holdsKatana(player);
			boolean wasKatanaActive = data.m_128471_("mango_sekiro_player_katana_active");
			if (katanaActive != wasKatanaActive) {
				data.m_128379_("mango_sekiro_player_katana_active", katanaActive);
				syncPosture(player, PULSE_NONE);
			}
			if (!katanaActive) {
				if (data.m_128471_("mango_sekiro_guarding")) {
					data.m_128379_("mango_sekiro_guarding", false);
					sendAnimation(player, ANIM_GUARD_STOP);
				}
				data.m_128356_("mango_sekiro_parry_until", 0L);
				if (!isPostureBroken(player)) {
					return;
				}
			}
		}
		// A guarding player's horizontal velocity is zeroed while the vertical part is kept, along
		// with m_6858_(false) and the two movement fields.
		if (entity instanceof ServerPlayer player && isGuarding(player)) {
			player.m_6858_(false);
			player.f_20900_ = 0.0F;
			player.f_20902_ = 0.0F;
			Vec3 motion = player.m_20184_();
			player.m_20334_(0.0D, motion.f_82480_, 0.0D);
		}
		long brokenUntil = data.m_128454_("mango_sekiro_broken_until");
		// Expired breaks clear the freeze coordinates and reset posture to 0 for players or 18% of
		// max for others; a mob with max 36 restarts at 6.48.
		if (brokenUntil > 0L) {
			if (gameTime < brokenUntil) {
				lockBrokenEntity(entity);
				return;
			}
			data.m_128356_("mango_sekiro_broken_until", 0L);
			data.m_128473_("mango_sekiro_broken_x");
			data.m_128473_("mango_sekiro_broken_y");
			data.m_128473_("mango_sekiro_broken_z");
			float resetRatio = entity instanceof Player ? 0.0F : 0.18F;
			data.m_128350_("mango_sekiro_posture", getMaxPosture(entity) * resetRatio);
			syncPosture(entity, PULSE_NONE);
			restoreMobCombatAfterLock(entity);
		}
		if (entity instanceof ServerPlayer player && (data.m_128471_("mango_sekiro_guarding") && !canGuard(player))) {
			forceStopGuard(player);
		}
		float posture = getPosture(entity);
		if (posture <= 0.0F) {
			return;
		}
		// Recovery waits after the last pressure: 22 ticks for a guarding player, 30 for other
		// players and 55 for non-players.
		long lastPressure = data.m_128454_("mango_sekiro_last_pressure");
		boolean guardingNow = entity instanceof Player && isGuarding(entity);
		long safeDelay = entity instanceof Player ? (guardingNow ? 22L : 30L) : 55L;
		if (gameTime - lastPressure < safeDelay) {
			return;
		}
		float max = getMaxPosture(entity);
		float recoveryRate;
		// Per-tick drain: players lose 0.55 (guarding) or 0.40 of their 100. Non-players lose
		// max*0.0025 scaled by 0.35..1 with the m_21223_/m_21233_ ratio; max 180 at half ratio
		// loses 0.45*0.675 = 0.30.
		if (entity instanceof Player) {
			recoveryRate = max * (guardingNow ? 0.0055F : 0.0040F);
		} else {
			float healthRatio = Mth.m_14036_(entity.m_21223_() / Math.max(1.0F, entity.m_21233_()), 0.0F, 1.0F);
			recoveryRate = max * 0.0025F * (0.35F + 0.65F * healthRatio);
		}
		float next = Math.max(0.0F, posture - recoveryRate);
		data.m_128350_("mango_sekiro_posture", next);
		// Syncs only every fourth tick to limit packets, but always when the meter reaches zero so
		// clients see the empty state.
		if (gameTime % 4L == 0L || next <= 0.0F) {
			syncPosture(entity, PULSE_NONE);
		}
	}

	/**
	 * A player who starts tracking a living entity gets its current posture at once instead of
	 * waiting for the next periodic sync.
	 */
	@SubscribeEvent
	public static void onStartTracking(PlayerEvent.StartTracking event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			if (event.getTarget() instanceof LivingEntity target) {
				sendPostureTo(player, target, PULSE_NONE);
			}
		}
	}

	/**
	 * On login the player receives their own posture state.
	 */
	@SubscribeEvent
	public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			sendPostureTo(player, player, PULSE_NONE);
		}
	}

	/**
	 * Death wipes posture, break, guard, the deathblow count and all execution keys, so a
	 * respawned or reused entity starts clean.
	 */
	@SubscribeEvent
	public static void onLivingDeath(LivingDeathEvent event) {
		LivingEntity entity = event.getEntity();
		if (entity.m_9236_().m_5776_()) {
			return;
		}
		CompoundTag data = entity.getPersistentData();
		data.m_128350_("mango_sekiro_posture", 0.0F);
		data.m_128356_("mango_sekiro_broken_until", 0L);
		data.m_128379_("mango_sekiro_guarding", false);
		data.m_128405_("mango_sekiro_deathblow_count", 0);
		clearDeathblowExecution(data);
	}

	/**
	 * Adds posture and stamps both the gain and pressure times; ignored for non-positive amounts,
	 * entities with m_6084_ false, players without the katana, and already broken entities, so a
	 * break cannot be extended by further hits.
	 */
	public static void addPosture(LivingEntity entity, float amount, int pulse) {
		if (entity == null || !entity.m_6084_() || entity.m_9236_().m_5776_() || amount <= 0.0F) {
			return;
		}
		if (entity instanceof Player && !holdsKatana(entity)) {
			return;
		}
		if (isPostureBroken(entity)) {
			return;
		}
		CompoundTag data = entity.getPersistentData();
		float max = getMaxPosture(entity);
		float next = Math.min(max, getPosture(entity) + amount);
		data.m_128350_("mango_sekiro_posture", next);
		long gameTime = entity.m_9236_().m_46467_();
		data.m_128356_("mango_sekiro_last_posture_gain", gameTime);
		data.m_128356_("mango_sekiro_last_pressure", gameTime);
		// Reaching the max breaks instead of syncing with the given pulse; breakPosture sends its
		// own PULSE_BREAK sync.
		if (next >= max) {
			breakPosture(entity);
			return;
		}
		syncPosture(entity, pulse);
	}

	/**
	 * Fills the meter, records the current position as the freeze point and sets broken_until to
	 * now plus 50 (players) or 100 (others); guard and parry window are cleared and pressure is
	 * stamped.
	 */
	private static void breakPosture(LivingEntity entity) {
		CompoundTag data = entity.getPersistentData();
		long gameTime = entity.m_9236_().m_46467_();
		long duration = entity instanceof Player ? PLAYER_BREAK_TICKS : ENEMY_DEATHBLOW_WINDOW_TICKS;
		data.m_128350_("mango_sekiro_posture", getMaxPosture(entity));
		data.m_128347_("mango_sekiro_broken_x", entity.m_20185_());
		data.m_128347_("mango_sekiro_broken_y", entity.m_20186_());
		data.m_128347_("mango_sekiro_broken_z", entity.m_20189_());
		data.m_128356_("mango_sekiro_broken_until", gameTime + duration);
		data.m_128379_("mango_sekiro_guarding", false);
		data.m_128356_("mango_sekiro_parry_until", 0L);
		data.m_128356_("mango_sekiro_last_pressure", gameTime);
		playNamedSound(entity, "deathblow", 1.0F, 1.0F);
		spawnPostureBreakEffect(entity);
		// Players also lose any running katana attack, get a 32-tick effect, the ANIM_POSTURE_FULL
		// animation and a camera kick; mobs get an item visual instead.
		if (entity instanceof ServerPlayer player) {
			cancelKatanaAttackIfSupported(player);
			player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 32, 0, false, false, false));
			sendAnimation(player, ANIM_POSTURE_FULL);
			sendCameraFeedback(player, 0.0F, 0.22F, 0.0F, 0.22F, 7);
		} else if (entity instanceof Mob mob) {
			MobItemAnimationSyncNetwork.sendVisual(mob, 13, 52);
		}
		// The freeze is applied immediately so the entity does not move for the rest of this tick,
		// then clients are told about the break.
		lockBrokenEntity(entity);
		syncPosture(entity, PULSE_BREAK);
	}

	/**
	 * Calls cancelForGuard(ServerPlayer) on ParryMansKatanaCombatHandler through reflection as a
	 * static method; if the lookup or the call throws, the exception is swallowed and guarding
	 * continues unaffected.
	 */
	private static void cancelKatanaAttackIfSupported(ServerPlayer player) {
		if (player == null) {
			return;
		}
		try {
			Method method = ParryMansKatanaCombatHandler.class.getMethod("cancelForGuard", ServerPlayer.class);
			method.invoke(null, player);
		} catch (NoSuchMethodException ignored) {
		} catch (Exception ignored) {
		}
	}

	/**
	 * Checks only the m_21205_ item; canGuard additionally requires m_6084_ and not m_5833_.
	 */
	private static boolean holdsKatana(LivingEntity entity) {
		return entity != null && !entity.m_21205_().m_41619_() && entity.m_21205_().m_41720_() instanceof ParryMansKatanaItem;
	}

	private static boolean canGuard(Player player) {
		return player != null && player.m_6084_() && !player.m_5833_() && player.m_21205_().m_41720_() instanceof ParryMansKatanaItem;
	}

	/**
	 * A deathblow needs two distinct entities with m_6084_ true, a broken target, and for players
	 * an attacker that is not in m_5833_ state; any other living attacker qualifies.
	 */
	private static boolean canDeathblow(LivingEntity attacker, LivingEntity target) {
		if (attacker == null || target == null || attacker == target) {
			return false;
		}
		if (!attacker.m_6084_() || !target.m_6084_()) {
			return false;
		}
		if (!isPostureBroken(target)) {
			return false;
		}
		if (attacker instanceof Player player) {
			return !player.m_5833_();
		}
		return true;
	}

	/**
	 * Always cancels the triggering attack. Unlike executeDeathblow, it sets the count to the
	 * required total and marks the blow final, so one stealth hit kills regardless of how many
	 * stages the target would normally need.
	 */
	private static void executeStealthDeathblow(LivingAttackEvent event, Player attacker, LivingEntity target) {
		event.setCanceled(true);
		if (target == null || !target.m_6084_() || target instanceof Player) {
			return;
		}
		CompoundTag data = target.getPersistentData();
		if (data.m_128471_("mango_sekiro_executing_deathblow")) {
			return;
		}
		long now = target.m_9236_().m_46467_();
		int required = getRequiredDeathblows(target);
		data.m_128379_("mango_sekiro_executing_deathblow", true);
		data.m_128379_("mango_sekiro_resolving_deathblow", true);
		// The execution lasts 16 ticks; tickDeathblowExecution ends it once gameTime reaches this
		// value.
		data.m_128356_("mango_sekiro_deathblow_until", now + 16L);
		data.m_128356_("mango_sekiro_deathblow_hit_at", 0L);
		data.m_128362_("mango_sekiro_deathblow_attacker", attacker.m_20148_());
		data.m_128405_("mango_sekiro_deathblow_next_count", required);
		data.m_128405_("mango_sekiro_deathblow_count", required);
		data.m_128379_("mango_sekiro_deathblow_final", true);
		data.m_128350_("mango_sekiro_deathblow_phase_damage", 0.0F);
		data.m_128350_("mango_sekiro_posture", 0.0F);
		data.m_128356_("mango_sekiro_broken_until", 0L);
		data.m_128356_("mango_sekiro_last_pressure", now);
		data.m_128347_("mango_sekiro_broken_x", target.m_20185_());
		data.m_128347_("mango_sekiro_broken_y", target.m_20186_());
		data.m_128347_("mango_sekiro_broken_z", target.m_20189_());
		spawnDeathblowEffect(target);
		if (attacker instanceof ServerPlayer serverPlayer) {
			sendCameraFeedback(serverPlayer, 0.0F, -0.06F, 0.0F, 0.10F, 6, 15.0F);
		}
		// Resolving is true only across this call, which is what lets the listeners above pass the
		// deathblow's own damage; it is cleared right after.
		applyDeathblowHealthSegment(target, required, required, true);
		data.m_128379_("mango_sekiro_resolving_deathblow", false);
		lockBrokenEntity(target);
		repelNearbyMobs(target, attacker);
		if (!target.m_6084_() || target.m_213877_()) {
			clearDeathblowExecution(data);
		}
	}

	/**
	 * One stage of a multi-stage deathblow. Example: m_21233_ 60 needs 2; the first blow moves the
	 * count from 0 to 1 and cuts health to half, the second is final and kills.
	 */
	private static void executeDeathblow(LivingAttackEvent event, LivingEntity attacker, LivingEntity target) {
		event.setCanceled(true);
		CompoundTag data = target.getPersistentData();
		if (data.m_128471_("mango_sekiro_executing_deathblow")) {
			return;
		}
		int required = getRequiredDeathblows(target);
		// The stored count is clamped to 0..required, so a count left over from when the entity
		// needed more stages cannot skip past the final blow.
		int completed = Mth.m_14045_(data.m_128451_("mango_sekiro_deathblow_count"), 0, required);
		int nextCompleted = Math.min(required, completed + 1);
		boolean finalDeathblow = nextCompleted >= required;
		long now = target.m_9236_().m_46467_();
		data.m_128379_("mango_sekiro_executing_deathblow", true);
		data.m_128379_("mango_sekiro_resolving_deathblow", true);
		data.m_128356_("mango_sekiro_deathblow_until", now + 16L);
		data.m_128356_("mango_sekiro_deathblow_hit_at", 0L);
		data.m_128362_("mango_sekiro_deathblow_attacker", attacker.m_20148_());
		data.m_128405_("mango_sekiro_deathblow_next_count", nextCompleted);
		data.m_128379_("mango_sekiro_deathblow_final", finalDeathblow);
		data.m_128405_("mango_sekiro_deathblow_count", nextCompleted);
		data.m_128350_("mango_sekiro_deathblow_phase_damage", 0.0F);
		// Posture and break are reset at once; from now on the executing flag, not the break,
		// keeps the target frozen through tickDeathblowExecution.
		data.m_128350_("mango_sekiro_posture", 0.0F);
		data.m_128356_("mango_sekiro_broken_until", 0L);
		data.m_128356_("mango_sekiro_last_pressure", now);
		// Freeze coordinates saved at the break are kept so the target stays where it broke; only
		// if any is missing is the current position used.
		if (!data.m_128441_("mango_sekiro_broken_x") || !data.m_128441_("mango_sekiro_broken_y") || !data.m_128441_("mango_sekiro_broken_z")) {
			data.m_128347_("mango_sekiro_broken_x", target.m_20185_());
			data.m_128347_("mango_sekiro_broken_y", target.m_20186_());
			data.m_128347_("mango_sekiro_broken_z", target.m_20189_());
		}
		spawnDeathblowEffect(target);
		if (attacker instanceof ServerPlayer serverPlayer) {
			sendCameraFeedback(serverPlayer, 0.0F, -0.06F, 0.0F, 0.10F, 6, 15.0F);
		}
		applyDeathblowHealthSegment(target, required, nextCompleted, finalDeathblow);
		data.m_128379_("mango_sekiro_resolving_deathblow", false);
		lockBrokenEntity(target);
		repelNearbyMobs(target, attacker);
		// A target killed by the blow has its execution keys cleared immediately, since no further
		// ticks may run for it.
		if (!target.m_6084_() || target.m_213877_()) {
			clearDeathblowExecution(data);
		}
	}

	/**
	 * Final blows deal max(1,000,000, m_21233_*100,000). Otherwise health drops to max(1,
	 * m_21233_*(required-completed)/required); for 150, required 3, completed 1, health 150 falls
	 * to 100, a 50 damage hit.
	 */
	private static void applyDeathblowHealthSegment(LivingEntity target, int required, int completed, boolean finalDeathblow) {
		if (target == null || !target.m_6084_()) {
			return;
		}
		// These two fields are reset just before the hit so it is not ignored by the target's
		// usual hurt guards.
		target.f_19802_ = 0;
		target.m_20331_(false);
		float healthBefore = target.m_21223_();
		float damage;
		if (finalDeathblow) {
			// 最终处决：伤害远超最大生命，确保直接击杀。
			damage = Math.max(1_000_000.0F, target.m_21233_() * 100_000.0F);
		} else {
			float targetHealth = Math.max(1.0F, target.m_21233_() * (float) (required - completed) / required);
			damage = Math.max(0.0F, healthBefore - targetHealth);
		}
		// When health is already at or below the stage floor, damage is 0, no hurt call is made
		// and hurt is reported true.
		boolean hurt = damage <= 0.0F
				|| target.m_6469_(target.m_269291_().m_287172_(), damage);
		// Writes one diagnostic line per deathblow to standard output with the target type, stage
		// numbers, damage and health before and after.
		System.out.println("[SEKIRO-DEATHBLOW] target=" + ForgeRegistries.ENTITY_TYPES.getKey(target.m_6095_())
				+ " required=" + required
				+ " completed=" + completed
				+ " final=" + finalDeathblow
				+ " damage=" + damage
				+ " hurt=" + hurt
				+ " hp=" + healthBefore + "->" + target.m_21223_()
				+ " alive=" + target.m_6084_());
	}

	/**
	 * Runs each tick of an execution: keeps the target frozen and nearby mobs pushed away, and
	 * after deathblow_until returns it to normal with zero posture.
	 */
	private static void tickDeathblowExecution(LivingEntity target, CompoundTag data, long gameTime) {
		lockBrokenEntity(target);
		LivingEntity attacker = null;
		// The attacker is looked up by UUID, first in the server's player list and then among the
		// level's entities; when neither is found alive, attacker stays null and no mob is
		// excluded from the repel.
		if (target.m_9236_() instanceof ServerLevel level && data.m_128403_("mango_sekiro_deathblow_attacker")) {
			UUID attackerId = data.m_128342_("mango_sekiro_deathblow_attacker");
			ServerPlayer serverPlayer = level.m_7654_().m_6846_().m_11259_(attackerId);
			if (serverPlayer != null && serverPlayer.m_6084_()) {
				attacker = serverPlayer;
			} else {
				Entity rawAttacker = level.m_8791_(attackerId);
				if (rawAttacker instanceof LivingEntity livingAttacker && livingAttacker.m_6084_()) {
					attacker = livingAttacker;
				}
			}
		}
		repelNearbyMobs(target, attacker);
		if (!target.m_6084_() || target.m_213877_()) {
			clearDeathblowExecution(data);
			return;
		}
		long deathblowUntil = data.m_128454_("mango_sekiro_deathblow_until");
		if (gameTime < deathblowUntil) {
			return;
		}
		// Pressure is stamped so recovery waits its delay, the execution keys and freeze point are
		// cleared, and a mob resumes combat only if it still has a live target.
		data.m_128350_("mango_sekiro_posture", 0.0F);
		data.m_128356_("mango_sekiro_broken_until", 0L);
		data.m_128356_("mango_sekiro_last_pressure", gameTime);
		clearDeathblowExecution(data);
		restoreMobCombatAfterLock(target);
		syncPosture(target, PULSE_NONE);
	}

	/**
	 * Turns m_21561_ back on only for a living mob whose m_5448_ target is alive and not removed;
	 * otherwise the mob is left as the freeze set it.
	 */
	private static void restoreMobCombatAfterLock(LivingEntity entity) {
		if (!(entity instanceof Mob mob)) {
			return;
		}
		if (!mob.m_6084_()) {
			return;
		}
		LivingEntity target = mob.m_5448_();
		if (target == null || !target.m_6084_() || target.m_213877_()) {
			return;
		}
		mob.m_21561_(true);
	}

	/**
	 * The deathblow count is deliberately not cleared here, so progress toward a multi-stage kill
	 * survives between blows until onLivingDeath resets it.
	 */
	private static void clearDeathblowExecution(CompoundTag data) {
		data.m_128379_("mango_sekiro_executing_deathblow", false);
		data.m_128379_("mango_sekiro_resolving_deathblow", false);
		data.m_128356_("mango_sekiro_deathblow_until", 0L);
		data.m_128473_("mango_sekiro_broken_x");
		data.m_128473_("mango_sekiro_broken_y");
		data.m_128473_("mango_sekiro_broken_z");
		data.m_128473_("mango_sekiro_deathblow_attacker");
		data.m_128473_("mango_sekiro_deathblow_next_count");
		data.m_128473_("mango_sekiro_deathblow_final");
		data.m_128473_("mango_sekiro_deathblow_hit_at");
		data.m_128473_("mango_sekiro_deathblow_phase_damage");
	}

	/**
	 * Every other living mob within 6 blocks of the target's box, except the attacker, has its
	 * attack state and navigation stopped, is pushed 0.16 horizontally away and turned to look at
	 * the target.
	 */
	private static void repelNearbyMobs(LivingEntity executionTarget, LivingEntity attacker) {
		if (!(executionTarget.m_9236_() instanceof ServerLevel level)) {
			return;
		}
		for (Mob nearby : level.m_6443_(Mob.class, executionTarget.m_20191_().m_82400_(6.0D),
				mob -> mob != executionTarget && mob != attacker && mob.m_6084_())) {
			nearby.m_21561_(false);
			nearby.f_20911_ = false;
			nearby.f_20913_ = 0;
			nearby.m_5810_();
			nearby.m_21573_().m_26573_();
			Vec3 away = nearby.m_20182_().m_82546_(executionTarget.m_20182_());
			away = new Vec3(away.f_82479_, 0.0D, away.f_82481_);
			// A mob standing on the target's exact spot has no away direction, so it is pushed
			// along +x instead.
			if (away.m_82556_() < 1.0E-4D) {
				away = new Vec3(1.0D, 0.0D, 0.0D);
			} else {
				away = away.m_82541_();
			}
			Vec3 old = nearby.m_20184_();
			nearby.m_20334_(away.f_82479_ * 0.16D, old.f_82480_, away.f_82481_ * 0.16D);
			nearby.f_19812_ = true;
			nearby.m_21563_().m_24960_(executionTarget, 30.0F, 30.0F);
		}
	}

	/**
	 * True when any other living entity within 7 blocks carries the executing flag; onLivingAttack
	 * uses this to keep mobs from hitting during an execution.
	 */
	private static boolean isNearDeathblowExecution(Mob mob) {
		if (mob == null || mob.m_9236_().m_5776_()) {
			return false;
		}
		for (LivingEntity entity : mob.m_9236_().m_6443_(LivingEntity.class, mob.m_20191_().m_82400_(7.0D),
				candidate -> candidate != mob && candidate.m_6084_()
						&& candidate.getPersistentData().m_128471_("mango_sekiro_executing_deathblow"))) {
			return true;
		}
		return false;
	}

	/**
	 * The owner m_7639_ is preferred over the direct entity so a projectile counts from where its
	 * shooter stands. A dot of at least -0.15 is front, so attacks from the side (dot 0) are still
	 * guarded, while straight behind (-1) is not.
	 */
	private static boolean isAttackFromFront(LivingEntity defender, Entity owner, Entity direct) {
		Entity source = owner != null ? owner : direct;
		if (source == null) {
			return false;
		}
		Vec3 defenderCenter = new Vec3(defender.m_20185_(), defender.m_20186_() + defender.m_20206_() * 0.55D, defender.m_20189_());
		Vec3 sourceCenter = new Vec3(source.m_20185_(), source.m_20186_() + source.m_20206_() * 0.5D, source.m_20189_());
		Vec3 toSource = sourceCenter.m_82546_(defenderCenter);
		Vec3 look = defender.m_20154_();
		Vec3 horizontalLook = new Vec3(look.f_82479_, 0.0D, look.f_82481_);
		Vec3 horizontalSource = new Vec3(toSource.f_82479_, 0.0D, toSource.f_82481_);
		// With no horizontal look or an attacker directly above or below, the attack is treated as
		// frontal and stays guardable.
		if (horizontalLook.m_82556_() < 0.0001D || horizontalSource.m_82556_() < 0.0001D) {
			return true;
		}
		horizontalLook = horizontalLook.m_82541_();
		horizontalSource = horizontalSource.m_82541_();
		return horizontalLook.m_82526_(horizontalSource) >= -0.15D;
	}

	/**
	 * Clears the guard only if it was set, so ANIM_GUARD_STOP is sent once.
	 */
	private static void forceStopGuard(ServerPlayer player) {
		CompoundTag data = player.getPersistentData();
		if (!data.m_128471_("mango_sekiro_guarding")) {
			return;
		}
		data.m_128379_("mango_sekiro_guarding", false);
		data.m_128356_("mango_sekiro_parry_until", 0L);
		sendAnimation(player, ANIM_GUARD_STOP);
	}

	/**
	 * Freezes an entity: if freeze coordinates exist it is moved back to them (players through
	 * f_8906_ when they drifted more than 1e-6 squared distance), then velocity, movement and mob
	 * navigation and attack state are cleared.
	 */
	private static void lockBrokenEntity(LivingEntity entity) {
		CompoundTag data = entity.getPersistentData();
		if (data.m_128441_("mango_sekiro_broken_x") && data.m_128441_("mango_sekiro_broken_y") && data.m_128441_("mango_sekiro_broken_z")) {
			double lockX = data.m_128459_("mango_sekiro_broken_x");
			double lockY = data.m_128459_("mango_sekiro_broken_y");
			double lockZ = data.m_128459_("mango_sekiro_broken_z");
			if (entity instanceof ServerPlayer player) {
				if (player.m_20275_(lockX, lockY, lockZ) > 0.000001D) {
					player.f_8906_.m_9774_(lockX, lockY, lockZ, player.m_146908_(), player.m_146909_());
				} else {
					player.m_6034_(lockX, lockY, lockZ);
				}
			} else {
				entity.m_6034_(lockX, lockY, lockZ);
			}
		}
		entity.m_20256_(Vec3.f_82478_);
		entity.m_5810_();
		entity.f_19789_ = 0.0F;
		if (entity instanceof Player player) {
			player.m_6858_(false);
			player.f_20900_ = 0.0F;
			player.f_20902_ = 0.0F;
		}
		if (entity instanceof Mob mob) {
			mob.m_21573_().m_26573_();
			mob.m_21561_(false);
			mob.f_20911_ = false;
			mob.f_20913_ = 0;
		}
		entity.f_19812_ = true;
	}

	/**
	 * Spark point for guards: 0.65 from the defender's 62%-height centre toward the attacker's
	 * centre, or along m_20154_ when there is no attacker or the two centres coincide.
	 */
	private static Vec3 impactPoint(LivingEntity defender, Entity attacker) {
		Vec3 center = new Vec3(defender.m_20185_(), defender.m_20186_() + defender.m_20206_() * 0.62D, defender.m_20189_());
		if (attacker == null) {
			return center.m_82549_(defender.m_20154_().m_82541_().m_82490_(0.65D));
		}
		Vec3 attackerCenter = new Vec3(attacker.m_20185_(), attacker.m_20186_() + attacker.m_20206_() * 0.5D, attacker.m_20189_());
		Vec3 direction = attackerCenter.m_82546_(center);
		if (direction.m_82556_() < 0.0001D) {
			direction = defender.m_20154_();
		}
		return center.m_82549_(direction.m_82541_().m_82490_(0.65D));
	}

	/**
	 * Returns 1 when the attacker lies on the side of the computed right vector or exactly ahead,
	 * -1 on the other side; missing attacker or degenerate vectors default to 1, which picks the
	 * right-side guard sound.
	 */
	private static int attackSide(LivingEntity defender, Entity attacker) {
		if (attacker == null) {
			return 1;
		}
		Vec3 forward = defender.m_20154_();
		Vec3 flatForward = new Vec3(forward.f_82479_, 0.0D, forward.f_82481_);
		if (flatForward.m_82556_() < 0.0001D) {
			return 1;
		}
		flatForward = flatForward.m_82541_();
		Vec3 right = new Vec3(-flatForward.f_82481_, 0.0D, flatForward.f_82479_);
		Vec3 toAttacker = new Vec3(attacker.m_20185_() - defender.m_20185_(), 0.0D, attacker.m_20189_() - defender.m_20189_());
		if (toAttacker.m_82556_() < 0.0001D) {
			return 1;
		}
		return right.m_82526_(toAttacker.m_82541_()) >= 0.0D ? 1 : -1;
	}

	/**
	 * Blade contact point: 63% height, 0.52 ahead and 0.24 sideways, with the side flipped once by
	 * the m_5737_ arm and once by parry side 1.
	 */
	private static Vec3 bladeImpactPoint(LivingEntity defender, int parrySide) {
		Vec3 forward = defender.m_20154_();
		Vec3 flatForward = new Vec3(forward.f_82479_, 0.0D, forward.f_82481_);
		if (flatForward.m_82556_() < 0.0001D) {
			flatForward = new Vec3(0.0D, 0.0D, 1.0D);
		} else {
			flatForward = flatForward.m_82541_();
		}
		Vec3 right = new Vec3(-flatForward.f_82481_, 0.0D, flatForward.f_82479_);
		double handSide = defender.m_5737_() == HumanoidArm.RIGHT ? 1.0D : -1.0D;
		return new Vec3(defender.m_20185_(), defender.m_20186_() + defender.m_20206_() * 0.63D, defender.m_20189_())
				.m_82549_(flatForward.m_82490_(0.52D))
				.m_82549_(right.m_82490_(0.24D * handSide * (parrySide == 0 ? 1.0D : -1.0D)));
	}

	/**
	 * Returns null when nothing is registered under parry_spark or the entry is not a
	 * SimpleParticleType, and callers then skip sparks.
	 */
	private static SimpleParticleType resolveParrySpark() {
		Object raw = ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("the_mango_new_advent_mod", "parry_spark"));
		return raw instanceof SimpleParticleType simple ? simple : null;
	}

	/**
	 * Sprays count sparks outward from the attacker along the flat normal, with random sideways
	 * spread in -1..1, forward 0.08..0.28 and upward 0.05..0.27, all scaled by power.
	 */
	private static void spawnCustomSparks(ServerLevel level, Vec3 point, LivingEntity defender, Entity attacker, int count, double power) {
		SimpleParticleType spark = resolveParrySpark();
		if (spark == null) {
			return;
		}
		Vec3 normal;
		if (attacker != null) {
			normal = new Vec3(defender.m_20185_() - attacker.m_20185_(), 0.0D, defender.m_20189_() - attacker.m_20189_());
		} else {
			normal = defender.m_20154_().m_82490_(-1.0D);
		}
		if (normal.m_82556_() < 0.0001D) {
			normal = new Vec3(0.0D, 0.0D, 1.0D);
		} else {
			normal = normal.m_82541_();
		}
		Vec3 tangent = new Vec3(-normal.f_82481_, 0.0D, normal.f_82479_);
		for (int i = 0; i < count; i++) {
			double side = (level.f_46441_.m_188500_() - 0.5D) * 2.0D;
			double forward = 0.08D + level.f_46441_.m_188500_() * 0.20D;
			double up = 0.05D + level.f_46441_.m_188500_() * 0.22D;
			Vec3 velocity = tangent.m_82490_(side * power).m_82549_(normal.m_82490_(forward * power)).m_82520_(0.0D, up * power, 0.0D);
			// Each spark is its own call with count 0, the computed velocity components and a
			// factor of 1.0.
			level.m_8767_(spark, point.f_82479_, point.f_82480_, point.f_82481_, 0, velocity.f_82479_, velocity.f_82480_, velocity.f_82481_, 1.0D);
		}
	}

	/**
	 * Parry feedback: one still spark at the blade point plus a spray, a sound and, for players,
	 * camera feedback; every part grows past VERY_HEAVY_PARRY_DAMAGE.
	 */
	private static void doParryEffect(LivingEntity defender, Entity attacker, float damage) {
		if (!(defender.m_9236_() instanceof ServerLevel level)) {
			return;
		}
		int activeSide = defender.getPersistentData().m_128451_("mango_sekiro_active_parry_side");
		Vec3 point = bladeImpactPoint(defender, activeSide);
		SimpleParticleType spark = resolveParrySpark();
		if (spark != null) {
			level.m_8767_(spark, point.f_82479_, point.f_82480_, point.f_82481_, 1, 0.0D, 0.0D, 0.0D, 0.0D);
			spawnCustomSparks(level, point, defender, attacker, damage >= VERY_HEAVY_PARRY_DAMAGE ? 9 : 7, damage >= VERY_HEAVY_PARRY_DAMAGE ? 1.10D : 0.86D);
		}
		// 过重攻击播放专用弹反音效，否则在三种弹反音效中随机选择。
		String soundName;
		if (damage >= VERY_HEAVY_PARRY_DAMAGE) {
			soundName = "parry6remasterd";
		} else {
			soundName = switch (defender.m_217043_().m_188503_(3)) {
				case 0 -> "parry3remasterd";
				case 1 -> "parry4remaster";
				default -> "parry5remasterd";
			};
		}
		playNamedSound(defender, soundName, 1.0F, damage >= VERY_HEAVY_PARRY_DAMAGE ? 0.92F : 1.0F);
		if (defender instanceof ServerPlayer player) {
			// Heavy shake is 0.55 plus 0.035 per point above 12, capped at 1.10; 20 damage gives
			// 0.83, lighter hits always use 0.16.
			float shake = damage >= VERY_HEAVY_PARRY_DAMAGE ? Mth.m_14036_(0.55F + (damage - VERY_HEAVY_PARRY_DAMAGE) * 0.035F, 0.55F, 1.10F) : 0.16F;
			sendCameraFeedback(player, 0.0F, damage >= VERY_HEAVY_PARRY_DAMAGE ? -0.35F : -0.08F, 0.0F, shake, damage >= VERY_HEAVY_PARRY_DAMAGE ? 9 : 5);
		}
	}

	/**
	 * Guard feedback: fewer, weaker sparks than a parry, a left or right guard sound picked by
	 * attackSide, and a camera nudge toward the attacker's side.
	 */
	private static void doGuardEffect(LivingEntity defender, Entity attacker, float damage) {
		if (!(defender.m_9236_() instanceof ServerLevel level)) {
			return;
		}
		Vec3 point = impactPoint(defender, attacker);
		spawnCustomSparks(level, point, defender, attacker, damage >= 10.0F ? 5 : 3, damage >= 10.0F ? 0.82D : 0.58D);
		int side = attackSide(defender, attacker);
		ResourceLocation guardSoundId = new ResourceLocation("the_mango_new_advent_mod", side >= 0 ? "right_katana_guard" : "left_katana_guard");
		SoundEvent guardSound = ForgeRegistries.SOUND_EVENTS.getValue(guardSoundId);
		if (guardSound != null) {
			level.m_5594_(null, defender.m_20183_(), guardSound, SoundSource.NEUTRAL, 1.0F, 1.0F);
		}
		if (defender instanceof ServerPlayer player) {
			// Heavy means 10 or more damage; shake is 0.40 plus 0.035 per point above 10, capped
			// at 0.90, so 14 damage gives 0.54.
			boolean heavy = damage >= 10.0F;
			sendCameraFeedback(player,
					side >= 0 ? 0.18F : -0.18F,
					heavy ? -0.24F : -0.04F,
					side >= 0 ? 0.14F : -0.14F,
					heavy ? Mth.m_14036_(0.40F + (damage - 10.0F) * 0.035F, 0.40F, 0.90F) : 0.05F,
					heavy ? 8 : 4);
		}
	}

	/**
	 * Break burst of seven sparks at 60% height; with no attacker the spray direction is the
	 * reverse of the entity's m_20154_.
	 */
	private static void spawnPostureBreakEffect(LivingEntity entity) {
		if (!(entity.m_9236_() instanceof ServerLevel level)) {
			return;
		}
		Vec3 center = new Vec3(entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.60D, entity.m_20189_());
		spawnCustomSparks(level, center, entity, null, 7, 0.62D);
	}

	/**
	 * Blood drops and a pool are spawned if registered; only when neither particle type exists do
	 * sparks appear instead.
	 */
	private static void spawnDeathblowEffect(LivingEntity entity) {
		if (!(entity.m_9236_() instanceof ServerLevel level)) {
			return;
		}
		double centerY = entity.m_20186_() + entity.m_20206_() * 0.58D;
		boolean spawnedBlood = false;
		SimpleParticleType drop = resolveSimpleParticle("drop_of_blood");
		if (drop != null) {
			level.m_8767_(drop, entity.m_20185_(), centerY, entity.m_20189_(),
					26,
					Math.max(0.18D, entity.m_20205_() * 0.45D),
					Math.max(0.18D, entity.m_20206_() * 0.28D),
					Math.max(0.18D, entity.m_20205_() * 0.45D),
					0.16D);
			spawnedBlood = true;
		}
		SimpleParticleType pool = resolveSimpleParticle("blood_pool");
		if (pool != null) {
			level.m_8767_(pool, entity.m_20185_(), entity.m_20186_() + 0.04D, entity.m_20189_(),
					5,
					Math.max(0.12D, entity.m_20205_() * 0.32D),
					0.02D,
					Math.max(0.12D, entity.m_20205_() * 0.32D),
					0.01D);
			spawnedBlood = true;
		}
		if (!spawnedBlood) {
			Vec3 center = new Vec3(entity.m_20185_(), centerY, entity.m_20189_());
			spawnCustomSparks(level, center, entity, null, 10, 0.72D);
		}
	}

	/**
	 * Null when the id is unregistered or not a SimpleParticleType.
	 */
	private static SimpleParticleType resolveSimpleParticle(String path) {
		Object value = ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("the_mango_new_advent_mod", path));
		return value instanceof SimpleParticleType simple ? simple : null;
	}

	/**
	 * Unregistered sound names are silently skipped; the category is PLAYERS for players, HOSTILE
	 * for mobs and NEUTRAL otherwise.
	 */
	private static void playNamedSound(LivingEntity entity, String name, float volume, float pitch) {
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod", name));
		if (sound == null) {
			return;
		}
		SoundSource source = entity instanceof Player ? SoundSource.PLAYERS : entity instanceof Mob ? SoundSource.HOSTILE : SoundSource.NEUTRAL;
		entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), sound, source, volume, pitch);
	}

	/**
	 * Sends current posture, max, break state and pulse to every player tracking the entity and to
	 * the entity itself when it is a player.
	 */
	private static void syncPosture(LivingEntity entity, int pulse) {
		if (entity.m_9236_().m_5776_()) {
			return;
		}
		PostureSyncMessage message = new PostureSyncMessage(
				entity.m_19879_(),
				getPosture(entity),
				getMaxPosture(entity),
				isPostureBroken(entity),
				pulse
		);
		TheMangoNewAdventModMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity), message);
	}

	/**
	 * Sends one entity's state to a single player, used when tracking starts and at login.
	 */
	private static void sendPostureTo(ServerPlayer player, LivingEntity target, int pulse) {
		TheMangoNewAdventModMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player),
				new PostureSyncMessage(
						target.m_19879_(),
						getPosture(target),
						getMaxPosture(target),
						isPostureBroken(target),
						pulse
				));
	}

	/**
	 * Same as the full overload with zoom 0.
	 */
	private static void sendCameraFeedback(ServerPlayer player, float yaw, float pitch, float roll, float shake, int ticks) {
		sendCameraFeedback(player, yaw, pitch, roll, shake, ticks, 0.0F);
	}

	private static void sendCameraFeedback(ServerPlayer player, float yaw, float pitch, float roll, float shake, int ticks, float zoom) {
		TheMangoNewAdventModMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player),
				new CameraFeedbackMessage(player.m_19879_(), yaw, pitch, roll, shake, ticks, zoom));
	}

	/**
	 * Animations go to trackers and the player, so other clients also see guard and parry poses.
	 */
	private static void sendAnimation(ServerPlayer player, int animation) {
		TheMangoNewAdventModMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
				new SekiroAnimationMessage(player.m_19879_(), animation));
	}

	/**
	 * Posture state for one entity id, applied on the client by
	 * SekiroDeflectClient.handlePostureSync.
	 */
	public static final class PostureSyncMessage {

		private final int entityId;
		private final float posture;
		private final float maxPosture;
		private final boolean broken;
		private final int pulse;

		public PostureSyncMessage(int entityId, float posture, float maxPosture, boolean broken, int pulse) {
			this.entityId = entityId;
			this.posture = posture;
			this.maxPosture = maxPosture;
			this.broken = broken;
			this.pulse = pulse;
		}

		/**
		 * The write order here must match the read order in decode, field by field.
		 */
		public static void encode(PostureSyncMessage message, FriendlyByteBuf buffer) {
			buffer.writeInt(message.entityId);
			buffer.writeFloat(message.posture);
			buffer.writeFloat(message.maxPosture);
			buffer.writeBoolean(message.broken);
			buffer.writeInt(message.pulse);
		}

		public static PostureSyncMessage decode(FriendlyByteBuf buffer) {
			return new PostureSyncMessage(buffer.readInt(), buffer.readFloat(), buffer.readFloat(), buffer.readBoolean(), buffer.readInt());
		}

		/**
		 * Work is queued rather than run on the network thread, and DistExecutor limits the client
		 * call to the client side.
		 */
		public static void handle(PostureSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
					() -> () -> SekiroDeflectClient.handlePostureSync(message.entityId, message.posture, message.maxPosture, message.broken, message.pulse)));
			context.setPacketHandled(true);
		}
	}

	/**
	 * Animation id for one entity, using the ANIM_ constants.
	 */
	public static final class SekiroAnimationMessage {

		private final int entityId;
		private final int animation;

		public SekiroAnimationMessage(int entityId, int animation) {
			this.entityId = entityId;
			this.animation = animation;
		}

		public static void encode(SekiroAnimationMessage message, FriendlyByteBuf buffer) {
			buffer.writeInt(message.entityId);
			buffer.writeInt(message.animation);
		}

		public static SekiroAnimationMessage decode(FriendlyByteBuf buffer) {
			return new SekiroAnimationMessage(buffer.readInt(), buffer.readInt());
		}

		public static void handle(SekiroAnimationMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
					() -> () -> SekiroDeflectClient.handleAnimation(message.entityId, message.animation)));
			context.setPacketHandled(true);
		}
	}

	/**
	 * Camera yaw, pitch, roll, shake, duration in ticks and zoom for the receiving player; encode
	 * and decode share the same field order.
	 */
	public static final class CameraFeedbackMessage {
		private final int entityId;
		private final float yaw;
		private final float pitch;
		private final float roll;
		private final float shake;
		private final int ticks;
		private final float zoom;

		public CameraFeedbackMessage(int entityId, float yaw, float pitch, float roll, float shake, int ticks, float zoom) {
			this.entityId = entityId;
			this.yaw = yaw;
			this.pitch = pitch;
			this.roll = roll;
			this.shake = shake;
			this.ticks = ticks;
			this.zoom = zoom;
		}

		public static void encode(CameraFeedbackMessage message, FriendlyByteBuf buffer) {
			buffer.writeInt(message.entityId);
			buffer.writeFloat(message.yaw);
			buffer.writeFloat(message.pitch);
			buffer.writeFloat(message.roll);
			buffer.writeFloat(message.shake);
			buffer.writeInt(message.ticks);
			buffer.writeFloat(message.zoom);
		}

		public static CameraFeedbackMessage decode(FriendlyByteBuf buffer) {
			return new CameraFeedbackMessage(
					buffer.readInt(),
					buffer.readFloat(),
					buffer.readFloat(),
					buffer.readFloat(),
					buffer.readFloat(),
					buffer.readInt(),
					buffer.readFloat());
		}

		public static void handle(CameraFeedbackMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
					() -> () -> SekiroDeflectClient.handleCameraFeedback(
							message.entityId, message.yaw, message.pitch, message.roll, message.shake, message.ticks, message.zoom)));
			context.setPacketHandled(true);
		}
	}
}
