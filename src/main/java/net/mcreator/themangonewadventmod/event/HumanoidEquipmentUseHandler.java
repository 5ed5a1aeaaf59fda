/*
 * Makes supported humanoid mobs use shields and bow-like, boomerang-like and hammer-like items by
 * running each item's own right-click code through a per-level fake player. Each server tick,
 * cooldowns count down first. A missing, dead or removed target then clears the draw and block
 * state. Next, a block that starts or continues takes the whole tick. Otherwise the main-hand item
 * is classified by HumanoidRandomEquipmentHandler and the matching handler runs. Item use happens
 * on a copy held by the fake player, aimed from the mob at the target, and projectiles it spawns
 * nearby are handed to the mob.
 */
package net.mcreator.themangonewadventmod.event;

import com.mojang.authlib.GameProfile;
import com.mojang.logging.LogUtils;

import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class HumanoidEquipmentUseHandler {
	private static final Logger LOGGER = LogUtils.getLogger();
	/**
	 * This fixed profile makes FakePlayerFactory return the same fake player for a level each
	 * time, so its state is reset before and after every use.
	 */
	private static final GameProfile MOB_USE_PROFILE = new GameProfile(
			UUID.fromString("32188f89-f640-46f3-a0fc-726e26688190"), "[MangoMobUse]");
	/**
	 * These keys differ from those in HumanoidEquipmentCombatHandler, so its shield timers are
	 * separate. SPECIAL_COOLDOWN is shared by the boomerang and hammer paths.
	 */
	private static final String BOW_CHARGE = "MangoEquipmentBowCharge";
	private static final String BOW_COOLDOWN = "MangoEquipmentBowCooldown";
	private static final String SHIELD_ACTIVE = "MangoEquipmentShieldActive";
	private static final String SHIELD_COOLDOWN = "MangoEquipmentShieldCooldown";
	private static final String SPECIAL_COOLDOWN = "MangoEquipmentSpecialCooldown";

	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent event) {
		if (event.getEntity().m_9236_().m_5776_())
			return;
		if (!(event.getEntity() instanceof Mob mob))
			return;
		if (!HumanoidRandomEquipmentHandler.isSupportedHumanoid(mob))
			return;

		CompoundTag data = mob.getPersistentData();
		tickCooldown(data, BOW_COOLDOWN);
		tickCooldown(data, SHIELD_COOLDOWN);
		tickCooldown(data, SPECIAL_COOLDOWN);

		LivingEntity target = mob.m_5448_();
		if (target == null || !target.m_6084_() || target.m_213877_()) {
			resetUseState(mob);
			return;
		}

		if (handleShield(mob, target))
			return;

		ItemStack main = mob.m_21205_();
		// Bows, boomerangs and hammers are only used from the main hand.
		if (main.m_41619_())
			return;

		if (HumanoidRandomEquipmentHandler.isBowLike(main)) {
			handleBow(mob, target, main);
		} else if (HumanoidRandomEquipmentHandler.isBoomerangLike(main)) {
			handleBoomerang(mob, target, main);
		} else if (HumanoidRandomEquipmentHandler.isHammerLike(main)) {
			handleHammer(mob, target, main);
		}
	}

	/**
	 * Follows the same pattern as HumanoidEquipmentCombatHandler's block logic, but with a 7-block
	 * reach (49 squared), a 1-in-45 roll, blocks of 20 to 50 ticks and a cooldown of 60 to 120
	 * ticks. It also stops pathing while the mob blocks.
	 */
	private static boolean handleShield(Mob mob, LivingEntity target) {
		InteractionHand shieldHand = findShieldHand(mob);
		if (shieldHand == null)
			return false;

		CompoundTag data = mob.getPersistentData();
		int shieldTime = data.m_128451_(SHIELD_ACTIVE);
		if (shieldTime > 0) {
			faceTarget(mob, target);
			mob.m_21573_().m_26573_();
			// Restarts the use if the mob has stopped using an item or is using the other hand,
			// for example after a bow draw.
			if (!mob.m_6117_() || mob.m_7655_() != shieldHand) {
				mob.m_5810_();
				mob.m_6672_(shieldHand);
			}
			shieldTime--;
			data.m_128405_(SHIELD_ACTIVE, shieldTime);
			if (shieldTime <= 0) {
				mob.m_5810_();
				data.m_128405_(SHIELD_COOLDOWN, 60 + mob.m_217043_().m_188503_(61));
			}
			return true;
		}

		if (data.m_128451_(SHIELD_COOLDOWN) > 0)
			return false;
		if (mob.m_20280_(target) > 49.0D)
			return false;
		if (!mob.m_142582_(target))
			return false;
		if (mob.m_217043_().m_188503_(45) != 0)
			return false;

		data.m_128405_(SHIELD_ACTIVE, 20 + mob.m_217043_().m_188503_(31));
		// Starting a block drops any bow draw, so shooting restarts from charge 0 afterwards.
		data.m_128405_(BOW_CHARGE, 0);
		mob.m_5810_();
		mob.m_6672_(shieldHand);
		faceTarget(mob, target);
		return true;
	}

	private static void handleBow(Mob mob, LivingEntity target, ItemStack stack) {
		// A plain BowItem on a skeleton is left to the skeleton's own ranged attack.
		if (stack.m_41720_() instanceof BowItem && mob instanceof AbstractSkeleton)
			return;

		CompoundTag data = mob.getPersistentData();
		// During cooldown the charge is cleared without stopping the item use.
		if (data.m_128451_(BOW_COOLDOWN) > 0) {
			data.m_128405_(BOW_CHARGE, 0);
			return;
		}

		double distSq = mob.m_20280_(target);
		// Shots are taken only between 3 and 24 blocks (9 and 576 squared) and with line of sight;
		// otherwise an ongoing draw is abandoned.
		if (distSq < 9.0D || distSq > 576.0D || !mob.m_142582_(target)) {
			stopBow(mob);
			return;
		}

		faceTarget(mob, target);
		mob.m_21573_().m_26573_();
		int charge = data.m_128451_(BOW_CHARGE);
		// The first tick starts the visible draw and stores charge 1. Each later tick adds 1, and
		// the shot fires when charge reaches 20, which is the 20th tick of the draw. A new draw
		// waits out the 25 to 45 tick cooldown.
		if (charge <= 0) {
			mob.m_5810_();
			mob.m_6672_(InteractionHand.MAIN_HAND);
			data.m_128405_(BOW_CHARGE, 1);
			return;
		}
		charge++;
		data.m_128405_(BOW_CHARGE, charge);
		if (charge < 20)
			return;

		// The mob's own draw is stopped before the fake player shoots with 20 ticks of charge.
		mob.m_5810_();
		performRightClickAsMob(mob, target, stack, true, 20);
		mob.m_6674_(InteractionHand.MAIN_HAND);
		data.m_128405_(BOW_CHARGE, 0);
		data.m_128405_(BOW_COOLDOWN, 25 + mob.m_217043_().m_188503_(21));
	}

	/**
	 * There is no draw phase: the swing and the throw happen on the same tick, between 3 and 18
	 * blocks (9 to 324 squared). A cooldown of 40 to 70 ticks follows.
	 */
	private static void handleBoomerang(Mob mob, LivingEntity target, ItemStack stack) {
		CompoundTag data = mob.getPersistentData();
		if (data.m_128451_(SPECIAL_COOLDOWN) > 0)
			return;
		double distSq = mob.m_20280_(target);
		if (distSq < 9.0D || distSq > 324.0D || !mob.m_142582_(target))
			return;

		faceTarget(mob, target);
		mob.m_21573_().m_26573_();
		mob.m_6674_(InteractionHand.MAIN_HAND);
		performRightClickAsMob(mob, target, stack, true, 10);
		data.m_128405_(SPECIAL_COOLDOWN, 40 + mob.m_217043_().m_188503_(31));
	}

	/**
	 * Reach is 4.5 blocks (20.25 squared), followed by a cooldown of 35 to 65 ticks.
	 */
	private static void handleHammer(Mob mob, LivingEntity target, ItemStack stack) {
		CompoundTag data = mob.getPersistentData();
		if (data.m_128451_(SPECIAL_COOLDOWN) > 0)
			return;
		if (mob.m_20280_(target) > 20.25D)
			return;
		if (!mob.m_142582_(target))
			return;

		faceTarget(mob, target);
		mob.m_21573_().m_26573_();
		mob.m_6674_(InteractionHand.MAIN_HAND);
		performRightClickAsMob(mob, target, stack, true, 10);
		data.m_128405_(SPECIAL_COOLDOWN, 35 + mob.m_217043_().m_188503_(31));
	}

	/**
	 * Returns whether the use consumed the action. It returns false off a server level, for an
	 * empty stack, or if the item code throws.
	 */
	private static boolean performRightClickAsMob(Mob mob, LivingEntity target, ItemStack heldStack, boolean release,
			int chargeTicks) {
		if (!(mob.m_9236_() instanceof ServerLevel level))
			return false;
		if (heldStack.m_41619_())
			return false;

		FakePlayer fake = FakePlayerFactory.get(level, MOB_USE_PROFILE);
		// The item code works on a copy, so changes it makes to its stack do not reach the mob's
		// stack.
		ItemStack fakeStack = heldStack.m_41777_();

		// The creative-build flag is saved here, set for the use so items that check it (such as a
		// bow with no arrows in the inventory) still work, and restored in finally.
		boolean oldInstabuild = fake.m_150110_().f_35937_;
		try {
			fake.m_5810_();
			// The shared fake player is emptied and its cooldown for this item removed, so an
			// earlier use by another mob neither blocks this one nor leaks items into it.
			fake.m_150109_().m_6211_();
			fake.m_21008_(InteractionHand.MAIN_HAND, fakeStack);
			fake.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
			fake.m_150110_().f_35937_ = true;
			fake.m_36335_().m_41527_(fakeStack.m_41720_());

			aimFakePlayer(fake, mob, target);
			InteractionResultHolder<ItemStack> result = fakeStack.m_41682_(level, fake, InteractionHand.MAIN_HAND);
			ItemStack resultStack = result.m_19095_();
			fake.m_21008_(InteractionHand.MAIN_HAND, resultStack);

			// Release is simulated as if the item were held for chargeTicks. For example, a use
			// duration of 72000 with 20 charge ticks passes 71980 remaining.
			if (release && !resultStack.m_41619_()) {
				int duration = resultStack.m_41779_();
				int remaining = Math.max(0, duration - Math.max(1, chargeTicks));
				resultStack.m_41720_().m_5551_(resultStack, level, fake, remaining);
			}
			// This runs before finally, so projectiles are still owned by the fake player when
			// they are searched.
			transferProjectiles(level, fake, mob);
			return result.m_19089_().m_19077_();
		} catch (Throwable throwable) {
			ResourceLocation id = ForgeRegistries.ITEMS.getKey(heldStack.m_41720_());
			LOGGER.warn("Mob item use failed for {}", id, throwable);
			return false;
		} finally {
			fake.m_5810_();
			fake.m_150109_().m_6211_();
			fake.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
			fake.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
			fake.m_150110_().f_35937_ = oldInstabuild;
		}
	}

	/**
	 * Every projectile within 16 blocks of the mob's box that is owned by the fake player gets the
	 * mob as its owner, so the mob counts as the shooter.
	 */
	private static void transferProjectiles(ServerLevel level, FakePlayer fake, Mob mob) {
		AABB area = mob.m_20191_().m_82400_(16.0D);
		List<Projectile> projectiles = level.m_6443_(Projectile.class, area, projectile -> projectile.m_19749_() == fake);
		for (Projectile projectile : projectiles) {
			projectile.m_5602_(mob);
		}
	}

	/**
	 * Places the fake player at the mob's position, aimed at the target's eyes from the mob's Y
	 * plus the fake player's eye height. Yaw is atan2(dz, dx) in degrees minus 90, so a target
	 * straight along +z gives 90 - 90 = 0. Pitch is the negated elevation, so a target 4 blocks up
	 * at 4 blocks away gives -45, looking up.
	 */
	private static void aimFakePlayer(FakePlayer fake, Mob mob, LivingEntity target) {
		double dx = target.m_20185_() - mob.m_20185_();
		double dz = target.m_20189_() - mob.m_20189_();
		double horizontalDist = Math.sqrt(dx * dx + dz * dz);
		double dy = target.m_20188_() - (mob.m_20186_() + fake.m_20192_());
		float yaw = (float) (Mth.m_14136_(dz, dx) * 180.0D / Math.PI) - 90.0F;
		float pitch = (float) (-(Mth.m_14136_(dy, horizontalDist) * 180.0D / Math.PI));
		fake.m_7678_(mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), yaw, pitch);
	}

	private static InteractionHand findShieldHand(Mob mob) {
		if (HumanoidRandomEquipmentHandler.isShieldLike(mob.m_21206_()))
			return InteractionHand.OFF_HAND;
		if (HumanoidRandomEquipmentHandler.isShieldLike(mob.m_21205_()))
			return InteractionHand.MAIN_HAND;
		return null;
	}

	private static void faceTarget(Mob mob, LivingEntity target) {
		mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
	}

	/**
	 * Acts only while a draw is recorded, so leaving bow range does not interrupt a shield use.
	 */
	private static void stopBow(Mob mob) {
		CompoundTag data = mob.getPersistentData();
		if (data.m_128451_(BOW_CHARGE) > 0) {
			data.m_128405_(BOW_CHARGE, 0);
			if (mob.m_6117_())
				mob.m_5810_();
		}
	}

	/**
	 * Unlike stopBow, this stops any item use at all.
	 */
	private static void resetUseState(Mob mob) {
		CompoundTag data = mob.getPersistentData();
		data.m_128405_(BOW_CHARGE, 0);
		data.m_128405_(SHIELD_ACTIVE, 0);
		if (mob.m_6117_())
			mob.m_5810_();
	}

	/**
	 * A counter never goes below 0, and a missing key is left missing.
	 */
	private static void tickCooldown(CompoundTag data, String key) {
		int value = data.m_128451_(key);
		if (value > 0)
			data.m_128405_(key, value - 1);
	}
}
