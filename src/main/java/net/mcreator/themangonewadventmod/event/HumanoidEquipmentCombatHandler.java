/*
 * Drives server-side shield blocking and timed MobUsableItem use for zombie, skeleton, piglin and
 * illager types that have a living attack target. Each tick both cooldowns are counted down first.
 * A missing or dead target then clears the active state; otherwise the shield path runs, and the
 * custom item path runs only when the shield does not claim the tick. All timers are integers in
 * the mob's persistent data, so they carry from tick to tick.
 */
package net.mcreator.themangonewadventmod.event;

import net.mcreator.themangonewadventmod.item.MobUsableItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class HumanoidEquipmentCombatHandler {
	/**
	 * Tick counters in the mob's persistent data, where a missing key reads as 0, meaning idle or
	 * off cooldown. The key strings differ from those in HumanoidEquipmentUseHandler, so the two
	 * handlers keep separate timers.
	 */
	private static final String SHIELD_ACTIVE = "MangoMobShieldActive";
	private static final String SHIELD_COOLDOWN = "MangoMobShieldCooldown";
	private static final String CUSTOM_WINDUP = "MangoMobCustomWindup";
	private static final String CUSTOM_COOLDOWN = "MangoMobCustomCooldown";

	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent event) {
		// Returns early for the client copy of the entity, so timers and item use are only driven
		// on the server.
		if (event.getEntity().m_9236_().m_5776_())
			return;
		if (!(event.getEntity() instanceof Mob mob))
			return;
		if (!isSupportedHumanoid(mob))
			return;

		CompoundTag data = mob.getPersistentData();
		// Cooldowns tick before any early return, so they still expire while the mob has no
		// target.
		tickCooldown(data, SHIELD_COOLDOWN);
		tickCooldown(data, CUSTOM_COOLDOWN);

		LivingEntity target = mob.m_5448_();
		if (target == null || !target.m_6084_()) {
			resetCombatState(mob);
			return;
		}

		// Order sets priority: an active or starting block takes the whole tick, and only then a
		// custom item. A held bow is drawn by the mob's own attack or by HumanoidEquipmentUseHandler.
		if (handleShield(mob, target))
			return;
		handleCustomItem(mob, target);
	}

	/**
	 * Returns true while a block is active or has just begun, which makes the caller skip the
	 * custom item for that tick.
	 */
	private static boolean handleShield(Mob mob, LivingEntity target) {
		InteractionHand shieldHand = findShieldHand(mob);
		if (shieldHand == null)
			return false;

		CompoundTag data = mob.getPersistentData();
		int shieldTime = data.m_128451_(SHIELD_ACTIVE);
		// During an active block the shield stays raised toward the target and the counter drops
		// by one. On its final tick (value 1) the shield is lowered and a cooldown of 40 to 100
		// ticks starts.
		if (shieldTime > 0) {
			faceTarget(mob, target);
			// Raises the shield again if the item use was stopped partway through the block.
			if (!mob.m_6117_())
				mob.m_6672_(shieldHand);
			data.m_128405_(SHIELD_ACTIVE, shieldTime - 1);
			if (shieldTime <= 1) {
				mob.m_5810_();
				data.m_128405_(SHIELD_COOLDOWN, 40 + mob.m_217043_().m_188503_(61));
			}
			return true;
		}

		// A new block needs no cooldown, a target within 8 blocks (64 is the squared distance),
		// line of sight, and a 1-in-35 roll on that tick.
		if (data.m_128451_(SHIELD_COOLDOWN) > 0)
			return false;
		if (mob.m_20280_(target) > 64.0D)
			return false;
		if (!mob.m_142582_(target))
			return false;
		if (mob.m_217043_().m_188503_(35) != 0)
			return false;

		data.m_128405_(SHIELD_ACTIVE, 20 + mob.m_217043_().m_188503_(31));
		// Raising the shield cancels any item windup in progress, so it does not resume half-charged
		// after the block.
		data.m_128405_(CUSTOM_WINDUP, 0);
		// Any current item use is stopped first, so the shield use starts from a clean state.
		mob.m_5810_();
		mob.m_6672_(shieldHand);
		faceTarget(mob, target);
		return true;
	}

	/**
	 * The first eligible tick stores the item's windup (at least 1) and only faces the target.
	 * Later ticks count it down and use the item when it reaches 0. With a windup of 2, the item
	 * fires on the third consecutive tick.
	 */
	private static boolean handleCustomItem(Mob mob, LivingEntity target) {
		InteractionHand hand = findMobUsableHand(mob);
		// With no usable item held, any partial windup is dropped so that a later item starts
		// fresh.
		if (hand == null) {
			mob.getPersistentData().m_128405_(CUSTOM_WINDUP, 0);
			return false;
		}

		ItemStack stack = mob.m_21120_(hand);
		if (!(stack.m_41720_() instanceof MobUsableItem usable))
			return false;
		// When the item refuses use, the stored windup is kept and resumes once use is allowed
		// again.
		if (!usable.canMobUse(mob, target, hand, stack))
			return false;

		CompoundTag data = mob.getPersistentData();
		if (data.m_128451_(CUSTOM_COOLDOWN) > 0)
			return false;

		faceTarget(mob, target);
		int windup = data.m_128451_(CUSTOM_WINDUP);
		if (windup <= 0) {
			windup = Math.max(1, usable.getMobUseWindupTicks(stack));
			data.m_128405_(CUSTOM_WINDUP, windup);
			return true;
		}

		windup--;
		data.m_128405_(CUSTOM_WINDUP, windup);
		if (windup <= 0) {
			mob.m_6674_(hand);
			usable.useByMob(mob, target, hand, stack);
			// A cooldown of 1 is counted off at the start of the next tick, so it adds no real
			// wait.
			data.m_128405_(CUSTOM_COOLDOWN, Math.max(1, usable.getMobUseCooldown(stack)));
		}
		return true;
	}

	/**
	 * The off hand is checked before the main hand, the reverse of findMobUsableHand.
	 */
	private static InteractionHand findShieldHand(Mob mob) {
		if (mob.m_21206_().m_41720_() instanceof ShieldItem)
			return InteractionHand.OFF_HAND;
		if (mob.m_21205_().m_41720_() instanceof ShieldItem)
			return InteractionHand.MAIN_HAND;
		return null;
	}

	private static InteractionHand findMobUsableHand(Mob mob) {
		if (mob.m_21205_().m_41720_() instanceof MobUsableItem)
			return InteractionHand.MAIN_HAND;
		if (mob.m_21206_().m_41720_() instanceof MobUsableItem)
			return InteractionHand.OFF_HAND;
		return null;
	}

	/**
	 * The item is lowered only if a block had been running, so an item use started elsewhere, such
	 * as a drawn bow, is left alone.
	 */
	private static void resetCombatState(Mob mob) {
		CompoundTag data = mob.getPersistentData();
		boolean wasUsing = data.m_128451_(SHIELD_ACTIVE) > 0;
		data.m_128405_(SHIELD_ACTIVE, 0);
		data.m_128405_(CUSTOM_WINDUP, 0);
		if (wasUsing && mob.m_6117_())
			mob.m_5810_();
	}

	private static void faceTarget(Mob mob, LivingEntity target) {
		// Turns the head toward the target by at most 30 degrees of yaw and pitch per call.
		mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
	}

	/**
	 * A counter never goes below 0, and a missing key is left missing.
	 */
	private static void tickCooldown(CompoundTag data, String key) {
		int value = data.m_128451_(key);
		if (value > 0)
			data.m_128405_(key, value - 1);
	}

	private static boolean isSupportedHumanoid(Mob mob) {
		return mob instanceof Zombie || mob instanceof AbstractSkeleton || mob instanceof AbstractPiglin
				|| mob instanceof AbstractIllager;
	}
}
