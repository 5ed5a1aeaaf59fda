/*
 * Runs server-side item use for non-player mobs from the living-tick, entity-join and hurt events,
 * keeping all progress in the mob's persistent data. Each tick onLivingTick counts down the
 * timers, lets special weapon moves claim the tick through handleCombatSpecials, and then tries
 * ranged spacing, automatic mango guns, charging, consumables and instant use, in that order. Item
 * behaviour comes from scanning each item class's bytes for referenced procedure classes and
 * calling their static execute methods by reflection, with the results cached per class. While
 * such a call runs, the mob's UUID sits in a thread-local caster set, so onEntityJoin can tag what
 * it spawns and onMobHurt can cancel damage the mob deals to itself.
 */
package net.mcreator.themangonewadventmod.mobitem;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.mcreator.themangonewadventmod.network.MobItemAnimationSyncNetwork;
import net.mcreator.themangonewadventmod.procedures.JumpSmashWorkedProcedure;
import net.mcreator.themangonewadventmod.procedures.SekiroPostureSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Lets mobs use their held items: procedure-backed item actions, charged and consumable items,
 * mango guns, and the katana and nail combat moves.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MobItemUseHandler {
	/**
	 * Every bit of progress lives in the mob's persistent CompoundTag under these keys, so
	 * cooldowns, charges and combat phases carry across ticks without any fields on the handler;
	 * tickDown in onLivingTick lowers the timer keys once per tick.
	 */
	private static final String TAG_COOLDOWN = "MangoUniversalMobItemCooldown";
	private static final String TAG_CHARGING = "MangoUniversalMobItemCharging";
	private static final String TAG_CHARGE_TICKS = "MangoUniversalMobItemChargeTicks";
	/**
	 * Stores 1 for the off hand and 0 for the main hand; handleCharging reads it back to find the
	 * charging stack.
	 */
	private static final String TAG_CHARGE_HAND = "MangoUniversalMobItemChargeHand";
	private static final String TAG_CHARGE_SECONDARY = "MangoUniversalMobItemChargeSecondary";
	private static final String TAG_JUMP_COOLDOWN = "MangoUniversalMobItemJumpCooldown";
	private static final String TAG_PARRY_COOLDOWN = "MangoUniversalMobItemParryCooldown";
	/**
	 * Holds the UUID of the mob whose cast spawned an entity; ownerOf and isOwnAbilityDamage read
	 * it to trace damage back to the mob's own creations.
	 */
	private static final String TAG_ABILITY_OWNER = "MangoUniversalMobAbilityOwner";
	private static final String TAG_KATANA_GUARD_TICKS = "MangoKatanaGuardTicks";
	private static final String TAG_KATANA_GUARD_COOLDOWN = "MangoKatanaGuardCooldown";
	private static final String TAG_KATANA_PARRY_VISUAL_TICKS = "MangoKatanaParryVisualTicks";
	private static final String TAG_KATANA_PARRY_VISUAL_MODE = "MangoKatanaParryVisualMode";
	private static final String TAG_KATANA_PARRY_WINDOW_TICKS = "MangoKatanaParryWindowTicks";
	private static final String TAG_KATANA_POSTURE = "MangoKatanaPosture";
	private static final String TAG_KATANA_STAGGER_TICKS = "MangoKatanaStaggerTicks";
	/**
	 * This key and the next hold the last katana mode sent to clients and the game time it lasts
	 * until; applyVisualState compares against them so it does not resend a mode that is still
	 * showing.
	 */
	private static final String TAG_KATANA_VISUAL_MODE = "MangoKatanaSyncedVisualMode";
	private static final String TAG_KATANA_VISUAL_UNTIL = "MangoKatanaSyncedVisualUntil";
	private static final String TAG_KATANA_BREAK_X = "MangoKatanaBreakX";
	private static final String TAG_KATANA_BREAK_Y = "MangoKatanaBreakY";
	private static final String TAG_KATANA_BREAK_Z = "MangoKatanaBreakZ";
	private static final String TAG_NAIL_SLAM_COOLDOWN = "MangoNailSlamCooldown";
	/**
	 * Phase counter for the nail slam: 1 to 99 while rising from the launch, 100 and above after
	 * the second jump, 0 when idle.
	 */
	private static final String TAG_NAIL_SLAM_PENDING = "MangoNailSlamPending";
	private static final String TAG_NAIL_DASH_COOLDOWN = "MangoNailDashCooldown";
	private static final String TAG_MANGO_GUN_BURST_TICKS = "MangoGunBurstTicks";
	private static final String TAG_MANGO_GUN_BURST_GOAL = "MangoGunBurstGoal";
	/**
	 * Absolute game time at which a press-driven automatic gun may fire again.
	 */
	private static final String TAG_MANGO_GUN_NEXT_AUTO_TICK = "MangoGunNextAutoTick";
	/**
	 * Item tag that marks mango guns; isMangoGun checks it, and every other gun test goes through
	 * isMangoGun.
	 */
	private static final TagKey<Item> MANGO_GUNS = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "guns"));
	/**
	 * Modes 10 to 13 are katana states sent only by packet; 14 to 16 are applied as the parry
	 * effect's amplifier, as split in applyVisualState.
	 */
	private static final int VISUAL_GUARD = 10;
	private static final int VISUAL_PARRY_LEFT = 11;
	private static final int VISUAL_PARRY_RIGHT = 12;
	private static final int VISUAL_POSTURE_FULL = 13;
	private static final int VISUAL_DESCENDING_DARK = 14;
	private static final int VISUAL_HOLLOW_JUMP = 15;
	private static final int VISUAL_HOLLOW_DASH = 16;
	/**
	 * Per-thread UUIDs of mobs inside a procedure or item call; beginOwnCast and endOwnCast
	 * bracket each call, so onEntityJoin and onMobHurt, when raised during that call on the same
	 * thread, can attribute spawned entities and self-damage to the caster.
	 */
	private static final ThreadLocal<Set<UUID>> ACTIVE_CASTERS = ThreadLocal.withInitial(HashSet::new);
	/**
	 * True only while a katana counter hit is being dealt, so the hurt event that hit raises
	 * returns before the victim's own guard and parry handling can run.
	 */
	private static final ThreadLocal<Boolean> INTERNAL_COUNTER_DAMAGE = ThreadLocal.withInitial(() -> false);
	/**
	 * These caches store an Optional per item class, empty ones included, so each kind of
	 * class-file scan runs at most once per class.
	 */
	private static final Map<Class<?>, Optional<ProcedureBinding>> PRESS_PROCEDURE_CACHE = new ConcurrentHashMap<>();
	private static final Map<Class<?>, Optional<ProcedureBinding>> RELEASE_PROCEDURE_CACHE = new ConcurrentHashMap<>();
	private static final Map<Class<?>, Optional<ProcedureBinding>> TICK_PROCEDURE_CACHE = new ConcurrentHashMap<>();
	private static final Map<Class<?>, ClassMetadata> CLASS_METADATA_CACHE = new ConcurrentHashMap<>();
	/**
	 * Keyed by procedure class; -1 means no constant cooldown argument was found.
	 */
	private static final Map<Class<?>, Integer> MANGO_GUN_PLAYER_COOLDOWN_CACHE = new ConcurrentHashMap<>();

	private MobItemUseHandler() {
	}

	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent event) {
		if (event.getEntity().m_9236_().m_5776_())
			return;
		if (!(event.getEntity() instanceof Mob mob) || !mob.m_6084_())
			return;
		// Both bridge calls run before the target and persistent data are read below, so whatever
		// they change is seen by the rest of this tick.
		ExternalModItemUseBridge.sanitizeManagedSyntheticTarget(mob);
		MobItemCapabilityBridge.prime(mob);
		LivingEntity target = mob.m_5448_();
		CompoundTag data = mob.getPersistentData();

		// Timers count down and equipment ticks only while posture holds and no deathblow runs;
		// otherwise, every tick, the katana combo is cancelled, the guard and parry timers are
		// zeroed, the target is set to null, motion is set to Vec3.f_82478_ and the method
		// returns, so a broken mob neither acts nor recovers its cooldowns.
		if (!SekiroPostureSystem.isPostureBroken(mob) && !data.m_128471_("mango_sekiro_executing_deathblow")) {
			tickDown(data, TAG_COOLDOWN);
			tickDown(data, TAG_JUMP_COOLDOWN);
			tickDown(data, TAG_PARRY_COOLDOWN);
			tickDown(data, TAG_KATANA_GUARD_COOLDOWN);
			tickDown(data, TAG_KATANA_PARRY_WINDOW_TICKS);
			tickDown(data, TAG_NAIL_SLAM_COOLDOWN);
			tickDown(data, TAG_NAIL_DASH_COOLDOWN);
			tickEquipmentItems(mob);
		} else {
			MobKatanaCombatHandler.cancelForPostureBreak(mob);
			data.m_128405_(TAG_KATANA_GUARD_TICKS, 0);
			data.m_128405_(TAG_KATANA_PARRY_VISUAL_TICKS, 0);
			data.m_128405_(TAG_KATANA_PARRY_WINDOW_TICKS, 0);
			mob.m_21573_().m_26573_();
			mob.m_5810_();
			mob.m_6710_(null);
			mob.m_21561_(false);
			mob.f_20911_ = false;
			mob.f_20913_ = 0;
			mob.m_20256_(Vec3.f_82478_);
			mob.f_19812_ = true;
			return;
		}

		// Items run by the external bridge take priority; an ongoing charge is stopped so its flag
		// and shift state don't carry into later ticks.
		if (ExternalModItemUseBridge.hasExternalItemInHands(mob)
				|| ExternalModItemUseBridge.hasExternalActivity(mob)) {
			if (data.m_128471_(TAG_CHARGING))
				stopCharging(mob, data);
			return;
		}
		// A true result means a combat move owns this tick, and generic item use is skipped.
		if (handleCombatSpecials(mob, target, data))
			return;
		handleKeyAbilities(mob, target, data);
		// A rolling or sliding mob skips spacing and item use for this tick, but the key abilities
		// above have already run.
		if (data.m_128471_("MangoMobRollActive") || data.m_128471_("MangoMobSlideActive"))
			return;
		handleRangedSpacing(mob, target, data);
		// handleMangoAutomaticGun returns true whenever an automatic gun is held in either hand,
		// so such guns never reach the charge and cooldown path below.
		if (handleMangoAutomaticGun(mob, target, data))
			return;

		// While a charge runs, the shared cooldown is not checked; handleCharging either finishes
		// the charge or cancels it.
		if (data.m_128471_(TAG_CHARGING)) {
			handleCharging(mob, target, data);
			return;
		}
		if (data.m_128451_(TAG_COOLDOWN) > 0)
			return;

		// chooseHand prefers the main hand; null means neither hand holds an item the classifier
		// can use.
		HandChoice choice = chooseHand(mob);
		if (choice == null)
			return;
		ItemStack stack = mob.m_21120_(choice.hand());
		MobItemClassifier.UseKind kind = MobItemClassifier.classifyForAi(stack);
		if (kind == MobItemClassifier.UseKind.NONE || kind == MobItemClassifier.UseKind.EXTERNAL)
			return;
		// Consumables need no target; handleConsumable gates them by health.
		if (kind == MobItemClassifier.UseKind.CONSUME) {
			handleConsumable(mob, choice.hand(), stack, data);
			return;
		}
		// With no living target, only items the classifier marks as target-free are tried, and
		// only at low health.
		if (target == null || !target.m_6084_() || target.m_213877_()) {
			if (MobItemClassifier.shouldUseWithoutTarget(stack))
				handleEmergencyUtility(mob, choice.hand(), stack, data);
			return;
		}
		if (!canUseAgainstTarget(mob, target, stack))
			return;

		faceTarget(mob, target);
		// secondary decides whether the use runs with the shift flag set; shift sensitivity comes
		// from the item's press procedure or from the item class itself.
		boolean shiftSensitive = isShiftSensitive(stack.m_41720_());
		boolean secondary = MobItemClassifier.shouldUseSecondary(mob, target, stack, shiftSensitive);
		if (kind == MobItemClassifier.UseKind.CHARGED) {
			startCharging(mob, target, choice.hand(), stack, secondary, data);
		} else if (kind == MobItemClassifier.UseKind.INSTANT) {
			if (executePress(mob, target, choice.hand(), stack, secondary)) {
				swingForItemUse(mob, choice.hand(), stack);
				// Non-automatic mango guns get mangoGunMobCooldown, and other items get the
				// classifier fallback. No cooldown is set when executePress fails, so the mob
				// tries again next tick.
				if (isMangoGun(stack) && !isMangoAutomaticGun(stack)) {
					data.m_128405_(TAG_COOLDOWN, mangoGunMobCooldown(mob, stack));
				} else if (!isMangoGun(stack)) {
					data.m_128405_(TAG_COOLDOWN, MobItemClassifier.fallbackCooldown(stack));
				}
			}
		}
	}

	@SubscribeEvent
	public static void onEntityJoin(EntityJoinLevelEvent event) {
		if (event.getLevel().m_5776_())
			return;
		if (!(event.getLevel() instanceof ServerLevel level))
			return;

		// Only entities that join while a cast is running on this thread have a caster; all others
		// are left untouched.
		Mob caster = activeCasterMob(level);
		Entity spawned = event.getEntity();
		// The caster itself is skipped so that it never becomes its own ability owner.
		if (caster == null || spawned == caster)
			return;

		// Every spawned entity gets the owner tag; projectiles also get the caster as their owner,
		// which ownerOf reads when no tag resolves.
		markAbilityOwner(spawned, caster);
		if (spawned instanceof Projectile projectile)
			projectile.m_5602_(caster);
	}

	@SubscribeEvent
	public static void onMobHurt(LivingHurtEvent event) {
		if (event.getEntity().m_9236_().m_5776_())
			return;

		Entity source = event.getSource().m_7639_();
		// A mob holding a mango gun may only hurt its current target; hits it deals to any other
		// entity are cancelled.
		if (source instanceof Mob attacker && isMangoGunInHands(attacker)) {
			if (event.getEntity() != attacker.m_5448_()) {
				event.setCanceled(true);
				return;
			}
		}

		// Damage traced back to the victim's own cast is cancelled; see isOwnAbilityDamage.
		if (isOwnAbilityDamage(event.getEntity(), event.getSource())) {
			event.setCanceled(true);
			return;
		}

		// The counter hit dealt at the end of this method comes back through here; returning early
		// keeps two katana mobs from trading counters back and forth.
		if (INTERNAL_COUNTER_DAMAGE.get())
			return;

		if (!(event.getEntity() instanceof Mob mob) || !mob.m_6084_()) {
			return;
		}

		// A mob with broken posture, or one mid-deathblow, takes no damage through this event.
		if (SekiroPostureSystem.isPostureBroken(mob) || mob.getPersistentData().m_128471_("mango_sekiro_executing_deathblow")) {
			event.setCanceled(true);
			return;
		}

		MobItemCapabilityBridge.prime(mob);
		ItemStack stack = mob.m_21205_();
		// Only a mob with the parry katana in its main hand can guard or parry.
		if (stack.m_41619_() || stack.m_41720_() != TheMangoNewAdventModModItems.PARRY_MANS_KATANA.get()) {
			return;
		}

		CompoundTag data = mob.getPersistentData();
		// Guarding needs a running guard timer and no stagger, and isInFront must place the
		// attacker within 90 degrees of the mob's horizontal facing.
		if (data.m_128451_(TAG_KATANA_STAGGER_TICKS) > 0 || data.m_128451_(TAG_KATANA_GUARD_TICKS) <= 0) {
			return;
		}

		Entity attacker = event.getSource().m_7639_();
		if (attacker == null || attacker == mob || !isInFront(mob, attacker)) {
			return;
		}

		// There are three outcomes. Inside the parry window the hit is always parried, perfectly
		// 12% of the time. With no window and the parry cooldown clear, a 25% reactive parry may
		// fire. Otherwise the hit is blocked.
		float incomingDamage = Math.max(0.0F, event.getAmount());
		boolean activeParryWindow = data.m_128451_(TAG_KATANA_PARRY_WINDOW_TICKS) > 0;
		boolean reactiveParry = !activeParryWindow
				&& data.m_128451_(TAG_PARRY_COOLDOWN) <= 0
				&& mob.m_217043_().m_188501_() < 0.25F;
		boolean perfectParry = activeParryWindow && mob.m_217043_().m_188501_() < 0.12F;
		boolean parried = perfectParry || activeParryWindow || reactiveParry;
		// A block still cancels the damage but adds posture to the defender: clamp(1.25 + damage ×
		// 0.35, 1.25, 4). A 6-damage hit adds 3.35, and any hit above about 7.86 caps at 4.
		if (!parried) {
			event.setCanceled(true);
			stack.m_41622_(1, mob, living -> living.m_21166_(EquipmentSlot.MAINHAND));
			playKatanaGuardFeedback(mob);
			float postureGain = Mth.m_14036_(1.25F + incomingDamage * 0.35F, 1.25F, 4.00F);
			SekiroPostureSystem.addPosture(mob, postureGain, 2);
			return;
		}

		// The parry uses up the window, so one window parries one hit. A left or right visual
		// already chosen when the window opened is kept; otherwise a side is picked at random.
		event.setCanceled(true);
		data.m_128405_(TAG_KATANA_PARRY_WINDOW_TICKS, 0);
		int visual = data.m_128451_(TAG_KATANA_PARRY_VISUAL_MODE);
		if (visual != VISUAL_PARRY_LEFT && visual != VISUAL_PARRY_RIGHT) {
			visual = mob.m_217043_().m_188499_() ? VISUAL_PARRY_LEFT : VISUAL_PARRY_RIGHT;
		}
		data.m_128405_(TAG_KATANA_PARRY_VISUAL_MODE, visual);
		data.m_128405_(TAG_KATANA_PARRY_VISUAL_TICKS, 10);
		// A perfect parry locks out further parries for 30 ticks, a normal one for 18.
		data.m_128405_(TAG_PARRY_COOLDOWN, perfectParry ? 30 : 18);
		applyVisualState(mob, visual, 12);
		faceEntity(mob, attacker);
		mob.m_21573_().m_26573_();
		stack.m_41622_(1, mob, living -> living.m_21166_(EquipmentSlot.MAINHAND));

		// Posture added to the attacker is clamp(3.5 + damage × 0.16, 3.5, 6) for a perfect parry
		// and clamp(1.5 + damage × 0.08, 1.5, 3) otherwise, so a 10-damage hit gives 5.1 or 2.3.
		// The counter hit only lands within 5 blocks, since 25 is a squared distance.
		if (attacker instanceof LivingEntity living && living.m_6084_()) {
			float gain = perfectParry
					? Mth.m_14036_(3.5F + incomingDamage * 0.16F, 3.5F, 6.0F)
					: Mth.m_14036_(1.5F + incomingDamage * 0.08F, 1.5F, 3.0F);
			addPosture(living, gain);
			if (mob.m_20280_(living) <= 25.0D) {
				// The flag is cleared in finally, so an exception in the counter damage cannot
				// leave later hurt events skipping the parry logic.
				INTERNAL_COUNTER_DAMAGE.set(true);
				try {
					living.m_6469_(mob.m_269291_().m_269333_(mob), perfectParry ? 1.5F : 1.0F);
				} finally {
					INTERNAL_COUNTER_DAMAGE.set(false);
				}
			}
		}
		playKatanaParryFeedback(mob, perfectParry);
	}

	private static void handleCharging(Mob mob, LivingEntity target, CompoundTag data) {
		// The charge is cancelled as soon as the hand no longer holds a charged item, the target
		// dies, or canUseAgainstTarget fails.
		InteractionHand hand = data.m_128451_(TAG_CHARGE_HAND) == 1 ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
		ItemStack stack = mob.m_21120_(hand);
		if (stack.m_41619_() || MobItemClassifier.classifyForAi(stack) != MobItemClassifier.UseKind.CHARGED
				|| target == null || !target.m_6084_() || !canUseAgainstTarget(mob, target, stack)) {
			stopCharging(mob, data);
			return;
		}
		boolean secondary = data.m_128471_(TAG_CHARGE_SECONDARY);
		mob.m_20260_(secondary);
		faceTarget(mob, target);
		mob.m_21573_().m_26573_();

		// If the item use was interrupted or is on the wrong hand, it is restarted, keeping the
		// item in use for the whole charge.
		if (!mob.m_6117_() || mob.m_7655_() != hand) {
			mob.m_6672_(hand);
		}
		// ticks counts from 1. Each tick the native use tick gets the remaining use time derived
		// from it, and the release fires once ticks reaches the classifier's charge length.
		int ticks = data.m_128451_(TAG_CHARGE_TICKS) + 1;
		data.m_128405_(TAG_CHARGE_TICKS, ticks);
		executeNativeUseTick(mob, target, hand, stack, ticks, secondary);
		if (ticks < MobItemClassifier.chargeTicks(stack))
			return;

		// The fallback cooldown is set whether or not the release did anything, so a failed
		// release is not retried at once.
		mob.m_5810_();
		boolean used = executeRelease(mob, target, hand, stack, ticks, secondary);
		if (used)
			swingForItemUse(mob, hand, stack);
		data.m_128405_(TAG_COOLDOWN, MobItemClassifier.fallbackCooldown(stack));
		stopCharging(mob, data);
	}

	/**
	 * Hand, secondary flag and a zero tick count are stored before the start call, so
	 * handleCharging can carry on next tick from the tags alone.
	 */
	private static void startCharging(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack,
			boolean secondary, CompoundTag data) {
		data.m_128379_(TAG_CHARGING, true);
		data.m_128405_(TAG_CHARGE_TICKS, 0);
		data.m_128405_(TAG_CHARGE_HAND, hand == InteractionHand.OFF_HAND ? 1 : 0);
		data.m_128379_(TAG_CHARGE_SECONDARY, secondary);
		mob.m_20260_(secondary);
		executeChargeStart(mob, target, hand, stack, secondary);
		mob.m_6672_(hand);
		mob.m_21573_().m_26573_();
	}

	/**
	 * Clears every charge tag except the hand, which the next startCharging rewrites, and drops
	 * the shift flag set for secondary use.
	 */
	private static void stopCharging(Mob mob, CompoundTag data) {
		data.m_128379_(TAG_CHARGING, false);
		data.m_128405_(TAG_CHARGE_TICKS, 0);
		data.m_128379_(TAG_CHARGE_SECONDARY, false);
		mob.m_20260_(false);
		if (mob.m_6117_())
			mob.m_5810_();
	}

	/**
	 * A consumable starts only at or below 60% health and only when the mob isn't already using an
	 * item. The cooldown is the item's use duration plus 8, at least 20, so a 32-tick item gives
	 * 40.
	 */
	private static void handleConsumable(Mob mob, InteractionHand hand, ItemStack stack, CompoundTag data) {
		if (mob.m_21223_() > mob.m_21233_() * 0.60F)
			return;
		if (!mob.m_6117_()) {
			mob.m_6672_(hand);
			mob.m_21573_().m_26573_();
			data.m_128405_(TAG_COOLDOWN, Math.max(20, stack.m_41779_() + 8));
		}
	}

	/**
	 * Target-free items fire only at or below 35% health. An automatic gun starts a burst instead
	 * of setting a cooldown.
	 */
	private static void handleEmergencyUtility(Mob mob, InteractionHand hand, ItemStack stack, CompoundTag data) {
		if (mob.m_21223_() > mob.m_21233_() * 0.35F)
			return;
		boolean shiftSensitive = isShiftSensitive(stack.m_41720_());
		boolean secondary = MobItemClassifier.shouldUseSecondary(mob, null, stack, shiftSensitive);
		if (executePress(mob, null, hand, stack, secondary)) {
			swingForItemUse(mob, hand, stack);
			if (isMangoAutomaticGun(stack)) {
				beginMangoGunBurst(mob, data);
			} else if (isMangoGun(stack)) {
				data.m_128405_(TAG_COOLDOWN, mangoGunMobCooldown(mob, stack));
			} else {
				data.m_128405_(TAG_COOLDOWN, MobItemClassifier.fallbackCooldown(stack));
			}
		}
	}

	/**
	 * Heavy items swing with attack strength forced to 0, then prime runs again in finally, even
	 * if the swing throws.
	 */
	private static void swingForItemUse(Mob mob, InteractionHand hand, ItemStack stack) {
		if (MobItemClassifier.visualKind(stack) != MobItemClassifier.VisualKind.HEAVY) {
			mob.m_21011_(hand, true);
			return;
		}
		MobItemCapabilityBridge.setAttackStrength(mob, 0.0D);
		try {
			mob.m_21011_(hand, true);
		} finally {
			MobItemCapabilityBridge.prime(mob);
		}
	}

	/**
	 * Keeps distance from a target when a ranged weapon is held, main hand checked first. Inside
	 * the classifier's retreat range the mob backs away with a sideways lean; within 115% of the
	 * preferred range, with m_142582_ true, it strafes; otherwise movement is left to the normal
	 * AI.
	 */
	private static boolean handleRangedSpacing(Mob mob, LivingEntity target, CompoundTag data) {
		if (target == null || !target.m_6084_() || target.m_213877_())
			return false;
		ItemStack weapon = mob.m_21205_();
		if (!MobItemClassifier.isRangedWeapon(weapon)) {
			weapon = mob.m_21206_();
			if (!MobItemClassifier.isRangedWeapon(weapon))
				return false;
		}
		double preferred = MobItemClassifier.preferredCombatRange(weapon);
		double retreat = MobItemClassifier.retreatTriggerRange(weapon);
		if (preferred <= 0.0D || retreat <= 0.0D)
			return false;

		double dist = Math.sqrt(mob.m_20280_(target));
		faceTarget(mob, target);
		String strafeDirKey = "MangoUniversalMobRangedStrafeSign";
		String strafeTimerKey = "MangoUniversalMobRangedStrafeTimer";
		// The strafe side is rolled again when its timer runs out, then held for 25 to 50 ticks,
		// so the mob doesn't flip direction every tick.
		int timer = data.m_128451_(strafeTimerKey);
		int sign = data.m_128451_(strafeDirKey);
		if (sign == 0 || timer <= 0) {
			sign = mob.m_217043_().m_188499_() ? 1 : -1;
			data.m_128405_(strafeDirKey, sign);
			data.m_128405_(strafeTimerKey, 25 + mob.m_217043_().m_188503_(26));
		} else {
			data.m_128405_(strafeTimerKey, timer - 1);
		}

		// away is flattened to the horizontal plane. If the mob stands right on the target, the
		// inverted look vector is used instead, and with no usable direction at all the method
		// gives up.
		Vec3 away = mob.m_20182_().m_82546_(target.m_20182_()).m_82542_(1.0D, 0.0D, 1.0D);
		if (away.m_82556_() < 0.0001D)
			away = mob.m_20154_().m_82542_(-1.0D, 0.0D, -1.0D);
		if (away.m_82556_() < 0.0001D)
			return false;
		away = away.m_82541_();
		// side is away turned a quarter circle about the vertical axis and multiplied by sign:
		// away (1, 0, 0) gives side (0, 0, 1) or (0, 0, -1).
		Vec3 side = new Vec3(-away.f_82481_, 0.0D, away.f_82479_).m_82490_(sign);
		Vec3 current = mob.m_20184_();

		if (dist < retreat) {
			// The retreat heads mostly away, with a 0.28 side part, renormalised. Speed rises from
			// 0.145 to 0.19 when the target is closer than 2.75 blocks. The vertical part of
			// current motion is kept.
			Vec3 move = away.m_82490_(0.92D).m_82549_(side.m_82490_(0.28D)).m_82541_();
			double speed = dist < 2.75D ? 0.190D : 0.145D;
			mob.m_21573_().m_26573_();
			mob.m_20334_(move.f_82479_ * speed, current.f_82480_, move.f_82481_ * speed);
			mob.f_19812_ = true;
			faceTarget(mob, target);
			return true;
		}
		// Strafing at 0.075 is slower than retreating and needs m_142582_ to hold for the target.
		if (dist <= preferred * 1.15D && mob.m_142582_(target)) {
			Vec3 move = side.m_82541_();
			mob.m_21573_().m_26573_();
			mob.m_20334_(move.f_82479_ * 0.075D, current.f_82480_, move.f_82481_ * 0.075D);
			mob.f_19812_ = true;
			faceTarget(mob, target);
			return true;
		}
		return false;
	}

	/**
	 * Returns true whenever an automatic gun is held, even on ticks when nothing fires, so
	 * onLivingTick never applies generic charging or cooldowns to it.
	 */
	private static boolean handleMangoAutomaticGun(Mob mob, LivingEntity target, CompoundTag data) {
		InteractionHand hand;
		ItemStack main = mob.m_21205_();
		ItemStack off = mob.m_21206_();
		if (isMangoAutomaticGun(main)) {
			hand = InteractionHand.MAIN_HAND;
		} else if (isMangoAutomaticGun(off)) {
			hand = InteractionHand.OFF_HAND;
		} else {
			return false;
		}

		ItemStack stack = mob.m_21120_(hand);
		// Losing the target ends an ongoing use on the gun's hand and clears the next-shot time
		// and the burst tags, so the next target starts fresh.
		if (target == null || !target.m_6084_() || target.m_213877_()) {
			if (mob.m_6117_() && mob.m_7655_() == hand) {
				mob.m_5810_();
			}
			data.m_128473_(TAG_MANGO_GUN_NEXT_AUTO_TICK);
			resetMangoGunBurst(data);
			return true;
		}

		faceTarget(mob, target);
		// When the target is out of range or m_142582_ fails, only tick-procedure guns stop their
		// use; the tick still counts as handled.
		if (!canUseAgainstTarget(mob, target, stack)) {
			if (mob.m_6117_() && mob.m_7655_() == hand && hasMangoGunTickProcedure(stack)) {
				mob.m_5810_();
			}
			return true;
		}

		// A gun with an in-hand tick procedure fires through that procedure every tick, with
		// virtual ammo, while kept in use. Facing is set both before and after the call.
		Optional<ProcedureBinding> tickProcedure = tickBinding(stack.m_41720_());
		if (tickProcedure.isPresent()) {
			if (!mob.m_6117_() || mob.m_7655_() != hand || mob.m_21211_().m_41720_() != stack.m_41720_()) {
				mob.m_6672_(hand);
			}
			faceTarget(mob, target);
			invokeProcedureWithMangoVirtualAmmo(tickProcedure.get(), mob, hand, stack, false);
			faceTarget(mob, target);
			return true;
		}

		// Press-driven automatic guns are paced by game time: a good press schedules the next one
		// after mangoAutomaticPressInterval, a failed one retries a tick later.
		long now = mob.m_9236_().m_46467_();
		long next = data.m_128454_(TAG_MANGO_GUN_NEXT_AUTO_TICK);
		if (now >= next) {
			faceTarget(mob, target);
			if (executePress(mob, target, hand, stack, false)) {
				data.m_128356_(TAG_MANGO_GUN_NEXT_AUTO_TICK, now + mangoAutomaticPressInterval(stack));
			} else {
				data.m_128356_(TAG_MANGO_GUN_NEXT_AUTO_TICK, now + 1L);
			}
		}
		faceTarget(mob, target);
		return true;
	}

	/**
	 * Uses the true distance, not the squared one, against the classifier's min and max, then
	 * requires m_142582_ for the target.
	 */
	private static boolean canUseAgainstTarget(Mob mob, LivingEntity target, ItemStack stack) {
		double dist = Math.sqrt(mob.m_20280_(target));
		if (dist < MobItemClassifier.minRange(stack))
			return false;
		if (dist > MobItemClassifier.maxRange(stack))
			return false;
		return mob.m_142582_(target);
	}

	private static HandChoice chooseHand(Mob mob) {
		ItemStack main = mob.m_21205_();
		ItemStack off = mob.m_21206_();
		MobItemClassifier.UseKind mainKind = MobItemClassifier.classifyForAi(main);
		if (mainKind != MobItemClassifier.UseKind.NONE && mainKind != MobItemClassifier.UseKind.EXTERNAL)
			return new HandChoice(InteractionHand.MAIN_HAND);
		MobItemClassifier.UseKind offKind = MobItemClassifier.classifyForAi(off);
		if (offKind != MobItemClassifier.UseKind.NONE && offKind != MobItemClassifier.UseKind.EXTERNAL)
			return new HandChoice(InteractionHand.OFF_HAND);
		return null;
	}

	/**
	 * Tries, in order, the native use when the item overrides it, the press procedure, then the
	 * native use-on when overridden; the first one that reports handling wins.
	 */
	private static boolean executePress(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack,
			boolean secondary) {
		if (MobItemClassifier.overridesUse(stack.m_41720_()) && executeNativeUse(mob, target, hand, stack, secondary)) {
			return true;
		}
		Optional<ProcedureBinding> binding = pressBinding(stack.m_41720_());
		if (binding.isPresent()) {
			boolean handled = invokeProcedureWithMangoVirtualAmmo(binding.get(), mob, hand, stack, secondary);
			// After a tick-procedure gun's press succeeds, the mob is kept using that hand, so the
			// tick procedure keeps firing through handleMangoAutomaticGun.
			if (handled && hasMangoGunTickProcedure(stack)
					&& (!mob.m_6117_() || mob.m_7655_() != hand)) {
				mob.m_6672_(hand);
			}
			if (handled)
				return true;
		}
		return MobItemClassifier.overridesUseOn(stack.m_41720_())
				&& executeNativeUseOn(mob, target, hand, stack, secondary);
	}

	/**
	 * Same order as executePress without the use-on step; nothing is returned because the charge
	 * goes ahead either way.
	 */
	private static void executeChargeStart(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack,
			boolean secondary) {
		if (MobItemClassifier.overridesUse(stack.m_41720_()) && executeNativeUse(mob, target, hand, stack, secondary)) {
			return;
		}
		Optional<ProcedureBinding> binding = pressBinding(stack.m_41720_());
		if (binding.isPresent()) {
			invokeProcedureWithMangoVirtualAmmo(binding.get(), mob, hand, stack, secondary);
		}
	}

	/**
	 * executeNativeRelease reports true whenever the stack is not empty and the call doesn't
	 * throw, so the release procedure only runs for an empty stack or a throwing item.
	 */
	private static boolean executeRelease(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack,
			int chargeTicks, boolean secondary) {
		if (executeNativeRelease(mob, target, hand, stack, chargeTicks, secondary)) {
			return true;
		}
		Optional<ProcedureBinding> binding = releaseBinding(stack.m_41720_());
		return binding.isPresent()
				&& invokeProcedureWithMangoVirtualAmmo(binding.get(), mob, hand, stack, secondary);
	}

	private static boolean executeNativeUse(Mob mob, LivingEntity target, InteractionHand hand, ItemStack heldStack,
			boolean secondary) {
		return false;
	}

	private static boolean executeNativeUseOn(Mob mob, LivingEntity target, InteractionHand hand, ItemStack heldStack,
			boolean secondary) {
		return false;
	}

	private static BlockPos chooseUseOnPos(ServerLevel level, Mob mob, LivingEntity target) {
		Vec3 base = target != null ? target.m_20182_() : mob.m_20182_().m_82549_(mob.m_20154_().m_82490_(2.0D));
		BlockPos pos = BlockPos.m_274561_(base.f_82479_, base.f_82480_ - 0.15D, base.f_82481_);
		for (int i = 0; i < 4; i++) {
			if (!level.m_8055_(pos).m_60795_())
				return pos;
			pos = pos.m_7495_();
		}
		return mob.m_20183_().m_7495_();
	}

	private static boolean executeNativeRelease(Mob mob, LivingEntity target, InteractionHand hand, ItemStack heldStack,
			int chargeTicks, boolean secondary) {
		if (heldStack.m_41619_())
			return false;
		// The shift flag is set to the secondary choice for the call and restored in the outer
		// finally, even when the call throws.
		boolean oldShift = mob.m_6144_();
		try {
			mob.m_20260_(secondary);
			int duration = Math.max(1, heldStack.m_41779_());
			// remaining is the use time left as if the item had been held for chargeTicks: a
			// 72000-tick duration after 20 ticks leaves 71980. It never goes below 0, and at least
			// one tick always counts as used.
			int remaining = Math.max(0, duration - Math.max(1, chargeTicks));
			beginOwnCast(mob);
			try {
				heldStack.m_41674_(mob.m_9236_(), mob, remaining);
			} finally {
				endOwnCast(mob);
			}
			return true;
		} catch (Throwable ignored) {
			return false;
		} finally {
			mob.m_20260_(oldShift);
		}
	}

	/**
	 * Runs once per charge tick with the same remaining-time formula as the release; errors are
	 * swallowed, so one failing item cannot break the charge loop.
	 */
	private static void executeNativeUseTick(Mob mob, LivingEntity target, InteractionHand hand, ItemStack heldStack,
			int usedTicks, boolean secondary) {
		if (heldStack.m_41619_())
			return;
		boolean oldShift = mob.m_6144_();
		try {
			mob.m_20260_(secondary);
			int duration = Math.max(1, heldStack.m_41779_());
			int remaining = Math.max(0, duration - Math.max(1, usedTicks));
			beginOwnCast(mob);
			try {
				heldStack.m_41731_(mob.m_9236_(), mob, remaining);
			} finally {
				endOwnCast(mob);
			}
		} catch (Throwable ignored) {
		} finally {
			mob.m_20260_(oldShift);
		}
	}

	private static void syncWorkingStackBack(Mob mob, InteractionHand hand, ItemStack original, ItemStack result) {
		if (result.m_41619_() || result.m_41720_() != original.m_41720_())
			return;
		ItemStack actual = mob.m_21120_(hand);
		if (!actual.m_41619_() && actual.m_41720_() == original.m_41720_()) {
			actual.m_41721_(result.m_41773_());
			actual.m_41751_(result.m_41783_() == null ? null : result.m_41783_().m_6426_());
		}
	}

	/**
	 * Returns the first caster in this thread's set that is a living mob in this level; with
	 * several casts active, HashSet order decides which one.
	 */
	private static Mob activeCasterMob(ServerLevel level) {
		for (UUID uuid : ACTIVE_CASTERS.get()) {
			Entity entity = level.m_8791_(uuid);
			if (entity instanceof Mob mob && mob.m_6084_())
				return mob;
		}
		return null;
	}

	private static void markAbilityOwner(Entity entity, Mob owner) {
		entity.getPersistentData().m_128362_(TAG_ABILITY_OWNER, owner.m_20148_());
	}

	/**
	 * Resolves the stored owner UUID through the entity's level; gives null outside a ServerLevel,
	 * for untagged entities, or when no entity has that UUID in the level.
	 */
	private static Entity taggedAbilityOwner(Entity entity) {
		if (entity == null || !(entity.m_9236_() instanceof ServerLevel level))
			return null;
		CompoundTag data = entity.getPersistentData();
		if (!data.m_128403_(TAG_ABILITY_OWNER))
			return null;
		return level.m_8791_(data.m_128342_(TAG_ABILITY_OWNER));
	}

	/**
	 * These three package-visible checks share the same per-class caches as the handler's own
	 * lookups.
	 */
	static boolean hasPressProcedure(Item item) {
		return pressBinding(item).isPresent();
	}

	static boolean hasReleaseProcedure(Item item) {
		return releaseBinding(item).isPresent();
	}

	static boolean hasTickProcedure(Item item) {
		return tickBinding(item).isPresent();
	}

	private static Optional<ProcedureBinding> pressBinding(Item item) {
		// The cache key is the item's runtime class, so all items of one class share one binding.
		return PRESS_PROCEDURE_CACHE.computeIfAbsent(item.getClass(), type -> findProcedureBinding(type, true));
	}

	private static Optional<ProcedureBinding> releaseBinding(Item item) {
		return RELEASE_PROCEDURE_CACHE.computeIfAbsent(item.getClass(), type -> findProcedureBinding(type, false));
	}

	private static Optional<ProcedureBinding> tickBinding(Item item) {
		return TICK_PROCEDURE_CACHE.computeIfAbsent(item.getClass(), MobItemUseHandler::findTickProcedureBinding);
	}

	/**
	 * A tick procedure is any referenced procedure class whose lowercased name contains
	 * iteminhandtick, inhandtick or inventorytick; the first one with a usable static execute
	 * wins, and its binding is never shift sensitive.
	 */
	private static Optional<ProcedureBinding> findTickProcedureBinding(Class<?> itemClass) {
		ClassMetadata itemMetadata = metadata(itemClass);
		for (String internalName : itemMetadata.procedureClasses()) {
			String lower = internalName.toLowerCase();
			if (!lower.contains("iteminhandtick") && !lower.contains("inhandtick") && !lower.contains("inventorytick"))
				continue;
			String className = internalName.replace('/', '.');
			try {
				// Classes are loaded through the item's class loader without running static
				// initialisers; any load or reflection error just moves on to the next candidate.
				Class<?> procedureClass = Class.forName(className, false, itemClass.getClassLoader());
				for (Method method : procedureClass.getDeclaredMethods()) {
					if (method.getName().equals("execute") && Modifier.isStatic(method.getModifiers())
							&& supportsProcedure(method)) {
						method.setAccessible(true);
						return Optional.of(new ProcedureBinding(method, false));
					}
				}
			} catch (Throwable ignored) {
			}
		}
		return Optional.empty();
	}

	/**
	 * Press procedures match names containing rightclicked, release procedures names containing
	 * onplayerstoppedusing or playerfinishesusingitem. Shift sensitivity comes from the procedure
	 * class's own constant pool.
	 */
	private static Optional<ProcedureBinding> findProcedureBinding(Class<?> itemClass, boolean press) {
		ClassMetadata itemMetadata = metadata(itemClass);
		for (String internalName : itemMetadata.procedureClasses()) {
			String lower = internalName.toLowerCase();
			boolean matches = press
					? lower.contains("rightclicked")
					: lower.contains("onplayerstoppedusing") || lower.contains("playerfinishesusingitem");
			if (!matches)
				continue;
			String className = internalName.replace('/', '.');
			try {
				Class<?> procedureClass = Class.forName(className, false, itemClass.getClassLoader());
				for (Method method : procedureClass.getDeclaredMethods()) {
					if (method.getName().equals("execute") && Modifier.isStatic(method.getModifiers())
							&& supportsProcedure(method)) {
						method.setAccessible(true);
						boolean shiftSensitive = metadata(procedureClass).shiftSensitive();
						return Optional.of(new ProcedureBinding(method, shiftSensitive));
					}
				}
			} catch (Throwable ignored) {
			}
		}
		return Optional.empty();
	}

	/**
	 * Accepts a method only if every parameter is a double, ItemStack, InteractionHand, level type
	 * or entity type that invokeProcedure can try to fill. Any Player-typed parameter rejects it,
	 * since the mob cannot be passed as a player. A method with no parameters is accepted.
	 */
	private static boolean supportsProcedure(Method method) {
		for (Class<?> type : method.getParameterTypes()) {
			if (type == double.class || type == Double.class || type == ItemStack.class
					|| type == InteractionHand.class
					|| LevelAccessor.class.isAssignableFrom(type)
					|| Level.class.isAssignableFrom(type)
					|| Entity.class.isAssignableFrom(type)) {
				if (Player.class.isAssignableFrom(type))
					return false;
				continue;
			}
			return false;
		}
		return true;
	}

	/**
	 * Builds the arguments by parameter type and calls the static method with the mob as the
	 * acting entity and its level as the world.
	 */
	private static boolean invokeProcedure(ProcedureBinding binding, Mob mob, InteractionHand hand, ItemStack stack,
			boolean secondary) {
		boolean oldShift = mob.m_6144_();
		mob.m_20260_(secondary);
		try {
			Method method = binding.method();
			Class<?>[] parameterTypes = method.getParameterTypes();
			Object[] args = new Object[parameterTypes.length];
			int coordinate = 0;
			for (int i = 0; i < parameterTypes.length; i++) {
				Class<?> type = parameterTypes[i];
				if (type == double.class || type == Double.class) {
					// Double parameters are filled with the mob's x, y, z in order
					args[i] = switch (coordinate++) {
						case 0 -> mob.m_20185_();
						case 1 -> mob.m_20186_();
						// The default case also covers a fourth or later double, which gets the
						// same value as the third.
						default -> mob.m_20189_();
					};
				} else if (type == ItemStack.class) {
					args[i] = stack;
				} else if (type == InteractionHand.class) {
					args[i] = hand;
				} else if (type.isInstance(mob)) {
					args[i] = mob;
				} else if (type.isInstance(mob.m_9236_())) {
					args[i] = mob.m_9236_();
				} else {
					return false;
				}
			}
			// The cast bracket lets entities spawned and damage dealt during the procedure be
			// traced to this mob; any throwable, including one wrapped by reflection, yields
			// false.
			beginOwnCast(mob);
			try {
				method.invoke(null, args);
			} finally {
				endOwnCast(mob);
			}
			return true;
		} catch (Throwable ignored) {
			return false;
		} finally {
			mob.m_20260_(oldShift);
		}
	}

	/**
	 * An item counts as shift sensitive if its press procedure or the item class itself mentions a
	 * sneak check.
	 */
	private static boolean isShiftSensitive(Item item) {
		Optional<ProcedureBinding> binding = pressBinding(item);
		if (binding.isPresent() && binding.get().shiftSensitive())
			return true;
		return metadata(item.getClass()).shiftSensitive();
	}

	private static ClassMetadata metadata(Class<?> type) {
		return CLASS_METADATA_CACHE.computeIfAbsent(type, MobItemUseHandler::scanClassMetadata);
	}

	/**
	 * Reads the class file's constant pool to find referenced mod procedure classes and whether
	 * the class checks for sneaking.
	 */
	private static ClassMetadata scanClassMetadata(Class<?> type) {
		Set<String> procedures = new HashSet<>();
		boolean shiftSensitive = false;
		// The class bytes are read as a resource through the class's own loader; a class with no
		// readable resource yields empty metadata.
		String resourceName = "/" + type.getName().replace('.', '/') + ".class";
		try (InputStream raw = type.getResourceAsStream(resourceName)) {
			if (raw == null)
				return new ClassMetadata(Set.of(), false);
			DataInputStream input = new DataInputStream(raw);
			// After the magic number, the two version shorts are skipped and the constant pool
			// count is read.
			if (input.readInt() != 0xCAFEBABE)
				return new ClassMetadata(Set.of(), false);
			input.readUnsignedShort();
			input.readUnsignedShort();
			int count = input.readUnsignedShort();
			// Constant pool indexes start at 1, and 8-byte entries (tags 5 and 6) take two slots,
			// hence the extra i++. Only UTF-8 entries (tag 1) are looked at; every other kind is
			// skipped by its fixed size.
			for (int i = 1; i < count; i++) {
				int tag = input.readUnsignedByte();
				switch (tag) {
					case 1 -> {
						String value = input.readUTF();
						if (value.contains("isShiftKeyDown") || value.contains("isCrouching")) {
							shiftSensitive = true;
						}
						// Only names in the mod's procedures package that end in Procedure are
						// kept, in their slash-separated internal form.
						if (value.startsWith("net/mcreator/themangonewadventmod/procedures/")
								&& value.endsWith("Procedure")) {
							procedures.add(value);
						}
					}
					case 7, 8, 16, 19, 20 -> input.skipBytes(2);
					case 3, 4, 9, 10, 11, 12, 17, 18 -> input.skipBytes(4);
					case 5, 6 -> {
						input.skipBytes(8);
						i++;
					}
					case 15 -> input.skipBytes(3);
					// An unknown tag means the rest of the pool cannot be parsed, so whatever was
					// gathered so far is returned.
					default -> {
						return new ClassMetadata(Set.copyOf(procedures), shiftSensitive);
					}
				}
			}
		} catch (Throwable ignored) {
		}
		return new ClassMetadata(Set.copyOf(procedures), shiftSensitive);
	}

	/**
	 * Temporarily gives a mango gun plenty of ammo so its procedure fires; the previous value is
	 * restored afterwards.
	 */
	private static MangoAmmoSnapshot beginMangoVirtualAmmo(ItemStack stack) {
		// Non-gun stacks get NONE, which endMangoVirtualAmmo ignores.
		if (!isMangoGun(stack))
			return MangoAmmoSnapshot.NONE;
		CompoundTag tag = stack.m_41784_();
		boolean existed = tag.m_128441_("leftAmmo");
		// A copy of the old leftAmmo value is kept, so the restore does not depend on the live tag
		// that the procedure may change.
		Tag original = existed && tag.m_128423_("leftAmmo") != null ? tag.m_128423_("leftAmmo").m_6426_() : null;
		tag.m_128347_("leftAmmo", 10000.0D);
		return new MangoAmmoSnapshot(true, existed, original);
	}

	private static void endMangoVirtualAmmo(ItemStack stack, MangoAmmoSnapshot snapshot) {
		if (snapshot == null || !snapshot.active() || stack == null || stack.m_41619_())
			return;
		CompoundTag tag = stack.m_41784_();
		// The old value is restored if there was one; otherwise the key is removed, so the stack
		// ends as it started.
		if (snapshot.existed() && snapshot.original() != null) {
			tag.m_128365_("leftAmmo", snapshot.original().m_6426_());
		} else {
			tag.m_128473_("leftAmmo");
		}
	}

	/**
	 * The ammo override is undone in finally, so even a procedure that throws leaves the gun's
	 * ammo as it was.
	 */
	private static boolean invokeProcedureWithMangoVirtualAmmo(ProcedureBinding binding, Mob mob,
			InteractionHand hand, ItemStack stack, boolean secondary) {
		MangoAmmoSnapshot snapshot = beginMangoVirtualAmmo(stack);
		try {
			return invokeProcedure(binding, mob, hand, stack, secondary);
		} finally {
			endMangoVirtualAmmo(stack, snapshot);
		}
	}

	private static boolean isMangoGun(ItemStack stack) {
		return stack != null && !stack.m_41619_() && stack.m_204117_(MANGO_GUNS);
	}

	private static boolean isMangoGunInHands(Mob mob) {
		return mob != null && (isMangoGun(mob.m_21205_()) || isMangoGun(mob.m_21206_()));
	}

	private static boolean hasMangoGunTickProcedure(ItemStack stack) {
		return isMangoGun(stack) && tickBinding(stack.m_41720_()).isPresent();
	}

	/**
	 * A gun is automatic if it has a tick procedure, or if it has a press procedure whose scanned
	 * player cooldown is not positive, that is -1.
	 */
	private static boolean isMangoAutomaticGun(ItemStack stack) {
		if (!isMangoGun(stack))
			return false;
		if (hasMangoGunTickProcedure(stack))
			return true;
		if (pressBinding(stack.m_41720_()).isEmpty())
			return false;
		return mangoGunPlayerCooldown(stack) <= 0;
	}

	/**
	 * For a press-driven automatic gun the scanned cooldown is -1, so the interval here falls to
	 * the default of 4 ticks.
	 */
	private static int mangoAutomaticPressInterval(ItemStack stack) {
		int playerCooldown = mangoGunPlayerCooldown(stack);
		return playerCooldown > 0 ? Math.max(1, playerCooldown) : 4;
	}

	/**
	 * The burst goal is 8 plus a random 0 to 8, so 8 to 16.
	 */
	private static void beginMangoGunBurst(Mob mob, CompoundTag data) {
		data.m_128405_(TAG_MANGO_GUN_BURST_TICKS, 0);
		data.m_128405_(TAG_MANGO_GUN_BURST_GOAL, 8 + mob.m_217043_().m_188503_(9));
	}

	private static void resetMangoGunBurst(CompoundTag data) {
		data.m_128473_(TAG_MANGO_GUN_BURST_TICKS);
		data.m_128473_(TAG_MANGO_GUN_BURST_GOAL);
	}

	/**
	 * Takes the larger of the gun's player cooldown (or the fallback, at least 1) and a random AI
	 * minimum of 16 to 24 ticks: a 10-tick player cooldown gives 16 to 24, a 30-tick one gives 30.
	 */
	private static int mangoGunMobCooldown(Mob mob, ItemStack stack) {
		int playerCooldown = mangoGunPlayerCooldown(stack);
		if (playerCooldown <= 0)
			playerCooldown = Math.max(1, MobItemClassifier.fallbackCooldown(stack));
		int aiMinimum = 16 + mob.m_217043_().m_188503_(9);
		return Math.max(playerCooldown, aiMinimum);
	}

	/**
	 * Reads the cooldown from the press procedure's class and caches it per class; -1 means not a
	 * gun, no press procedure, or no cooldown found.
	 */
	private static int mangoGunPlayerCooldown(ItemStack stack) {
		if (!isMangoGun(stack))
			return -1;
		Optional<ProcedureBinding> binding = pressBinding(stack.m_41720_());
		if (binding.isEmpty())
			return -1;
		Class<?> procedureClass = binding.get().method().getDeclaringClass();
		return MANGO_GUN_PLAYER_COOLDOWN_CACHE.computeIfAbsent(procedureClass, MobItemUseHandler::scanPlayerItemCooldown);
	}

	/**
	 * Finds the smallest constant cooldown the procedure passes to an ItemCooldowns call, or -1
	 * if none is found.
	 */
	private static int scanPlayerItemCooldown(Class<?> procedureClass) {
		String resourceName = "/" + procedureClass.getName().replace('.', '/') + ".class";
		try (InputStream raw = procedureClass.getResourceAsStream(resourceName)) {
			if (raw == null)
				return -1;
			byte[] bytes = raw.readAllBytes();
			DataInputStream input = new DataInputStream(new ByteArrayInputStream(bytes));
			if (input.readInt() != 0xCAFEBABE)
				return -1;
			input.readUnsignedShort();
			input.readUnsignedShort();
			int count = input.readUnsignedShort();
			// Each pool entry's tag, reference indexes, int value and UTF-8 text are stored by
			// index, so method references can be resolved in a second pass.
			int[] tags = new int[count];
			int[] firstIndexes = new int[count];
			int[] secondIndexes = new int[count];
			int[] integerConstants = new int[count];
			String[] utf8 = new String[count];

			for (int i = 1; i < count; i++) {
				int tag = input.readUnsignedByte();
				tags[i] = tag;
				switch (tag) {
					case 1 -> utf8[i] = input.readUTF();
					case 3 -> integerConstants[i] = input.readInt();
					case 4 -> input.skipBytes(4);
					case 5, 6 -> {
						input.skipBytes(8);
						i++;
					}
					case 7, 8, 16, 19, 20 -> firstIndexes[i] = input.readUnsignedShort();
					case 9, 10, 11, 12, 17, 18 -> {
						firstIndexes[i] = input.readUnsignedShort();
						secondIndexes[i] = input.readUnsignedShort();
					}
					case 15 -> {
						input.readUnsignedByte();
						firstIndexes[i] = input.readUnsignedShort();
					}
					default -> {
						return -1;
					}
				}
			}

			// A method or interface method reference (tags 10 and 11) counts as a cooldown call
			// when its class is ItemCooldowns and its descriptor takes an Item followed by an int
			// and returns void.
			Set<Integer> cooldownMethodRefs = new HashSet<>();
			for (int i = 1; i < count; i++) {
				if (tags[i] != 10 && tags[i] != 11)
					continue;
				int classIndex = firstIndexes[i];
				int nameTypeIndex = secondIndexes[i];
				if (classIndex <= 0 || classIndex >= count || nameTypeIndex <= 0 || nameTypeIndex >= count)
					continue;
				// For a class entry, firstIndexes points to its name; for a name-and-type entry,
				// secondIndexes points to its descriptor. Indexes out of range give null and no
				// match.
				int ownerNameIndex = firstIndexes[classIndex];
				int descriptorIndex = secondIndexes[nameTypeIndex];
				String owner = ownerNameIndex > 0 && ownerNameIndex < count ? utf8[ownerNameIndex] : null;
				String descriptor = descriptorIndex > 0 && descriptorIndex < count ? utf8[descriptorIndex] : null;
				if ("net/minecraft/world/item/ItemCooldowns".equals(owner)
						&& descriptor != null
						&& descriptor.contains("Lnet/minecraft/world/item/Item;I")
						&& descriptor.endsWith(")V")) {
					cooldownMethodRefs.add(i);
				}
			}
			if (cooldownMethodRefs.isEmpty())
				return -1;

			int best = Integer.MAX_VALUE;
			// The whole byte array is scanned for invokevirtual (0xB6) or invokeinterface (0xB9)
			// followed by a two-byte pool index naming a cooldown call. The int pushed just before
			// it is taken as the cooldown, and the smallest positive one wins.
			for (int pos = 0; pos + 2 < bytes.length; pos++) {
				int opcode = bytes[pos] & 0xFF;
				if (opcode != 0xB6 && opcode != 0xB9)
					continue;
				int ref = ((bytes[pos + 1] & 0xFF) << 8) | (bytes[pos + 2] & 0xFF);
				if (!cooldownMethodRefs.contains(ref))
					continue;
				int value = immediateIntBefore(bytes, pos, tags, integerConstants);
				if (value > 0 && value < best)
					best = value;
			}
			return best == Integer.MAX_VALUE ? -1 : best;
		} catch (Throwable ignored) {
			return -1;
		}
	}

	/**
	 * Recognises single instructions that push the int right before the call: opcodes 3 to 8 give
	 * opcode minus 3, bipush gives the signed byte, sipush the signed short, and ldc or ldc_w an
	 * integer pool constant. For bytes 0x10 0x14 the result is 20. Anything else gives -1, which
	 * the caller ignores.
	 */
	private static int immediateIntBefore(byte[] bytes, int invokePos, int[] tags, int[] integerConstants) {
		if (invokePos >= 1) {
			int opcode = bytes[invokePos - 1] & 0xFF;
			if (opcode >= 3 && opcode <= 8)
				return opcode - 3;
		}
		if (invokePos >= 2 && (bytes[invokePos - 2] & 0xFF) == 0x10)
			return bytes[invokePos - 1];
		if (invokePos >= 3 && (bytes[invokePos - 3] & 0xFF) == 0x11) {
			return (short) (((bytes[invokePos - 2] & 0xFF) << 8) | (bytes[invokePos - 1] & 0xFF));
		}
		if (invokePos >= 2 && (bytes[invokePos - 2] & 0xFF) == 0x12) {
			int index = bytes[invokePos - 1] & 0xFF;
			if (index > 0 && index < tags.length && tags[index] == 3)
				return integerConstants[index];
		}
		if (invokePos >= 3 && (bytes[invokePos - 3] & 0xFF) == 0x13) {
			int index = ((bytes[invokePos - 2] & 0xFF) << 8) | (bytes[invokePos - 1] & 0xFF);
			if (index > 0 && index < tags.length && tags[index] == 3)
				return integerConstants[index];
		}
		return -1;
	}

	/**
	 * Runs each equipped stack's per-tick hook as if it sat in a player inventory slot; automatic
	 * guns are skipped because handleMangoAutomaticGun drives them. Gun ticks get virtual ammo and
	 * a cast bracket, so their shots belong to the mob, and a throwing item is skipped for this
	 * tick only.
	 */
	private static void tickEquipmentItems(Mob mob) {
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack stack = mob.m_6844_(slot);
			if (stack.m_41619_() || isMangoAutomaticGun(stack))
				continue;
			boolean selected = slot == EquipmentSlot.MAINHAND || slot == EquipmentSlot.OFFHAND;
			boolean mangoGunTick = isMangoGun(stack);
			MangoAmmoSnapshot ammo = beginMangoVirtualAmmo(stack);
			if (mangoGunTick)
				beginOwnCast(mob);
			try {
				stack.m_41666_(mob.m_9236_(), mob, equipmentInventoryIndex(slot), selected);
			} catch (Throwable ignored) {
			} finally {
				if (mangoGunTick)
					endOwnCast(mob);
				endMangoVirtualAmmo(stack, ammo);
			}
		}
	}

	/**
	 * Indexes follow the player inventory layout: hotbar slot 0 for the main hand, 36 to 39 for
	 * armour, 40 for the off hand.
	 */
	private static int equipmentInventoryIndex(EquipmentSlot slot) {
		return switch (slot) {
			case MAINHAND -> 0;
			case OFFHAND -> 40;
			case FEET -> 36;
			case LEGS -> 37;
			case CHEST -> 38;
			case HEAD -> 39;
		};
	}

	/**
	 * Yaw comes from the horizontal offset, converted from radians to degrees and shifted by -90;
	 * pitch is the negated angle of the vertical offset over the horizontal distance, clamped to
	 * ±90. All three yaw setters and the look control are updated, so the mob is fully turned
	 * before the item call that follows.
	 */
	private static void faceTarget(Mob mob, LivingEntity target) {
		if (mob == null || target == null)
			return;
		double dx = target.m_20185_() - mob.m_20185_();
		double dz = target.m_20189_() - mob.m_20189_();
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		double dy = target.m_20188_() - mob.m_20188_();
		float yaw = (float) (Mth.m_14136_(dz, dx) * 180.0D / Math.PI) - 90.0F;
		float pitch = (float) -(Mth.m_14136_(dy, horizontal) * 180.0D / Math.PI);
		mob.m_146922_(yaw);
		mob.m_5616_(yaw);
		mob.m_5618_(yaw);
		mob.m_146926_(Mth.m_14036_(pitch, -90.0F, 90.0F));
		mob.m_21563_().m_24960_(target, 90.0F, 90.0F);
	}

	/**
	 * Within 2.5 blocks (6.25 squared) the horizontal parts of motion are set to 0, keeping the
	 * guarding mob in place. Farther out, m_5624_ toward the target at 0.08 is called only when
	 * m_26571_ holds or f_19797_ is a multiple of 20; otherwise only m_26517_ with 0.08 is called.
	 */
	private static void guardApproach(Mob mob, LivingEntity target) {
		if (mob == null || target == null || !target.m_6084_() || target.m_213877_())
			return;
		mob.m_21563_().m_24960_(target, 12.0F, 12.0F);
		double distanceSqr = mob.m_20280_(target);
		if (distanceSqr <= 6.25D) {
			mob.m_21573_().m_26573_();
			Vec3 movement = mob.m_20184_();
			mob.m_20334_(0.0D, movement.f_82480_, 0.0D);
			mob.f_19812_ = true;
		} else if (mob.m_21573_().m_26571_() || mob.f_19797_ % 20 == 0) {
			mob.m_21573_().m_5624_(target, 0.08D);
		} else {
			mob.m_21573_().m_26517_(0.08D);
		}
	}

	/**
	 * Tries combat moves in priority order and returns true when one claims the tick: posture
	 * break, the two whirlwind axes, katana stagger, parry pose, falling attack, katana guard and
	 * combo, then the nail slam and dash.
	 */
	private static boolean handleCombatSpecials(Mob mob, LivingEntity target, CompoundTag data) {
		if (SekiroPostureSystem.isPostureBroken(mob) || data.m_128471_("mango_sekiro_executing_deathblow")) {
			mob.m_21573_().m_26573_();
			mob.m_5810_();
			mob.m_6710_(null);
			mob.m_21561_(false);
			mob.f_20911_ = false;
			mob.f_20913_ = 0;
			mob.m_20256_(Vec3.f_82478_);
			return true;
		}

		if (MobWhirlwindAxeHandler.tick(mob, target, data))
			return true;
		if (MobGreatWhirlwindAxeHandler.tick(mob, target))
			return true;

		// Stagger counts down here and pins the mob to the stored break position, when one exists,
		// every tick until it ends.
		int stagger = data.m_128451_(TAG_KATANA_STAGGER_TICKS);
		if (stagger > 0) {
			data.m_128405_(TAG_KATANA_STAGGER_TICKS, stagger - 1);
			mob.m_21573_().m_26573_();
			mob.m_5810_();
			mob.m_20260_(false);
			mob.m_21561_(false);
			mob.f_20911_ = false;
			mob.f_20913_ = 0;
			if (data.m_128441_(TAG_KATANA_BREAK_X) && data.m_128441_(TAG_KATANA_BREAK_Y)
					&& data.m_128441_(TAG_KATANA_BREAK_Z)) {
				mob.m_6034_(data.m_128459_(TAG_KATANA_BREAK_X), data.m_128459_(TAG_KATANA_BREAK_Y),
						data.m_128459_(TAG_KATANA_BREAK_Z));
			}
			mob.m_20256_(Vec3.f_82478_);
			mob.f_19812_ = true;
			applyVisualState(mob, VISUAL_POSTURE_FULL, Math.max(3, stagger + 1));
			return true;
		}

		// The parry pose holds horizontal motion at 0 for its ticks; a missing or invalid side
		// falls back to right.
		int parryVisualTicks = data.m_128451_(TAG_KATANA_PARRY_VISUAL_TICKS);
		if (parryVisualTicks > 0) {
			data.m_128405_(TAG_KATANA_PARRY_VISUAL_TICKS, parryVisualTicks - 1);
			int mode = data.m_128451_(TAG_KATANA_PARRY_VISUAL_MODE);
			if (mode != VISUAL_PARRY_LEFT && mode != VISUAL_PARRY_RIGHT)
				mode = VISUAL_PARRY_RIGHT;
			applyVisualState(mob, mode, Math.max(3, parryVisualTicks + 1));
			mob.m_21573_().m_26573_();
			mob.m_21561_(false);
			mob.f_20911_ = false;
			mob.f_20913_ = 0;
			Vec3 parryMotion = mob.m_20184_();
			mob.m_20334_(0.0D, parryMotion.f_82480_, 0.0D);
			mob.f_19812_ = true;
			return true;
		}

		// While the falling-attack flag is set, the jump smash procedure runs each tick; once it
		// clears the flag, the descending visual and the shift flag are dropped and the checks
		// below go on.
		if (data.m_128471_("isUsingFallingAttack_modid")) {
			applyVisualState(mob, VISUAL_DESCENDING_DARK, 4);
			mob.m_21573_().m_26573_();
			mob.m_20260_(true);
			JumpSmashWorkedProcedure.execute(mob.m_9236_(), mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), mob);
			if (data.m_128471_("isUsingFallingAttack_modid"))
				return true;
			clearVisualState(mob, VISUAL_DESCENDING_DARK);
			mob.m_20260_(false);
		}

		ItemStack main = mob.m_21205_();
		if (!main.m_41619_() && main.m_41720_() == TheMangoNewAdventModModItems.PARRY_MANS_KATANA.get()) {
			// While guarding, the mob closes in slowly and may open a parry window when
			// isTargetStartingAttack holds within 4.5 blocks, m_142582_ holds, both parry timers
			// are clear and a 65% roll passes. The window lasts 6 ticks, the pose 7, and parries
			// stay locked for 14.
			int guardTicks = data.m_128451_(TAG_KATANA_GUARD_TICKS);
			if (guardTicks > 0) {
				guardTicks--;
				data.m_128405_(TAG_KATANA_GUARD_TICKS, guardTicks);
				mob.m_21561_(false);
				mob.f_20911_ = false;
				mob.f_20913_ = 0;
				if (target != null && target.m_6084_() && !target.m_213877_()) {
					guardApproach(mob, target);
					double guardDistanceSqr = mob.m_20280_(target);
					boolean incomingAttack = data.m_128451_(TAG_KATANA_PARRY_WINDOW_TICKS) <= 0
							&& data.m_128451_(TAG_PARRY_COOLDOWN) <= 0
							&& guardDistanceSqr <= 20.25D
							&& mob.m_142582_(target)
							&& isTargetStartingAttack(target, mob)
							&& mob.m_217043_().m_188501_() < 0.65F;
					if (incomingAttack) {
						int visual = mob.m_217043_().m_188499_() ? VISUAL_PARRY_LEFT : VISUAL_PARRY_RIGHT;
						data.m_128405_(TAG_KATANA_PARRY_VISUAL_MODE, visual);
						data.m_128405_(TAG_KATANA_PARRY_VISUAL_TICKS, 7);
						data.m_128405_(TAG_KATANA_PARRY_WINDOW_TICKS, 6);
						data.m_128405_(TAG_PARRY_COOLDOWN, 14);
						applyVisualState(mob, visual, 8);
						return true;
					}
				}
				// The guard visual is refreshed each tick with a 2-tick margin and cleared once
				// the guard runs out.
				applyVisualState(mob, VISUAL_GUARD, Math.max(4, guardTicks + 2));
				if (guardTicks <= 0)
					clearVisualState(mob, VISUAL_GUARD);
				return true;
			}
			// A new guard can start only when f_19797_ is a multiple of 20, the target is within 7
			// blocks, m_142582_ holds, a 20% roll passes and no roll or slide is active. It lasts
			// 28 to 46 ticks with a 100 to 180 tick cooldown, and any running katana combo is
			// cancelled first.
			if (target != null && target.m_6084_() && !target.m_213877_()
					&& data.m_128451_(TAG_KATANA_GUARD_COOLDOWN) <= 0
					&& !data.m_128471_("MangoMobRollActive")
					&& !data.m_128471_("MangoMobSlideActive")
					&& mob.f_19797_ % 20 == 0
					&& mob.m_20280_(target) <= 49.0D && mob.m_142582_(target)
					&& mob.m_217043_().m_188501_() < 0.20F) {
				int duration = 28 + mob.m_217043_().m_188503_(19);
				MobKatanaCombatHandler.cancel(mob);
				data.m_128405_(TAG_KATANA_GUARD_TICKS, duration);
				data.m_128405_(TAG_KATANA_GUARD_COOLDOWN, 100 + mob.m_217043_().m_188503_(81));
				guardApproach(mob, target);
				applyVisualState(mob, VISUAL_GUARD, duration + 2);
				return true;
			}
			if (MobKatanaCombatHandler.tick(mob, target))
				return true;
		} else if (MobKatanaCombatHandler.isActive(mob)) {
			MobKatanaCombatHandler.cancel(mob);
		}

		// Below 100, pending counts the climb after launch; from the sixth tick with m_20096_
		// false, a second jump of at least 0.72 fires and pending jumps to 100. After that,
		// m_20096_ turning true cancels the slam, and the falling attack starts once pending is at
		// least 106 and the y motion is at most 0.18, or once pending reaches 114.
		int pending = data.m_128451_(TAG_NAIL_SLAM_PENDING);
		if (pending > 0) {
			if (target == null || !target.m_6084_() || target.m_213877_()) {
				data.m_128405_(TAG_NAIL_SLAM_PENDING, 0);
				return false;
			}
			mob.m_21573_().m_26573_();
			faceTarget(mob, target);
			if (pending < 100) {
				pending++;
				data.m_128405_(TAG_NAIL_SLAM_PENDING, pending);
				if (!mob.m_20096_() && pending >= 6) {
					Vec3 movement = mob.m_20184_();
					double secondJump = Math.max(0.72D, hollowJumpPower(main));
					mob.m_20334_(movement.f_82479_ * 0.85D, Math.max(movement.f_82480_, secondJump), movement.f_82481_ * 0.85D);
					mob.f_19812_ = true;
					mob.f_19789_ = 0.0F;
					// The jump cooldown is raised to at least 50, so handleKeyAbilities does not
					// add another jump during the slam.
					data.m_128405_(TAG_JUMP_COOLDOWN, Math.max(data.m_128451_(TAG_JUMP_COOLDOWN), 50));
					playHollowJump(mob);
					pending = 100;
					data.m_128405_(TAG_NAIL_SLAM_PENDING, pending);
				}
				return true;
			}
			pending++;
			data.m_128405_(TAG_NAIL_SLAM_PENDING, pending);
			if (mob.m_20096_()) {
				data.m_128405_(TAG_NAIL_SLAM_PENDING, 0);
				return false;
			}
			boolean secondJumpVisible = pending >= 106;
			boolean nearApex = mob.m_20184_().f_82480_ <= 0.18D;
			boolean forceAfterDelay = pending >= 114;
			if (secondJumpVisible && (nearApex || forceAfterDelay)) {
				data.m_128405_(TAG_NAIL_SLAM_PENDING, 0);
				data.m_128379_("isUsingFallingAttack_modid", true);
				data.m_128347_("tickRemainingFallingAttack_modid", 6.0D);
				mob.f_19789_ = 0.0F;
				mob.m_20256_(Vec3.f_82478_);
				mob.m_20260_(true);
				applyVisualState(mob, VISUAL_DESCENDING_DARK, 18);
			}
			return true;
		}

		// The slam launches when f_19797_ is a multiple of 10, m_20096_ is true, the target is 1.5
		// to 6.5 blocks away, m_142582_ holds and a 28% roll passes. It sets motion to 0.62 upward
		// and 0.18 toward the target, with a 110 to 170 tick cooldown.
		if (isDescendingNail(main) && target != null && target.m_6084_() && mob.m_20096_()
				&& data.m_128451_(TAG_NAIL_SLAM_COOLDOWN) <= 0
				&& !data.m_128471_("MangoMobRollActive")
				&& !data.m_128471_("MangoMobSlideActive")
				&& mob.f_19797_ % 10 == 0
				&& mob.m_20280_(target) >= 2.25D && mob.m_20280_(target) <= 42.25D
				&& mob.m_142582_(target) && mob.m_217043_().m_188501_() < 0.28F) {
			Vec3 toward = target.m_20182_().m_82546_(mob.m_20182_()).m_82542_(1.0D, 0.0D, 1.0D);
			if (toward.m_82556_() > 0.0001D)
				toward = toward.m_82541_();
			else
				toward = Vec3.f_82478_;
			mob.m_21573_().m_26573_();
			faceTarget(mob, target);
			mob.m_20334_(toward.f_82479_ * 0.18D, 0.62D, toward.f_82481_ * 0.18D);
			mob.f_19812_ = true;
			data.m_128405_(TAG_NAIL_SLAM_PENDING, 1);
			data.m_128405_(TAG_NAIL_SLAM_COOLDOWN, 110 + mob.m_217043_().m_188503_(61));
			return true;
		}

		// The dash needs f_19797_ a multiple of 8, m_20096_ true, the target 2 to 8 blocks away,
		// m_142582_ and a 22% roll. Horizontal speed comes from hollowDashPower, the cooldown is
		// 35 to 55 ticks, and with no horizontal offset nothing happens.
		if (isDescendingNail(main) && target != null && target.m_6084_() && !target.m_213877_() && mob.m_20096_()
				&& data.m_128451_(TAG_NAIL_DASH_COOLDOWN) <= 0
				&& !data.m_128471_("MangoMobRollActive")
				&& !data.m_128471_("MangoMobSlideActive")
				&& mob.f_19797_ % 8 == 0
				&& mob.m_20280_(target) >= 4.0D && mob.m_20280_(target) <= 64.0D
				&& mob.m_142582_(target) && mob.m_217043_().m_188501_() < 0.22F) {
			Vec3 toward = target.m_20182_().m_82546_(mob.m_20182_()).m_82542_(1.0D, 0.0D, 1.0D);
			if (toward.m_82556_() > 0.0001D) {
				toward = toward.m_82541_();
				mob.m_21573_().m_26573_();
				faceTarget(mob, target);
				double power = hollowDashPower(main);
				Vec3 movement = mob.m_20184_();
				mob.m_20334_(toward.f_82479_ * power, movement.f_82480_, toward.f_82481_ * power);
				mob.f_19812_ = true;
				data.m_128405_(TAG_NAIL_DASH_COOLDOWN, 35 + mob.m_217043_().m_188503_(21));
				applyVisualState(mob, VISUAL_HOLLOW_DASH, 13);
				playHollowDash(mob);
				return true;
			}
		}

		return false;
	}

	/**
	 * True while any posture state, axe move, katana combo, stagger, guard, parry pose, pending
	 * slam or falling attack is active for the mob.
	 */
	public static boolean isCombatActionLocked(Mob mob) {
		CompoundTag data = mob.getPersistentData();
		return SekiroPostureSystem.isPostureBroken(mob)
				|| data.m_128471_("mango_sekiro_executing_deathblow")
				|| MobWhirlwindAxeHandler.isActive(mob)
				|| MobGreatWhirlwindAxeHandler.isActive(mob)
				|| MobKatanaCombatHandler.isActive(mob)
				|| data.m_128451_(TAG_KATANA_STAGGER_TICKS) > 0
				|| data.m_128451_(TAG_KATANA_GUARD_TICKS) > 0
				|| data.m_128451_(TAG_KATANA_PARRY_VISUAL_TICKS) > 0
				|| data.m_128451_(TAG_NAIL_SLAM_PENDING) > 0
				|| data.m_128471_("isUsingFallingAttack_modid");
	}

	/**
	 * The old nail counts for the slam and dash, while isHollowNail, used for the air jump, leaves
	 * it out.
	 */
	private static boolean isDescendingNail(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		return stack.m_41720_() == TheMangoNewAdventModModItems.OLD_NAIL.get()
				|| stack.m_41720_() == TheMangoNewAdventModModItems.SHARPENED_NAIL.get()
				|| stack.m_41720_() == TheMangoNewAdventModModItems.CHANNELED_NAIL.get()
				|| stack.m_41720_() == TheMangoNewAdventModModItems.COILED_NAIL.get()
				|| stack.m_41720_() == TheMangoNewAdventModModItems.PURE_NAIL.get();
	}

	/**
	 * Players always have posture_full reset to 0 but only gain posture while holding the parry
	 * katana; other entities always gain it. Amounts of 0 or less do nothing.
	 */
	private static void addPosture(LivingEntity entity, float amount) {
		if (entity == null || amount <= 0.0F)
			return;
		if (entity instanceof Player player) {
			player.getPersistentData().m_128347_("posture_full", 0.0D);
			if (player.m_21205_().m_41619_()
					|| player.m_21205_().m_41720_() != TheMangoNewAdventModModItems.PARRY_MANS_KATANA.get()) {
				return;
			}
		}
		SekiroPostureSystem.addPosture(entity, Math.max(0.0F, amount), 3);
	}

	private static void triggerPostureBreak(Mob mob) {
		CompoundTag data = mob.getPersistentData();
		data.m_128350_(TAG_KATANA_POSTURE, 0.0F);
		data.m_128405_(TAG_KATANA_GUARD_TICKS, 0);
		data.m_128405_(TAG_KATANA_PARRY_VISUAL_TICKS, 0);
		data.m_128405_(TAG_KATANA_PARRY_WINDOW_TICKS, 0);
		data.m_128405_(TAG_KATANA_STAGGER_TICKS, 50);
		data.m_128347_(TAG_KATANA_BREAK_X, mob.m_20185_());
		data.m_128347_(TAG_KATANA_BREAK_Y, mob.m_20186_());
		data.m_128347_(TAG_KATANA_BREAK_Z, mob.m_20189_());
		data.m_128405_(TAG_KATANA_GUARD_COOLDOWN, Math.max(data.m_128451_(TAG_KATANA_GUARD_COOLDOWN), 90));
		mob.m_21573_().m_26573_();
		mob.m_5810_();
		applyVisualState(mob, VISUAL_POSTURE_FULL, 52);

		if (mob.m_9236_() instanceof ServerLevel level) {
			SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(
					new ResourceLocation("the_mango_new_advent_mod", "deathblow"));
			if (sound != null)
				level.m_5594_(null, mob.m_20183_(), sound, SoundSource.HOSTILE, 0.70F, 1.0F);
		}
	}

	/**
	 * Katana modes (guard, parries, posture full) are only synced to clients by packet; other modes
	 * are also applied as the parry effect with the mode as its amplifier.
	 */
	private static void applyVisualState(Mob mob, int amplifier, int duration) {
		int visualDuration = Math.max(2, duration);
		CompoundTag data = mob.getPersistentData();
		// Katana modes resend the packet only when the mode changes or the old one has run out,
		// and any parry effect with an amplifier of 10 or more is removed, so katana states travel
		// only by packet.
		if (amplifier >= VISUAL_GUARD && amplifier <= VISUAL_POSTURE_FULL) {
			long gameTime = mob.m_9236_().m_46467_();
			int currentMode = data.m_128441_(TAG_KATANA_VISUAL_MODE)
					? data.m_128451_(TAG_KATANA_VISUAL_MODE)
					: -1;
			long currentUntil = data.m_128454_(TAG_KATANA_VISUAL_UNTIL);
			if (currentMode != amplifier || gameTime >= currentUntil) {
				MobItemAnimationSyncNetwork.sendVisual(mob, amplifier, visualDuration);
			}
			data.m_128405_(TAG_KATANA_VISUAL_MODE, amplifier);
			data.m_128356_(TAG_KATANA_VISUAL_UNTIL, gameTime + visualDuration);
			MobEffect parryEffect = ForgeRegistries.MOB_EFFECTS.getValue(
					new ResourceLocation("the_mango_new_advent_mod", "parry"));
			if (parryEffect != null) {
				MobEffectInstance effect = mob.m_21124_(parryEffect);
				if (effect != null && effect.m_19564_() >= VISUAL_GUARD) {
					mob.m_21195_(parryEffect);
				}
			}
			return;
		}
		MobEffect parryEffect = ForgeRegistries.MOB_EFFECTS.getValue(
				new ResourceLocation("the_mango_new_advent_mod", "parry"));
		MobEffectInstance current = parryEffect == null ? null : mob.m_21124_(parryEffect);
		// For effect modes the packet is sent only when the amplifier differs from the current
		// effect's; a current effect of 10 or more with another amplifier is removed first. The
		// effect is then reapplied with the new duration and both boolean flags false.
		boolean changed = current == null || current.m_19564_() != amplifier;
		if (parryEffect != null && current != null && current.m_19564_() >= VISUAL_GUARD
				&& current.m_19564_() != amplifier) {
			mob.m_21195_(parryEffect);
		}
		if (changed) {
			MobItemAnimationSyncNetwork.sendVisual(mob, amplifier, visualDuration);
		}
		if (parryEffect != null)
			mob.m_7292_(new MobEffectInstance(parryEffect, visualDuration, amplifier, false, false));
	}

	/**
	 * Katana modes are cleared only if they are the current synced mode; effect modes only if the
	 * current effect has that amplifier, or whenever the parry effect is not registered, in which
	 * case only the clear packet goes out.
	 */
	private static void clearVisualState(Mob mob, int amplifier) {
		CompoundTag data = mob.getPersistentData();
		int currentMode = data.m_128441_(TAG_KATANA_VISUAL_MODE)
				? data.m_128451_(TAG_KATANA_VISUAL_MODE)
				: -1;
		if (amplifier >= VISUAL_GUARD && amplifier <= VISUAL_POSTURE_FULL) {
			if (currentMode == amplifier) {
				data.m_128405_(TAG_KATANA_VISUAL_MODE, -1);
				data.m_128356_(TAG_KATANA_VISUAL_UNTIL, 0L);
				MobItemAnimationSyncNetwork.sendVisual(mob, -1, 0);
			}
			return;
		}
		MobEffect parryEffect = ForgeRegistries.MOB_EFFECTS.getValue(
				new ResourceLocation("the_mango_new_advent_mod", "parry"));
		MobEffectInstance effect = parryEffect == null ? null : mob.m_21124_(parryEffect);
		if (parryEffect == null || effect != null && effect.m_19564_() == amplifier) {
			if (parryEffect != null)
				mob.m_21195_(parryEffect);
			MobItemAnimationSyncNetwork.sendVisual(mob, -1, 0);
		}
	}

	/**
	 * An attack counts as starting if the target has f_20911_ set with f_20913_ from 0 to 6, is a
	 * player within 4.5 blocks whose m_36403_(0) is below 0.35, or is a mob targeting the defender
	 * within 3.5 blocks with f_20911_ set.
	 */
	private static boolean isTargetStartingAttack(LivingEntity target, Mob defender) {
		if (target == null || defender == null || !target.m_6084_() || target.m_213877_())
			return false;
		if (target.f_20911_ && target.f_20913_ >= 0 && target.f_20913_ <= 6)
			return true;

		if (target instanceof Player player) {
			double distance = defender.m_20280_(player);
			if (distance <= 20.25D && player.m_36403_(0.0F) < 0.35F)
				return true;
		}
		if (target instanceof Mob attackingMob) {
			if (attackingMob.m_5448_() == defender && defender.m_20280_(attackingMob) <= 12.25D
					&& attackingMob.f_20911_)
				return true;
		}
		return false;
	}

	private static void playKatanaGuardFeedback(Mob mob) {
		if (mob.m_9236_() instanceof ServerLevel level) {
			SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(
					new ResourceLocation("the_mango_new_advent_mod", "right_katana_guard"));
			if (sound != null)
				level.m_5594_(null, mob.m_20183_(), sound, SoundSource.HOSTILE, 1.0F, 1.0F);
		}
	}

	/**
	 * A perfect parry plays its own sound louder and higher and spreads 7 sparks over 0.18; a
	 * normal parry picks one of three sounds at random and shows a single spark.
	 */
	private static void playKatanaParryFeedback(Mob mob, boolean perfect) {
		if (mob.m_9236_() instanceof ServerLevel level) {
			String soundName;
			if (perfect)
				soundName = "parry6remasterd";
			else
				soundName = switch (mob.m_217043_().m_188503_(3)) {
					case 0 -> "parry3remasterd";
					case 1 -> "parry4remaster";
					default -> "parry5remasterd";
				};
			SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(
					new ResourceLocation("the_mango_new_advent_mod", soundName));
			if (sound != null) {
				level.m_5594_(null, mob.m_20183_(), sound, SoundSource.HOSTILE, perfect ? 1.25F : 1.0F,
						perfect ? 1.08F : 1.0F);
			}
			level.m_8767_(TheMangoNewAdventModModParticleTypes.PARRY_SPARK.get(), mob.m_20185_(),
					mob.m_20186_() + 1.2D, mob.m_20189_(), perfect ? 7 : 1, perfect ? 0.18D : 0.0D,
					perfect ? 0.18D : 0.0D, perfect ? 0.18D : 0.0D, 0.0D);
		}
	}

	/**
	 * Only yaw is turned toward the entity; an entity at the same position leaves rotation
	 * unchanged.
	 */
	private static void faceEntity(Mob mob, Entity entity) {
		if (entity == null)
			return;
		Vec3 delta = entity.m_20182_().m_82546_(mob.m_20182_());
		if (delta.m_82556_() < 0.0001D)
			return;
		float yaw = (float) (Mth.m_14136_(delta.f_82481_, delta.f_82479_) * 180.0D / Math.PI) - 90.0F;
		mob.m_146922_(yaw);
		mob.m_5618_(yaw);
		mob.m_5616_(yaw);
	}

	private static void handleKeyAbilities(Mob mob, LivingEntity target, CompoundTag data) {
		ItemStack main = mob.m_21205_();
		if (main.m_41619_())
			return;

		// Hollow nails, which exclude the old nail, add an air jump when m_20096_ is false and the
		// target is more than 1.4 blocks higher or f_19862_ is set, with a 70-tick cooldown. The
		// shift flag is cleared unless a charge or falling attack is using it.
		if (isHollowNail(main)) {
			if (data.m_128451_(TAG_JUMP_COOLDOWN) <= 0 && target != null && target.m_6084_()) {
				boolean needsJump = target.m_20186_() > mob.m_20186_() + 1.4D || mob.f_19862_;
				if (needsJump && !mob.m_20096_()) {
					double power = hollowJumpPower(main);
					Vec3 movement = mob.m_20184_();
					mob.m_20334_(movement.f_82479_, Math.max(movement.f_82480_, power), movement.f_82481_);
					mob.f_19812_ = true;
					data.m_128405_(TAG_JUMP_COOLDOWN, 70);
					playHollowJump(mob);
				}
			}
			if (!data.m_128471_(TAG_CHARGING) && !data.m_128471_("isUsingFallingAttack_modid")) {
				mob.m_20260_(false);
			}
		}
	}

	private static void playHollowJump(Mob mob) {
		applyVisualState(mob, VISUAL_HOLLOW_JUMP, 11);
		if (mob.m_9236_() instanceof ServerLevel level) {
			SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(
					new ResourceLocation("the_mango_new_advent_mod", "hero_jump"));
			if (sound != null)
				level.m_5594_(null, mob.m_20183_(), sound, SoundSource.HOSTILE, 1.0F, 1.0F);
			level.m_8767_(TheMangoNewAdventModModParticleTypes.HOLLOW_DOUBLE_JUMP.get(), mob.m_20185_(),
					mob.m_20186_() + 1.5D, mob.m_20189_(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
		}
	}

	private static void playHollowDash(Mob mob) {
		if (mob.m_9236_() instanceof ServerLevel level) {
			SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(
					new ResourceLocation("the_mango_new_advent_mod", "hero_dash"));
			if (sound != null)
				level.m_5594_(null, mob.m_20183_(), sound, SoundSource.HOSTILE, 1.0F, 1.0F);
			level.m_8767_(TheMangoNewAdventModModParticleTypes.DASH_BASE.get(), mob.m_20185_(),
					mob.m_20186_() + 1.0D, mob.m_20189_(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
		}
	}

	/**
	 * Dash speed by tier: pure nail 2.0, channelled or coiled 1.8, any other 1.5.
	 */
	private static double hollowDashPower(ItemStack stack) {
		if (stack.m_41720_() == TheMangoNewAdventModModItems.PURE_NAIL.get())
			return 2.0D;
		if (stack.m_41720_() == TheMangoNewAdventModModItems.CHANNELED_NAIL.get()
				|| stack.m_41720_() == TheMangoNewAdventModModItems.COILED_NAIL.get()) {
			return 1.8D;
		}
		return 1.5D;
	}

	private static boolean isHollowNail(ItemStack stack) {
		return stack.m_41720_() == TheMangoNewAdventModModItems.SHARPENED_NAIL.get()
				|| stack.m_41720_() == TheMangoNewAdventModModItems.CHANNELED_NAIL.get()
				|| stack.m_41720_() == TheMangoNewAdventModModItems.COILED_NAIL.get()
				|| stack.m_41720_() == TheMangoNewAdventModModItems.PURE_NAIL.get();
	}

	/**
	 * Jump power by tier: pure 1.10, coiled 0.85, channelled 0.75, any other 0.65; the slam's
	 * second jump raises this to at least 0.72.
	 */
	private static double hollowJumpPower(ItemStack stack) {
		if (stack.m_41720_() == TheMangoNewAdventModModItems.PURE_NAIL.get())
			return 1.10D;
		if (stack.m_41720_() == TheMangoNewAdventModModItems.COILED_NAIL.get())
			return 0.85D;
		if (stack.m_41720_() == TheMangoNewAdventModModItems.CHANNELED_NAIL.get())
			return 0.75D;
		return 0.65D;
	}

	/**
	 * A positive dot product of the flattened look and attacker directions means the attacker is
	 * within 90 degrees of the facing; if either vector is near zero, the attacker counts as in
	 * front.
	 */
	private static boolean isInFront(LivingEntity defender, Entity attacker) {
		Vec3 look = defender.m_20154_().m_82542_(1.0D, 0.0D, 1.0D);
		Vec3 toAttacker = attacker.m_20182_().m_82546_(defender.m_20182_()).m_82542_(1.0D, 0.0D, 1.0D);
		if (look.m_82556_() < 0.0001D || toAttacker.m_82556_() < 0.0001D)
			return true;
		return look.m_82541_().m_82526_(toAttacker.m_82541_()) > 0.0D;
	}

	private static void beginOwnCast(Mob mob) {
		ACTIVE_CASTERS.get().add(mob.m_20148_());
	}

	/**
	 * The thread-local set is dropped once the last cast ends, so no empty set stays tied to the
	 * thread.
	 */
	private static void endOwnCast(Mob mob) {
		Set<UUID> active = ACTIVE_CASTERS.get();
		active.remove(mob.m_20148_());
		if (active.isEmpty())
			ACTIVE_CASTERS.remove();
	}

	/**
	 * Self-damage is found four ways: the victim is casting on this thread, it is the causing or
	 * direct entity, it owns the direct entity, or the direct entity carries its UUID as ability
	 * owner.
	 */
	private static boolean isOwnAbilityDamage(LivingEntity victim, DamageSource source) {
		if (ACTIVE_CASTERS.get().contains(victim.m_20148_()))
			return true;
		Entity causing = source.m_7639_();
		Entity direct = source.m_7640_();
		if (sameCaster(victim, causing) || sameCaster(victim, direct))
			return true;
		Entity directOwner = ownerOf(direct);
		if (sameCaster(victim, directOwner))
			return true;
		return direct != null
				&& direct.getPersistentData().m_128403_(TAG_ABILITY_OWNER)
				&& victim.m_20148_().equals(direct.getPersistentData().m_128342_(TAG_ABILITY_OWNER));
	}

	/**
	 * Compares by identity or UUID, so another instance of the same entity still matches.
	 */
	private static boolean sameCaster(Entity caster, Entity other) {
		return caster != null && other != null && (caster == other || caster.m_20148_().equals(other.m_20148_()));
	}

	/**
	 * The owner is resolved in order from the ability-owner tag, the projectile owner, then any
	 * public getOwner method through reflection; an error or a non-entity result gives null.
	 */
	private static Entity ownerOf(Entity entity) {
		if (entity == null)
			return null;
		Entity taggedOwner = taggedAbilityOwner(entity);
		if (taggedOwner != null)
			return taggedOwner;
		if (entity instanceof Projectile projectile)
			return projectile.m_19749_();
		try {
			Method method = entity.getClass().getMethod("getOwner");
			Object owner = method.invoke(entity);
			return owner instanceof Entity ownerEntity ? ownerEntity : null;
		} catch (Throwable ignored) {
			return null;
		}
	}

	/**
	 * Lowers a timer tag by one and never takes it below zero.
	 */
	private static void tickDown(CompoundTag data, String key) {
		int value = data.m_128451_(key);
		if (value > 0)
			data.m_128405_(key, value - 1);
	}

	private record HandChoice(InteractionHand hand) {
	}

	/**
	 * shiftSensitive is true when the procedure class's constant pool mentions a sneak check.
	 */
	private record ProcedureBinding(Method method, boolean shiftSensitive) {
	}

	/**
	 * active false means nothing was changed; existed and original describe the leftAmmo value to
	 * put back.
	 */
	private record MangoAmmoSnapshot(boolean active, boolean existed, Tag original) {
		private static final MangoAmmoSnapshot NONE = new MangoAmmoSnapshot(false, false, null);
	}

	/**
	 * procedureClasses holds slash-separated internal names as they appear in the constant pool.
	 */
	private record ClassMetadata(Set<String> procedureClasses, boolean shiftSensitive) {
	}
}
